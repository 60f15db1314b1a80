/*
 * Declares a single paged REST read of turnover groups that takes pagination info and a code
 * filter and returns a PaginableList of TurnoverGroupDTO.
 */
package obvatia.dal.rest;

import obvatia.dal.IPersistenceDelegateBasic;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.gateway.dtos.PaginableList;
import obvatia.rest.gateway.dtos.PaginationRequestParamDTO;
import obvatia.rest.gateway.dtos.TurnoverGroupDTO;

public interface IPDTurnoverGroupRest extends IPersistenceDelegateBasic {
	
	public PaginableList<TurnoverGroupDTO> getTurnoverGroups(PaginationRequestParamDTO paginationInfo, String code) throws ServerArchipelException;

}
