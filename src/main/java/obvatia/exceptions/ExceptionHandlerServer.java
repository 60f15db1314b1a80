package obvatia.exceptions;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Writes exceptions that are handled on the server to the log.
 */
public class ExceptionHandlerServer {

	private static final Logger LOG = LoggerFactory.getLogger(ExceptionHandlerServer.class);

	public static void handleWithLogOnly(Exception e, String message) {
		LOG.warn(message, e);
	}

	public static void writeExceptionToLog(Exception e, String message) {
		LOG.error(message, e);
	}

}
