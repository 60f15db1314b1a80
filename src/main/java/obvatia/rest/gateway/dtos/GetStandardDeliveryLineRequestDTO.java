package obvatia.rest.gateway.dtos;

import java.io.Serializable;

/**
 * Names the standard delivery line to read.
 */
public class GetStandardDeliveryLineRequestDTO implements Serializable {

	private StandardDeliveryLineInfoDTO standardDeliveryLine;

	public StandardDeliveryLineInfoDTO getStandardDeliveryLine() {
		return standardDeliveryLine;
	}

}
