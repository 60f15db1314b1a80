package obvatia.rest.gateway.dtos;

import java.io.Serializable;
import java.util.List;

/**
 * The temporary delivery stops to add, update or delete.
 */
public class StandardDeliveryLineDeliveryStopRequestDTO implements Serializable {

	private List<DeliveryStopTypeDTO> deliveryStop;

	public List<DeliveryStopTypeDTO> getDeliveryStop() {
		return deliveryStop;
	}

}
