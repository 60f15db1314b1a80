/*
 * Writes one LOSTBUSINESS row for a customer from a LostBusiness object in a single insert; the
 * lost date and the flag start date are held as longs and turned into SQL dates through
 * ABSDateUtils.
 */
package obvatia.dal.customer;

import obvatia.bl.customer.LostBusiness;
import obvatia.dal.DbUtils;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.ABSDateUtils;

import java.sql.Date;

import org.springframework.stereotype.Repository;

@Repository
public class PDLostBusiness {

	public void create(long customerID, LostBusiness lostBusiness) throws ServerArchipelException {
		// A missing lost reason or competitor is written as SQL null.
		DbUtils.update("insert into LOSTBUSINESS (CUSTOMER_ID, LOSTDATE, GAINLOSTREASON_ID, COMPETITOR_ID, FLAGSTARTDATE)"
				+ " values (?, ?, ?, ?, ?)", customerID, Date.valueOf(ABSDateUtils.fromLongToLocalDate(lostBusiness.getLineActiveDate())),
				lostBusiness.getLostReason() == null ? null : lostBusiness.getLostReason().getID(),
				lostBusiness.getCompetitor() == null ? null : lostBusiness.getCompetitor().getID(),
				Date.valueOf(ABSDateUtils.fromLongToLocalDate(lostBusiness.getLflagStartDate())));
	}

}
