/*
 * Records one rental quantity adjustment on a distribution point's product list entry, with a
 * reason code, a date, a quantity and a free remark. The class only stores these values; quantity
 * has no sign or range check, so whatever the caller sets is kept.
 */
package obvatia.bl.customer;

import obvatia.bl.BusinessObject;
import obvatia.bl.garment.ReasonCode;

import java.sql.Date;

public class RentalQuantityAdjustment extends BusinessObject {

	private ProductListPerDistributionPoint productListPerDistributionPoint;
	private ReasonCode reasonCode;
	/**
	 * The JDBC date type; null until set.
	 */
	private Date adjustmentDate;
	private int quantity;
	private String remark;

	public RentalQuantityAdjustment(long ID) {
		super(ID);
	}

	public ProductListPerDistributionPoint getProductListPerDistributionPoint() {
		return productListPerDistributionPoint;
	}

	public void setProductListPerDistributionPoint(ProductListPerDistributionPoint productListPerDistributionPoint) {
		this.productListPerDistributionPoint = productListPerDistributionPoint;
	}

	public ReasonCode getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(ReasonCode reasonCode) {
		this.reasonCode = reasonCode;
	}

	public Date getAdjustmentDate() {
		return adjustmentDate;
	}

	public void setAdjustmentDate(Date adjustmentDate) {
		this.adjustmentDate = adjustmentDate;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
