/*
 * Returns the transport article flagged ISDEFAULT = 'Y' as an object carrying only its ID.
 */
package obvatia.dal.customer;

import obvatia.bl.customer.TransportArticle;
import obvatia.dal.DbUtils;
import obvatia.exceptions.ServerArchipelException;

import org.springframework.stereotype.Repository;

@Repository
public class PDTransportArticle {

	public TransportArticle getDefaultTransportArticle() throws ServerArchipelException {
		// get(0) throws when no default exists; when several exist, the first row returned is
		// used.
		return new TransportArticle(((Number) DbUtils.queryRows("select TRANSPORTARTICLE_ID from TRANSPORTARTICLE where ISDEFAULT = 'Y'")
				.get(0)[0]).longValue());
	}

}
