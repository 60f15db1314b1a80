package obvatia.rest.gateway.dtos;

import java.io.Serializable;

/**
 * A price list of a customer, as it is added, modified and read. A null price list code is the
 * customer's own prices; dates are yyyyMMdd.
 */
public class PriceListPerCustomerDTO implements Serializable {

	private Long customerNumber;
	private Integer priceType;
	private String priceListCode;
	private Integer priority;
	private Long dateActive;
	private Long dateInactive;

	public Long getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(Long customerNumber) {
		this.customerNumber = customerNumber;
	}

	public Integer getPriceType() {
		return priceType;
	}

	public void setPriceType(Integer priceType) {
		this.priceType = priceType;
	}

	public String getPriceListCode() {
		return priceListCode;
	}

	public void setPriceListCode(String priceListCode) {
		this.priceListCode = priceListCode;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public Long getDateActive() {
		return dateActive;
	}

	public void setDateActive(Long dateActive) {
		this.dateActive = dateActive;
	}

	public Long getDateInactive() {
		return dateInactive;
	}

	public void setDateInactive(Long dateInactive) {
		this.dateInactive = dateInactive;
	}

}
