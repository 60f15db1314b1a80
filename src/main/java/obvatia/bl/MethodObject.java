package obvatia.bl;

import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.session.ServerSessionMgr;

/**
 * An object that runs one piece of business logic in the current session.
 */
public interface MethodObject {

	default Workstation getCurrentWorkstation() {
		return ServerSessionMgr.getCurrentSession().getWorkstation();
	}

}
