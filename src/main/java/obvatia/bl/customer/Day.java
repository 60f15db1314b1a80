package obvatia.bl.customer;

import obvatia.bl.AmountPerDay;

/**
 * A delivery day, 1 to 7. It equals the same day, and an AmountPerDay of that day, so that a list
 * of amounts finds a day through indexOf.
 */
public class Day {

	private int dayNumber;

	public Day(int dayNumber) {
		this.dayNumber = dayNumber;
	}

	public int getDayNumber() {
		return dayNumber;
	}

	@Override
	public boolean equals(Object other) {
		if (other instanceof AmountPerDay) {
			return equals(((AmountPerDay) other).getDay());
		}
		return other instanceof Day && ((Day) other).dayNumber == dayNumber;
	}

	@Override
	public int hashCode() {
		return dayNumber;
	}

}
