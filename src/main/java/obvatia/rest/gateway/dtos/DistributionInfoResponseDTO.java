/*
 * Extends GatewayResponseDTO, so each distribution point in a list answer also carries the
 * inherited error fields. That is how an empty result can be answered by one item holding only an
 * error code. The fields mirror AddModifyDistributionPointRequestDTO without its customer number,
 * and they are written only through setters while the answer is built.
 */
package obvatia.rest.gateway.dtos;

/**
 * A distribution point as the list answers it; dates are yyyyMMdd. An empty list answers one
 * item with only the error code "OK".
 */
public class DistributionInfoResponseDTO extends GatewayResponseDTO {

	/**
	 * The department and point numbers are boxed, so in the bare OK item of an empty list they
	 * stay null.
	 */
	private Long departmentNumber;
	private Long distributionPointNumber;
	private String description;
	private String legacyDistributionPointNumber;
	private String costCenterCode;
	private String deliveryPointCode;
	/**
	 * active is a Boolean, so in that bare item it stays null rather than false.
	 */
	private Boolean active;
	private String proofOfVisitBarcode;
	private String remarkOnPackingNote;
	private String remarkOnDeliveryNote;
	/**
	 * The end dates are boxed Longs in yyyyMMdd form. Here a null only means the setter was never
	 * called; it does not default to a maximum date as it does on update.
	 */
	private Long packRemarkEndDate;
	private Long deliverRemarkEndDate;
	private String driverInstructions;

	public void setDepartmentNumber(Long departmentNumber) {
		this.departmentNumber = departmentNumber;
	}

	public void setDistributionPointNumber(Long distributionPointNumber) {
		this.distributionPointNumber = distributionPointNumber;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setLegacyDistributionPointNumber(String legacyDistributionPointNumber) {
		this.legacyDistributionPointNumber = legacyDistributionPointNumber;
	}

	public void setCostCenterCode(String costCenterCode) {
		this.costCenterCode = costCenterCode;
	}

	public void setDeliveryPointCode(String deliveryPointCode) {
		this.deliveryPointCode = deliveryPointCode;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public void setProofOfVisitBarcode(String proofOfVisitBarcode) {
		this.proofOfVisitBarcode = proofOfVisitBarcode;
	}

	public void setRemarkOnPackingNote(String remarkOnPackingNote) {
		this.remarkOnPackingNote = remarkOnPackingNote;
	}

	public void setRemarkOnDeliveryNote(String remarkOnDeliveryNote) {
		this.remarkOnDeliveryNote = remarkOnDeliveryNote;
	}

	public void setPackRemarkEndDate(Long packRemarkEndDate) {
		this.packRemarkEndDate = packRemarkEndDate;
	}

	public void setDeliverRemarkEndDate(Long deliverRemarkEndDate) {
		this.deliverRemarkEndDate = deliverRemarkEndDate;
	}

	public void setDriverInstructions(String driverInstructions) {
		this.driverInstructions = driverInstructions;
	}

}
