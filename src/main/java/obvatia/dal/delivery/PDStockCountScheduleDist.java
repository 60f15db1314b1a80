package obvatia.dal.delivery;

import obvatia.dal.DbUtils;
import obvatia.exceptions.ServerArchipelException;

import org.springframework.stereotype.Repository;

@Repository
public class PDStockCountScheduleDist {

	/**
	 * True when the distribution point's stock is counted on a schedule.
	 */
	public boolean isDistributionPointCounted(long distributionPointID) throws ServerArchipelException {
		return !DbUtils.queryRows("select 1 from STOCKCOUNTSCHEDULEDIST where DISTRIBUTIONPOINT_ID = ?", distributionPointID).isEmpty();
	}

}
