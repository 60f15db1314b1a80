package obvatia.rest.gateway.dtos;

import java.io.Serializable;

/**
 * A distribution point as it is added or updated; dates are yyyyMMdd. On update a null value
 * keeps the stored one, but for active (true) and the remark end dates (the ABS maximum date).
 */
public class AddModifyDistributionPointRequestDTO implements Serializable {

	private long customerNumber;
	private Long departmentNumber;
	private Long distributionPointNumber;
	private String description;
	private String legacyDistributionPointNumber;
	private String costCenterCode;
	private String deliveryPointCode;
	private Boolean active;
	private String proofOfVisitBarcode;
	private String remarkOnPackingNote;
	private String remarkOnDeliveryNote;
	private Long packRemarkEndDate;
	private Long deliverRemarkEndDate;
	private String driverInstructions;

	public long getCustomerNumber() {
		return customerNumber;
	}

	public Long getDepartmentNumber() {
		return departmentNumber;
	}

	public Long getDistributionPointNumber() {
		return distributionPointNumber;
	}

	public String getDescription() {
		return description;
	}

	public String getLegacyDistributionPointNumber() {
		return legacyDistributionPointNumber;
	}

	public String getCostCenterCode() {
		return costCenterCode;
	}

	public String getDeliveryPointCode() {
		return deliveryPointCode;
	}

	public Boolean getActive() {
		return active;
	}

	public String getProofOfVisitBarcode() {
		return proofOfVisitBarcode;
	}

	public String getRemarkOnPackingNote() {
		return remarkOnPackingNote;
	}

	public String getRemarkOnDeliveryNote() {
		return remarkOnDeliveryNote;
	}

	public Long getPackRemarkEndDate() {
		return packRemarkEndDate;
	}

	public Long getDeliverRemarkEndDate() {
		return deliverRemarkEndDate;
	}

	public String getDriverInstructions() {
		return driverInstructions;
	}

}
