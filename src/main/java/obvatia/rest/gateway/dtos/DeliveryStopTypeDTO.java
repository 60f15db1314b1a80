package obvatia.rest.gateway.dtos;

import java.io.Serializable;

/**
 * A temporary delivery stop of a standard delivery line, for one period form: dates (yyyyMMdd),
 * year weeks, or yearly weeks with a return week; the flag of that form stops the rent too.
 */
public class DeliveryStopTypeDTO implements Serializable {

	private StandardDeliveryLineInfoDTO standardDeliveryLine;
	private Long startDate;
	private Long endDate;
	private Integer startYear;
	private Integer startWeek;
	private Integer endYear;
	private Integer endWeek;
	private Integer yearlyStartWeek;
	private Integer yearlyStopWeek;
	private Integer returnWeek;
	private boolean stopRentForDate;
	private boolean stopRentForYearWeek;
	private boolean stopRentForWeek;

	public StandardDeliveryLineInfoDTO getStandardDeliveryLine() {
		return standardDeliveryLine;
	}

	public Long getStartDate() {
		return startDate;
	}

	public Long getEndDate() {
		return endDate;
	}

	public Integer getStartYear() {
		return startYear;
	}

	public Integer getStartWeek() {
		return startWeek;
	}

	public Integer getEndYear() {
		return endYear;
	}

	public Integer getEndWeek() {
		return endWeek;
	}

	public Integer getYearlyStartWeek() {
		return yearlyStartWeek;
	}

	public Integer getYearlyStopWeek() {
		return yearlyStopWeek;
	}

	public Integer getReturnWeek() {
		return returnWeek;
	}

	public boolean isStopRentForDate() {
		return stopRentForDate;
	}

	public boolean isStopRentForYearWeek() {
		return stopRentForYearWeek;
	}

	public boolean isStopRentForWeek() {
		return stopRentForWeek;
	}

}
