/*
 * Reads pages of turnover groups with their tax group and sales journal group codes and a
 * description in the session user's language. It can be limited to the group with one code, and
 * paging is the keyset paging of PageReader.readPage.
 */
package obvatia.dal.rest;

import obvatia.bl.session.ServerSessionMgr;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.gateway.dtos.PaginableList;
import obvatia.rest.gateway.dtos.PaginationRequestParamDTO;
import obvatia.rest.gateway.dtos.TurnoverGroupDTO;

import org.springframework.stereotype.Repository;

@Repository
public class PDTurnoverGroupRest implements IPDTurnoverGroupRest {

	/**
	 * A null code reads every group; the description is the one in the user's language.
	 */
	@Override
	public PaginableList<TurnoverGroupDTO> getTurnoverGroups(PaginationRequestParamDTO paginationInfo, String code) throws ServerArchipelException {
		// The code clause is added only when a code is given, and readPage skips null values, so
		// the binds stay aligned. With code "A" the binds are language, timestamp, timestamp,
		// cursor, "A" and page size; with null the fifth is dropped. The outer join leaves the
		// description null when the group has no text in that language.
		String sqlStatement =
				  "select TG.TURNOVERGROUP_ID, TG.TIMESTAMP, TG.CODE, TGD.DESCRIPTION, TG.ACTIVE, TG.LEGACYCODE,\r\n"
				+ "       TAX.CODE, SJG.CODE\r\n"
				+ "  from TURNOVERGROUP TG\r\n"
				+ "  left outer join TURNOVERGROUP_DESC TGD\r\n"
				+ "    on (TGD.TURNOVERGROUP_ID = TG.TURNOVERGROUP_ID and TGD.LANGUAGE_ID = ?)\r\n"
				+ "  left outer join TAXGROUP TAX on TAX.TAXGROUP_ID = TG.TAXGROUP_ID\r\n"
				+ "  left outer join SALESJOURNALGROUP SJG on SJG.SALESJOURNALGROUP_ID = TG.SALESJOURNALGROUP_ID\r\n"
				+ " where (TG.TIMESTAMP > ? or (TG.TIMESTAMP = ? and TG.TURNOVERGROUP_ID > ?))\r\n"
				+ (null != code ? " and TG.CODE = ?\r\n" : "")
				+ " order by TG.TIMESTAMP, TG.TURNOVERGROUP_ID asc\r\n"
				+ " fetch next ? ROWS only";
		return PageReader.readPage(sqlStatement, paginationInfo, rs -> {
			TurnoverGroupDTO tg = new TurnoverGroupDTO();
			tg.setCode(rs.getString(3));
			tg.setDescription(rs.getString(4));
			tg.setActive("Y".equals(rs.getString(5)));
			tg.setLegacyCode(rs.getString(6));
			tg.setTaxGroupCode(rs.getString(7));
			tg.setSalesJournalGroupCode(rs.getString(8));
			return tg;
		}, ServerSessionMgr.getCurrentSession().getSysUserProfile().getLanguage().getID(), paginationInfo.getLastTimestamp(),
				paginationInfo.getLastTimestamp(), paginationInfo.getCursor(), code);
	}

}
