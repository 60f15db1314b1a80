/*
 * Carries a lost-business record to ContractService. ContractService turns lineActiveDate into the
 * lost date and, for a complete customer, stores it as the customer's inactive date, and also as
 * its wearers' when asked, before creating the record.
 */
package obvatia.bl.customer;

import obvatia.bl.contract.Competitor;

/**
 * Business lost on a date (yyyyMMdd): a complete customer, and why, to whom, and from when it is
 * flagged.
 */
public class LostBusiness {

	private boolean lostCompleteCustomer;
	/**
	 * A yyyyMMdd number, such as 20260315, which ABSDateUtils turns into 2026-03-15 for the
	 * inactive dates.
	 */
	private long lineActiveDate;
	private GainLostReason lostReason;
	private Competitor competitor;
	/**
	 * Read only when lostCompleteCustomer is true.
	 */
	private boolean markAllWearersAsInactive;
	/**
	 * Also a yyyyMMdd number; recordLostBusiness does not read it itself.
	 */
	private long lflagStartDate;

	public boolean isLostCompleteCustomer() {
		return lostCompleteCustomer;
	}

	public void setLostCompleteCustomer(boolean lostCompleteCustomer) {
		this.lostCompleteCustomer = lostCompleteCustomer;
	}

	public long getLineActiveDate() {
		return lineActiveDate;
	}

	public void setLineActiveDate(long lineActiveDate) {
		this.lineActiveDate = lineActiveDate;
	}

	public GainLostReason getLostReason() {
		return lostReason;
	}

	public void setLostReason(GainLostReason lostReason) {
		this.lostReason = lostReason;
	}

	public Competitor getCompetitor() {
		return competitor;
	}

	public void setCompetitor(Competitor competitor) {
		this.competitor = competitor;
	}

	public boolean isMarkAllWearersAsInactive() {
		return markAllWearersAsInactive;
	}

	public void setMarkAllWearersAsInactive(boolean markAllWearersAsInactive) {
		this.markAllWearersAsInactive = markAllWearersAsInactive;
	}

	public long getLflagStartDate() {
		return lflagStartDate;
	}

	public void setLflagStartDate(long lflagStartDate) {
		this.lflagStartDate = lflagStartDate;
	}

}
