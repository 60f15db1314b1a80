package obvatia.bl.session;

import obvatia.dal.Transaction;

/**
 * Keeps the session of the current thread. Sign-in starts it for a request; a worker thread starts a
 * nested session on the session of the request that started it.
 */
public class ServerSessionMgr {

	private static final ThreadLocal<Session> CURRENT = new ThreadLocal<>();

	public static Session getCurrentSession() {
		return CURRENT.get();
	}

	public static long getCurrentSysUserID() {
		return getCurrentSession().getSysUserProfile().getID();
	}

	public static void startNestedSession(Session session) {
		CURRENT.set(session);
	}

	/**
	 * Ends the thread's session and releases its connection, rolling back what was not committed.
	 */
	public static void endNestedSession() {
		CURRENT.remove();
		Transaction.release();
	}

}
