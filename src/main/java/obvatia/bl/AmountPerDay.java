/*
 * Pairs a delivery day with a changeable amount; since a Day equals an AmountPerDay of its day,
 * indexOf with a Day finds the entry.
 */
package obvatia.bl;

import obvatia.bl.customer.Day;

/**
 * An amount on one delivery day.
 */
public class AmountPerDay {

	private Day day;
	private int amount;

	public AmountPerDay(Day day, int amount) {
		this.day = day;
		this.amount = amount;
	}

	public Day getDay() {
		return day;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

}
