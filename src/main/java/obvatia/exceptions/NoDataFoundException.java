package obvatia.exceptions;

/**
 * A load found no row for the ID of the object.
 */
public class NoDataFoundException extends ServerArchipelException {

	public NoDataFoundException(String message) {
		super(message);
	}

}
