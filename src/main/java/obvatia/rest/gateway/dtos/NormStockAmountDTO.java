package obvatia.rest.gateway.dtos;

import java.io.Serializable;

/**
 * The norm stock of one delivery day (1 to 7); an amount of 0 removes the day.
 */
public class NormStockAmountDTO implements Serializable {

	private int dayNumber;
	private int amount;

	public int getDayNumber() {
		return dayNumber;
	}

	public void setDayNumber(int dayNumber) {
		this.dayNumber = dayNumber;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

}
