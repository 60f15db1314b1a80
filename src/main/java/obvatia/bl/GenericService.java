package obvatia.bl;

import obvatia.bl.session.ServerSessionMgr;
import obvatia.bl.session.Session;
import obvatia.spring.IABSInjectable;

/**
 * Base of the services.
 */
public abstract class GenericService implements IABSInjectable {

	protected Session getSession() {
		return ServerSessionMgr.getCurrentSession();
	}

	protected <T> T getBean(Class<T> type) {
		return Main.getBean(type);
	}

}
