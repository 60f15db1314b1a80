/*
 * Holds one price list of a customer for a price type, with a priority and an active period; a
 * null generalPriceList means the customer's own prices. No constructor sets the ID, so it stays 0
 * until setID.
 */
package obvatia.bl.customer;

import obvatia.bl.BusinessObject;

import java.sql.Date;

/**
 * A price list of a customer for one price type: a general price list, or none for the customer's
 * own prices.
 */
public class PriceListPerCustomer extends BusinessObject {

	private Customer customer;
	private GeneralPriceList generalPriceList;
	/**
	 * Both are shorts, and neither ordering nor range is checked here.
	 */
	private short priceType;
	private short priority;
	/**
	 * Either date may stay null, as nothing here requires them.
	 */
	private Date dateActive;
	private Date dateInactive;

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public GeneralPriceList getGeneralPriceList() {
		return generalPriceList;
	}

	public void setGeneralPriceList(GeneralPriceList generalPriceList) {
		this.generalPriceList = generalPriceList;
	}

	public short getPriceType() {
		return priceType;
	}

	public void setPriceType(short priceType) {
		this.priceType = priceType;
	}

	public short getPriority() {
		return priority;
	}

	public void setPriority(short priority) {
		this.priority = priority;
	}

	public Date getDateActive() {
		return dateActive;
	}

	public void setDateActive(Date dateActive) {
		this.dateActive = dateActive;
	}

	public Date getDateInactive() {
		return dateInactive;
	}

	public void setDateInactive(Date dateInactive) {
		this.dateInactive = dateInactive;
	}

}
