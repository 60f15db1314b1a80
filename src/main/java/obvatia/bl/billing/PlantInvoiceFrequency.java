/*
 * Links a plant to an invoice frequency for one document type, as a plain holder whose links are
 * filled through setters.
 */
package obvatia.bl.billing;

import obvatia.bl.BusinessObject;
import obvatia.bl.plant.Plant;

/**
 * An invoice frequency that a plant uses for one document type.
 */
public class PlantInvoiceFrequency extends BusinessObject {

	/**
	 * No constructor sets these, so each link stays null and the document type 0 until set.
	 */
	private Plant plant;
	private InvoiceFrequency invoiceFrequency;
	private int documentType;

	public Plant getPlant() {
		return plant;
	}

	public void setPlant(Plant plant) {
		this.plant = plant;
	}

	public InvoiceFrequency getInvoiceFrequency() {
		return invoiceFrequency;
	}

	public void setInvoiceFrequency(InvoiceFrequency invoiceFrequency) {
		this.invoiceFrequency = invoiceFrequency;
	}

	public int getDocumentType() {
		return documentType;
	}

	public void setDocumentType(int documentType) {
		this.documentType = documentType;
	}

}
