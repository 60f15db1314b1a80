/*
 * Identifies a standard delivery line. ConsumptionPointLogisticsRestService loads the entry from
 * the nested key, checks the delivery scheme against that entry's customer, and passes the date
 * through validateDate.
 */
package obvatia.rest.gateway.dtos;

import java.io.Serializable;

/**
 * The key of a standard delivery line: the product list entry, delivery scheme and date active
 * (yyyyMMdd), with its season.
 */
public class StandardDeliveryLineInfoDTO implements Serializable {

	private UniqueProductListPerDistributionPointTypeDTO uniqueProductListPerDistributionPoint;
	/**
	 * Checked by validateDeliveryScheme against the customer ID taken from the loaded entry, not
	 * against any number sent here.
	 */
	private String deliverySchemeCode;
	/**
	 * Not used by loadStandardDeliveryLine. On add the season is always validated, even when null;
	 * on modify it is validated only when non-null.
	 */
	private String seasonCode;
	/**
	 * Goes through restServicesCommonMethods.validateDate and then forms part of the lookup of the
	 * line's ID.
	 */
	private Long dateActive;

	public UniqueProductListPerDistributionPointTypeDTO getUniqueProductListPerDistributionPoint() {
		return uniqueProductListPerDistributionPoint;
	}

	public void setUniqueProductListPerDistributionPoint(UniqueProductListPerDistributionPointTypeDTO uniqueProductListPerDistributionPoint) {
		this.uniqueProductListPerDistributionPoint = uniqueProductListPerDistributionPoint;
	}

	public String getDeliverySchemeCode() {
		return deliverySchemeCode;
	}

	public void setDeliverySchemeCode(String deliverySchemeCode) {
		this.deliverySchemeCode = deliverySchemeCode;
	}

	public String getSeasonCode() {
		return seasonCode;
	}

	public void setSeasonCode(String seasonCode) {
		this.seasonCode = seasonCode;
	}

	public Long getDateActive() {
		return dateActive;
	}

	public void setDateActive(Long dateActive) {
		this.dateActive = dateActive;
	}

}
