/*
 * Declares paged REST reads of size definitions, size types and sizes per type. Each takes
 * pagination info and a filter string and returns a PaginableList.
 */
package obvatia.dal.rest;

import obvatia.dal.IPersistenceDelegateBasic;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.gateway.dtos.PaginableList;
import obvatia.rest.gateway.dtos.PaginationRequestParamDTO;
import obvatia.rest.gateway.dtos.SizeDefinitionDTO;
import obvatia.rest.gateway.dtos.SizePerTypeMinimalDTO;
import obvatia.rest.gateway.dtos.SizeTypeDTO;

public interface IPDSizeRest extends IPersistenceDelegateBasic {
	
	public PaginableList<SizeDefinitionDTO> getSizes(PaginationRequestParamDTO paginationInfo, String code) throws ServerArchipelException;

	public PaginableList<SizeTypeDTO> getSizeTypes(PaginationRequestParamDTO paginationInfo, String code) throws ServerArchipelException;

	/**
	 * The filter argument here is a size group code rather than a size's own code.
	 */
	public PaginableList<SizePerTypeMinimalDTO> getSizesPerType(PaginationRequestParamDTO paginationInfo, String sizeGroupCode) throws ServerArchipelException;

}
