package obvatia.rest.gateway.dtos;

import java.io.Serializable;
import java.util.List;

/**
 * The standard delivery line instructions to add or modify.
 */
public class StandardDeliveryLineInstructionRequestDTO implements Serializable {

	private List<StandardDeliveryLineInstructionTypeAllDTO> standardDeliveryLineInstruction;

	public List<StandardDeliveryLineInstructionTypeAllDTO> getStandardDeliveryLineInstruction() {
		return standardDeliveryLineInstruction;
	}

}
