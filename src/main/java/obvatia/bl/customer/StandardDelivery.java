/*
 * Describes one standard delivery of a distribution point as mutable state: the plant department
 * it ships from, the transport article it ships in and how many, and flags that steer packing and
 * the correction of shortages and over-deliveries. No method checks or derives anything, so each
 * value is exactly what was last set. The no-argument constructor passes no ID to BusinessObject,
 * while the other passes its ID.
 */
package obvatia.bl.customer;

import obvatia.bl.BusinessObject;
import obvatia.bl.plant.PlantDepartment;

import java.sql.Date;

/**
 * How goods are delivered to a distribution point; sequence 1 is the one made with the point.
 */
public class StandardDelivery extends BusinessObject {

	private DistributionPoint distributionPoint;
	private PlantDepartment plantDepartment;
	private TransportArticle transportArticle;
	/**
	 * A byte, so the highest sequence number it can hold is 127.
	 */
	private byte sequenceNumber;
	private boolean deliverSterile;
	private boolean cleanReturn;
	private boolean generatingZeroLines;
	/**
	 * Also a byte, limited to 127; zero until set.
	 */
	private byte numberOfTransportArticles;
	/**
	 * Null until set.
	 */
	private Date lastPackingDate;
	private boolean correctShortages;
	private boolean correctOverDeliveries;
	/**
	 * Boxed, so it can be null when no position is set, while the primitive fields default to 0 or
	 * false.
	 */
	private Integer truckLoadPosition;
	/**
	 * Free text with no check on its value.
	 */
	private String weighingCategory;

	public StandardDelivery() {
	}

	public StandardDelivery(long ID) {
		super(ID);
	}

	public DistributionPoint getDistributionPoint() {
		return distributionPoint;
	}

	public void setDistributionPoint(DistributionPoint distributionPoint) {
		this.distributionPoint = distributionPoint;
	}

	public PlantDepartment getPlantDepartment() {
		return plantDepartment;
	}

	public void setPlantDepartment(PlantDepartment plantDepartment) {
		this.plantDepartment = plantDepartment;
	}

	public TransportArticle getTransportArticle() {
		return transportArticle;
	}

	public void setTransportArticle(TransportArticle transportArticle) {
		this.transportArticle = transportArticle;
	}

	public byte getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(byte sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public boolean isDeliverSterile() {
		return deliverSterile;
	}

	public void setDeliverSterile(boolean deliverSterile) {
		this.deliverSterile = deliverSterile;
	}

	public boolean isCleanReturn() {
		return cleanReturn;
	}

	public void setCleanReturn(boolean cleanReturn) {
		this.cleanReturn = cleanReturn;
	}

	public boolean isGeneratingZeroLines() {
		return generatingZeroLines;
	}

	public void setGeneratingZeroLines(boolean generatingZeroLines) {
		this.generatingZeroLines = generatingZeroLines;
	}

	public byte getNumberOfTransportArticles() {
		return numberOfTransportArticles;
	}

	public void setNumberOfTransportArticles(byte numberOfTransportArticles) {
		this.numberOfTransportArticles = numberOfTransportArticles;
	}

	public Date getLastPackingDate() {
		return lastPackingDate;
	}

	public void setLastPackingDate(Date lastPackingDate) {
		this.lastPackingDate = lastPackingDate;
	}

	public boolean isCorrectShortages() {
		return correctShortages;
	}

	public void setCorrectShortages(boolean correctShortages) {
		this.correctShortages = correctShortages;
	}

	public boolean isCorrectOverDeliveries() {
		return correctOverDeliveries;
	}

	public void setCorrectOverDeliveries(boolean correctOverDeliveries) {
		this.correctOverDeliveries = correctOverDeliveries;
	}

	public Integer getTruckLoadPosition() {
		return truckLoadPosition;
	}

	public void setTruckLoadPosition(Integer truckLoadPosition) {
		this.truckLoadPosition = truckLoadPosition;
	}

	public String getWeighingCategory() {
		return weighingCategory;
	}

	public void setWeighingCategory(String weighingCategory) {
		this.weighingCategory = weighingCategory;
	}

}
