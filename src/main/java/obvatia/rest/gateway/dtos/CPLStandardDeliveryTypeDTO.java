/*
 * Holds one standard delivery as a mutable bean with a getter and setter for every field. It
 * serves both as an element of CPLStandardDeliveryRequestDTO and as a read answer. Every field is
 * boxed, so each one can be null, and a null value is what lets a modification keep the stored
 * value.
 */
package obvatia.rest.gateway.dtos;

import java.io.Serializable;

/**
 * A standard delivery of a distribution point, as it is modified and read; a null value keeps the
 * stored one.
 */
public class CPLStandardDeliveryTypeDTO implements Serializable {

	/**
	 * The customer, department, distribution point and sequence numbers locate the delivery.
	 * Unlike in the other request DTOs here, the customer number is boxed and can also be null.
	 */
	private Long customerNumber;
	private Long departmentNumber;
	private Long distributionPointNumber;
	private Integer sequenceNumber;
	/**
	 * The five flags are Boolean rather than boolean, so null stays distinct from false. Setting a
	 * flag to null returns it to keeping the stored value.
	 */
	private Boolean deliverSterile;
	private Boolean cleanReturn;
	private Boolean generatingZeroLines;
	/**
	 * This count is boxed like the flags, so zero and absent stay distinct.
	 */
	private Integer numberOfTransportArticles;
	private Boolean correctShortages;
	private Boolean correctOverDeliveries;

	public Long getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(Long customerNumber) {
		this.customerNumber = customerNumber;
	}

	public Long getDepartmentNumber() {
		return departmentNumber;
	}

	public void setDepartmentNumber(Long departmentNumber) {
		this.departmentNumber = departmentNumber;
	}

	public Long getDistributionPointNumber() {
		return distributionPointNumber;
	}

	public void setDistributionPointNumber(Long distributionPointNumber) {
		this.distributionPointNumber = distributionPointNumber;
	}

	public Integer getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(Integer sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public Boolean getDeliverSterile() {
		return deliverSterile;
	}

	public void setDeliverSterile(Boolean deliverSterile) {
		this.deliverSterile = deliverSterile;
	}

	public Boolean getCleanReturn() {
		return cleanReturn;
	}

	public void setCleanReturn(Boolean cleanReturn) {
		this.cleanReturn = cleanReturn;
	}

	public Boolean getGeneratingZeroLines() {
		return generatingZeroLines;
	}

	public void setGeneratingZeroLines(Boolean generatingZeroLines) {
		this.generatingZeroLines = generatingZeroLines;
	}

	public Integer getNumberOfTransportArticles() {
		return numberOfTransportArticles;
	}

	public void setNumberOfTransportArticles(Integer numberOfTransportArticles) {
		this.numberOfTransportArticles = numberOfTransportArticles;
	}

	public Boolean getCorrectShortages() {
		return correctShortages;
	}

	public void setCorrectShortages(Boolean correctShortages) {
		this.correctShortages = correctShortages;
	}

	public Boolean getCorrectOverDeliveries() {
		return correctOverDeliveries;
	}

	public void setCorrectOverDeliveries(Boolean correctOverDeliveries) {
		this.correctOverDeliveries = correctOverDeliveries;
	}

}
