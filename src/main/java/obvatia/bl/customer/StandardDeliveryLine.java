/*
 * Holds one line of a standard delivery: the product list entry it delivers, either per
 * distribution point or per customer, the delivery scheme and season, the date it starts, and
 * seven per-day amounts and instructions. The delivery itself is referenced by its bare ID rather
 * than by an object.
 */
package obvatia.bl.customer;

import obvatia.bl.BusinessObject;

import java.sql.Date;

/**
 * A product list entry on a standard delivery, by delivery scheme from a date: per delivery day
 * (1 to 7, index 0 to 6) the amount and an instruction, null for none.
 */
public class StandardDeliveryLine extends BusinessObject {

	/**
	 * A bare long, so 0 until set.
	 */
	private long standardDeliveryID;
	private ProductListPerDistributionPoint productListPerDistrPoint;
	private ProductListPerCustomer productListPerCustomer;
	private DeliveryScheme deliveryScheme;
	private Date dateActive;
	private Season season;
	/**
	 * Both arrays are created with seven null slots and have no setter; callers fill them through
	 * the array the getter returns, so getAmounts()[0] = 5 sets the amount for the first delivery
	 * day.
	 */
	private Integer[] amounts = new Integer[7];
	private String[] instructions = new String[7];

	public StandardDeliveryLine(long ID) {
		super(ID);
	}

	public long getStandardDeliveryID() {
		return standardDeliveryID;
	}

	public void setStandardDeliveryID(long standardDeliveryID) {
		this.standardDeliveryID = standardDeliveryID;
	}

	public ProductListPerDistributionPoint getProductListPerDistrPoint() {
		return productListPerDistrPoint;
	}

	public void setProductListPerDistrPoint(ProductListPerDistributionPoint productListPerDistrPoint) {
		this.productListPerDistrPoint = productListPerDistrPoint;
	}

	public ProductListPerCustomer getProductListPerCustomer() {
		return productListPerCustomer;
	}

	public void setProductListPerCustomer(ProductListPerCustomer productListPerCustomer) {
		this.productListPerCustomer = productListPerCustomer;
	}

	public DeliveryScheme getDeliveryScheme() {
		return deliveryScheme;
	}

	public void setDeliveryScheme(DeliveryScheme deliveryScheme) {
		this.deliveryScheme = deliveryScheme;
	}

	public Date getDateActive() {
		return dateActive;
	}

	public void setDateActive(Date dateActive) {
		this.dateActive = dateActive;
	}

	public Season getSeason() {
		return season;
	}

	public void setSeason(Season season) {
		this.season = season;
	}

	public Integer[] getAmounts() {
		return amounts;
	}

	public String[] getInstructions() {
		return instructions;
	}

}
