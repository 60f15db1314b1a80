/*
 * Builds a stock room from its ID and the code read from STOCKROOM.
 */
package obvatia.dal.garment;

import obvatia.bl.garment.StockRoom;
import obvatia.dal.DbUtils;
import obvatia.exceptions.ServerArchipelException;

import org.springframework.stereotype.Repository;

@Repository
public class PDStockRoom {

	public StockRoom getCodeAndName(long stockRoomID) throws ServerArchipelException {
		// Only CODE is queried. get(0) throws when no row has that ID.
		return new StockRoom(stockRoomID,
				(String) DbUtils.queryRows("select CODE from STOCKROOM where STOCKROOM_ID = ?", stockRoomID).get(0)[0]);
	}

}
