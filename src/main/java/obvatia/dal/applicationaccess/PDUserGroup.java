package obvatia.dal.applicationaccess;

import obvatia.dal.DbUtils;
import obvatia.exceptions.ServerArchipelException;

import org.springframework.stereotype.Repository;

@Repository
public class PDUserGroup {

	/**
	 * True when the sys user's group may invoice routes whose bulk packing is incomplete.
	 */
	public boolean isInvoiceIncompleteBulkRoutesForSystemUser(long sysUserID) throws ServerArchipelException {
		return !DbUtils.queryRows("select 1 from SYSUSER U join USERGROUP G on G.USERGROUP_ID = U.USERGROUP_ID"
				+ " where U.SYSUSER_ID = ? and G.INVOICEINCOMPLETEBULKROUTES = 'Y'", sysUserID).isEmpty();
	}

}
