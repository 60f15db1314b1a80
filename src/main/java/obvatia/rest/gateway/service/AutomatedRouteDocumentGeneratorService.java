/*
 * Handles REST requests that start route document generation or report its status. A start request
 * looks up the route control by plant code, route number and driving date, and checks system
 * settings, statuses and business units on the calling thread. Any check that fails throws a Rest
 * exception carrying a code. If all checks pass, the work goes to a background single-thread
 * executor and the response returns at once with "OK". The background task runs in a nested
 * session built from the caller's session, delegates to AutomatedRouteDocumentGenerator, and on
 * failure logs the error and sets "ERROR" on that same response object.
 */
package obvatia.rest.gateway.service;

import obvatia.bl.ABSModules;
import obvatia.bl.GenericService;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.delivery.RouteControlStatusDTO;
import obvatia.bl.plant.Plant;
import obvatia.bl.session.ServerSessionMgr;
import obvatia.bl.session.Session;
import obvatia.dal.applicationaccess.PDUserGroup;
import obvatia.dal.billing.PDRouteControl;
import obvatia.dal.billing.PDRouteControlExtraInfo;
import obvatia.dal.plant.PDBusinessUnit;
import obvatia.dal.plant.PDPlant;
import obvatia.exceptions.ExceptionHandlerServer;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.gateway.dtos.RouteDocumentGeneratorGetStatusResponseDTO;
import obvatia.rest.gateway.dtos.RouteDocumentGeneratorRequestDTO;
import obvatia.rest.gateway.dtos.RouteDocumentGeneratorResponseDTO;
import obvatia.rest.gateway.exception.RestBadRequestException;
import obvatia.rest.gateway.exception.RestConflictException;
import obvatia.rest.gateway.exception.RestPreconditionFailedException;
import obvatia.server.SystemSettingsAndModulesMgr;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.sql.Date;
import java.text.MessageFormat;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.springframework.stereotype.Service;

@Service
public class AutomatedRouteDocumentGeneratorService extends GenericService {

	/**
	 * The maximum number of business units that this service supports is one . 
	 */
	public static final int MAX_NUMBER_OF_PROCESSING_BUS_FOR_CUSTOMER = 1;

	private PDRouteControl pdRouteControl;
	private PDRouteControlExtraInfo pdRouteControlExtraInfo;
	private PDUserGroup pdUserGroup;
	private PDPlant pdPlant;
	private PDBusinessUnit pdBusinessUnit;
	private SystemSettingsAndModulesMgr systemSettingsAndModulesMgr;
	
	/**
	 * All checks that can fail the request run here, synchronously: the route control exists, its
	 * invoice generation status is at most 1, and there is exactly one business unit. These
	 * failures reach the caller as exceptions, and only then is the work handed off.
	 */
	public RouteDocumentGeneratorResponseDTO startPutUpDocsProcessService(RouteDocumentGeneratorRequestDTO request)
			throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("RouteDocumentGenerator_Res");
		RouteControl routeControl = getRouteControl(request);
		
		checkIfRouteControlHasInvoicesAlreadyGenerated(routeControl);

	    // Builds a new Plant from the route control's plant id and loads it fully before passing
	    // it to the generator.
	    Plant plant = new Plant(routeControl.getPlant().getID());
	    pdPlant.load(plant);
	    
	    
	    // Passes false here, while the invoice path passes true for the same lookup.
	    List<Long> businessUnitIDs = pdBusinessUnit.getBusinessUnitIdsForRouteControlAndPlant( routeControl.getID(), plant.getID() , false);
	    
		validateBusinessUnit(businessUnitIDs);
		
		
		RouteDocumentGeneratorResponseDTO response = new RouteDocumentGeneratorResponseDTO();
		//if no exceptions are thrown, we just return OK
		response.setErrorCode("OK");

		// Read on the calling thread and passed to the task, which starts a nested session from it
		// on the worker thread.
		Session session = ServerSessionMgr.getCurrentSession();

		// A new executor is created for each request. shutdown() in the finally block still lets
		// the submitted task finish, but accepts no further tasks, and its thread ends once the
		// task completes.
		final ExecutorService executor = Executors.newSingleThreadExecutor();

		try {
			// submit returns without waiting and the Future is discarded. The catch below
			// therefore sees only failures to submit, such as a rejected task, and never errors
			// raised inside the task.
			executor.submit(() -> {doRunForPutupDocsGeneration(request, routeControl, plant, businessUnitIDs, response, session);});

		} catch (Exception e) {
			ExceptionHandlerServer.writeExceptionToLog(e,  MessageFormat.format(res.getString("msgErrorWhenExecutingPutupDocsGeneration"), routeControl.getRoute().getRouteNumber()));
			response.setErrorCode("ERROR");
			return response;
		} finally {
			executor.shutdown();
		}
		// Returns as soon as the task is queued, normally with "OK". The task may set "ERROR" on
		// this same object later.
		return response;
	}

	/**
	 * Runs on the worker thread with the session captured by the starting method.
	 */
	private void doRunForPutupDocsGeneration(RouteDocumentGeneratorRequestDTO request, RouteControl routeControl,
			Plant plant, List<Long> businessUnitIDs, RouteDocumentGeneratorResponseDTO response, Session session) {
		ABSResourceBundle res = ABSResourceBundle.getBundle("RouteDocumentGenerator_Res");
		AutomatedRouteDocumentGenerator generator = getBean(AutomatedRouteDocumentGenerator.class);

		// Started before the try block, so endNestedSession in finally runs only if a nested
		// session was actually begun.
		ServerSessionMgr.startNestedSession(session);
		try {
			// Runtime exceptions are caught too: the task's Future, which would hold them, is not kept.
			generator.doRunForPutupDocsGeneration(businessUnitIDs, plant,   routeControl,  request.getWebServiceLogID());
		} catch (ServerArchipelException | RuntimeException ex) {
			// the put up docs generation could not be completed, so log it and mark the response as failed
			ExceptionHandlerServer.writeExceptionToLog(ex,  MessageFormat.format(res.getString("msgErrorWhenGeneratingPutupDocs"), routeControl.getRoute().getRouteNumber()));
			response.setErrorCode("ERROR");
			return;
		} finally {
			ServerSessionMgr.endNestedSession();
		}
	}

	/**
	 * Checks run in this order: system settings, which need no lookup, then the route control's
	 * status and settings, then bulk packing, then business units. After that it uses the same
	 * asynchronous hand-off as the put-up path.
	 */
	public RouteDocumentGeneratorResponseDTO startInvoiceProcessService(RouteDocumentGeneratorRequestDTO request)
			throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("RouteDocumentGenerator_Res");
		validateSystemSettings();

		RouteControl routeControl = getRouteControl(request);
		validateRouteControlForInvoiceProcess(routeControl);
		validateIfThereAreItemsToBePackedOnBPA( routeControl);
		
	    Plant plant = new Plant(routeControl.getPlant().getID());
	    pdPlant.load(plant);
	    
	    List<Long> businessUnitIDs = pdBusinessUnit.getBusinessUnitIdsForRouteControlAndPlant( routeControl.getID(), plant.getID() , true);
	    
		validateBusinessUnit(businessUnitIDs);
		
		RouteDocumentGeneratorResponseDTO response = new RouteDocumentGeneratorResponseDTO();
		//if no exceptions are thrown, we just return OK
		response.setErrorCode("OK");

		Session session = ServerSessionMgr.getCurrentSession();

		final ExecutorService executor = Executors.newSingleThreadExecutor();

		try {
			executor.submit(() -> {doRunForInvoiceGeneration(request, routeControl, plant, businessUnitIDs, response, session);});
		} catch (Exception e) {
			ExceptionHandlerServer.writeExceptionToLog(e,  MessageFormat.format(res.getString("msgErrorWhenExecutingInvoiceGeneration"), routeControl.getRoute().getRouteNumber()));
			response.setErrorCode("ERROR");
			return response;
		} finally {
			executor.shutdown();
		}
		return response;
	}

	
	/**
	 * Same pattern as the put-up task, but it calls invoice generation and logs with the invoice
	 * message key.
	 */
	private void doRunForInvoiceGeneration(RouteDocumentGeneratorRequestDTO request, RouteControl routeControl,
			Plant plant, List<Long> businessUnitIDs, RouteDocumentGeneratorResponseDTO response, Session session) {
		ABSResourceBundle res = ABSResourceBundle.getBundle("RouteDocumentGenerator_Res");
		AutomatedRouteDocumentGenerator generator = getBean(AutomatedRouteDocumentGenerator.class);

		ServerSessionMgr.startNestedSession(session);
		try {
			generator.doRunForInvoiceGeneration(businessUnitIDs, plant,   routeControl,  request.getWebServiceLogID());
		} catch (ServerArchipelException | RuntimeException ex) {
			// the invoice generation could not be completed, so log it and mark the response as failed
			ExceptionHandlerServer.writeExceptionToLog(ex,  MessageFormat.format(res.getString("msgErrorWhenGeneratingInvoices"), routeControl.getRoute().getRouteNumber()));
			response.setErrorCode("ERROR");
			return;
		} finally {
			ServerSessionMgr.endNestedSession();
		}
	}


    /**
     * Rejects with RSC013 only when all three settings are true. For example, active and
     * full-use-delivery-note set but packing-note-obligated false passes this check.
     */
    private void validateSystemSettings()
			throws RestPreconditionFailedException, ServerArchipelException {
		boolean settingSettlementActive = systemSettingsAndModulesMgr
				.getBooleanSettingValue("SETTLEMENTACTIVE");
		boolean settingFullUseDeliveryNote = systemSettingsAndModulesMgr
				.getBooleanSettingValue("FULLUSEDELIVERYNOTE");
		boolean settingPackingnoteObligated = systemSettingsAndModulesMgr
				.getBooleanSettingValue("PACKINGNOTEOBLIGATED");

		if (settingSettlementActive && settingFullUseDeliveryNote && settingPackingnoteObligated) {
			throw new RestPreconditionFailedException("RSC013");
		}
	}

	/**
	 * Requires exactly one id: an empty list gives RSC015 and two or more give RSC014. This
	 * guarantees that get(0) in the generator reads the only unit.
	 */
	private static void validateBusinessUnit(List<Long> businessUnitIDs) throws RestPreconditionFailedException {
		if (businessUnitIDs.isEmpty()) {
			throw new RestPreconditionFailedException("RSC015");
		} else if (businessUnitIDs.size() > MAX_NUMBER_OF_PROCESSING_BUS_FOR_CUSTOMER) {
			throw new RestPreconditionFailedException("RSC014");
		}
	}

	/**
	 * Checks for null first (RSC017), then rejects with RSC016 when the invoice generation status
	 * is above 1. Statuses 0 and 1 pass. The put-up path uses this check too, so put-up documents
	 * are also refused once that status passes 1.
	 */
	private static void checkIfRouteControlHasInvoicesAlreadyGenerated(RouteControl routeControl)
			throws RestConflictException, RestPreconditionFailedException {
		checkIfRouteControlExists(routeControl);

		// Check status to see if process is already started
		if (routeControl.getInvoicesGenStatus() > 1) {
			throw new RestConflictException("RSC016");
		}
	}
 
	/**
	 * Applies only when both modules are present. If this route has a bulk-packed route control on
	 * the original driving date minus 7 days, the current route's bulk packing status must be 3 or
	 * 4. The exception is when the current user's group may invoice incomplete bulk routes. For
	 * example, status 2 with no such permission gives RSC027.
	 */
	private void validateIfThereAreItemsToBePackedOnBPA( RouteControl routeControl) throws ServerArchipelException, RestConflictException {

		if (systemSettingsAndModulesMgr.hasModule(ABSModules.BULKPACKINGASSISTANT) && systemSettingsAndModulesMgr.hasModule(ABSModules.FACILITYSERVICE) ) { 
			
			boolean isRouteControlBulkPackedForPreviousWeek = pdRouteControl.existsRouteControlBulkPackedForPreviousWeek(routeControl.getRoute().getID(), ABSDateUtils.getDateMinusDays(routeControl.getOriginalDrivingDate(), 7) );
			if (isRouteControlBulkPackedForPreviousWeek) {
				int bulkPackingStatusForCurrentRoute = pdRouteControlExtraInfo.getRouteBulkPackingStatus(routeControl.getID());
				if (bulkPackingStatusForCurrentRoute != 3
						&& bulkPackingStatusForCurrentRoute != 4
						&& !pdUserGroup.isInvoiceIncompleteBulkRoutesForSystemUser(ServerSessionMgr.getCurrentSysUserID())) {
		
					throw new RestConflictException("RSC027");
				}
			}
		}
	}

	/**
	 * After the existence and invoice-status check, a settlement status of 3 gives RSC018. RSC019
	 * follows if settlement is inactive, if packing notes are obligated and packing status is 1 or
	 * less, or if full-use-delivery-note is on. For example, active, obligated, not full-use and
	 * packing status 1 fails, while packing status 2 passes.
	 */
	private void validateRouteControlForInvoiceProcess(RouteControl routeControl)
			throws RestConflictException, RestPreconditionFailedException, ServerArchipelException {
		checkIfRouteControlHasInvoicesAlreadyGenerated(routeControl);

		// The RouteControl must be open.
		if (routeControl.getSettlementStatus() == 3) {
			throw new RestPreconditionFailedException("RSC018");
		}

		boolean settingSettlementActive = systemSettingsAndModulesMgr
				.getBooleanSettingValue("SETTLEMENTACTIVE");
		boolean settingFullUseDeliveryNote = systemSettingsAndModulesMgr
				.getBooleanSettingValue("FULLUSEDELIVERYNOTE");
		boolean settingPackingnoteObligated = systemSettingsAndModulesMgr
				.getBooleanSettingValue("PACKINGNOTEOBLIGATED");

		// The RouteControl must be ready to be levied.
		if (!settingSettlementActive
				|| (settingPackingnoteObligated && routeControl.getPackingStatus() <= 1)
				|| settingFullUseDeliveryNote) {
			throw new RestPreconditionFailedException("RSC019");
		}
	}

	public static void checkIfRouteControlExists(RouteControl routeControl) throws RestPreconditionFailedException {
		// to be sure this is a valid route control for this request
		if (routeControl == null) {
			throw new RestPreconditionFailedException("RSC017");
		}
	}

	/**
	 * Stops at the first failure, in this order: empty plant code (RSC010), route number 0 or less
	 * (RSC011), driving date 0 or less (RSC012).
	 */
	public static void validateRequestParams(RouteDocumentGeneratorRequestDTO request) throws RestBadRequestException {
		if (ABSStringUtils.isEmpty(request.getPlantCode())) {
			throw new RestBadRequestException("RSC010");
		}

		if (request.getRouteNumber() <= 0) {
			throw new RestBadRequestException("RSC011");
		}
		if (request.getDrivingDate() <= 0) {
			throw new RestBadRequestException("RSC012");
		}
	}

	/**
	 * Converts the long driving date to a LocalDate and then to java.sql.Date for the lookup.
	 * Callers in this class test the result for null through checkIfRouteControlExists.
	 */
	public RouteControl getRouteControl(RouteDocumentGeneratorRequestDTO requestDTO) throws ServerArchipelException {
		Date drivingDate = Date.valueOf(ABSDateUtils.fromLongToLocalDate(requestDTO.getDrivingDate()));
		return pdRouteControl.getRouteControlForRouteNumberAndDate(requestDTO.getPlantCode(), requestDTO.getRouteNumber(),
				drivingDate);
	}
	
	/**
	 * A synchronous read that starts no work. Packing and PDA statuses are copied as stored, and
	 * only the invoice status is remapped.
	 */
	public RouteDocumentGeneratorGetStatusResponseDTO getRouteControlStatusService(RouteDocumentGeneratorRequestDTO request)
			throws Exception {

		RouteControl routeControl = getRouteControl(request);
		checkIfRouteControlExists(routeControl);

		RouteControlStatusDTO routeControlStatusDTO = pdRouteControl
				.getPackingAndInvoiceGeneratedStatus(routeControl.getID());

		RouteDocumentGeneratorGetStatusResponseDTO response = new RouteDocumentGeneratorGetStatusResponseDTO();
		response.setErrorCode("OK");
		response.setPutUpDocStatus(routeControlStatusDTO.getPackingStatus());
		response.setInvoiceGenerationStatus(computeInvoiceGenerationStatus(
				routeControlStatusDTO.getInvoicesGenerated(), routeControlStatusDTO.getTaxStatus()));
		response.setPdaStatus(routeControlStatusDTO.getPocketPcStatus());

		return response;
	}

	
	/* computed status of the invoice generation process */
	private static int computeInvoiceGenerationStatus(int invoicesGenerated, int taxStatus) {
		// Maps as follows: invoicesGenerated 1 gives 1, and 2 or 4 give 2. For 3 the tax status
		// decides: 0 gives 3, 1 gives 4, 2 gives 5 and 3 gives 10, so invoicesGenerated 3 with tax
		// status 2 yields 5. Any other input, including 3 with an unlisted tax status, stays 0.
		int invoiceGenerationStatus = 0;

		switch (invoicesGenerated) {
		case 1:
			invoiceGenerationStatus = 1;
			break;
		case 2:
		case 4:
			invoiceGenerationStatus = 2;
			break;
		case 3:
			switch (taxStatus) {
			case 0:
				invoiceGenerationStatus = 3;
				break;
			case 1:
				invoiceGenerationStatus = 4;
				break;
			case 2:
				invoiceGenerationStatus = 5;
				break;
			case 3:
				invoiceGenerationStatus = 10;
				break;
			}
			break;
		}
		return invoiceGenerationStatus;
	}

}
