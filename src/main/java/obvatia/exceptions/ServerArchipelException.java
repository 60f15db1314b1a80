package obvatia.exceptions;

/**
 * Base of the server's own checked exceptions.
 */
public class ServerArchipelException extends Exception {

	public ServerArchipelException(String message) {
		super(message);
	}

	public ServerArchipelException(String message, Throwable cause) {
		super(message, cause);
	}

}
