/*
 * Declares the REST-facing persistence contract for reading finishing method types one page at a
 * time, on top of the basic persistence delegate interface.
 */
package obvatia.dal.rest;

import obvatia.dal.IPersistenceDelegateBasic;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.gateway.dtos.FinishingMethodTypeDTO;
import obvatia.rest.gateway.dtos.PaginableList;
import obvatia.rest.gateway.dtos.PaginationRequestParamDTO;

public interface IPDFinishingMethodRest extends IPersistenceDelegateBasic {
	
	public PaginableList<FinishingMethodTypeDTO> getFinishingMethods(PaginationRequestParamDTO paginationInfo, String code) throws ServerArchipelException;

}
