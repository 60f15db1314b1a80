package obvatia.rest.gateway.dtos;

import java.io.Serializable;
import java.util.List;

/**
 * The rental quantity adjustments to add or update; the list reads those of the first one's entry.
 */
public class RentalQtyAdjustmentRequestDTO implements Serializable {

	private List<RentalQtyAdjustmentDTO> rentalQtyAdjustment;

	public List<RentalQtyAdjustmentDTO> getRentalQtyAdjustment() {
		return rentalQtyAdjustment;
	}

}
