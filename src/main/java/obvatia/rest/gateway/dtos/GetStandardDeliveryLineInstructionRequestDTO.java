package obvatia.rest.gateway.dtos;

import java.io.Serializable;

/**
 * Names the standard delivery line whose instructions are read: of one day (1 to 7), or of every
 * day when none is given.
 */
public class GetStandardDeliveryLineInstructionRequestDTO implements Serializable {

	private StandardDeliveryLineInfoDTO standardDeliveryLine;
	private Integer dayNumber;

	public StandardDeliveryLineInfoDTO getStandardDeliveryLine() {
		return standardDeliveryLine;
	}

	public Integer getDayNumber() {
		return dayNumber;
	}

}
