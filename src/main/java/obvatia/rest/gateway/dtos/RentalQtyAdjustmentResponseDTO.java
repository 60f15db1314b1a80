/*
 * Holds one rental quantity adjustment as a plain serializable bean. Each field is reached only
 * through its getter and setter, which do no validation, so null and negative values pass through
 * unchanged.
 */
package obvatia.rest.gateway.dtos;

import java.io.Serializable;

/**
 * DTO that retrieves the rental quantity adjustments
 *
 */
public class RentalQtyAdjustmentResponseDTO implements Serializable {
	private Long rentalQtyAdjustmentId;
	private String reasonCode;
	/**
	 * Stored as a Long rather than a date type, so its encoding is whatever the code filling this
	 * DTO puts in.
	 */
	private Long adjustmentDate;
	private String remark;
	private Integer quantity;
	
	/**
	 * Kept as a Long value, not an object, so serialization carries no related inventory object.
	 */
	private Long circInventory;

	public Long getRentalQtyAdjustmentId() {
		return rentalQtyAdjustmentId;
	}

	public void setRentalQtyAdjustmentId(Long rentalQtyAdjustmentId) {
		this.rentalQtyAdjustmentId = rentalQtyAdjustmentId;
	}

	public String getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(String reasonCode) {
		this.reasonCode = reasonCode;
	}

	public Long getAdjustmentDate() {
		return adjustmentDate;
	}

	public void setAdjustmentDate(Long adjustmentDate) {
		this.adjustmentDate = adjustmentDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public Long getCircInventory() {
		return circInventory;
	}

	public void setCircInventory(Long circInventory) {
		this.circInventory = circInventory;
	}
	
}
