package obvatia.rest.gateway.dtos;

import java.io.Serializable;
import java.util.List;

/**
 * The instructions of a standard delivery line for delivery days 1 to 7, as they are added,
 * modified and read; null for a day without one.
 */
public class StandardDeliveryLineInstructionTypeAllDTO implements Serializable {

	private StandardDeliveryLineInfoDTO standardDeliveryLine;
	private List<String> instructionPerDay;

	public StandardDeliveryLineInfoDTO getStandardDeliveryLine() {
		return standardDeliveryLine;
	}

	public void setStandardDeliveryLine(StandardDeliveryLineInfoDTO standardDeliveryLine) {
		this.standardDeliveryLine = standardDeliveryLine;
	}

	public List<String> getInstructionPerDay() {
		return instructionPerDay;
	}

	public void setInstructionPerDay(List<String> instructionPerDay) {
		this.instructionPerDay = instructionPerDay;
	}

}
