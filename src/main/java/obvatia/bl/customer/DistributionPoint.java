/*
 * Holds a distribution point within a department: its number and legacy number, a description,
 * cost center, delivery point, active flag, proof-of-visit barcode, remarks for packing and
 * delivery notes with their end dates, and a driver instruction. Only the ID is set at
 * construction, and every other field stays null, 0 or false until its setter is called. The
 * customer is reached through the department, not held directly.
 */
package obvatia.bl.customer;

import obvatia.bl.BusinessObject;

import java.sql.Date;

/**
 * A place within a customer's department to which goods are distributed.
 */
public class DistributionPoint extends BusinessObject {

	private Department department;
	/**
	 * The number is a long while the legacy number is a String, so the legacy form can hold values
	 * that are not numeric.
	 */
	private long distributionPointNumber;
	private String description;
	private String legacyDistributionPointNumber;
	private CostCenter costCenter;
	private DeliveryPoint deliveryPoint;
	private boolean active;
	/**
	 * Null until set; no format is checked for the barcode here.
	 */
	private String proofOfVisitBarcode;
	private String remarkOnPackingNote;
	private String remarkOnDeliveryNote;
	/**
	 * Each remark has its own end date, packRemarkEndDate named for the packing note and
	 * deliverRemarkEndDate for the delivery note, and nothing in this class clears a remark once
	 * its date has passed.
	 */
	private Date packRemarkEndDate;
	private Date deliverRemarkEndDate;
	/**
	 * Kept apart from the two note remarks and has no end date of its own.
	 */
	private String driverInstruction;

	public DistributionPoint(long ID) {
		super(ID);
	}

	public Department getDepartment() {
		return department;
	}

	public void setDepartment(Department department) {
		this.department = department;
	}

	public long getDistributionPointNumber() {
		return distributionPointNumber;
	}

	public void setDistributionPointNumber(long distributionPointNumber) {
		this.distributionPointNumber = distributionPointNumber;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLegacyDistributionPointNumber() {
		return legacyDistributionPointNumber;
	}

	public void setLegacyDistributionPointNumber(String legacyDistributionPointNumber) {
		this.legacyDistributionPointNumber = legacyDistributionPointNumber;
	}

	public CostCenter getCostCenter() {
		return costCenter;
	}

	public void setCostCenter(CostCenter costCenter) {
		this.costCenter = costCenter;
	}

	public DeliveryPoint getDeliveryPoint() {
		return deliveryPoint;
	}

	public void setDeliveryPoint(DeliveryPoint deliveryPoint) {
		this.deliveryPoint = deliveryPoint;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public String getProofOfVisitBarcode() {
		return proofOfVisitBarcode;
	}

	public void setProofOfVisitBarcode(String proofOfVisitBarcode) {
		this.proofOfVisitBarcode = proofOfVisitBarcode;
	}

	public String getRemarkOnPackingNote() {
		return remarkOnPackingNote;
	}

	public void setRemarkOnPackingNote(String remarkOnPackingNote) {
		this.remarkOnPackingNote = remarkOnPackingNote;
	}

	public String getRemarkOnDeliveryNote() {
		return remarkOnDeliveryNote;
	}

	public void setRemarkOnDeliveryNote(String remarkOnDeliveryNote) {
		this.remarkOnDeliveryNote = remarkOnDeliveryNote;
	}

	public Date getPackRemarkEndDate() {
		return packRemarkEndDate;
	}

	public void setPackRemarkEndDate(Date packRemarkEndDate) {
		this.packRemarkEndDate = packRemarkEndDate;
	}

	public Date getDeliverRemarkEndDate() {
		return deliverRemarkEndDate;
	}

	public void setDeliverRemarkEndDate(Date deliverRemarkEndDate) {
		this.deliverRemarkEndDate = deliverRemarkEndDate;
	}

	public String getDriverInstruction() {
		return driverInstruction;
	}

	public void setDriverInstruction(String driverInstruction) {
		this.driverInstruction = driverInstruction;
	}

}
