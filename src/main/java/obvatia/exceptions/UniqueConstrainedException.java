package obvatia.exceptions;

/**
 * A create broke a unique constraint of its table.
 */
public class UniqueConstrainedException extends ServerArchipelException {

	public UniqueConstrainedException(String message, Throwable cause) {
		super(message, cause);
	}

}
