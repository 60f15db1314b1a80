/*
 * Records one on-site inventory adjustment on a distribution point's product list entry: its
 * origin, the inventory date, a reference, a quantity and the counted inventory. Each field is
 * stored as set, with no checks.
 */
package obvatia.bl.delivery;

import obvatia.bl.BusinessObject;
import obvatia.bl.customer.ProductListPerDistributionPoint;

import java.sql.Date;

public class OnSiteInventoryAdjustment extends BusinessObject {

	private ProductListPerDistributionPoint productListPerDistribPoint;
	/**
	 * An int code; 0 until set.
	 */
	private int origin;
	private Date inventoryDate;
	private String reference;
	/**
	 * Held apart from inventoryCount; nothing here derives one from the other.
	 */
	private int quantity;
	private int inventoryCount;

	public OnSiteInventoryAdjustment(long ID) {
		super(ID);
	}

	public ProductListPerDistributionPoint getProductListPerDistribPoint() {
		return productListPerDistribPoint;
	}

	public void setProductListPerDistribPoint(ProductListPerDistributionPoint productListPerDistribPoint) {
		this.productListPerDistribPoint = productListPerDistribPoint;
	}

	public int getOrigin() {
		return origin;
	}

	public void setOrigin(int origin) {
		this.origin = origin;
	}

	public Date getInventoryDate() {
		return inventoryDate;
	}

	public void setInventoryDate(Date inventoryDate) {
		this.inventoryDate = inventoryDate;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setInventoryCount(int inventoryCount) {
		this.inventoryCount = inventoryCount;
	}

}
