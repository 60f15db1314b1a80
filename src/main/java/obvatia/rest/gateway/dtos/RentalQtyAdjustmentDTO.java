package obvatia.rest.gateway.dtos;

import java.io.Serializable;

/**
 * A rental quantity adjustment of a product list entry, keyed by reason code and date (yyyyMMdd).
 */
public class RentalQtyAdjustmentDTO implements Serializable {

	private UniqueProductListPerDistributionPointTypeDTO uniqueProductListPerDistributionPoint;
	private String reasonCode;
	private Long adjustmentDate;
	private String remark;
	private Integer quantity;

	public UniqueProductListPerDistributionPointTypeDTO getUniqueProductListPerDistributionPoint() {
		return uniqueProductListPerDistributionPoint;
	}

	public String getReasonCode() {
		return reasonCode;
	}

	public Long getAdjustmentDate() {
		return adjustmentDate;
	}

	public String getRemark() {
		return remark;
	}

	public Integer getQuantity() {
		return quantity;
	}

}
