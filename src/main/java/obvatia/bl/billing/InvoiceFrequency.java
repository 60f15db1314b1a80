package obvatia.bl.billing;

import obvatia.bl.BusinessObject;

import java.sql.Date;
import java.time.LocalDate;

public class InvoiceFrequency extends BusinessObject {

	/**
	 * The months of one invoice period.
	 */
	private int invoiceFrequencyNumber;

	public InvoiceFrequency() {
	}

	public InvoiceFrequency(long ID) {
		super(ID);
	}

	public int getInvoiceFrequencyNumber() {
		return invoiceFrequencyNumber;
	}

	public void setInvoiceFrequencyNumber(int invoiceFrequencyNumber) {
		this.invoiceFrequencyNumber = invoiceFrequencyNumber;
	}

	/**
	 * The first day of the invoice period after the date; a period is frequencyNumber months,
	 * counted from January, or from yearStartMonth when clusterFinancial is set. For example, with
	 * periods of 3 months from January, 2026-02-15 gives 2026-04-01.
	 */
	public static Date getDefaultCutOffDateForInvoicePerActivity(Date date, int frequencyNumber, boolean clusterFinancial,
			int yearStartMonth) {
		LocalDate day = date.toLocalDate();
		int startMonth = clusterFinancial ? yearStartMonth : 1;
		int months = day.getYear() * 12 + day.getMonthValue() - startMonth;
		int next = Math.floorDiv(months, frequencyNumber) * frequencyNumber + frequencyNumber + startMonth - 1;
		return Date.valueOf(LocalDate.of(next / 12, next % 12 + 1, 1));
	}

}
