package obvatia.rest.gateway.dtos;

import java.io.Serializable;
import java.util.List;

/**
 * A standard delivery line as it is added, modified and read: the amounts of delivery days 1 to 7,
 * null for a day without delivery.
 */
public class StandardDeliveryLineTypeDTO implements Serializable {

	private StandardDeliveryLineInfoDTO standardDeliveryLine;
	private List<Integer> amountPerDay;

	public StandardDeliveryLineInfoDTO getStandardDeliveryLine() {
		return standardDeliveryLine;
	}

	public void setStandardDeliveryLine(StandardDeliveryLineInfoDTO standardDeliveryLine) {
		this.standardDeliveryLine = standardDeliveryLine;
	}

	public List<Integer> getAmountPerDay() {
		return amountPerDay;
	}

	public void setAmountPerDay(List<Integer> amountPerDay) {
		this.amountPerDay = amountPerDay;
	}

}
