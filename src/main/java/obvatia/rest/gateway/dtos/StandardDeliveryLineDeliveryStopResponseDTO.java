/*
 * Answers one temporary delivery stop in a list. It has setters only, with no getters, and no
 * setter checks its value.
 */
package obvatia.rest.gateway.dtos;

import java.io.Serializable;

/**
 * A temporary delivery stop as the list answers it: the line's delivery scheme and date active,
 * and the period.
 */
public class StandardDeliveryLineDeliveryStopResponseDTO implements Serializable {

	private String deliverySchemeCode;
	private Long dateActive;
	/**
	 * The period is held both as dates and, in the fields that follow, as year and week numbers.
	 * Nothing here relates or checks the two forms against each other.
	 */
	private Long startDate;
	private Long endDate;
	/**
	 * Each year and week value is a separate boxed Integer, so either half of a pair can be null
	 * on its own.
	 */
	private Integer startYear;
	private Integer startWeek;
	private Integer endYear;
	private Integer endWeek;
	/**
	 * Yearly start and stop weeks are stored independently of the start and end years.
	 */
	private Integer yearlyStartWeek;
	private Integer yearlyStopWeek;
	private Integer returnWeek;
	/**
	 * A Boolean, so a response may leave it null rather than false.
	 */
	private Boolean stopRent;

	public void setDeliverySchemeCode(String deliverySchemeCode) {
		this.deliverySchemeCode = deliverySchemeCode;
	}

	public void setDateActive(Long dateActive) {
		this.dateActive = dateActive;
	}

	public void setStartDate(Long startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(Long endDate) {
		this.endDate = endDate;
	}

	public void setStartYear(Integer startYear) {
		this.startYear = startYear;
	}

	public void setStartWeek(Integer startWeek) {
		this.startWeek = startWeek;
	}

	public void setEndYear(Integer endYear) {
		this.endYear = endYear;
	}

	public void setEndWeek(Integer endWeek) {
		this.endWeek = endWeek;
	}

	public void setYearlyStartWeek(Integer yearlyStartWeek) {
		this.yearlyStartWeek = yearlyStartWeek;
	}

	public void setYearlyStopWeek(Integer yearlyStopWeek) {
		this.yearlyStopWeek = yearlyStopWeek;
	}

	public void setReturnWeek(Integer returnWeek) {
		this.returnWeek = returnWeek;
	}

	public void setStopRent(Boolean stopRent) {
		this.stopRent = stopRent;
	}

}
