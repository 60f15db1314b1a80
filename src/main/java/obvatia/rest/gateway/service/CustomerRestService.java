/*
 * Serves the gateway's customer endpoints: inactivating a customer, reading and writing customer
 * billing comments, product groups per customer and customer activities. Each write converts every
 * item of the request into a business object through a chain of validation helpers, then hands it
 * to the matching persistence object to create (add mode) or store (modify mode). Add and modify
 * share one routine that takes a mode flag, and many helpers fill defaults only in add mode. A
 * helper rejects input by throwing RestBadRequestException or RestPreconditionFailedException with
 * a message code. A write that finishes returns a GatewayResponseDTO whose error code is "OK", and
 * the reads pass their pagination parameters straight to the persistence layer.
 */
package obvatia.rest.gateway.service;

import obvatia.bl.ABSModules;
import obvatia.bl.GenericService;
import obvatia.bl.HelperService;
import obvatia.bl.billing.CustomerBillingComment;
import obvatia.bl.billing.InvoiceFrequency;
import obvatia.bl.billing.PlantInvoiceFrequency;
import obvatia.bl.contract.Competitor;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerActivities;
import obvatia.bl.customer.GainLostReason;
import obvatia.bl.customer.LostBusiness;
import obvatia.bl.customer.ProductGroupPerCustomer;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.BusinessUnitActivities;
import obvatia.bl.plant.Plant;
import obvatia.bl.product.Activity;
import obvatia.bl.product.ProductGroup;
import obvatia.bl.session.ServerSessionMgr;
import obvatia.bl.session.Session;
import obvatia.dal.billing.PDCustomerBillingComment;
import obvatia.dal.billing.PDInvoiceFrequency;
import obvatia.dal.billing.PDInvoiceHeader;
import obvatia.dal.billing.PDPlantInvoiceFrequency;
import obvatia.dal.customer.PDCluster;
import obvatia.dal.customer.PDCustomer;
import obvatia.dal.customer.PDCustomerActivities;
import obvatia.dal.customer.PDCustomerBillingInfo;
import obvatia.dal.customer.PDProductGroupPerCustomer;
import obvatia.dal.garment.PDStockRoom;
import obvatia.dal.plant.PDBusinessUnit;
import obvatia.dal.plant.PDBusinessUnitActivities;
import obvatia.dal.product.PDActivity;
import obvatia.dal.product.PDProductGroup;
import obvatia.dal.rest.PDCustomerRest;
import obvatia.exceptions.ExceptionHandlerServer;
import obvatia.exceptions.ExhaustedResultSetException;
import obvatia.exceptions.NoDataFoundException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.exceptions.UniqueConstrainedException;
import obvatia.rest.exception.RestWebServicesException;
import obvatia.rest.gateway.dtos.BillingCommentTypeDTO;
import obvatia.rest.gateway.dtos.CustomerActivityDTO;
import obvatia.rest.gateway.dtos.CustomerActivityRequestDTO;
import obvatia.rest.gateway.dtos.CustomerActivityResponseDTO;
import obvatia.rest.gateway.dtos.CustomerBillingCommentRequestDTO;
import obvatia.rest.gateway.dtos.CustomerBillingCommentTypeDTO;
import obvatia.rest.gateway.dtos.GatewayResponseDTO;
import obvatia.rest.gateway.dtos.InactivateCustomerRequestDTO;
import obvatia.rest.gateway.dtos.PaginableList;
import obvatia.rest.gateway.dtos.PaginationRequestParamDTO;
import obvatia.rest.gateway.dtos.ProductGroupPerCustomerRequestDTO;
import obvatia.rest.gateway.dtos.ProductGroupPerCustomerTypeDTO;
import obvatia.rest.gateway.exception.RestBadRequestException;
import obvatia.rest.gateway.exception.RestPreconditionFailedException;
import obvatia.server.SystemSettingsAndModulesMgr;
import obvatia.util.ABSDateUtils;

import java.sql.Date;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class CustomerRestService extends GenericService {

	 /**
	  * Inclusive bounds for the number of soil tickets a product group per customer may have: 1
	  * and 999 pass, while 0 or 1000 gives SC004.
	  */
	 private static final int MIN_VALUE = 1 ;
	 private static final int MAX_VALUE = 999 ;
	
	private SystemSettingsAndModulesMgr systemSettingsAndModulesMgr;

	private PDCustomer pdCustomer;
	private PDProductGroup pdProductGroup;
	private PDProductGroupPerCustomer pdProductGroupPerCustomer;
	private PDStockRoom pdStockRoom;
	private PDBusinessUnit pdBusinessUnit;
	private PDCustomerActivities pdCustomerActivities;
	private PDBusinessUnitActivities pdBusinessUnitActivities;
	private PDInvoiceFrequency pdInvoiceFrequency;
	private PDCluster pdCluster;
	private PDInvoiceHeader pdInvoiceHeader;
	private PDPlantInvoiceFrequency pdPlantInvoiceFrequency;
	private PDActivity pdActivity;
	private PDCustomerRest pdCustomerRest;
	private PDCustomerBillingComment pdCustomerBillingComment;
	private PDCustomerBillingInfo pdCustomerBillingInfo;
	private RestServicesCommonMethods restServicesCommonMethods ;
	
	/**
	 * Reads the SPLITSOILTICKETS system setting; while it is false, validateNumberSoilTickets
	 * rejects any request that carries a soil-ticket count.
	 */
	private boolean ssSplitSoilTickets() throws ServerArchipelException {
        return systemSettingsAndModulesMgr.getBooleanSettingValue("SPLITSOILTICKETS");
    }
	
	/**
	 * Records the whole customer as lost business rather than a single line, using the customer,
	 * inactive date, lost reason, competitor and flag start date resolved by the shared request
	 * helpers.
	 */
	public GatewayResponseDTO inactivateCustomer(InactivateCustomerRequestDTO request) throws RestWebServicesException, ServerArchipelException {
		GatewayResponseDTO response = new GatewayResponseDTO();
		response.setErrorCode("OK");
		Customer customer = restServicesCommonMethods.retrieveCustomerFromRequest(request.getCustomerNumber());
		Date dateInactive = restServicesCommonMethods.retrieveDateInactiveFromRequest(request);
		GainLostReason lostReason = restServicesCommonMethods.retrieveLostReasonCodeFromRequest(request.getLostReasonCode(), Boolean.FALSE);
		Competitor competitor = restServicesCommonMethods.retrieveCompetitorCodeFromRequest(request.getCompetitorCode());
		Date flagStartDate = restServicesCommonMethods.retrieveFlagStartDateFromRequest(request, dateInactive);

		LostBusiness lb = new LostBusiness();
		lb.setLostCompleteCustomer(true);
		lb.setLineActiveDate(ABSDateUtils.fromDateToLong(dateInactive));
		lb.setLostReason(lostReason);
		lb.setCompetitor(competitor);
		lb.setMarkAllWearersAsInactive(request.isInactivateWearers());
		// When a flag start date was resolved, the raw long from the request is stored; otherwise
		// the ABS maximum date, converted to a long, marks it as open-ended.
		lb.setLflagStartDate(flagStartDate != null ? request.getFlagStartDate() : ABSDateUtils.fromDateToLong(ABSDateUtils.getABSMaxDate()));
		
		// The first argument is passed as null, and the customer and LostBusiness carry everything
		// recorded here.
		contractService.recordLostBusiness(null, customer, lb);
		
		return response;
	}
	
	/**
	 * Checks the customer number first, so an unknown customer fails before the paged query runs.
	 */
	public PaginableList<BillingCommentTypeDTO> getCustomerBillingComment(CustomerBillingCommentTypeDTO request,
			PaginationRequestParamDTO paginationRequestParam) throws Exception {
		restServicesCommonMethods.validateCustomer(request.getCustomerNumber(), true);
		return pdCustomerRest.getCustomerBillingComment(request, paginationRequestParam);
	}
	
	public GatewayResponseDTO addCustomerBillingComment(CustomerBillingCommentRequestDTO request ) throws Exception {
		return processCustomerBillingComment(request ,true);
	}
	
	public GatewayResponseDTO modifyCustomerBillingComment(CustomerBillingCommentRequestDTO request ) throws Exception {
		return processCustomerBillingComment(request ,false);
	}
	
	/**
	 * Builds and writes each comment in list order, so if a later item fails validation, the
	 * earlier ones have already been passed to create or store.
	 */
	public GatewayResponseDTO processCustomerBillingComment (CustomerBillingCommentRequestDTO request , boolean isAddMode) throws Exception {
		List<CustomerBillingCommentTypeDTO> customerBillingCommentTypeList = request.getCustomerBillingComments();
		for (CustomerBillingCommentTypeDTO customerBillingCommentType : customerBillingCommentTypeList ) {
			CustomerBillingComment customerBillingComment = getCustomerBillingCommentFromRequest (customerBillingCommentType, isAddMode);
			if (isAddMode) {
				pdCustomerBillingComment.create(customerBillingComment);
			}
			else { 
				pdCustomerBillingComment.store(customerBillingComment);
			}
		}
		GatewayResponseDTO response = new GatewayResponseDTO();
		response.setErrorCode("OK");
		return response;
	}	
	
	/**
	 * The validators run in a fixed order: the ID is set first, then the type, because the
	 * existence check looks up by ID and type. In modify mode that check also loads the stored
	 * comment, so the start date it holds is in place before the end date is compared against it.
	 */
	private CustomerBillingComment getCustomerBillingCommentFromRequest (CustomerBillingCommentTypeDTO request, boolean isAddMode) throws Exception {
		CustomerBillingComment customerBillingComment = new CustomerBillingComment();
		// In add mode the customer ID comes from validateCustomer called with true; in modify mode
		// it is called with false.
		customerBillingComment.setID(restServicesCommonMethods.validateCustomer(request.getCustomerNumber(),isAddMode ));
		//type
		validateCustomerBillingMethodType(customerBillingComment,request.getBillingComment().getType(), isAddMode);
		//validate if a billing comment type for this customer is added or updated
		validateCustomerBillingComment(customerBillingComment, isAddMode);
		//custom tab start date
		validateStartDate(customerBillingComment, request.getBillingComment().getStartDate(), isAddMode);
		//custom tab end date
		validateEndDate(customerBillingComment, request.getBillingComment().getEndDate(), isAddMode);
		//validate length no of characters per line and no of lines.
		validateDescription(customerBillingComment, request.getBillingComment().getDescription(), isAddMode);
		return customerBillingComment;
	}
	
	/**
	 * Only types 1 and 2 are accepted; any other value gives CBC001. Type 2 also requires the
	 * customer's billing info to send statements by method 1 or 2, otherwise CBC002. A missing
	 * type becomes 1 in add mode and leaves the type unset in modify mode.
	 */
	private void validateCustomerBillingMethodType (CustomerBillingComment customerBillingComment, Integer type, boolean isAddMode) throws RestBadRequestException, ServerArchipelException, RestPreconditionFailedException {
		// type
		if (type != null) {
			if (! (type == 1 || type == 2)) {
				throw new RestBadRequestException("CBC001");
			} 
			// check: if type == 2, then the customer's billing info must have SendStatementBy set to 1 or 2.
			else {
				if (type == 2) {
					int sendStatement = pdCustomerBillingInfo.getSendStatementByFromCustomerID(customerBillingComment.getID());
					if (sendStatement != 1 && sendStatement != 2) {
						throw new RestPreconditionFailedException("CBC002");
					}
				}
				customerBillingComment.setType(type);
			}
		}
		else if (isAddMode) {
			customerBillingComment.setType(1);
		}
	}
 
	/**
	 * Add mode requires that no comment of this type exists for the customer (ABS001). Modify mode
	 * requires one (ABS002) and loads it into the object, so fields missing from the request keep
	 * their stored values.
	 */
	private void validateCustomerBillingComment(CustomerBillingComment customerBillingComment, boolean isAddMode) throws RestPreconditionFailedException {
		boolean existsCustomerBillingComment ;
		try {
			existsCustomerBillingComment = pdCustomerBillingComment.checkIfCustomerBillingCommentExists(customerBillingComment.getID(), customerBillingComment.getType());
			if (!isAddMode) {
				if (!existsCustomerBillingComment) {
					throw new RestPreconditionFailedException("ABS002");
				}
				pdCustomerBillingComment.loadInfo(customerBillingComment);
			}
			else if (existsCustomerBillingComment) {
				throw new RestPreconditionFailedException("ABS001");
			}
		}
		catch (ServerArchipelException ex) {
			if (!isAddMode) {
				throw new RestPreconditionFailedException("ABS002");
			}
		}
	}
	
	/**
	 * The database flag is set to 'I' or 'U' only when the request supplies a start date. A
	 * missing start date defaults to today in add mode and keeps the loaded value in modify mode.
	 */
	private void validateStartDate(CustomerBillingComment customerBillingComment, Long startDate, boolean isAddMode) throws RestPreconditionFailedException, RestBadRequestException {
		if (startDate != null) {
			customerBillingComment.setStartDate(restServicesCommonMethods.validateDate(startDate));
			customerBillingComment.setDbFlag(isAddMode ? 'I' : 'U');
		} else if(isAddMode){
			customerBillingComment.setStartDate(Date.valueOf(LocalDate.now()));
		}
	}
	
	/**
	 * The end date may not be before the start date (NBD002). A missing end date becomes the ABS
	 * maximum date in add mode, which means open-ended.
	 */
	private void validateEndDate(CustomerBillingComment customerBillingComment, Long endDate, boolean isAddMode) throws RestPreconditionFailedException, RestBadRequestException {
		if (endDate != null) {
			customerBillingComment.setEndDate(restServicesCommonMethods.validateDate(endDate));
			if (ABSDateUtils.compareSQLDates(customerBillingComment.getEndDate(), customerBillingComment.getStartDate()) < 0) {
				throw new RestBadRequestException("NBD002");
			}
		}
		else if(isAddMode){
			customerBillingComment.setEndDate(ABSDateUtils.getABSMaxDate());
		}
	}
	
	private void validateDescription(CustomerBillingComment customerBillingComment, String description, boolean isAddMode) throws RestBadRequestException {
		if (description != null && !description.isEmpty()) {
			// Splits on LF or CRLF, so "ab\r\ncd" gives two lines of two characters each.
			String[] lines = description.split("\\r?\\n");
			int invNoCharPerLine = 0;
			int invNoOfLinesPerComment = 0;
			Session session = ServerSessionMgr.getCurrentSession();
			try {
				// Both limits are read per plant of the session's current business unit. If a
				// lookup throws, the error is only logged and that limit stays 0.
				invNoCharPerLine = systemSettingsAndModulesMgr
						.getIntSettingValue(session.getCurrentBusinessUnit().getPlant(), "INVNOCHARPERLINE");
			} catch (Exception e) {
				ExceptionHandlerServer.handleWithLogOnly(e, "");
			}
			try {
				invNoOfLinesPerComment = systemSettingsAndModulesMgr
						.getIntSettingValue(session.getCurrentBusinessUnit().getPlant(), "INVNOOFLINESPERCOMMENT");
			} catch (Exception e) {
				ExceptionHandlerServer.handleWithLogOnly(e, "");
			}
			// With a limit of 3 lines, a four-line description gives CBC004; with 40 characters
			// per line, any line of 41 characters gives CBC003.
			if (lines.length > invNoOfLinesPerComment) {
				throw new RestBadRequestException("CBC004");
			}
			for (String line : lines) {
				if (line.length() > invNoCharPerLine) {
					throw new RestBadRequestException("CBC003");
				}
			}
			// Texts that passed the line checks are still cut to their first 300 characters before
			// being stored.
			if (description.length() > 300) {
				description = description.substring(0, 300);
			}
			customerBillingComment.setDescription(description);
		} 
		else if (isAddMode) {
			throw new RestBadRequestException("FLX014");
		}
	}
	
	public PaginableList<ProductGroupPerCustomerTypeDTO> getProductGroupPerCustomerByCustomerNumber(
			long customerNumber, PaginationRequestParamDTO paginationRequestParam) throws ServerArchipelException {
		return pdProductGroupPerCustomer.getProductGroupsPerCustomerByCustomerNumber(customerNumber, paginationRequestParam);
	}

	/**
	 * Adds every product group per customer in the request, and fails with ABS001 if one already
	 * exists.
	 */
	public GatewayResponseDTO addProductGroupPerCustomer(ProductGroupPerCustomerRequestDTO request) throws Exception {
			return processProductGroupPerCustomer(request, true);
	}
	
	/**
	 * Modifies existing records only, and fails with ABS002 for a product group not yet linked to
	 * the customer.
	 */
	public GatewayResponseDTO modifyProductGroupPerCustomer(ProductGroupPerCustomerRequestDTO request) throws Exception {
		return processProductGroupPerCustomer(request, false);
	}
		
	/**
	 * As with billing comments, items are validated and written one at a time in list order.
	 */
	private GatewayResponseDTO processProductGroupPerCustomer(ProductGroupPerCustomerRequestDTO request,
			boolean isAddMode) throws Exception {
		List<ProductGroupPerCustomerTypeDTO> productGroupPerCustomerTypeList = request.getProductGroupPerCustomer();
		for (ProductGroupPerCustomerTypeDTO productGroupPerCustomerType : productGroupPerCustomerTypeList) {
			ProductGroupPerCustomer productGroupPerCustomer = getProductGroupPerCustomerFromRequest(productGroupPerCustomerType, isAddMode);
			if (isAddMode) {
				pdProductGroupPerCustomer.create(productGroupPerCustomer);
			} else {
				pdProductGroupPerCustomer.store(productGroupPerCustomer);
			}
		}
		GatewayResponseDTO response = new GatewayResponseDTO();
		response.setErrorCode("OK");
		return response;
	}
	
	/**
	 * The customer must be loaded before the product group step, because that step uses the
	 * customer ID for the existence check and the customer's default business unit for the
	 * activity check.
	 */
	private ProductGroupPerCustomer getProductGroupPerCustomerFromRequest(ProductGroupPerCustomerTypeDTO request,boolean isAddMode) throws Exception {
		ProductGroupPerCustomer productGroupPerCustomer = new ProductGroupPerCustomer();
		validateAndLoadCustomer(productGroupPerCustomer, request);
		validateAndLoadProductGroup(productGroupPerCustomer,request, isAddMode);
		// The invoice grouping code is kept only when the request has one and the customer's
		// split-invoices value is 1; otherwise an empty string is stored.
		productGroupPerCustomer.setInvoiceGroupingCode((request.getInvoiceGroupingCode() != null && pdCustomer
				.getCustomerSplitInvoices(productGroupPerCustomer.getCustomer().getID()) == 1) ? request
				.getInvoiceGroupingCode() : "");
		// A missing active flag means active, so only an explicit false deactivates.
		productGroupPerCustomer.setActive((request.isActive() == null) || request.isActive());
		productGroupPerCustomer.setCustomCode(request.getCustomCode() != null ? request.getCustomCode() : "");
		productGroupPerCustomer.setCustomDescription(request.getCustomDescription()!= null ? request.getCustomDescription() : "");
		validateNumberSoilTickets(productGroupPerCustomer, request);	
		validateAndLoadDefaultStockroom(productGroupPerCustomer, request, isAddMode);
		return productGroupPerCustomer;
	}
	 
	private void validateAndLoadCustomer(ProductGroupPerCustomer productGroupPerCustomer,
			ProductGroupPerCustomerTypeDTO request) throws Exception{
		// Zero or negative customer numbers are rejected before any lookup.
		if(request.getCustomerNumber()<=0 ) {
			throw new RestBadRequestException("CUS001");
		}
		productGroupPerCustomer.setCustomer(new Customer());
		productGroupPerCustomer.getCustomer().setNumber(request.getCustomerNumber());
		try {
			long customerID = HelperService.getIDByCode("CUSTOMER", "CUSTOMERNUMBER", "CUSTOMER_ID",
					productGroupPerCustomer.getCustomer().getNumber());
			productGroupPerCustomer.getCustomer().setID(customerID);
			pdCustomer.loadInfo(productGroupPerCustomer.getCustomer());
			// Rejects a customer whose inactive date is today or earlier, unless that date is the
			// ABS maximum date, which stands for never inactive.
			if (ABSDateUtils.compareSQLDates(productGroupPerCustomer.getCustomer().getDateInactive(),
					new Date(System.currentTimeMillis())) <= 0
					&& ABSDateUtils.compareSQLDates(productGroupPerCustomer.getCustomer().getDateInactive(),
							ABSDateUtils.getABSMaxDate()) != 0) {
				throw new RestPreconditionFailedException("CUS002");
			}
		} catch (ServerArchipelException ex) {
			throw new RestPreconditionFailedException("CUS001");
		}
	}
	
	/**
	 * Resolves the code to an ID, loads the group and requires it to be active (PRD037), with any
	 * lookup failure reported as PRD015. It then checks the mode against existence, loading the
	 * stored record in modify mode, and finally requires a business unit activity row linking the
	 * group's activity to the customer's default business unit.
	 */
	private void validateAndLoadProductGroup(ProductGroupPerCustomer productGroupPerCustomer,
			ProductGroupPerCustomerTypeDTO request, boolean isAddMode) throws Exception {
		if(request.getProductGroupCode() == null) {
			throw new RestBadRequestException("PRD015");
		}
		productGroupPerCustomer.setProductGroup(new ProductGroup());
		productGroupPerCustomer.getProductGroup().setCode(request.getProductGroupCode());
		try {
			long productGroupID = HelperService.getIDByCode("PRODUCTGROUP", "CODE", "PRODUCTGROUP_ID",
					productGroupPerCustomer.getProductGroup().getCode());
			productGroupPerCustomer.getProductGroup().setID(productGroupID);
			pdProductGroup.loadInfo(productGroupPerCustomer.getProductGroup());
			if(!productGroupPerCustomer.getProductGroup().isActive()) {
			throw new RestPreconditionFailedException("PRD037");
			}
		}
		catch (ServerArchipelException ex) {
				throw new RestPreconditionFailedException("PRD015");
		}
		if (pdProductGroupPerCustomer.existsProductGroupPerCustomer(productGroupPerCustomer.getProductGroup().getID(),
				productGroupPerCustomer.getCustomer().getID())) {
			if(isAddMode) {
				throw new RestPreconditionFailedException("ABS001");
			} else {
				pdProductGroupPerCustomer.loadInfo(productGroupPerCustomer);
			}
		} else if (!isAddMode) { 
				throw new RestPreconditionFailedException("ABS002");
		}
		// the product group's activity must be defined for the customer's default business unit
		try {
			// Only the existence of the row matters here; the returned ID is discarded, and any
			// exception, including a missing row, becomes PLC004.
			HelperService.getIDByCode("BUSINESSUNITACTIVITIES", "1", 2,
					new String[] { "ACTIVITY_ID", "BUSINESSUNIT_ID" },
					new Object[] { productGroupPerCustomer.getProductGroup().getActivity().getID(),
							productGroupPerCustomer.getCustomer().getDefaultBU().getID() });
		}
		catch (Exception ex) {
			throw new RestPreconditionFailedException("PLC004");		
		}
	}
	
	/**
	 * A null count leaves the field untouched, so nothing is validated or changed.
	 */
	private void validateNumberSoilTickets(ProductGroupPerCustomer productGroupPerCustomer,
			ProductGroupPerCustomerTypeDTO request) throws Exception{
		if (request.getNumberSoilTickets() == null)
			return;
		if (!ssSplitSoilTickets()) {
			throw new RestPreconditionFailedException("PIAS080");
		} else {
			if (request.getNumberSoilTickets() >= MIN_VALUE && request.getNumberSoilTickets() <= MAX_VALUE) {
				productGroupPerCustomer.setNumberSoilTickets(request.getNumberSoilTickets());
			} else {
				throw new RestPreconditionFailedException("SC004"); 
			}
		}
	}
		
	/**
	 * When a default stockroom is flagged as defined and a code is given, the code must resolve
	 * (CUS035). The fixed flag then defaults to false in add mode and changes in modify mode only
	 * when sent. A flag without a code clears the stockroom. When the flag is absent or false,
	 * modify mode clears both the stockroom and the fixed flag, and add mode leaves them unset.
	 */
	private void validateAndLoadDefaultStockroom(ProductGroupPerCustomer productGroupPerCustomer,
			ProductGroupPerCustomerTypeDTO request, boolean isAddMode) throws Exception{
		if (request.isDefaultStockroomDefined() != null && request.isDefaultStockroomDefined()) {
			 if (request.getStockroomCode() != null) {
				try {
					long stockroomID = HelperService.getIDByCode("STOCKROOM", "CODE", "STOCKROOM_ID",
							request.getStockroomCode());
					productGroupPerCustomer.setDefaultStockroom(pdStockRoom.getCodeAndName(stockroomID));
					if (isAddMode) {
						// Any exception from the lookup, from loading the stockroom or from
						// setting the fixed flag is reported as CUS035.
						productGroupPerCustomer.setFixedStockRoom(request.isFixedStockroom() != null ? request.isFixedStockroom() : false);
					} else if (request.isFixedStockroom() != null) {
						productGroupPerCustomer.setFixedStockRoom(request.isFixedStockroom());
					}
				}
				catch (Exception ex) {
					throw new RestPreconditionFailedException("CUS035");
				}
		}
		else {
			productGroupPerCustomer.setDefaultStockroom(null);
		}
	  }
	else if (!isAddMode) {
			productGroupPerCustomer.setDefaultStockroom(null);
			productGroupPerCustomer.setFixedStockRoom(false);
		}
	}
	
	/**
	 * Adds or updates customer activities. The REST_CUSTOMER module must be licensed (ABS008), and
	 * INVOICEPERACTIVITY together with the customer's split-per-activity flag decides which
	 * invoice-frequency rules apply. For each item it resolves the customer, activity, process and
	 * invoice business units and the invoice frequency, then either creates a new row or applies
	 * the given fields to the stored copy (caUpdate) and stores that.
	 */
	public GatewayResponseDTO processCustomerActivity(CustomerActivityRequestDTO request, boolean addMode, boolean updateMode) throws Exception {
        Customer cust = null;
        Activity activ = null;
        BusinessUnitActivities bua = null;
        CustomerActivities caUpdate = null;
        InvoiceFrequency invFreq = null;
        boolean hasInvoicePerActivity = systemSettingsAndModulesMgr.hasModule(ABSModules.INVOICEPERACTIVITY);
        boolean hasWsCustomer = systemSettingsAndModulesMgr.hasModule(ABSModules.REST_CUSTOMER);
        initializeWebServiceForUsage(hasWsCustomer);
        List<CustomerActivities> custActivList = getCustomerActivitiesFromRequest(request);
        for (CustomerActivities ca : custActivList) {
            // The ID is reset to -1 for each item, so an ID in the request never selects the row.
            ca.setID(-1l);
            // The customer must still be active today; the three-argument validateCustomer checks
            // activity and skips the debtor check.
            cust = validateCustomer(ca.getCustomer().getNumber(), new Date(System.currentTimeMillis()), false);
            activ = validateActivityCode(ca.getActivity().getCode());
            ca.setCustomer(cust);
            ca.setActivity(activ);
            // Without a process business unit in the request, the customer's default business unit
            // is used.
            if (ca.getProcessBusinessUnit() == null) {
                ca.setProcessBusinessUnit(cust.getDefaultBU());
            }
            try {
                // A unit built from the request carries only a code, so its ID (0 or less) is
                // looked up first. Only no-data or exhausted-result errors give BUN001; other
                // exceptions in this block are not rethrown.
                if (ca.getProcessBusinessUnit().getID() <= 0) {
                    long procBUID = HelperService.getIDByCode("BUSINESSUNIT", "CODE", "BUSINESSUNIT_ID", 
                    		ca.getProcessBusinessUnit().getCode());
                    ca.getProcessBusinessUnit().setID(procBUID);
                }
                pdBusinessUnit.load(ca.getProcessBusinessUnit());
            } catch (Exception ex) {
                if (ex instanceof NoDataFoundException || ex instanceof ExhaustedResultSetException) {
                    throw new RestPreconditionFailedException("BUN001");
                }
            }
            try {
                // caUpdate is a copy of the request item loaded from storage, and update mode
                // writes through it. A missing row is an error only in update mode (ABS002); in
                // add mode caUpdate stays the unloaded copy.
                caUpdate = ca.makeCopy();
                pdCustomerActivities.load(caUpdate);
            } catch (Exception ex) {
                if ((ex instanceof NoDataFoundException || ex instanceof ExhaustedResultSetException) && updateMode) {
                    throw new RestPreconditionFailedException("ABS002");
                }
            }
            // The activity must be set up on the process business unit (PLC004), and this row also
            // supplies the default invoicing business unit.
            bua = pdBusinessUnitActivities.loadBUA(activ.getID(), ca.getProcessBusinessUnit().getID());
            if(bua == null){
                throw new RestPreconditionFailedException("PLC004");
            }
            if(addMode) {
                // In add mode the customer, activity, process unit and that unit's plant may not
                // already have an entry (ABS001).
                if (pdCustomerActivities.isDefinedCustomerActivityPerPlant(cust.getID(), activ.getID(), ca.getProcessBusinessUnit()
                            .getID(), ca.getProcessBusinessUnit().getPlant().getID())) {
                    throw new RestPreconditionFailedException("ABS001");
                }
            }
            // Without an invoice business unit in the request, the business unit activity's
            // invoiced-by unit is used; a requested one is also copied onto caUpdate.
            if (ca.getInvoiceBusinessUnit() == null) {
                ca.setInvoiceBusinessUnit(bua.getInvoicedByBusinessUnit());
            } else {
                caUpdate.setInvoiceBusinessUnit(ca.getInvoiceBusinessUnit());
            }
            long invBUID = -1;
            try {
                // The invoice business unit is always resolved again from its code, even if it
                // already has an ID, and then loaded, so its plant is available for the per-plant
                // frequency check.
                invBUID = HelperService.getIDByCode("BUSINESSUNIT", "CODE", "BUSINESSUNIT_ID", 
                		ca.getInvoiceBusinessUnit().getCode());
                ca.getInvoiceBusinessUnit().setID(invBUID);
                pdBusinessUnit.load(ca.getInvoiceBusinessUnit());
            } catch (Exception ex) {
                if (ex instanceof NoDataFoundException || ex instanceof ExhaustedResultSetException) {
                    throw new RestPreconditionFailedException("BUN001");
                }
            }
            // Gives PLC006 when isInvoicedIntoOneInvBU returns true for this customer, activity
            // and invoice business unit, with -1 passed as the last argument.
            if ((addMode || updateMode)
                        && pdCustomerActivities.isInvoicedIntoOneInvBU(cust.getID(), activ.getID(), ca.getInvoiceBusinessUnit()
                                .getID(), -1l)) {
                throw new RestPreconditionFailedException("PLC006");
            }
            if (addMode) {
                if (ca.getInvoiceFrequency() == null) {
                    ca.setInvoiceFrequency(cust.getInvoiceFrequency());
                }
            }
            // The frequency is validated for every add, and in update mode only for
            // split-per-activity customers under INVOICEPERACTIVITY. For other updates invFreq
            // stays null and this block is skipped.
            if ((hasInvoicePerActivity && cust.isSplitInvoicesPerActivity()) || addMode) {
                invFreq = validateFrequencyNumber(ca.getInvoiceFrequency().getInvoiceFrequencyNumber());
                ca.setInvoiceFrequency(invFreq);
                if (hasInvoicePerActivity && cust.isSplitInvoicesPerActivity()) {
                    // For split-per-activity customers, frequency numbers 0 and 200 are refused
                    // (PLC008). The frequency must also be defined for the invoice business unit's
                    // plant, and that plant's version replaces the global one.
                    if (ca.getInvoiceFrequency() == null || (ca.getInvoiceFrequency().getInvoiceFrequencyNumber() == 0)
                                || (ca.getInvoiceFrequency().getInvoiceFrequencyNumber() == 200)) {
                        throw new RestPreconditionFailedException("PLC008");
                    }
                    invFreq = validateFrequencyNumberPerPlant(ca.getInvoiceFrequency().getInvoiceFrequencyNumber(), ca
                                .getInvoiceBusinessUnit().getPlant().getID());
                    ca.setInvoiceFrequency(invFreq);
                }
                // A new activity, or an update that changes the frequency ID, is refused with
                // PLC010 while the customer still has not-finalized invoices for that invoice
                // business unit and frequency.
                if ((addMode || (updateMode && caUpdate.getInvoiceFrequency().getID() != invFreq.getID()))
                            && !checkNotFinalizedInvoices(ca.getCustomer().getID(), ca.getInvoiceBusinessUnit().getID(),
                                    invFreq.getID())) {
                    throw new RestPreconditionFailedException("PLC010");
                }
                // Changing the separate-invoice flag on update is refused with PLC012 under the
                // same not-finalized-invoice condition.
                if (updateMode && caUpdate.isSeparateInvoice() != ca.isSeparateInvoice()
                            && !checkNotFinalizedInvoices(ca.getCustomer().getID(), ca.getInvoiceBusinessUnit().getID(),
                                    invFreq.getID())) {
                    throw new RestPreconditionFailedException("PLC012");
                }
            }
            if (addMode) {
                try {
                    // Asks the customer service for the cut-off date of the combined activities. A
                    // value that cannot be turned into a date becomes null, and the fallback rules
                    // below then apply.
                    long lDateActivitiesCombined = customerService.getCutOffDate(ca.getCustomer().getID(), ca
                                .getInvoiceBusinessUnit().getID(), false, invFreq, hasInvoicePerActivity, false);
                    Date dateActivitiesCombined ;
                    try {
                    	dateActivitiesCombined = Date.valueOf(ABSDateUtils.fromLongToLocalDate(lDateActivitiesCombined));
                    }
                    catch (Exception e ) {
                    	dateActivitiesCombined = null;
                    }
                    // Under INVOICEPERACTIVITY the new activity must be combinable with the
                    // customer's existing activities for this process unit, invoice unit,
                    // frequency and combined date (PLC011).
                    if (ca.getInvoiceBusinessUnit() != null
                                && hasInvoicePerActivity
                                && !pdCustomerActivities.isActivityPerCustomerCombinable(ca.getCustomer().getID(), ca
                                            .getProcessBusinessUnit().getID(), ca.getActivity().getID(), ca
                                            .getInvoiceBusinessUnit().getID(), invFreq.getID(), dateActivitiesCombined)) {
                        throw new RestPreconditionFailedException("PLC011");
                    }
                    // A cut-off date from the request always wins. Otherwise the combined date is
                    // used when INVOICEPERACTIVITY is on and that date is known, and
                    // fillCutOffDateDefault is used in every other case.
                    if (hasInvoicePerActivity && dateActivitiesCombined != null)
                        ca.setCutOffDate(ca.getCutOffDate() == null ? dateActivitiesCombined : ca.getCutOffDate());
                    else {
                        ca.setCutOffDate(ca.getCutOffDate() == null ? fillCutOffDateDefault(invFreq, ca.getInvoiceBusinessUnit()
                                    .getID(), ca.getCustomer().getID(), ca.getCustomer().getDateActive(),
                                    hasInvoicePerActivity) : ca.getCutOffDate());
                    }
                    ca.setFinalInvoiceCreated(false);
                    ca.setInvoiceFrequency(invFreq);
                    // When the request did not define the include-non-activity-charges flag, new
                    // activities include those charges.
                    if (!ca.isDefIncludeNotActiv()) {
                        ca.setIncludeNotActivityRelCharges(true);
                    }
                    if (ca.getCutOffDate() == null) {
                        ca.setCutOffDate(fillCutOffDateDefault(invFreq, ca.getInvoiceBusinessUnit().getID(), ca.getCustomer()
                                    .getID(), ca.getCustomer().getDateActive(), hasInvoicePerActivity));
                    }
                    // create returns the new row's ID, which is written back onto the item. A
                    // unique-constraint violation from any step in this try block becomes PLC005.
                    ca.setID(pdCustomerActivities.create(ca));
                } catch (UniqueConstrainedException ex) {
                    throw new RestPreconditionFailedException("PLC005");
                }
            } else {
                // Update mode copies onto the stored row only the fields the request defines. The
                // final-invoice flag is copied only when its "defined" marker is set.
                if (ca.getInvoiceBusinessUnit() != null) {
                    caUpdate.setInvoiceBusinessUnit(ca.getInvoiceBusinessUnit());
                }
                if (ca.isDefFinalInvCreate()) {
                    caUpdate.setFinalInvoiceCreated(ca.isFinalInvoiceCreated());
                }
                // When activity per invoice has been selected as module
                // and the customer allows you to split the invoice per activity:
                if (hasInvoicePerActivity && cust.isSplitInvoicesPerActivity()) {
                    if (ca.getInvoiceFrequency() != null) {
                        caUpdate.setInvoiceFrequency(ca.getInvoiceFrequency());
                    }
                    // When the stored row includes non-activity charges, the request must state
                    // that flag explicitly (PLC013); otherwise it is copied only when defined, as
                    // is the separate-invoice flag.
                    if (caUpdate.isIncludeNotActivityRelCharges() && !ca.isDefIncludeNotActiv()) {
                        throw new RestPreconditionFailedException("PLC013");
                    }
                    if (ca.isDefIncludeNotActiv()) {
                        caUpdate.setIncludeNotActivityRelCharges(ca.isIncludeNotActivityRelCharges());
                    }
                    if (ca.isDefSeparateInv()) {
                        caUpdate.setSeparateInvoice(ca.isSeparateInvoice());
                    }
                }
                // The cut-off date is copied unconditionally, so an update without one stores
                // null.
                caUpdate.setCutOffDate(ca.getCutOffDate());
                pdCustomerActivities.store(caUpdate);
                // After storing, a frequency with a positive ID is reloaded into the stored
                // object.
                if (caUpdate.getInvoiceFrequency() != null && caUpdate.getInvoiceFrequency().getID() > 0) {
                    pdInvoiceFrequency.load(caUpdate.getInvoiceFrequency());
                }
            }
        }
        GatewayResponseDTO response = new GatewayResponseDTO();
        response.setErrorCode("OK");
        return response;
    }
	
	/**
	 * Converts each activity DTO into a CustomerActivities holding only codes and numbers: the
	 * request's customer number, the activity code, code-only business units and the frequency
	 * number. IDs are resolved later by processCustomerActivity.
	 */
	private List<CustomerActivities> getCustomerActivitiesFromRequest(
            CustomerActivityRequestDTO request) throws RestWebServicesException, ServerArchipelException {
        List<CustomerActivities> caList = new ArrayList<CustomerActivities>();
        CustomerActivities ca;
        Activity activ ;
        InvoiceFrequency invFreq;
        BusinessUnit procBU;
        BusinessUnit invBU;
        for (CustomerActivityDTO caWS : request.getCustomerActivities()) {
            // The three booleans passed to the constructor mirror the DTO flags. The
            // CustomerActivities class defines what they set, including the isDef… markers that
            // the update path tests.
            ca = new CustomerActivities(caWS.isFinalInvoiceCreated(), caWS.isSeparateInvoice(),
                        caWS.isIncludeNotActivityRelCharges());
            Customer c = new Customer();
            c.setNumber(request.getCustomerNumber());
            ca.setCustomer(c);
            activ = new Activity();
            activ.setCode(caWS.getActivityCode());
            ca.setActivity(activ);
            procBU = getBU(caWS.getProcessBusinessUnitCode());
            ca.setProcessBusinessUnit(procBU);
            invBU = getBU(caWS.getInvoiceBusinessUnitCode());
            ca.setInvoiceBusinessUnit(invBU);
            ca.setFinalInvoiceCreated(caWS.isFinalInvoiceCreated());
            // A frequency object is always attached, and its number is set only when the DTO
            // carries one.
            invFreq = new InvoiceFrequency();
            if (caWS.getInvoiceFrequencyNumber() != null) {
                invFreq.setInvoiceFrequencyNumber(caWS.getInvoiceFrequencyNumber().intValue());
            }
            ca.setInvoiceFrequency(invFreq);
            ca.setSeparateInvoice(caWS.isSeparateInvoice());
            ca.setIncludeNotActivityRelCharges(caWS.isIncludeNotActivityRelCharges());
            if (caWS.getCutOffDate() != null) {
            	// The cut-off date arrives as a long and is converted through ABSDateUtils into a
            	// SQL date.
            	ca.setCutOffDate(Date.valueOf(ABSDateUtils.fromLongToLocalDate(caWS.getCutOffDate())));
            }
            caList.add(ca);
        }
        return caList;
    }
	
	/**
	 * A null or empty code yields null, which lets processCustomerActivity fall back to the
	 * default business units.
	 */
	private static BusinessUnit getBU(String code) {
        if (code != null && !"".equals(code)) {
            BusinessUnit bu = new BusinessUnit();
            bu.setCode(code);
            return bu;
        }
        return null;
    }
	
	/**
	 * The default starts as yesterday. Under INVOICEPERACTIVITY with a known frequency (ID not
	 * -1), it is the day before the date computed from the combined cut-off date, frequency number
	 * and cluster financial-year start, or yesterday if that date is null. Otherwise the combined
	 * cut-off date is used when present, else the day before the customer's active date.
	 */
	private Date fillCutOffDateDefault(InvoiceFrequency frequency, long buID, long customerID, Date customerDateActive,
            boolean hasInvoicePerActivity) throws ServerArchipelException {
        Date defaultCutOffDate = ABSDateUtils.getDatePlusDays(new Date(System.currentTimeMillis()), -1);
        // The last argument to getCutOffDate is the negation of hasInvoicePerActivity, so exactly
        // one of the two flags passed in is true.
        Date dateActivitiesCombined =Date.valueOf(ABSDateUtils.fromLongToLocalDate(customerService.getCutOffDate(customerID, buID, Boolean.FALSE, frequency,
                    hasInvoicePerActivity, !hasInvoicePerActivity)));
        if (hasInvoicePerActivity && frequency != null && frequency.getID() != -1l) {
            int clusterFinancialYearStart = pdCluster.getClusterFinancialYearStart(customerID, frequency.getID());
            // A financial-year start of 1 means no cluster-specific financial year; any other
            // value is passed on as the start together with a true flag.
            boolean clusterFinancial = clusterFinancialYearStart != 1;
            Date defaultCutOffDateForInvoicePerActivity = ABSDateUtils.getDatePlusDays(InvoiceFrequency.getDefaultCutOffDateForInvoicePerActivity(dateActivitiesCombined,
                        frequency.getInvoiceFrequencyNumber(), clusterFinancial, clusterFinancialYearStart), -1);
            defaultCutOffDate = (defaultCutOffDateForInvoicePerActivity != null) ? defaultCutOffDateForInvoicePerActivity
                        : defaultCutOffDate;
        } else if (dateActivitiesCombined != null) {
            defaultCutOffDate = dateActivitiesCombined;
        }
        else {
        	defaultCutOffDate = ABSDateUtils.getDatePlusDays(customerDateActive, -1);
        }
        return defaultCutOffDate;
    }
	
	/**
	 * Gate used before any request data is read: without the REST_CUSTOMER module, every activity
	 * call fails with ABS008.
	 */
	private static void initializeWebServiceForUsage(boolean module) throws RestWebServicesException {
        if (!module) {
            throw new RestPreconditionFailedException("ABS008");
        }
    }
	
	/**
	 * An exhausted lookup turns into ID -1 and then PLC007. The frequency found is loaded in full,
	 * so callers get its ID and number.
	 */
	private InvoiceFrequency validateFrequencyNumber(int freqNumber) throws RestWebServicesException, ServerArchipelException {
        long freqID = -1;
        try {
        	freqID = HelperService.getIDByCode("INVOICEFREQUENCY", "INVOICEFREQUENCYNUMBER", "INVOICEFREQUENCY_ID",
                    freqNumber);
        } catch (ExhaustedResultSetException erse) {
            freqID = -1;
        }
        if (freqID < 0) {
            throw new RestPreconditionFailedException("PLC007");
        }
        InvoiceFrequency invFreq = new InvoiceFrequency(freqID);
        pdInvoiceFrequency.load(invFreq);
        return invFreq;
    }
	
	/**
	 * Returns true when the customer has no not-finalized invoices for the business unit and
	 * frequency; a null list counts as none.
	 */
	private boolean checkNotFinalizedInvoices(long customerID, long fromBUID, long invoiceFrequencyID) throws ServerArchipelException {
        List lst = pdInvoiceHeader.getNotFinalizedInvoices(customerID, fromBUID, invoiceFrequencyID);
        return lst == null || lst.isEmpty();
    }

	/**
	 * Looks the frequency up globally, then loads the plant's record for it with document type 1,
	 * and the plant ID also serves as the record ID. A missing record gives PLC009, and any other
	 * exception gives ABS999.
	 */
	private InvoiceFrequency validateFrequencyNumberPerPlant(int freqNumber, long plantID) throws RestWebServicesException, ServerArchipelException {
        long freqID;
        try {
            freqID = HelperService.getIDByCode("INVOICEFREQUENCY", "INVOICEFREQUENCYNUMBER", "INVOICEFREQUENCY_ID",
                    freqNumber);
            PlantInvoiceFrequency obj = new PlantInvoiceFrequency();
            obj.setPlant(new Plant(plantID));
            obj.setID(plantID);
            obj.setInvoiceFrequency(new InvoiceFrequency(freqID));
            obj.setDocumentType(1);
            pdPlantInvoiceFrequency.loadInfo(obj);
            return obj.getInvoiceFrequency();
        } catch (Exception ex) {
            if (ex instanceof NoDataFoundException || ex instanceof ExhaustedResultSetException) {
                throw new RestPreconditionFailedException("PLC009");
            } else {
                throw new RestPreconditionFailedException("ABS999");
            }
        }
    }
	
	/**
	 * The overloads fill defaults: the customer must be active, and the debtor check is off.
	 */
	private Customer validateCustomer(long customerNumber, Date dateActiveToCheckFor, boolean isCalledFromPrlpc) throws Exception {
        return validateCustomer(customerNumber, dateActiveToCheckFor, isCalledFromPrlpc, true);
    }

    private Customer validateCustomer(long customerNumber, Date dateActiveToCheckFor, boolean isCalledFromPrlpc, boolean shouldBeActive) throws Exception {
        return validateCustomer(customerNumber, dateActiveToCheckFor, isCalledFromPrlpc, shouldBeActive, false);
    }

    /**
     * Resolves the number to an ID (CUS001 if none) and loads the customer. When activity is
     * required and no date is given, the check date is today, or the later of today and the
     * customer's active date when isCalledFromPrlpc is true. An inactive date on or before the
     * check date gives CUS002. The debtor check, when enabled, refuses customers whose debtor is a
     * different customer (CUS014).
     */
    private Customer validateCustomer(long customerNumber, Date dateActiveToCheckFor, boolean isCalledFromPrlpc, boolean shouldBeActive,
            boolean shouldBeDebtor) throws Exception {
        long customerID = -1;
        try {
            customerID = HelperService.getIDByCode("CUSTOMER", "CUSTOMERNUMBER", "CUSTOMER_ID", customerNumber);
        } catch (ExhaustedResultSetException erse) {
            customerID = -1;
        }
        if (customerID <= 0) {
            throw new RestPreconditionFailedException("CUS001");
        }
        Customer cust = new Customer(customerID);
        pdCustomer.loadInfo(cust);
        if (shouldBeActive) {
            Date currentDate = new Date(System.currentTimeMillis());
            if (dateActiveToCheckFor == null) {
                if (isCalledFromPrlpc) {
                    dateActiveToCheckFor = ABSDateUtils.getMaxDate(currentDate, cust.getDateActive());
                } else {
                    dateActiveToCheckFor = currentDate;
                }
            }
            if (ABSDateUtils.compareSQLDates(cust.getDateInactive(), dateActiveToCheckFor) <= 0) {
                throw new RestPreconditionFailedException("CUS002");
            }
        }
        if (shouldBeDebtor && cust.getDebtor() != null && cust.getDebtor().getID() != cust.getID()) {
            throw new RestPreconditionFailedException("CUS014");
        }
        return cust;
    }	
	
	/**
	 * The activity code must resolve (PRD018), and the activity it names must be active (PRD019).
	 */
	private Activity validateActivityCode(String activityCode) throws RestWebServicesException, ServerArchipelException {
        long activityID = -1;
        try {
        	activityID = HelperService.getIDByCode("ACTIVITY", "CODE", "ACTIVITY_ID", activityCode);
        } catch (ExhaustedResultSetException erse) {
        	activityID = -1;
        }
        if (activityID <= 0) {
            throw new RestPreconditionFailedException("PRD018");
        }
        Activity activity = new Activity(activityID);
        pdActivity.loadInfo(activity);
        if (!activity.isActive()) {
            throw new RestPreconditionFailedException("PRD019");
        }
        return activity;
	}
	
	/**
	 * Add mode: creates new activities and refuses duplicates.
	 */
	public GatewayResponseDTO addCustomerActivity(CustomerActivityRequestDTO request) throws Exception {
		return processCustomerActivity(request, true, false);
	}

	/**
	 * Update mode: changes existing activities, and a missing one gives ABS002.
	 */
	public GatewayResponseDTO updateCustomerActivity(CustomerActivityRequestDTO request) throws Exception {
		return processCustomerActivity(request, false, true);
	}
	
	/**
	 * When the query returns null or an empty page, the result is a new one-element list holding a
	 * blank CustomerActivityResponseDTO with total 0, so callers never receive an empty page.
	 * Otherwise the queried page is returned unchanged.
	 */
	public PaginableList<CustomerActivityResponseDTO> getCustomerActivities(long customerNumber,
			PaginationRequestParamDTO paginationRequestParam) throws ServerArchipelException {
		List<CustomerActivityResponseDTO> customerActivitiesList = new ArrayList<CustomerActivityResponseDTO>();
		PaginableList<CustomerActivityResponseDTO> paginableList = null;
		CustomerActivityResponseDTO response = new CustomerActivityResponseDTO();
		paginableList = pdCustomerRest.getCustomerActivities(customerNumber, paginationRequestParam);
		if (paginableList == null || paginableList.getResourceList() == null || paginableList.getResourceList().isEmpty()) { 
			customerActivitiesList.add(response);
		}
		return customerActivitiesList.isEmpty() ? paginableList : new PaginableList<>(customerActivitiesList, 0l, null);
	}
	
	/**
	 * Null, zero or negative inputs give ABS004, as does any value the conversion to a date
	 * rejects.
	 */
	private Date validateDate(Long date) throws RestPreconditionFailedException {
		Date finalDate = null ;
		if (date != null && date > 0) {
			try {
				finalDate = Date.valueOf(ABSDateUtils.fromLongToLocalDate(date));
			} catch (Exception e) {
				throw new RestPreconditionFailedException("ABS004");
			}
		} else {
			throw new RestPreconditionFailedException("ABS004");
		}
		return finalDate ;
	}
}
