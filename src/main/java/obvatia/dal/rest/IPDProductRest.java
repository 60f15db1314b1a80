/*
 * Declares paged REST reads for products and related data: groups, size types, finishing methods
 * and pack contents. Each call takes pagination info plus one filter string, and returns a
 * PaginableList of DTOs or throws ServerArchipelException.
 */
package obvatia.dal.rest;

import obvatia.dal.IPersistenceDelegateBasic;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.gateway.dtos.GetProductDTO;
import obvatia.rest.gateway.dtos.PackContentsDTO;
import obvatia.rest.gateway.dtos.PaginableList;
import obvatia.rest.gateway.dtos.PaginationRequestParamDTO;
import obvatia.rest.gateway.dtos.ProductFinMethodTypeDTO;
import obvatia.rest.gateway.dtos.ProductGroupDTO;
import obvatia.rest.gateway.dtos.ProductSizeTypeDTO;

public interface IPDProductRest  extends IPersistenceDelegateBasic {

	public PaginableList<GetProductDTO> getProducts(PaginationRequestParamDTO paginationInfo, String code) throws ServerArchipelException;

	/**
	 * Unlike the other methods, this one filters on a description string rather than a code.
	 */
	public PaginableList<ProductGroupDTO> getProductGroups(PaginationRequestParamDTO paginationInfo, String desc) throws ServerArchipelException;

	public PaginableList<ProductSizeTypeDTO> getProductSizes(PaginationRequestParamDTO paginationInfo, String code) throws ServerArchipelException;

	public PaginableList<ProductFinMethodTypeDTO> getProductFinishingMethods(PaginationRequestParamDTO paginationInfo, String code) throws ServerArchipelException;

	public PaginableList<PackContentsDTO> getPackContents(PaginationRequestParamDTO paginationInfo, String code) throws ServerArchipelException;
	
}
