/*
 * Describes a temporary stop on one standard delivery line in one of three forms, each with its
 * own fields: a date range, a range of year plus week, or a yearly week range with a return week.
 * The class itself does not check that only one form is filled or that a start comes before its
 * end.
 */
package obvatia.bl.customer;

import obvatia.bl.BusinessObject;

import java.sql.Date;

/**
 * A stop of deliveries on a standard delivery line for one period: between two dates, between
 * two year weeks, or every year between two weeks with a return week. The stop-rent flag of that
 * form stops the rent as well.
 */
public class TemporaryDeliveryStop extends BusinessObject {

	private StandardDeliveryLine standardDeliveryLine;
	private Date startDate;
	private Date endDate;
	/**
	 * Rent flag for the start and end date form.
	 */
	private boolean tempStopRentForDate;
	/**
	 * Boxed so that null marks an unused form; year and week are kept as separate numbers, such as
	 * a start year with week 10 and an end year with week 12.
	 */
	private Integer temporaryStopStartYear;
	private Integer temporaryStopStartYearWeek;
	private Integer temporaryStopEndYear;
	private Integer temporaryStopEndYearWeek;
	/**
	 * Rent flag for the year-week form.
	 */
	private boolean tempRentStopYearWeek;
	/**
	 * Weeks without a year, for the stop that repeats every year.
	 */
	private Integer temporaryStopStartWeek;
	private Integer temporaryStopEndWeek;
	/**
	 * The week in which deliveries resume in the yearly form; null when that form is unused.
	 */
	private Integer yearlyStopReturnWeek;
	/**
	 * Rent flag for the yearly form.
	 */
	private boolean tempRentStopWeek;

	/**
	 * The only constructor takes no argument, so no ID is passed to BusinessObject here.
	 */
	public TemporaryDeliveryStop() {
	}

	public StandardDeliveryLine getStandardDeliveryLine() {
		return standardDeliveryLine;
	}

	public void setStandardDeliveryLine(StandardDeliveryLine standardDeliveryLine) {
		this.standardDeliveryLine = standardDeliveryLine;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public boolean isTempStopRentForDate() {
		return tempStopRentForDate;
	}

	public void setTempStopRentForDate(boolean tempStopRentForDate) {
		this.tempStopRentForDate = tempStopRentForDate;
	}

	public Integer getTemporaryStopStartYear() {
		return temporaryStopStartYear;
	}

	public void setTemporaryStopStartYear(Integer temporaryStopStartYear) {
		this.temporaryStopStartYear = temporaryStopStartYear;
	}

	public Integer getTemporaryStopStartYearWeek() {
		return temporaryStopStartYearWeek;
	}

	public void setTemporaryStopStartYearWeek(Integer temporaryStopStartYearWeek) {
		this.temporaryStopStartYearWeek = temporaryStopStartYearWeek;
	}

	public Integer getTemporaryStopEndYear() {
		return temporaryStopEndYear;
	}

	public void setTemporaryStopEndYear(Integer temporaryStopEndYear) {
		this.temporaryStopEndYear = temporaryStopEndYear;
	}

	public Integer getTemporaryStopEndYearWeek() {
		return temporaryStopEndYearWeek;
	}

	public void setTemporaryStopEndYearWeek(Integer temporaryStopEndYearWeek) {
		this.temporaryStopEndYearWeek = temporaryStopEndYearWeek;
	}

	public boolean isTempRentStopYearWeek() {
		return tempRentStopYearWeek;
	}

	public void setTempRentStopYearWeek(boolean tempRentStopYearWeek) {
		this.tempRentStopYearWeek = tempRentStopYearWeek;
	}

	public Integer getTemporaryStopStartWeek() {
		return temporaryStopStartWeek;
	}

	public void setTemporaryStopStartWeek(Integer temporaryStopStartWeek) {
		this.temporaryStopStartWeek = temporaryStopStartWeek;
	}

	public Integer getTemporaryStopEndWeek() {
		return temporaryStopEndWeek;
	}

	public void setTemporaryStopEndWeek(Integer temporaryStopEndWeek) {
		this.temporaryStopEndWeek = temporaryStopEndWeek;
	}

	public Integer getYearlyStopReturnWeek() {
		return yearlyStopReturnWeek;
	}

	public void setYearlyStopReturnWeek(Integer yearlyStopReturnWeek) {
		this.yearlyStopReturnWeek = yearlyStopReturnWeek;
	}

	public boolean isTempRentStopWeek() {
		return tempRentStopWeek;
	}

	public void setTempRentStopWeek(boolean tempRentStopWeek) {
		this.tempRentStopWeek = tempRentStopWeek;
	}

}
