/*
 * Wraps the list of standard delivery changes as one body. There is no setter, so the list is
 * filled only from the request and is null if the body omits it.
 */
package obvatia.rest.gateway.dtos;

import java.io.Serializable;
import java.util.List;

/**
 * The standard deliveries to modify.
 */
public class CPLStandardDeliveryRequestDTO implements Serializable {

	private List<CPLStandardDeliveryTypeDTO> standardDelivery;

	public List<CPLStandardDeliveryTypeDTO> getStandardDelivery() {
		return standardDelivery;
	}

}
