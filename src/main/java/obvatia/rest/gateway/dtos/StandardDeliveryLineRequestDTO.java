package obvatia.rest.gateway.dtos;

import java.io.Serializable;
import java.util.List;

/**
 * The standard delivery lines to add or modify.
 */
public class StandardDeliveryLineRequestDTO implements Serializable {

	private List<StandardDeliveryLineTypeDTO> standardDeliveryLine;

	public List<StandardDeliveryLineTypeDTO> getStandardDeliveryLine() {
		return standardDeliveryLine;
	}

}
