/*
 * A read-only bean for one activity inside CustomerActivityRequestDTO, filled from the request
 * body. All values are boxed, so an omitted field comes through as null.
 */
package obvatia.rest.gateway.dtos;

import java.io.Serializable;

/**
 * An activity of a customer as it is added or updated. An omitted flag is left as it is.
 */
public class CustomerActivityDTO implements Serializable {

	private String activityCode;
	private String processBusinessUnitCode;
	private String invoiceBusinessUnitCode;
	private Integer invoiceFrequencyNumber;
	private Long cutOffDate;
	private Boolean finalInvoiceCreated;
	private Boolean separateInvoice;
	private Boolean includeNotActivityRelCharges;

	public String getActivityCode() {
		return activityCode;
	}

	public String getProcessBusinessUnitCode() {
		return processBusinessUnitCode;
	}

	public String getInvoiceBusinessUnitCode() {
		return invoiceBusinessUnitCode;
	}

	public Integer getInvoiceFrequencyNumber() {
		return invoiceFrequencyNumber;
	}

	public Long getCutOffDate() {
		return cutOffDate;
	}

	/**
	 * These is-getters return Boolean rather than boolean, so a caller must handle null before
	 * unboxing.
	 */
	public Boolean isFinalInvoiceCreated() {
		return finalInvoiceCreated;
	}

	public Boolean isSeparateInvoice() {
		return separateInvoice;
	}

	public Boolean isIncludeNotActivityRelCharges() {
		return includeNotActivityRelCharges;
	}

}
