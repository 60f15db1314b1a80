/*
 * Holds one activity of a customer: the business units that process and invoice it, its invoice
 * frequency and cut-off date, and three invoicing flags. The constructor records only whether each
 * flag was given, as non-null, and the Boolean setters store the values, turning null into false.
 * For example, constructing with (true, null, false) and then setting the same values gives def
 * flags true, false, true and values true, false, false.
 */
package obvatia.bl.customer;

import obvatia.bl.BusinessObject;
import obvatia.bl.billing.InvoiceFrequency;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.Activity;

import java.sql.Date;

/**
 * An activity of a customer: the business unit that processes it, the one that invoices it, and
 * how. The isDef… flags tell whether the request gave the flag, so that an omitted flag is not read
 * as false.
 */
public class CustomerActivities extends BusinessObject implements Cloneable {

	private Customer customer;
	private Activity activity;
	private BusinessUnit processBusinessUnit;
	private BusinessUnit invoiceBusinessUnit;
	private InvoiceFrequency invoiceFrequency;
	/**
	 * Null until set, as no constructor fills it.
	 */
	private Date cutOffDate;
	private boolean finalInvoiceCreated;
	private boolean separateInvoice;
	private boolean includeNotActivityRelCharges;
	private boolean defFinalInvCreate;
	private boolean defSeparateInv;
	private boolean defIncludeNotActiv;

	/**
	 * The flag values themselves stay false here until their setters are called.
	 */
	public CustomerActivities(Boolean finalInvoiceCreated, Boolean separateInvoice, Boolean includeNotActivityRelCharges) {
		this.defFinalInvCreate = finalInvoiceCreated != null;
		this.defSeparateInv = separateInvoice != null;
		this.defIncludeNotActiv = includeNotActivityRelCharges != null;
	}

	/**
	 * A shallow copy: it shares the customer, activity, business units and frequency.
	 */
	public CustomerActivities makeCopy() throws CloneNotSupportedException {
		// Object.clone copies every field, the ID and def flags included, so the copy keeps
		// whether flags were given, and a change to a shared business unit or frequency shows in
		// both.
		return (CustomerActivities) clone();
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public BusinessUnit getProcessBusinessUnit() {
		return processBusinessUnit;
	}

	public void setProcessBusinessUnit(BusinessUnit processBusinessUnit) {
		this.processBusinessUnit = processBusinessUnit;
	}

	public BusinessUnit getInvoiceBusinessUnit() {
		return invoiceBusinessUnit;
	}

	public void setInvoiceBusinessUnit(BusinessUnit invoiceBusinessUnit) {
		this.invoiceBusinessUnit = invoiceBusinessUnit;
	}

	public InvoiceFrequency getInvoiceFrequency() {
		return invoiceFrequency;
	}

	public void setInvoiceFrequency(InvoiceFrequency invoiceFrequency) {
		this.invoiceFrequency = invoiceFrequency;
	}

	public Date getCutOffDate() {
		return cutOffDate;
	}

	public void setCutOffDate(Date cutOffDate) {
		this.cutOffDate = cutOffDate;
	}

	/**
	 * The flag setters take the request's values, where null counts as false.
	 */
	public boolean isFinalInvoiceCreated() {
		return finalInvoiceCreated;
	}

	public void setFinalInvoiceCreated(Boolean finalInvoiceCreated) {
		// Going through equals keeps a null from throwing on unboxing; whether the flag was given
		// is recorded only by the constructor.
		this.finalInvoiceCreated = Boolean.TRUE.equals(finalInvoiceCreated);
	}

	public boolean isSeparateInvoice() {
		return separateInvoice;
	}

	public void setSeparateInvoice(Boolean separateInvoice) {
		this.separateInvoice = Boolean.TRUE.equals(separateInvoice);
	}

	public boolean isIncludeNotActivityRelCharges() {
		return includeNotActivityRelCharges;
	}

	public void setIncludeNotActivityRelCharges(Boolean includeNotActivityRelCharges) {
		this.includeNotActivityRelCharges = Boolean.TRUE.equals(includeNotActivityRelCharges);
	}

	public boolean isDefFinalInvCreate() {
		return defFinalInvCreate;
	}

	public boolean isDefSeparateInv() {
		return defSeparateInv;
	}

	public boolean isDefIncludeNotActiv() {
		return defIncludeNotActiv;
	}

}
