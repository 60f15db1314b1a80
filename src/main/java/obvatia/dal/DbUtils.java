package obvatia.dal;

import java.sql.ResultSet;
import java.sql.Statement;

public class DbUtils {

	/**
	 * Closes both, either of which may be null, and ignores any failure.
	 */
	public static void close(ResultSet rs, Statement stmt) {
		try {
			if (rs != null) {
				rs.close();
			}
		} catch (Exception e) {
			// nothing left to do with it
		}
		try {
			if (stmt != null) {
				stmt.close();
			}
		} catch (Exception e) {
			// nothing left to do with it
		}
	}

}
