/*
 * Has the same eight fields as CustomerActivityDTO but is write-only. The values are set through
 * the setters while the list answer is built.
 */
package obvatia.rest.gateway.dtos;

import java.io.Serializable;

/**
 * An activity of a customer as the list answers it.
 */
public class CustomerActivityResponseDTO implements Serializable {

	private String activityCode;
	private String processBusinessUnitCode;
	private String invoiceBusinessUnitCode;
	private Integer invoiceFrequencyNumber;
	private Long cutOffDate;
	/**
	 * The three flags are Boolean, so a flag can be answered as null rather than false.
	 */
	private Boolean finalInvoiceCreated;
	private Boolean separateInvoice;
	private Boolean includeNotActivityRelCharges;

	/**
	 * There are no getters, so nothing in the code reads these values back once set.
	 */
	public void setActivityCode(String activityCode) {
		this.activityCode = activityCode;
	}

	public void setProcessBusinessUnitCode(String processBusinessUnitCode) {
		this.processBusinessUnitCode = processBusinessUnitCode;
	}

	public void setInvoiceBusinessUnitCode(String invoiceBusinessUnitCode) {
		this.invoiceBusinessUnitCode = invoiceBusinessUnitCode;
	}

	public void setInvoiceFrequencyNumber(Integer invoiceFrequencyNumber) {
		this.invoiceFrequencyNumber = invoiceFrequencyNumber;
	}

	public void setCutOffDate(Long cutOffDate) {
		this.cutOffDate = cutOffDate;
	}

	public void setFinalInvoiceCreated(Boolean finalInvoiceCreated) {
		this.finalInvoiceCreated = finalInvoiceCreated;
	}

	public void setSeparateInvoice(Boolean separateInvoice) {
		this.separateInvoice = separateInvoice;
	}

	public void setIncludeNotActivityRelCharges(Boolean includeNotActivityRelCharges) {
		this.includeNotActivityRelCharges = includeNotActivityRelCharges;
	}

}
