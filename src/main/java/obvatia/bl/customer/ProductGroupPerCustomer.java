/*
 * Holds how a customer has a product group: its own code and description, an invoice grouping
 * code, an active flag, a number of soil tickets, and a default stock room that may be fixed.
 * Every field is filled through setters after the default constructor, so the ID stays 0 until
 * setID.
 */
package obvatia.bl.customer;

import obvatia.bl.BusinessObject;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.product.ProductGroup;

/**
 * A product group as a customer has it, with its own code, description and invoice grouping.
 */
public class ProductGroupPerCustomer extends BusinessObject {

	private Customer customer;
	private ProductGroup productGroup;
	private String invoiceGroupingCode;
	private boolean active;
	private String customCode;
	private String customDescription;
	/**
	 * An Integer, so it can be null, unlike the boolean fields, which default to false.
	 */
	private Integer numberSoilTickets;
	/**
	 * Null until set; the link is held as given.
	 */
	private StockRoom defaultStockroom;
	/**
	 * A separate flag, and setting it does not check that a default stock room is set.
	 */
	private boolean fixedStockRoom;

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public ProductGroup getProductGroup() {
		return productGroup;
	}

	public void setProductGroup(ProductGroup productGroup) {
		this.productGroup = productGroup;
	}

	public String getInvoiceGroupingCode() {
		return invoiceGroupingCode;
	}

	public void setInvoiceGroupingCode(String invoiceGroupingCode) {
		this.invoiceGroupingCode = invoiceGroupingCode;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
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

	public StockRoom getDefaultStockroom() {
		return defaultStockroom;
	}

	public void setDefaultStockroom(StockRoom defaultStockroom) {
		this.defaultStockroom = defaultStockroom;
	}

	public boolean isFixedStockRoom() {
		return fixedStockRoom;
	}

	public void setFixedStockRoom(boolean fixedStockRoom) {
		this.fixedStockRoom = fixedStockRoom;
	}

}
