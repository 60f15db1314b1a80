package obvatia.exceptions;

/**
 * A lookup by code found no row.
 */
public class ExhaustedResultSetException extends ServerArchipelException {

	public ExhaustedResultSetException(String message) {
		super(message);
	}

}
