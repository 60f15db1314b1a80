package obvatia.bl.contract;

import obvatia.bl.BusinessObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.LostBusiness;
import obvatia.dal.customer.PDCustomer;
import obvatia.dal.customer.PDLostBusiness;
import obvatia.exceptions.ServerArchipelException;
import obvatia.spring.IABSInjectable;
import obvatia.util.ABSDateUtils;

import java.sql.Date;

import org.springframework.stereotype.Service;

@Service
public class ContractService implements IABSInjectable {

	private PDCustomer pdCustomer;
	private PDLostBusiness pdLostBusiness;

	/**
	 * Records the lost business of the customer. When the complete customer is lost, it becomes
	 * inactive on the lost date, and so do its wearers when the lost business asks for it; the
	 * contract line is then null and not needed.
	 */
	public void recordLostBusiness(BusinessObject contractLine, Customer customer, LostBusiness lostBusiness) throws ServerArchipelException {
		Date lostDate = Date.valueOf(ABSDateUtils.fromLongToLocalDate(lostBusiness.getLineActiveDate()));
		if (lostBusiness.isLostCompleteCustomer()) {
			pdCustomer.storeDateInactive(customer.getID(), lostDate);
			if (lostBusiness.isMarkAllWearersAsInactive()) {
				pdCustomer.storeWearersDateInactive(customer.getID(), lostDate);
			}
		}
		pdLostBusiness.create(customer.getID(), lostBusiness);
	}

}
