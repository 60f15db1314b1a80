package obvatia.rest.gateway.dtos;

import java.io.Serializable;
import java.util.List;

/**
 * The on-site inventory adjustments to add or update; the list reads those of the first one's entry.
 */
public class OnSiteInventoryAdjustmentRequestDTO implements Serializable {

	private List<OnSiteInventoryAdjustmentDTO> onSiteInventoryAdjustment;

	public List<OnSiteInventoryAdjustmentDTO> getOnSiteInventoryAdjustment() {
		return onSiteInventoryAdjustment;
	}

}
