/*
 * Holds one on-site inventory adjustment as a plain serializable bean. Each private field has a
 * matching getter and setter with no checks or logic, so any value, null included, is stored and
 * returned unchanged.
 */
package obvatia.rest.gateway.dtos;

import java.io.Serializable;

/**
 * On site inventory adjustment DTO
 * The Adjustment is added on the on site inventory
 *
 */
public class OnSiteInventoryAdjustmentResponseDTO implements Serializable {
	private Long onSiteInventoryAdjustmentId;
	private Long origin;
	/**
	 * Kept as a Long, not a date type, so the code that sets it and the code that reads it must
	 * agree on how it is encoded.
	 */
	private Long inventoryDate;
	private Integer quantity;
	private String reference;
	
	/**
	 * Held as a Long value rather than an object, so serializing this DTO never carries a related
	 * inventory object with it.
	 */
	private Long onSiteInventory;

	public Long getOnSiteInventoryAdjustmentId() {
		return onSiteInventoryAdjustmentId;
	}

	public void setOnSiteInventoryAdjustmentId(Long onSiteInventoryAdjustmentId) {
		this.onSiteInventoryAdjustmentId = onSiteInventoryAdjustmentId;
	}

	public Long getOrigin() {
		return origin;
	}

	public void setOrigin(Long origin) {
		this.origin = origin;
	}

	public Long getInventoryDate() {
		return inventoryDate;
	}

	public void setInventoryDate(Long inventoryDate) {
		this.inventoryDate = inventoryDate;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public Long getOnSiteInventory() {
		return onSiteInventory;
	}

	public void setOnSiteInventory(Long onSiteInventory) {
		this.onSiteInventory = onSiteInventory;
	}
	
}
