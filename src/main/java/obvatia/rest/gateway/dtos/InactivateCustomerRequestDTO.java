package obvatia.rest.gateway.dtos;

import java.io.Serializable;

/**
 * Inactivates a customer on a date (yyyyMMdd, today when omitted), and records why it was
 * lost, to whom, and from when it is flagged.
 */
public class InactivateCustomerRequestDTO implements Serializable {

	private long customerNumber;
	private Long dateInactive;
	private String lostReasonCode;
	private String competitorCode;
	private boolean inactivateWearers;
	private Long flagStartDate;

	public long getCustomerNumber() {
		return customerNumber;
	}

	public Long getDateInactive() {
		return dateInactive;
	}

	public String getLostReasonCode() {
		return lostReasonCode;
	}

	public String getCompetitorCode() {
		return competitorCode;
	}

	public boolean isInactivateWearers() {
		return inactivateWearers;
	}

	public Long getFlagStartDate() {
		return flagStartDate;
	}

}
