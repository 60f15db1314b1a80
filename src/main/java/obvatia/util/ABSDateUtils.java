package obvatia.util;

import java.sql.Date;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;

/**
 * Dates of the ABS: SQL dates, and longs of the form yyyyMMdd in requests and responses.
 */
public class ABSDateUtils {

	private static final DateTimeFormatter LONG_FORMAT = DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT);

	public static Date getABSMinDate() {
		return Date.valueOf(LocalDate.of(1900, 1, 1));
	}

	public static Date getABSMaxDate() {
		return Date.valueOf(LocalDate.of(9999, 12, 31));
	}

	/**
	 * Throws a DateTimeException when the value is no date, such as 20261332.
	 */
	public static LocalDate fromLongToLocalDate(long date) {
		return LocalDate.parse(String.format("%08d", date), LONG_FORMAT);
	}

	public static long fromLocalDateToLong(LocalDate date) {
		return Long.parseLong(date.format(LONG_FORMAT));
	}

	public static long fromDateToLong(Date date) {
		return fromLocalDateToLong(date.toLocalDate());
	}

	/**
	 * Compares the days of both dates, leaving out any time of day.
	 */
	public static int compareSQLDates(Date date1, Date date2) {
		return date1.toLocalDate().compareTo(date2.toLocalDate());
	}

	public static Date getDatePlusDays(Date date, int days) {
		return Date.valueOf(date.toLocalDate().plusDays(days));
	}

	public static Date getDateMinusDays(Date date, int days) {
		return getDatePlusDays(date, -days);
	}

	/**
	 * The later of both dates.
	 */
	public static Date getMaxDate(Date date1, Date date2) {
		return compareSQLDates(date1, date2) >= 0 ? date1 : date2;
	}

}
