package obvatia.rest.gateway.dtos;

import java.io.Serializable;
import java.util.List;

/**
 * The activities of one customer to add or update.
 */
public class CustomerActivityRequestDTO implements Serializable {

	private long customerNumber;
	private List<CustomerActivityDTO> customerActivities;

	public long getCustomerNumber() {
		return customerNumber;
	}

	public List<CustomerActivityDTO> getCustomerActivities() {
		return customerActivities;
	}

}
