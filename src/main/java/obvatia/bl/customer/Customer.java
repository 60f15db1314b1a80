/*
 * Holds a customer's number, active and inactive dates, master account settings, default business
 * unit, invoice frequency and debtor, and whether shortages and over-deliveries are corrected. The
 * master account and debtor are Customer objects themselves, so a customer can point to another
 * that is loaded only by ID. CustomerService builds one from an ID and lets PDCustomer fill it
 * when it needs the active date.
 */
package obvatia.bl.customer;

import obvatia.bl.BusinessObject;
import obvatia.bl.billing.InvoiceFrequency;
import obvatia.bl.plant.BusinessUnit;

import java.sql.Date;

public class Customer extends BusinessObject {

	private long number;
	/**
	 * When no activity gives a cut-off date, CustomerService takes the day before this date; for
	 * example, active on 2026-03-01 gives 20260228.
	 */
	private Date dateActive;
	/**
	 * recordLostBusiness writes the lost date to storage by the customer's ID and leaves this
	 * field as it was.
	 */
	private Date dateInactive;
	/**
	 * How the customer uses its master account: 2 and 3 are the modes the price lists check.
	 */
	private int useMasterAccount;
	/**
	 * Null when no master account is set; nothing here checks that useMasterAccount and this link
	 * agree.
	 */
	private Customer masterAccount;
	private int masterAccountRelation;
	/**
	 * As a master account: whether it passes its price list on.
	 */
	private boolean inheritMAPriceList;
	private BusinessUnit defaultBU;
	private InvoiceFrequency invoiceFrequency;
	private boolean splitInvoicesPerActivity;
	/**
	 * The customer that pays its invoices; null when it pays them itself.
	 */
	private Customer debtor;
	private boolean correctShortages;
	private boolean correctOverDeliveries;

	/**
	 * The ID stays 0 until setID when built this way.
	 */
	public Customer() {
	}

	public Customer(long ID) {
		super(ID);
	}

	public long getNumber() {
		return number;
	}

	public void setNumber(long number) {
		this.number = number;
	}

	public Date getDateActive() {
		return dateActive;
	}

	public void setDateActive(Date dateActive) {
		this.dateActive = dateActive;
	}

	public Date getDateInactive() {
		return dateInactive;
	}

	public void setDateInactive(Date dateInactive) {
		this.dateInactive = dateInactive;
	}

	public int getUseMasterAccount() {
		return useMasterAccount;
	}

	public void setUseMasterAccount(int useMasterAccount) {
		this.useMasterAccount = useMasterAccount;
	}

	public Customer getMasterAccount() {
		return masterAccount;
	}

	public void setMasterAccount(Customer masterAccount) {
		this.masterAccount = masterAccount;
	}

	public int getMasterAccountRelation() {
		return masterAccountRelation;
	}

	public void setMasterAccountRelation(int masterAccountRelation) {
		this.masterAccountRelation = masterAccountRelation;
	}

	public boolean isInheritMAPriceList() {
		return inheritMAPriceList;
	}

	public void setInheritMAPriceList(boolean inheritMAPriceList) {
		this.inheritMAPriceList = inheritMAPriceList;
	}

	public BusinessUnit getDefaultBU() {
		return defaultBU;
	}

	public void setDefaultBU(BusinessUnit defaultBU) {
		this.defaultBU = defaultBU;
	}

	public InvoiceFrequency getInvoiceFrequency() {
		return invoiceFrequency;
	}

	public void setInvoiceFrequency(InvoiceFrequency invoiceFrequency) {
		this.invoiceFrequency = invoiceFrequency;
	}

	public boolean isSplitInvoicesPerActivity() {
		return splitInvoicesPerActivity;
	}

	public void setSplitInvoicesPerActivity(boolean splitInvoicesPerActivity) {
		this.splitInvoicesPerActivity = splitInvoicesPerActivity;
	}

	public Customer getDebtor() {
		return debtor;
	}

	public void setDebtor(Customer debtor) {
		this.debtor = debtor;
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

}
