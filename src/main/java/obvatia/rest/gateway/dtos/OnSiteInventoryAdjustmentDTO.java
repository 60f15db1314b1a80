package obvatia.rest.gateway.dtos;

import java.io.Serializable;

/**
 * An on-site inventory adjustment of a product list entry, keyed by origin, date (yyyyMMdd) and
 * reference.
 */
public class OnSiteInventoryAdjustmentDTO implements Serializable {

	private UniqueProductListPerDistributionPointTypeDTO uniqueProductListPerDistributionPoint;
	private Integer origin;
	private Long inventoryDate;
	private String reference;
	private Integer quantity;

	public UniqueProductListPerDistributionPointTypeDTO getUniqueProductListPerDistributionPoint() {
		return uniqueProductListPerDistributionPoint;
	}

	public Integer getOrigin() {
		return origin;
	}

	public Long getInventoryDate() {
		return inventoryDate;
	}

	public String getReference() {
		return reference;
	}

	public Integer getQuantity() {
		return quantity;
	}

}
