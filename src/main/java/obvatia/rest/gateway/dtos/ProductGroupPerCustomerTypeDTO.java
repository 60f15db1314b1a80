/*
 * Holds one customer's settings for a product group and is filled and read through plain setters
 * and getters. Every field except the customer number is a reference type, so a client can leave
 * it out and it stays null.
 */
package obvatia.rest.gateway.dtos;

import java.io.Serializable;

/**
 * A product group as a customer has it, as it is added, modified and read.
 */
public class ProductGroupPerCustomerTypeDTO implements Serializable {

	/**
	 * A primitive, so it can never be null: a request that leaves it out yields 0.
	 */
	private long customerNumber;
	private String productGroupCode;
	private String invoiceGroupingCode;
	/**
	 * A Boolean rather than a boolean, so it also has an unset state besides true and false.
	 */
	private Boolean active;
	private String customCode;
	private String customDescription;
	private Integer numberSoilTickets;
	private Boolean defaultStockroomDefined;
	private String stockroomCode;
	private Boolean fixedStockroom;

	public long getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(long customerNumber) {
		this.customerNumber = customerNumber;
	}

	public String getProductGroupCode() {
		return productGroupCode;
	}

	public void setProductGroupCode(String productGroupCode) {
		this.productGroupCode = productGroupCode;
	}

	public String getInvoiceGroupingCode() {
		return invoiceGroupingCode;
	}

	public void setInvoiceGroupingCode(String invoiceGroupingCode) {
		this.invoiceGroupingCode = invoiceGroupingCode;
	}

	/**
	 * Returns the boxed value. Using it directly in a condition unboxes it and throws
	 * NullPointerException when the flag was never set.
	 */
	public Boolean isActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public String getCustomCode() {
		return customCode;
	}

	public void setCustomCode(String customCode) {
		this.customCode = customCode;
	}

	public String getCustomDescription() {
		return customDescription;
	}

	public void setCustomDescription(String customDescription) {
		this.customDescription = customDescription;
	}

	public Integer getNumberSoilTickets() {
		return numberSoilTickets;
	}

	public void setNumberSoilTickets(Integer numberSoilTickets) {
		this.numberSoilTickets = numberSoilTickets;
	}

	/**
	 * Can be null as well, so the same unboxing caution applies as for isActive.
	 */
	public Boolean isDefaultStockroomDefined() {
		return defaultStockroomDefined;
	}

	public void setDefaultStockroomDefined(Boolean defaultStockroomDefined) {
		this.defaultStockroomDefined = defaultStockroomDefined;
	}

	public String getStockroomCode() {
		return stockroomCode;
	}

	public void setStockroomCode(String stockroomCode) {
		this.stockroomCode = stockroomCode;
	}

	/**
	 * A nullable Boolean, like the other two flags.
	 */
	public Boolean isFixedStockroom() {
		return fixedStockroom;
	}

	public void setFixedStockroom(Boolean fixedStockroom) {
		this.fixedStockroom = fixedStockroom;
	}

}
