/*
 * Base for services: gives subclasses the current session from ServerSessionMgr and beans looked
 * up by type through the context Main stores.
 */
package obvatia.bl;

import obvatia.bl.contract.ContractService;
import obvatia.bl.customer.CustomerService;
import obvatia.bl.session.ServerSessionMgr;
import obvatia.bl.session.Session;
import obvatia.spring.IABSInjectable;

/**
 * Base of the services.
 */
public abstract class GenericService implements IABSInjectable {

	protected ContractService contractService;
	protected CustomerService customerService;

	protected Session getSession() {
		return ServerSessionMgr.getCurrentSession();
	}

	/**
	 * This call fails until Spring has handed Main its context.
	 */
	protected <T> T getBean(Class<T> type) {
		return Main.getBean(type);
	}

}
