/*
 * Serves the REST gateway's distribution-point operations: it resolves customer, department,
 * distribution point, product, size and finishing-method keys from request DTOs, checks them
 * against stored rows, and then creates, stores, removes or lists records through the persistence
 * fields. Writes follow one pattern: a public add, update or delete method passes mode flags to a
 * process method, which loops over the request items, validates each key chain and hands the
 * entity to create, store or removal. Failed checks raise RestBadRequestException or
 * RestPreconditionFailedException with a message code, and each item is written before the next
 * one is validated. Listing methods pass pagination to the REST query layer and turn an empty page
 * into a one-element placeholder list.
 */
package obvatia.rest.gateway.service;

import obvatia.bl.ABSModules;
import obvatia.bl.AmountPerDay;
import obvatia.bl.GenericService;
import obvatia.bl.HelperService;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Day;
import obvatia.bl.customer.DeliveryScheme;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.ProductListPerDistributionPoint;
import obvatia.bl.customer.RentalQuantityAdjustment;
import obvatia.bl.customer.Season;
import obvatia.bl.customer.StandardDelivery;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.bl.customer.TemporaryDeliveryStop;
import obvatia.bl.delivery.OnSiteInventoryAdjustment;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.StatusQuoHeader;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.session.ServerSessionMgr;
import obvatia.dal.customer.PDCustomer;
import obvatia.dal.customer.PDCustomerDeliveryScheme;
import obvatia.dal.customer.PDDepartment;
import obvatia.dal.customer.PDDistributionPoint;
import obvatia.dal.customer.PDProductListPerCustomer;
import obvatia.dal.customer.PDProductListPerDistributionPoint;
import obvatia.dal.customer.PDRentalQuantityAdjustment;
import obvatia.dal.customer.PDStandardDelivery;
import obvatia.dal.customer.PDStandardDeliveryLine;
import obvatia.dal.customer.PDTemporaryDeliveryStop;
import obvatia.dal.customer.PDTransportArticle;
import obvatia.dal.delivery.PDOnSiteInventoryAdjustment;
import obvatia.dal.delivery.PDStockCountScheduleDist;
import obvatia.dal.garment.PDReasonCode;
import obvatia.dal.garment.PDStatusQuoHeader;
import obvatia.dal.plant.PDPlantDepartment;
import obvatia.dal.product.PDFinishingMethod;
import obvatia.dal.product.PDProduct;
import obvatia.dal.product.PDProductFinishingMethod;
import obvatia.dal.product.PDProductSize;
import obvatia.dal.product.PDSizeDefinition;
import obvatia.dal.rest.PDDistributionPointRest;
import obvatia.exceptions.ExhaustedResultSetException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.exception.RestWebServicesException;
import obvatia.rest.gateway.dtos.AddModifyDistributionPointRequestDTO;
import obvatia.rest.gateway.dtos.CPLStandardDeliveryRequestDTO;
import obvatia.rest.gateway.dtos.CPLStandardDeliveryTypeDTO;
import obvatia.rest.gateway.dtos.ConsumptionPointDeliveryTypeDTO;
import obvatia.rest.gateway.dtos.DeliveryStopTypeDTO;
import obvatia.rest.gateway.dtos.DistributionInfoRequestDTO;
import obvatia.rest.gateway.dtos.DistributionInfoResponseDTO;
import obvatia.rest.gateway.dtos.GatewayResponseDTO;
import obvatia.rest.gateway.dtos.GetStandardDeliveryLineInstructionRequestDTO;
import obvatia.rest.gateway.dtos.GetStandardDeliveryLineRequestDTO;
import obvatia.rest.gateway.dtos.NormStockAmountDTO;
import obvatia.rest.gateway.dtos.OnSiteInventoryAdjustmentDTO;
import obvatia.rest.gateway.dtos.OnSiteInventoryAdjustmentRequestDTO;
import obvatia.rest.gateway.dtos.OnSiteInventoryAdjustmentResponseDTO;
import obvatia.rest.gateway.dtos.PaginableList;
import obvatia.rest.gateway.dtos.PaginationRequestParamDTO;
import obvatia.rest.gateway.dtos.ProductListPerDistributionPointRequestDTO;
import obvatia.rest.gateway.dtos.ProductListPerDistributionPointTypeDTO;
import obvatia.rest.gateway.dtos.RentalQtyAdjustmentDTO;
import obvatia.rest.gateway.dtos.RentalQtyAdjustmentRequestDTO;
import obvatia.rest.gateway.dtos.RentalQtyAdjustmentResponseDTO;
import obvatia.rest.gateway.dtos.StandardDeliveryLineDeliveryStopRequestDTO;
import obvatia.rest.gateway.dtos.StandardDeliveryLineDeliveryStopResponseDTO;
import obvatia.rest.gateway.dtos.StandardDeliveryLineInfoDTO;
import obvatia.rest.gateway.dtos.StandardDeliveryLineInstructionRequestDTO;
import obvatia.rest.gateway.dtos.StandardDeliveryLineInstructionTypeAllDTO;
import obvatia.rest.gateway.dtos.StandardDeliveryLineRequestDTO;
import obvatia.rest.gateway.dtos.StandardDeliveryLineTypeDTO;
import obvatia.rest.gateway.dtos.UniqueProductListPerDistributionPointTypeDTO;
import obvatia.rest.gateway.exception.RestBadRequestException;
import obvatia.rest.gateway.exception.RestPreconditionFailedException;
import obvatia.server.SystemSettingsAndModulesMgr;
import obvatia.util.ABSDateUtils;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * Registered as a Spring service bean; all its state is the collaborator fields below, which the
 * methods read but never reassign.
 */
@Service
public class DistributionPointRestService extends GenericService {
    /**
     * Sentinel for "no adjustment dated after the new one met yet" in the rental validateQty; the
     * stock validateQty uses Integer.MAX_VALUE directly, which is the same value.
     */
    private static final int MAX_INT = Integer.MAX_VALUE;
    /**
     * REST-specific query layer that serves the paginated list reads and the single
     * standard-delivery-line and instruction reads.
     */
    private PDDistributionPointRest pdDistributionPointRest;
    private PDDistributionPoint pdDistributionPoint;
    private PDPlantDepartment pdPlantDepartment;
    private PDTransportArticle pdTransportArticle;
    private PDStandardDelivery pdStandardDelivery;
    private PDProductListPerDistributionPoint pdProductListPerDistributionPoint;
    private PDStandardDeliveryLine pdStandardDeliveryLine;
    private SystemSettingsAndModulesMgr systemSettingsAndModulesMgr;
    /**
     * Shared lookups that turn request numbers and codes into customer, department, distribution
     * point, cost center and delivery point objects, plus the date check used by validateTDS.
     */
    private RestServicesCommonMethods restServicesCommonMethods;
    private PDOnSiteInventoryAdjustment pdOnSiteInventoryAdjustment;
    private PDProductListPerCustomer pdProductListPerCustomer;
    private PDProductFinishingMethod pdProductFinishingMethod;
    private PDFinishingMethod pdFinishingMethod;
    private PDProductSize pdProductSize;
    private PDSizeDefinition pdSizeDefinition;
    private PDProduct pdProduct;
    private PDDepartment pdDepartment;
    private PDCustomer pdCustomer;
    private PDStockCountScheduleDist pdStockCountScheduleDist;
    private PDRentalQuantityAdjustment pdRentalQuantityAdjustment;
    private PDStatusQuoHeader pdStatusQuoHeader;
    private PDReasonCode pdReasonCode;
    private PDCustomerDeliveryScheme pdCustomerDeliveryScheme;
    private PDTemporaryDeliveryStop pdTemporaryDeliveryStop;

    /**
     * Converts request DTOs into standard delivery, product-list and standard-delivery-line
     * entities, with the add flag passed through, before this class persists them.
     */
    private ConsumptionPointLogisticsRestService consumptionPointLogisticsRestService;

    public PaginableList<DistributionInfoResponseDTO> getListOfDistrPointsForCustomer(final PaginationRequestParamDTO paginationRequestParam,
                                                                                      final DistributionInfoRequestDTO request) throws ServerArchipelException, RestWebServicesException {
        List<DistributionInfoResponseDTO> distributionPointDTOList = new ArrayList<>();
        PaginableList<DistributionInfoResponseDTO> paginableList = null;
        DistributionInfoResponseDTO errorCodeResponse = new DistributionInfoResponseDTO();
        // The customer number is resolved first and the resolved customer is put on the request,
        // so getDistributionPointList can filter by it.
        Customer customer = restServicesCommonMethods.retrieveCustomerFromRequest(request.getCustomerNumber());
        request.setVerifiedCustomer(customer);
        paginableList = pdDistributionPointRest.getDistributionPointList(paginationRequestParam, request);
        // A null page, a null resource list and an empty list all end here: the caller gets a
        // one-element list whose only entry carries error code OK and a total of 0, instead of an
        // empty page.
        if (paginableList == null || paginableList.getResourceList() == null || paginableList.getResourceList().isEmpty()) {
            errorCodeResponse.setErrorCode("OK");
            distributionPointDTOList.add(errorCodeResponse);
        }
        return distributionPointDTOList.isEmpty() ? paginableList : new PaginableList<>(distributionPointDTOList, 0L, null);
    }

    public GatewayResponseDTO addDistributionPoint(final AddModifyDistributionPointRequestDTO request) throws ServerArchipelException, RestWebServicesException {
        GatewayResponseDTO response = new GatewayResponseDTO();
        final Customer customer = restServicesCommonMethods.retrieveCustomerFromRequest(request.getCustomerNumber());
        final Department department = restServicesCommonMethods.retrieveDepartmentFromRequest(request.getDepartmentNumber(), customer.getID());
        // Checks run from outside in: a missing number, or one of 0 or less, fails with ABS010
        // naming the distribution point number; existence, description and cost center code
        // follow, each with its own code.
        if (request.getDistributionPointNumber() != null && request.getDistributionPointNumber() > 0L) {
            // The ID is compared with -1 to tell a free number from a taken one: any other ID
            // means the number already exists in this department, which gives CUS093.
            final DistributionPoint distributionPoint = restServicesCommonMethods.retrieveDistributionPointFromRequest(request.getDistributionPointNumber(), department.getID(), true);
            if (distributionPoint.getID() != -1L) {
                throw new RestPreconditionFailedException("CUS093");
            }
            if (request.getDescription() != null && !request.getDescription().isEmpty()) {
                distributionPoint.setDepartment(department);
                distributionPoint.setDescription(request.getDescription());
                distributionPoint.setDistributionPointNumber(request.getDistributionPointNumber());
                distributionPoint.setLegacyDistributionPointNumber(request.getLegacyDistributionPointNumber());
                // Unlike update, add requires a non-empty cost center code, and the code must
                // resolve for this customer (CUS101).
                if (request.getCostCenterCode() != null && !request.getCostCenterCode().isEmpty()) {
                    final CostCenter costCenter = restServicesCommonMethods.retrieveCostCenter(request.getCostCenterCode(), customer.getID());
                    if (costCenter.getID() == -1L) {
                        throw new RestPreconditionFailedException("CUS101");
                    }
                    distributionPoint.setCostCenter(costCenter);
                    // The delivery point code is passed on without a null check, unlike in update,
                    // so a null code reaches retrieveDeliveryPointFromRequest as it is.
                    distributionPoint.setDeliveryPoint(restServicesCommonMethods.retrieveDeliveryPointFromRequest(request.getDeliveryPointCode(), customer.getID()));
                    // A null active flag means active; only an explicit false creates an inactive
                    // point.
                    distributionPoint.setActive(request.getActive() == null || request.getActive());
                    // createMode true lets setProofOfVisitBarcode generate a barcode when the
                    // request has none.
                    this.setProofOfVisitBarcode(request, customer, department, distributionPoint, true);
                    this.setRemarkOnPackingNote(request, distributionPoint);
                    this.setRemarkOnDeliveryNote(request, distributionPoint);
                    this.setPackingNoteRemarkEndDate(request, distributionPoint);
                    this.setDeliveryNoteRemarkEndDate(request, distributionPoint);
                    if ((this.hasRouteAssistantEU() || this.hasRouteAssistant()) && request.getDriverInstructions() != null) {
                        distributionPoint.setDriverInstruction(request.getDriverInstructions());
                    }
                    // The point is created before its standard delivery, which refers to the same
                    // object; getStandardDeliveryLineID later looks up the standard delivery with
                    // sequence number 1 for a point, which is the one addStandardDelivery writes.
                    this.pdDistributionPoint.create(distributionPoint);
                    this.addStandardDelivery(distributionPoint, customer);
                    response.setErrorCode("OK");
                    return response;
                } else {
                    throw new RestPreconditionFailedException("ABS010", " <CostCenterCode> !");
                }
            } else {
                throw new RestPreconditionFailedException("ABS010", " <Description> !");
            }
        } else {
            throw new RestPreconditionFailedException("ABS010", " <Distribution Point Number> !");
        }
    }

    /**
     * Acts only when a route assistant module is present. A supplied barcode is used as given; an
     * empty or missing one is generated only in create mode by joining the customer, department
     * and distribution point numbers as text, e.g. 120, 4 and 17 give 120417. In update mode a
     * missing barcode leaves the stored one.
     */
    private void setProofOfVisitBarcode(final AddModifyDistributionPointRequestDTO request, final Customer customer,
                                        final Department department, final DistributionPoint distributionPoint, final boolean createMode) {
        if (this.hasRouteAssistantEU() || this.hasRouteAssistant()) {
            if (request.getProofOfVisitBarcode() == null || request.getProofOfVisitBarcode().isEmpty()) {
                if (createMode) {
                    distributionPoint.setProofOfVisitBarcode(String.valueOf(customer.getNumber()) + department.getNumber() + distributionPoint.getDistributionPointNumber());
                }
            } else {
                distributionPoint.setProofOfVisitBarcode(request.getProofOfVisitBarcode());
            }
        }
    }

    /**
     * Builds the default standard delivery for a new point: sequence 1, one transport article of
     * the default type, no sterile, clean-return or zero-line generation, no last packing date,
     * and the customer's shortage and over-delivery correction flags.
     */
    private void addStandardDelivery(final DistributionPoint dp, final Customer cust) throws ServerArchipelException {
        StandardDelivery standardDelivery = new StandardDelivery();
        standardDelivery.setDistributionPoint(dp);
        // Needs a current server session with a business unit and plant; that plant's ID selects
        // the default plant department.
        standardDelivery.setPlantDepartment(this.pdPlantDepartment.getDefaultPlantDepartment(ServerSessionMgr.getCurrentSession().getCurrentBusinessUnit().getPlant().getID()));
        standardDelivery.setTransportArticle(this.pdTransportArticle.getDefaultTransportArticle());
        standardDelivery.setSequenceNumber((byte) 1);
        standardDelivery.setDeliverSterile(false);
        standardDelivery.setCleanReturn(false);
        standardDelivery.setGeneratingZeroLines(false);
        standardDelivery.setNumberOfTransportArticles((byte) 1);
        standardDelivery.setLastPackingDate(null);
        standardDelivery.setCorrectShortages(cust.isCorrectShortages());
        standardDelivery.setCorrectOverDeliveries(cust.isCorrectOverDeliveries());
        standardDelivery.setTruckLoadPosition(null);
        standardDelivery.setWeighingCategory(null);
        this.pdStandardDelivery.create(standardDelivery);
    }

    /**
     * Partial update of an existing point. Null request fields leave description, legacy number,
     * cost center, delivery point, remarks and driver instructions unchanged, but the active flag
     * becomes true when absent and both remark end dates fall back to the ABS maximum date when
     * absent, so leaving those out still changes the row.
     */
    public GatewayResponseDTO updateDistributionPoint(final AddModifyDistributionPointRequestDTO request) throws RestWebServicesException, ServerArchipelException {
        GatewayResponseDTO response = new GatewayResponseDTO();
        final Customer customer = restServicesCommonMethods.retrieveCustomerFromRequest(request.getCustomerNumber());
        final Department department = restServicesCommonMethods.retrieveDepartmentFromRequest(request.getDepartmentNumber(), customer.getID());
        if (request.getDistributionPointNumber() != null && request.getDistributionPointNumber() > 0L) {
            final DistributionPoint distributionPoint = restServicesCommonMethods.retrieveDistributionPointFromRequest(request.getDistributionPointNumber(), department.getID());
            distributionPoint.setDepartment(department);
            if (request.getDistributionPointNumber() != null) {
                distributionPoint.setDistributionPointNumber(request.getDistributionPointNumber());
            }
            if (request.getDescription() != null) {
                distributionPoint.setDescription(request.getDescription());
            }
            if (request.getLegacyDistributionPointNumber() != null) {
                distributionPoint.setLegacyDistributionPointNumber(request.getLegacyDistributionPointNumber());
            }
            // Only null skips the cost center: an empty code is still looked up, and CUS101
            // follows if it resolves to ID -1.
            if (request.getCostCenterCode() != null) {
                final CostCenter costCenter = restServicesCommonMethods.retrieveCostCenter(request.getCostCenterCode(), customer.getID());
                if (costCenter.getID() == -1L) {
                    throw new RestPreconditionFailedException("CUS101");
                }
                distributionPoint.setCostCenter(costCenter);
            }
            if (request.getDeliveryPointCode() != null) {
                distributionPoint.setDeliveryPoint(restServicesCommonMethods.retrieveDeliveryPointFromRequest(request.getDeliveryPointCode(), customer.getID()));
            }
            distributionPoint.setActive(request.getActive() == null || request.getActive());
            this.setProofOfVisitBarcode(request, customer, department, distributionPoint, false);
            this.setRemarkOnPackingNote(request, distributionPoint);
            this.setRemarkOnDeliveryNote(request, distributionPoint);
            this.setPackingNoteRemarkEndDate(request, distributionPoint);
            this.setDeliveryNoteRemarkEndDate(request, distributionPoint);
            if ((this.hasRouteAssistantEU() || this.hasRouteAssistant()) && request.getDriverInstructions() != null) {
                distributionPoint.setDriverInstruction(request.getDriverInstructions());
            }
            // store writes the point back; update does not touch the standard delivery.
            this.pdDistributionPoint.store(distributionPoint);
            response.setErrorCode("OK");
            return response;
        } else {
            throw new RestPreconditionFailedException("ABS010", " <Distribution Point Number> !");
        }
    }

    /**
     * A request value is a long converted through fromLongToLocalDate; without one the end date is
     * set to the ABS maximum date, the far end of the date range.
     */
    private void setDeliveryNoteRemarkEndDate(final AddModifyDistributionPointRequestDTO request, final DistributionPoint distributionPoint) {
        if (request.getDeliverRemarkEndDate() != null) {
            distributionPoint.setDeliverRemarkEndDate(Date.valueOf(ABSDateUtils.fromLongToLocalDate(request.getDeliverRemarkEndDate())));
        } else {
            distributionPoint.setDeliverRemarkEndDate(ABSDateUtils.getABSMaxDate());
        }
    }

    /**
     * Same rule as the delivery-note end date, applied to the packing-note remark.
     */
    private void setPackingNoteRemarkEndDate(final AddModifyDistributionPointRequestDTO request, final DistributionPoint distributionPoint) {
        if (request.getPackRemarkEndDate() != null) {
            distributionPoint.setPackRemarkEndDate(Date.valueOf(ABSDateUtils.fromLongToLocalDate(request.getPackRemarkEndDate())));
        } else {
            distributionPoint.setPackRemarkEndDate(ABSDateUtils.getABSMaxDate());
        }
    }

    /**
     * A null remark leaves the stored one. With the EXTENDEDREMARK setting at 0 the remark is
     * capped at 80 characters, so 81 gives CUS107; any other value, including the -1 that
     * getExtendedRemarkSS returns when the setting cannot be read, lifts the cap.
     */
    private void setRemarkOnPackingNote(final AddModifyDistributionPointRequestDTO request, final DistributionPoint distributionPoint) throws RestWebServicesException {
        if (request.getRemarkOnPackingNote() == null) {
            return;
        }
        if (this.getExtendedRemarkSS() == 0) {
            if (request.getRemarkOnPackingNote().length() > 80) {
                throw new RestPreconditionFailedException("CUS107", "Remark On Packing note");
            } else {
                distributionPoint.setRemarkOnPackingNote(request.getRemarkOnPackingNote());
            }
        } else {
            distributionPoint.setRemarkOnPackingNote(request.getRemarkOnPackingNote());
        }
    }

    /**
     * Same rule as the packing-note remark, with its own field name in the CUS107 message.
     */
    private void setRemarkOnDeliveryNote(final AddModifyDistributionPointRequestDTO request, final DistributionPoint distributionPoint) throws RestWebServicesException {
        if (request.getRemarkOnDeliveryNote() == null) {
            return;
        }
        if (this.getExtendedRemarkSS() == 0) {
            if (request.getRemarkOnDeliveryNote().length() > 80) {
                throw new RestPreconditionFailedException("CUS107", "Remark On Delivery note");
            } else {
                distributionPoint.setRemarkOnDeliveryNote(request.getRemarkOnDeliveryNote());
            }
        } else {
            distributionPoint.setRemarkOnDeliveryNote(request.getRemarkOnDeliveryNote());
        }
    }

    /**
     * True when the ROUTEASSISTANTEU module is present; together with hasRouteAssistant it gates
     * proof-of-visit barcodes and driver instructions.
     */
    private boolean hasRouteAssistantEU() {
        return this.systemSettingsAndModulesMgr.hasModule(ABSModules.ROUTEASSISTANTEU);
    }

    /**
     * A failed read becomes -1 instead of an exception, so the remark setters treat an unreadable
     * setting like an extended one and skip the 80-character cap.
     */
    private int getExtendedRemarkSS() {
        int extendedRemarkSS = 0;
        try {
            extendedRemarkSS = this.systemSettingsAndModulesMgr.getIntSettingValue("EXTENDEDREMARK");
        } catch (ServerArchipelException e) {
            extendedRemarkSS = -1;
        }
        return extendedRemarkSS;
    }

    /**
     * True when either the ROUTEASSISTANT or the ROUTEASSISTANTANDROID module is present.
     */
    private boolean hasRouteAssistant() {
        return this.systemSettingsAndModulesMgr.hasOneOfModules(ABSModules.ROUTEASSISTANT, ABSModules.ROUTEASSISTANTANDROID);
    }

    /**
     * Passes straight to the REST query layer; no customer check happens here, unlike in
     * getListOfDistrPointsForCustomer.
     */
    public PaginableList<CPLStandardDeliveryTypeDTO> getStandardDeliveryByCustomerNumber(final long customerNumber, final PaginationRequestParamDTO paginationRequestParam) throws ServerArchipelException {
        return this.pdDistributionPointRest.getStandardDeliveryByCustomerNumber(customerNumber, paginationRequestParam);
    }

    /**
     * Converts and stores each item in request order; if one fails, the earlier items have already
     * been passed to store. An empty list still returns OK.
     */
    public GatewayResponseDTO modifyStandardDelivery(final CPLStandardDeliveryRequestDTO request) throws Exception {
        final List<CPLStandardDeliveryTypeDTO> standardDeliveryTypeList = request.getStandardDelivery();
        for (final CPLStandardDeliveryTypeDTO standardDeliveryType : standardDeliveryTypeList) {
            final StandardDelivery standardDelivery = this.consumptionPointLogisticsRestService.getStandardDeliveryFromRequest(standardDeliveryType);
            this.pdStandardDelivery.store(standardDelivery);
        }
        final GatewayResponseDTO response = new GatewayResponseDTO();
        response.setErrorCode("OK");
        return response;
    }

    /**
     * Passes straight to the REST query layer; the consumption point DTO selects the point whose
     * product list is read.
     */
    public PaginableList<ProductListPerDistributionPointTypeDTO> getProductListPerDistributionPoint(final ConsumptionPointDeliveryTypeDTO consumptionPointDelivery, final PaginationRequestParamDTO paginationRequestParam) throws ServerArchipelException {
        return this.pdDistributionPointRest.getProductListPerDistributionPoint(consumptionPointDelivery, paginationRequestParam);
    }

    public GatewayResponseDTO addProductListPerDistributionPoint(final ProductListPerDistributionPointRequestDTO request) throws Exception {
        return this.processProductListPerDistributionPoint(request, true);
    }

    public GatewayResponseDTO modifyProductListPerDistributionPoint(final ProductListPerDistributionPointRequestDTO request) throws Exception {
        return this.processProductListPerDistributionPoint(request, false);
    }

    /**
     * Shared by add and modify: isAddMode goes both to the converter and to the choice between
     * create and store for each item, in list order.
     */
    public GatewayResponseDTO processProductListPerDistributionPoint(final ProductListPerDistributionPointRequestDTO request, final boolean isAddMode) throws Exception {
        final List<ProductListPerDistributionPointTypeDTO> productListPerDistributionPointTypeList = request.getProductListPerDistributionPoint();
        for (final ProductListPerDistributionPointTypeDTO productListPerDistributionPointType : productListPerDistributionPointTypeList) {
            final ProductListPerDistributionPoint productListPerDistributionPoint = this.consumptionPointLogisticsRestService.getProductListPerDistributionPointFromRequest(productListPerDistributionPointType, isAddMode);
            if (isAddMode) {
                this.pdProductListPerDistributionPoint.create(productListPerDistributionPoint);
            } else {
                this.pdProductListPerDistributionPoint.store(productListPerDistributionPoint);
            }
        }
        final GatewayResponseDTO response = new GatewayResponseDTO();
        response.setErrorCode("OK");
        return response;
    }

    /**
     * Resolves one line from the request and wraps the single query result in a page with total 0
     * and a null third argument.
     */
    public PaginableList<StandardDeliveryLineTypeDTO> getStandardDeliveryLine(final GetStandardDeliveryLineRequestDTO request) throws Exception {
        final List<StandardDeliveryLineTypeDTO> resultList = new ArrayList<>();
        final StandardDeliveryLine standardDeliveryLine = this.consumptionPointLogisticsRestService.getStandardDeliveryLineFromRequest(request);
        resultList.add(this.pdDistributionPointRest.getStandardDeliveryLine(standardDeliveryLine));
        return new PaginableList<>(resultList, 0L, null);
    }

    public GatewayResponseDTO addStandardDeliveryLine(final StandardDeliveryLineRequestDTO request) throws Exception {
        return this.processStandardDeliveryLine(request, true);
    }

    public GatewayResponseDTO modifyStandardDeliveryLine(final StandardDeliveryLineRequestDTO request) throws Exception {
        return this.processStandardDeliveryLine(request, false);
    }

    /**
     * Same shape as processProductListPerDistributionPoint: each converted line is created in add
     * mode and stored otherwise.
     */
    public GatewayResponseDTO processStandardDeliveryLine(final StandardDeliveryLineRequestDTO request, final boolean isAddMode) throws Exception {
        final List<StandardDeliveryLineTypeDTO> standardDeliveryLineTypeList = request.getStandardDeliveryLine();
        for (final StandardDeliveryLineTypeDTO standardDeliveryLineType : standardDeliveryLineTypeList) {
            final StandardDeliveryLine standardDeliveryLine = this.consumptionPointLogisticsRestService.getStandardDeliveryLineFromRequest(standardDeliveryLineType, isAddMode);
            if (isAddMode) {
                this.pdStandardDeliveryLine.create(standardDeliveryLine);
            } else {
                this.pdStandardDeliveryLine.store(standardDeliveryLine);
            }
        }
        final GatewayResponseDTO response = new GatewayResponseDTO();
        response.setErrorCode("OK");
        return response;
    }

    /**
     * The day number selects which day's instruction the query layer returns for the resolved
     * line.
     */
    public PaginableList<StandardDeliveryLineInstructionTypeAllDTO> getStandardDeliveryLineInstruction(final GetStandardDeliveryLineInstructionRequestDTO request) throws Exception {
        final List<StandardDeliveryLineInstructionTypeAllDTO> resultList = new ArrayList<>();
        final StandardDeliveryLine standardDeliveryLineInstruction = this.consumptionPointLogisticsRestService.
                getStandardDeliveryLineInstructionFromRequest(request);
        resultList.add(this.pdDistributionPointRest.getStandardDeliveryLineInstruction(standardDeliveryLineInstruction, request.getDayNumber()));
        return new PaginableList<>(resultList, 0L, null);
    }

    public GatewayResponseDTO addStandardDeliveryLineInstruction(final StandardDeliveryLineInstructionRequestDTO request) throws Exception {
        return this.processStandardDeliveryLineInstruction(request, true);
    }

    public GatewayResponseDTO modifyStandardDeliveryLineInstruction(final StandardDeliveryLineInstructionRequestDTO request) throws Exception {
        return this.processStandardDeliveryLineInstruction(request, false);
    }

    /**
     * Add and modify both end in store on the standard delivery line; isAddMode only reaches the
     * converter, so no instruction is written through create.
     */
    public GatewayResponseDTO processStandardDeliveryLineInstruction(final StandardDeliveryLineInstructionRequestDTO request, final boolean isAddMode) throws Exception {
        final List<StandardDeliveryLineInstructionTypeAllDTO> standardDeliveryLineInstructionTypeList = request.getStandardDeliveryLineInstruction();
        for (final StandardDeliveryLineInstructionTypeAllDTO standardDeliveryLineInstructionType : standardDeliveryLineInstructionTypeList) {
            final StandardDeliveryLine standardDeliveryLineInstruction = this.consumptionPointLogisticsRestService.getStandardDeliveryLineInstructionFromRequest(standardDeliveryLineInstructionType, isAddMode);
            this.pdStandardDeliveryLine.store(standardDeliveryLineInstruction);
        }
        final GatewayResponseDTO response = new GatewayResponseDTO();
        response.setErrorCode("OK");
        return response;
    }

    /**
     * addOrUpdate is true for both public entry points, since each sets exactly one of the two
     * flags. Each item is validated and written before the next one is read.
     */
    public GatewayResponseDTO processOnSiteInventoryAdjustment(final OnSiteInventoryAdjustmentRequestDTO request, final boolean addMode, final boolean updateMode) throws Exception {
        final boolean addOrUpdate = addMode || updateMode;
        for (final OnSiteInventoryAdjustmentDTO osiaType : request.getOnSiteInventoryAdjustment()) {
            final UniqueProductListPerDistributionPointTypeDTO uniquePlpdp = osiaType.getUniqueProductListPerDistributionPoint();
            this.processOneOSIA(uniquePlpdp, osiaType, addMode, updateMode, addOrUpdate);
        }
        final GatewayResponseDTO response = new GatewayResponseDTO();
        response.setErrorCode("OK");
        return response;
    }

    private void processOneOSIA(final UniqueProductListPerDistributionPointTypeDTO plpdType, final OnSiteInventoryAdjustmentDTO osiaType,
                                final boolean addMode, final boolean updateMode, final boolean addOrUpdate) throws Exception {
        // isJustUpdate is updateMode, so an update needs the product-list row to exist (PLC003)
        // while an add accepts a missing one; addOrUpdate turns on the active checks and the dated
        // customer product-list check.
        ProductListPerDistributionPoint prodListPerDistribPoint = this.validateAndLoadPLPDP(plpdType, false, updateMode, addOrUpdate, false);
        // A row that was not found (ID -1) is created with default values; createPLPD writes the
        // new ID back, and loadOSIA needs it for its lookup key.
        if ((addOrUpdate || addMode) && prodListPerDistribPoint.getID() < 0L) {
            this.createPLPD(null, prodListPerDistribPoint);
        }
        // Quantity is required whenever addOrUpdate is set, which covers both public entry points
        // (CPL063).
        if (addOrUpdate && osiaType.getQuantity() == null) {
            throw new RestPreconditionFailedException("CPL063");
        }
        // validateDate rejects a missing, zero or negative date and any value the conversion
        // cannot handle (ABS004) before the conversion below repeats it.
        this.validateDate(osiaType.getInventoryDate());
        Date inventoryDate = Date.valueOf(ABSDateUtils.fromLongToLocalDate(osiaType.getInventoryDate()));
        // Reference is capped at 20 characters (CPL065); null passes.
        if (osiaType.getReference() != null && osiaType.getReference().length() > 20) {
            throw new RestPreconditionFailedException("CPL065");
        }
        // Origin is read without a null check, so the request must carry it.
        int origin = osiaType.getOrigin().intValue();
        // updateMode requires an existing adjustment with this key (ABS002) and addMode forbids
        // one (ABS001).
        OnSiteInventoryAdjustment osia = this.loadOSIA(prodListPerDistribPoint, origin, inventoryDate, osiaType.getReference(), updateMode, addMode);

        // Because loadOSIA already enforced existence per mode, a positive ID reaches this point
        // only in update mode, so add creates and update stores.
        if (addOrUpdate) {
            if (osia.getID() > 0L) {
                this.storeOSIA(osiaType, osia);
            } else {
                this.createOSIA(osiaType, osia);
            }
        } else if (updateMode) {
            this.storeOSIA(osiaType, osia);
        } else if (addMode) {
            this.createOSIA(osiaType, osia);
        }
    }

    /**
     * Finds an adjustment by its four-part key: product-list row, origin, inventory date and
     * reference; no match, signalled by ExhaustedResultSetException, gives ID -1. Every returned
     * object carries the key values; when a row exists its stored fields are loaded and the
     * caller's product-list object is set again afterwards, so later checks see the fully linked
     * one.
     */
    protected OnSiteInventoryAdjustment loadOSIA(ProductListPerDistributionPoint plpdp, int origin, Date inventoryDate,
                                                 String reference, boolean shouldExist, boolean shouldNotExist) throws RestWebServicesException, ServerArchipelException {
        OnSiteInventoryAdjustment osia = null;
        String[] fieldNames = new String[]{"PRODUCTLISTPERDISTRIBPOINT_ID", "ORIGIN", "INVENTORYDATE", "REFERENCE"};
        Object[] values = new Object[]{plpdp.getID(), origin, inventoryDate, reference};
        long osiaID = -1L;
        try {
            osiaID = HelperService.getIDByCode("ONSITEINVENTORYADJUSTMENT", "ONSITEINVENTORYADJUSTMENT_ID", 4, fieldNames, values);
        } catch (ExhaustedResultSetException erse) {
            osiaID = -1L;
        }
        osia = new OnSiteInventoryAdjustment(osiaID);
        osia.setProductListPerDistribPoint(plpdp);
        osia.setOrigin(origin);
        osia.setInventoryDate(inventoryDate);
        osia.setReference(reference);
        if (osiaID <= 0L && shouldExist) {
            throw new RestPreconditionFailedException("ABS002");
        } else if (osiaID > 0L) {
            if (shouldNotExist) {
                throw new RestPreconditionFailedException("ABS001");
            } else {
                this.pdOnSiteInventoryAdjustment.loadInfo(osia);
                osia.setProductListPerDistribPoint(plpdp);
                return osia;
            }
        } else {
            return osia;
        }
    }

    /**
     * Null-aware equality: two nulls match, one null never matches, otherwise String.equals
     * decides.
     */
    private static boolean equalStr(final String str1, final String str2) {
        return str1 != null && str2 != null && str1.equals(str2) || str1 == null && str2 == null;
    }

    // Rejects a quantity that would drive the running stock total below zero.
    private void validateQty(final OnSiteInventoryAdjustment onSiteAdj, final long plpdpID) throws Exception {
        // Quantity must lie in -9999..9999, otherwise CPL033.
        if (onSiteAdj.getQuantity() >= -9999 && onSiteAdj.getQuantity() <= 9999) {
            final SelectionCriteria sc = new SelectionCriteria();
            // Loads all stock adjustments of the product-list row; the running sums below are
            // taken in the order this collection is returned.
            sc.addCondition("productListPerDistribPoint", 1, plpdpID, 9);
            sc.addCondition("addOrderByQtyDesc", 1, "", 9);
            final List<OnSiteInventoryAdjustment> all = this.pdOnSiteInventoryAdjustment.getCollection(sc);
            int partialSum = 0;
            int minimum = Integer.MAX_VALUE;
            for (final OnSiteInventoryAdjustment osia : all) {
                // Skips the row with the same date, origin and reference, which is the adjustment
                // being written, so an update is checked against the other rows only.
                if (ABSDateUtils.compareSQLDates(osia.getInventoryDate(), onSiteAdj.getInventoryDate()) != 0
                        || osia.getOrigin() != onSiteAdj.getOrigin()
                        || !equalStr(osia.getReference(), onSiteAdj.getReference())) {
                    // Rows dated after the new adjustment lie past its insertion point. At the
                    // first such row minimum takes the sum before it, then drops to any lower
                    // running sum, giving the lowest total the later history reaches without the
                    // new quantity.
                    final boolean reachedPointOfInsert = ABSDateUtils.compareSQLDates(onSiteAdj.getInventoryDate(), osia.getInventoryDate()) < 0;
                    if (reachedPointOfInsert && minimum == Integer.MAX_VALUE) {
                        minimum = partialSum;
                    }
                    partialSum += osia.getQuantity();
                    if (reachedPointOfInsert && minimum > partialSum) {
                        minimum = partialSum;
                    }
                }
            }
            // Accepts when no later row exists and quantity is at least -partialSum, or when later
            // rows exist and quantity is at least -minimum. Example: +5 dated before, -3 dated
            // after, new -3 in between: partialSum goes 5 then 2, minimum 5 then 2, and -3 is
            // below -2, so CPL019.
            if ((minimum == Integer.MAX_VALUE || onSiteAdj.getQuantity() >= -minimum) && (minimum != MAX_INT || onSiteAdj.getQuantity() >= -partialSum)) {
                return;
            }
            throw new RestPreconditionFailedException("CPL019");
        } else {
            throw new RestPreconditionFailedException("CPL033");
        }
    }

    /**
     * A null quantity skips both setting and checking. The check runs while origin still holds the
     * request's value, which the skip test in validateQty compares; only afterwards is origin set
     * to 1, so the stored origin is 1 whatever the request sent.
     */
    private void setValuesFromRequest(OnSiteInventoryAdjustmentDTO osiaType, OnSiteInventoryAdjustment osia) throws Exception {
        if (osiaType.getQuantity() != null) {
            osia.setQuantity(osiaType.getQuantity());
            this.validateQty(osia, osia.getProductListPerDistribPoint().getID());
        }
        osia.setOrigin(1);
    }

    private void createOSIA(OnSiteInventoryAdjustmentDTO osiaType, OnSiteInventoryAdjustment osia) throws Exception {
        this.setValuesFromRequest(osiaType, osia);
        this.pdOnSiteInventoryAdjustment.create(osia);
    }

    private void storeOSIA(OnSiteInventoryAdjustmentDTO osiaType, OnSiteInventoryAdjustment osia) throws Exception {
        this.setValuesFromRequest(osiaType, osia);
        this.pdOnSiteInventoryAdjustment.store(osia);
    }

    /**
     * Fills inventoryCount with the quantity getOnSiteInvQuantityPerPLPDP reports for the row's
     * product-list ID and inventory date.
     */
    private void retrieveOSIA(OnSiteInventoryAdjustment osia) throws Exception {
        int sum = this.pdOnSiteInventoryAdjustment.getOnSiteInvQuantityPerPLPDP(osia.getProductListPerDistribPoint().getID(), osia.getInventoryDate());
        osia.setInventoryCount(sum);
    }

    /**
     * Resolves the unique key customer, department, distribution point, product, size and
     * finishing method, then loads the matching product-list row. isAnyFormOfCreateOrUpdate
     * requires active customer, department and point and adds the four-part customer product-list
     * check; isJustUpdate or isRetrieve require the row to exist (PLC003), isJustCreate forbids it
     * (ABS001). With none set, a missing row comes back with ID -1, already linked to its key
     * objects.
     */
    protected ProductListPerDistributionPoint validateAndLoadPLPDP(final UniqueProductListPerDistributionPointTypeDTO plpdType,
                                                                   final boolean isJustCreate, final boolean isJustUpdate, final boolean isAnyFormOfCreateOrUpdate, final boolean isRetrieve) throws Exception {
        final DistributionPoint distribPoint = this.validateDistribPointKey(plpdType.getCustomerNumber(), plpdType.getDepartmentNumber(),
                plpdType.getDistributionPointNumber(), isAnyFormOfCreateOrUpdate);
        final Customer customer = distribPoint.getDepartment().getCustomer();
        // A missing or empty product code gives PRD001 from the else branch; size and finishing
        // method codes are likewise required (PRD002, PRD003) before they are looked up.
        if (plpdType.getProductCode() != null && !plpdType.getProductCode().isEmpty()) {
            Product product = this.validateProduct(plpdType.getProductCode(), customer.getID());
            if (plpdType.getSizeDefinitionCode() == null || plpdType.getSizeDefinitionCode().isEmpty()) {
                throw new RestBadRequestException("PRD002");
            }
            final SizeDefinition sizeDefinition = this.validateSizeDefinition(plpdType.getSizeDefinitionCode(), product.getID(), true);
            // Size is checked against the customer's product list before the finishing method code
            // is read, so a bad size fails with PLC002 first.
            this.validateCustProdSizeCombination(customer.getID(), product.getID(), sizeDefinition.getID());
            if (plpdType.getFinishingMethodCode() == null || plpdType.getFinishingMethodCode().isEmpty()) {
                throw new RestBadRequestException("PRD003");
            }
            final FinishingMethod finMethod = this.validateFinishingMethod(plpdType.getFinishingMethodCode(), product.getID());
            if (isAnyFormOfCreateOrUpdate) {
                this.validateCustProdSizeFinMethodCombination(customer.getID(), product.getID(), sizeDefinition.getID(), finMethod.getID());
            }
            final ProductListPerDistributionPoint prodListPerDistribPoint = this.loadProdListPerDistribPoint(distribPoint.getID(), product.getID(),
                    sizeDefinition.getID(),
                    finMethod.getID(),
                    isJustUpdate || isRetrieve, isJustCreate);
            // Key objects are set even on a loaded row, so callers can reach the customer through
            // getDistributionPoint().getDepartment().getCustomer().
            prodListPerDistribPoint.setDistributionPoint(distribPoint);
            prodListPerDistribPoint.setProduct(product);
            prodListPerDistribPoint.setSizeDefinition(sizeDefinition);
            prodListPerDistribPoint.setFinishingMethod(finMethod);
            return prodListPerDistribPoint;
        } else {
            throw new RestBadRequestException("PRD001");
        }
    }

    /**
     * The distribution point of the key, linked to its department and customer. Each number must be
     * given (WRR064, CUS112, CUS113) and exist.
     */
    protected DistributionPoint validateDistribPointKey(final Long customerNumber, final Long departmentNumber, final Long distributionPointNumber,
                                                       final boolean shouldBeActive) throws Exception {
        if (customerNumber == null) {
            throw new RestBadRequestException("WRR064");
        }
        final Customer customer = this.validateCustomer(customerNumber, null, false, shouldBeActive);
        if (departmentNumber == null) {
            throw new RestBadRequestException("CUS112");
        }
        final Department department = this.validateDepartment(departmentNumber, customer.getID(), shouldBeActive);
        if (distributionPointNumber == null) {
            throw new RestBadRequestException("CUS113");
        }
        final DistributionPoint distribPoint = this.validateDistribPoint(distributionPointNumber, department.getID(), shouldBeActive);
        // Links point to department to customer on the returned objects; validateAndLoadPLPDP,
        // processNormStockAmount and validateTDS read the customer through this chain.
        distribPoint.setDepartment(department);
        department.setCustomer(customer);
        return distribPoint;
    }

    /**
     * Customer check without the debtor rule.
     */
    protected Customer validateCustomer(long customerNumber, Date dateActiveToCheckFor, boolean isCalledFromPrlpc, boolean shouldBeActive) throws Exception {
        return this.validateCustomer(customerNumber, dateActiveToCheckFor, isCalledFromPrlpc, shouldBeActive, false);
    }

    /**
     * Resolves the customer number to an ID and loads the customer; a number not found gives
     * CUS001.
     */
    protected Customer validateCustomer(long customerNumber, Date dateActiveToCheckFor, boolean isCalledFromPrlpc,
                                        boolean shouldBeActive, boolean shouldBeDebtor) throws Exception {
        long customerID = -1L;
        try {
            customerID = HelperService.getIDByCode("CUSTOMER", "CUSTOMERNUMBER", "CUSTOMER_ID", customerNumber);
        } catch (ExhaustedResultSetException erse) {
            customerID = -1L;
        }

        if (customerID <= 0L) {
            throw new RestPreconditionFailedException("CUS001");
        } else {
            Customer cust = new Customer(customerID);
            this.pdCustomer.loadInfo(cust);
            // With shouldBeActive the customer must still be active on the check date: its
            // inactive date must lie strictly after it, so an inactive date on the check date
            // itself already gives CUS002. Without a given date the check date is today, or for
            // the product-list-per-customer caller the later of today and the customer's active
            // date.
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
            // shouldBeDebtor rejects a customer whose debtor is another customer (CUS014); no
            // debtor, or itself as debtor, passes.
            if (shouldBeDebtor && cust.getDebtor() != null && cust.getDebtor().getID() != cust.getID()) {
                throw new RestPreconditionFailedException("CUS014");
            } else {
                return cust;
            }
        }
    }

    /**
     * depNumber must be non-null; callers check it first. A lookup that finds nothing gives
     * CUS114, an ID of 0 or less CUS003, and an inactive department with shouldBeActive CUS006.
     */
    protected Department validateDepartment(Long depNumber, long custID, boolean shouldBeActive) throws RestWebServicesException, ServerArchipelException {
        String[] fieldNames = new String[]{"CUSTOMER_ID", "DEPARTMENTNUMBER"};
        Object[] values = new Object[]{custID, depNumber.longValue()};
        long deptID = -1L;
        try {
            deptID = HelperService.getIDByCode("DEPARTMENT", "DEPARTMENT_ID", 2, fieldNames, values);
        } catch (ExhaustedResultSetException erse) {
            throw new RestPreconditionFailedException("CUS114");
        }

        if (deptID <= 0L) {
            throw new RestPreconditionFailedException("CUS003");
        } else {
            Department dept = new Department(deptID);
            this.pdDepartment.loadInfo(dept);
            if (shouldBeActive && !dept.isActive()) {
                throw new RestPreconditionFailedException("CUS006");
            } else {
                return dept;
            }
        }
    }

    /**
     * Same pattern for a point within the department: CUS115 when the lookup finds nothing, CUS004
     * for an ID of 0 or less, CUS007 when inactive with shouldBeActive. It loads through load
     * rather than loadInfo.
     */
    protected DistributionPoint validateDistribPoint(long dipNumber, long deptID, boolean shouldBeActive) throws RestWebServicesException, ServerArchipelException {
        String[] fieldNames = new String[]{"DEPARTMENT_ID", "DISTRIBUTIONPOINTNUMBER"};
        Object[] values = new Object[]{deptID, dipNumber};
        long dipID = -1L;
        try {
            dipID = HelperService.getIDByCode("DISTRIBUTIONPOINT", "DISTRIBUTIONPOINT_ID", 2, fieldNames, values);
        } catch (ExhaustedResultSetException erse) {
            throw new RestPreconditionFailedException("CUS115");
        }
        if (dipID <= 0L) {
            throw new RestPreconditionFailedException("CUS004");
        } else {
            DistributionPoint dip = new DistributionPoint(dipID);
            this.pdDistributionPoint.load(dip);
            if (shouldBeActive && !dip.isActive()) {
                throw new RestPreconditionFailedException("CUS007");
            } else {
                return dip;
            }
        }
    }

    /**
     * PRD001 for an unknown product and PRD084 for an inactive one. A custID above 0 also requires
     * some product-list-per-customer entry for the product (PLC001); 0 or less skips that check.
     */
    protected Product validateProduct(String productCode, long custID) throws RestWebServicesException, ServerArchipelException {
        long prodID = -1L;
        try {
            prodID = HelperService.getIDByCode("PRODUCT", "CODE", "PRODUCT_ID", productCode);
        } catch (ExhaustedResultSetException erse) {
            prodID = -1L;
        }
        if (prodID <= 0L) {
            throw new RestPreconditionFailedException("PRD001");
        } else {
            Product product = new Product(prodID);
            this.pdProduct.loadInfo(product);
            if (!product.isActive()) {
                throw new RestPreconditionFailedException("PRD084");
            } else {
                if (custID > 0L) {
                    ProductListPerCustomer anyPlpc = this.pdProductListPerCustomer.getProductListPerCustomer(null, custID, prodID);
                    if (anyPlpc == null) {
                        throw new RestPreconditionFailedException("PLC001");
                    }
                }
                return product;
            }
        }
    }

    /**
     * The size must exist (PRD002) and be defined for the product (PLC002); its details are loaded
     * only when loadInfo is set, otherwise the returned object holds just its ID.
     */
    protected SizeDefinition validateSizeDefinition(String sizeCode, long productID, boolean loadInfo) throws RestWebServicesException, ServerArchipelException {
        long sizeID = -1L;
        try {
            sizeID = HelperService.getIDByCode("SIZEDEFINITION", "CODE", "SIZEDEFINITION_ID", sizeCode);
        } catch (ExhaustedResultSetException erse) {
            sizeID = -1L;
        }
        if (sizeID <= 0L) {
            throw new RestPreconditionFailedException("PRD002");
        } else if (!this.pdProductSize.existsProductSize(productID, sizeID)) {
            throw new RestPreconditionFailedException("PLC002");
        } else {
            SizeDefinition size = new SizeDefinition(sizeID);
            if (loadInfo) {
                this.pdSizeDefinition.loadInfo(size);
            }
            return size;
        }
    }

    /**
     * The star size from getSizeStarID is refused outright (PRD002). Otherwise the customer's
     * product list must hold the product in this size, with -1 passed for the finishing method.
     */
    protected void validateCustProdSizeCombination(long custID, long productID, long sizeID) throws RestWebServicesException, ServerArchipelException {
        long sizeStarID = this.pdSizeDefinition.getSizeStarID();
        if (sizeID == sizeStarID) {
            throw new RestPreconditionFailedException("PRD002");
        } else {
            ProductListPerCustomer anyPlpc = this.pdProductListPerCustomer.getProductListPerCustomer(null, custID, productID, sizeID, -1L, -1, false, true);
            if (anyPlpc == null) {
                throw new RestPreconditionFailedException("PLC002");
            }
        }
    }

    /**
     * Overload chain: loadInfo defaults to true, emptyAndMandatory and checkForActive to false.
     */
    protected FinishingMethod validateFinishingMethod(String finishingMethodCode, long productID) throws RestWebServicesException, ServerArchipelException {
        return this.validateFinishingMethod(finishingMethodCode, productID, true);
    }

    protected FinishingMethod validateFinishingMethod(String finishingMethodCode, long productID, boolean loadInfo) throws RestWebServicesException, ServerArchipelException {
        return this.validateFinishingMethod(finishingMethodCode, productID, loadInfo, false);
    }

    protected FinishingMethod validateFinishingMethod(String finishingMethodCode, long productID, boolean loadInfo, boolean emptyAndMandatory) throws RestWebServicesException, ServerArchipelException {
        return this.validateFinishingMethod(finishingMethodCode, productID, loadInfo, emptyAndMandatory, false);
    }

    /**
     * An unknown code gives ABS007 when emptyAndMandatory, else PRD003. A productID above 0 must
     * have the method linked (PLC003). Details load if loadInfo or checkForActive, since the
     * active flag needs them; an inactive method with checkForActive gives PRD003.
     */
    protected FinishingMethod validateFinishingMethod(String finishingMethodCode, long productID, boolean loadInfo, boolean emptyAndMandatory, boolean checkForActive) throws RestWebServicesException, ServerArchipelException {
        long fmID = -1L;
        try {
            fmID = HelperService.getIDByCode("FINISHINGMETHOD", "CODE", "FINISHINGMETHOD_ID", finishingMethodCode);
        } catch (ExhaustedResultSetException erse) {
            fmID = -1L;
        }
        if (fmID <= 0L) {
            if (emptyAndMandatory) {
                throw new RestPreconditionFailedException("ABS007");
            } else {
                throw new RestPreconditionFailedException("PRD003");
            }
        } else {
            if (productID > 0L && !this.pdProductFinishingMethod.existsProductFinishingMethod(productID, fmID)) {
                throw new RestPreconditionFailedException("PLC003");
            }

            FinishingMethod fm = new FinishingMethod(fmID);
            if (loadInfo || checkForActive) {
                this.pdFinishingMethod.loadInfo(fm);
            }

            if (checkForActive && !fm.isActive()) {
                throw new RestPreconditionFailedException("PRD003");
            } else {
                return fm;
            }
        }
    }

    /**
     * Star size is refused first (PRD002). Then two lookups: the first, without a date, finds
     * whether the combination is on the customer's product list at all (PLC003); the second, dated
     * today, finds whether it is valid now (CPL004).
     */
    protected void validateCustProdSizeFinMethodCombination(long custID, long productID, long sizeID, long finMetID) throws RestWebServicesException, ServerArchipelException {
        long sizeStarID = this.pdSizeDefinition.getSizeStarID();
        if (sizeID == sizeStarID) {
            throw new RestPreconditionFailedException("PRD002");
        } else {
            ProductListPerCustomer anyPlpc = this.pdProductListPerCustomer.getProductListPerCustomer(null, custID, productID, sizeID, finMetID, -1, false, true);
            if (anyPlpc == null) {
                throw new RestPreconditionFailedException("PLC003");
            } else {
                ProductListPerCustomer plpc = this.pdProductListPerCustomer.getProductListPerCustomer(new Date(System.currentTimeMillis()), custID, productID, sizeID, finMetID, -1, false, true, false, true);
                if (plpc == null) {
                    throw new RestPreconditionFailedException("CPL004");
                }
            }
        }
    }

    /**
     * Fills request values or defaults, processes norm stock amounts only for a full request with
     * ordering method 1, then creates the row and writes its new ID back. processOneOSIA and
     * processOneRQA pass null, so only defaults apply for them.
     */
    protected void createPLPD(ProductListPerDistributionPointTypeDTO completePldp, ProductListPerDistributionPoint prodListPerDistribPoint) throws Exception {
        this.setPLPDPValuesFromRequest(completePldp, prodListPerDistribPoint, true);
        if (completePldp != null && completePldp.getNormStockAmount() != null && prodListPerDistribPoint.getOrderingMethod() == 1) {
            this.processNormStockAmount(completePldp.getNormStockAmount(), prodListPerDistribPoint);
        }
        prodListPerDistribPoint.setID(this.pdProductListPerDistributionPoint.create(prodListPerDistribPoint));
    }

    /**
     * Applies count sequence, ordering method and holiday usage factor. A null DTO or null field
     * keeps the stored value on update and takes a default on create.
     */
    void setPLPDPValuesFromRequest(final ProductListPerDistributionPointTypeDTO completePldp,
                                           final ProductListPerDistributionPoint prodListPerDistribPoint, final boolean isForCreate) throws Exception {
        long dipID = prodListPerDistribPoint.getDistributionPoint().getID();
        // maxSeq is the highest count sequence used at the point; a new row without a requested
        // sequence gets maxSeq + 1.
        int maxSeq = this.pdProductListPerDistributionPoint.getMaxCountSequence(dipID);
        if (completePldp != null && completePldp.getCountSequence() != null) {
            int newSeq = completePldp.getCountSequence().shortValue();
            // Range 1..999999, otherwise CPL034. A value past the end is clamped: to maxSeq + 1 on
            // create, to maxSeq on update.
            if (newSeq >= 1 && newSeq <= 999999) {
                if (newSeq > maxSeq) {
                    newSeq = maxSeq + (isForCreate ? 1 : 0);
                }
                // oldSeq is where the row sits now; a new row counts as sitting just past the end.
                int oldSeq = isForCreate ? maxSeq + 1 : prodListPerDistribPoint.getCountSequence();
                // Moving later: the row at oldSeq is first shifted by -oldSeq - 1, clear of the
                // range, then rows oldSeq + 1..newSeq shift by -1. Example, maxSeq 5, row at 2
                // moved to 4: rows 3 and 4 become 2 and 3, and the row takes 4.
                if (newSeq > oldSeq) {
                    this.pdProductListPerDistributionPoint.changeCountSequenceForDistribPoint(dipID, oldSeq, oldSeq, -oldSeq - 1);
                    this.pdProductListPerDistributionPoint.changeCountSequenceForDistribPoint(dipID, oldSeq + 1, newSeq, -1);
                } else if (newSeq < oldSeq) {
                    this.pdProductListPerDistributionPoint.changeCountSequenceForDistribPoint(dipID, oldSeq, oldSeq, -oldSeq - 1);
                    this.pdProductListPerDistributionPoint.changeCountSequenceForDistribPoint(dipID, newSeq, oldSeq - 1, 1);
                }
                prodListPerDistribPoint.setCountSequence((short) newSeq);
            } else {
                throw new RestPreconditionFailedException("CPL034");
            }
        } else if (isForCreate) {
            prodListPerDistribPoint.setCountSequence((short) (maxSeq + 1));
        }
        if (completePldp != null && completePldp.getOrderingMethod() != null) {
            byte orderingMethod = completePldp.getOrderingMethod().byteValue();
            // Ordering method accepts only 1 or 2, otherwise CPL036.
            if (orderingMethod >= 1 && orderingMethod <= 2) {
                prodListPerDistribPoint.setOrderingMethod(orderingMethod);
            } else {
                throw new RestPreconditionFailedException("CPL036");
            }
        } else if (isForCreate) {
            // New rows get 1 when isDistributionPointCounted reports the point as counted,
            // otherwise 2. createPLPD processes norm stock amounts only for method 1.
            boolean isCounted = this.pdStockCountScheduleDist.isDistributionPointCounted(prodListPerDistribPoint.getDistributionPoint().getID());
            prodListPerDistribPoint.setOrderingMethod((byte) (isCounted ? 1 : 2));
        }
        if (completePldp != null && completePldp.getHolydayUsageFactor() != null) {
            int holidayUsageFactor = completePldp.getHolydayUsageFactor();
            // Holiday usage factor must lie in 1..999 (CPL035); a new row without one gets 100.
            if (holidayUsageFactor >= 1 && holidayUsageFactor <= 999) {
                prodListPerDistribPoint.setHolydayUsageFactor(holidayUsageFactor);
            } else {
                throw new RestPreconditionFailedException("CPL035");
            }
        } else if (isForCreate) {
            prodListPerDistribPoint.setHolydayUsageFactor(100);
        }
    }

    /**
     * Merges request norm stock amounts into the row's per-day list, creating the list if absent.
     * Per item: day 1..7 (CPL005), the customer must deliver on that day for the product's type of
     * merchandise (CPL006), existsDeliveryDayForDepartment must be false for the day (CPL007), and
     * the amount must lie in 0..9999 (CPL037).
     */
    void processNormStockAmount(final List<NormStockAmountDTO> allNormStockAmountsFromReq, final ProductListPerDistributionPoint pldp) throws RestWebServicesException, ServerArchipelException {
        if (pldp.getAllAmounts() == null) {
            pldp.setAllAmounts(new ArrayList<AmountPerDay>());
        }
        List<AmountPerDay> allNormStockAmounts = pldp.getAllAmounts();
        for (NormStockAmountDTO nsa : allNormStockAmountsFromReq) {
            int day = nsa.getDayNumber();
            if (day >= 1 && day <= 7) {
                if (this.pdCustomer.isDeliveryDay(pldp.getDistributionPoint().getDepartment().getCustomer().getID(), day, pldp.getProduct().getTypeOfMerchandise()) <= 0L) {
                    throw new RestPreconditionFailedException("CPL006");
                }
                if (this.pdDepartment.existsDeliveryDayForDepartment(day, pldp.getDistributionPoint().getDepartment().getID())) {
                    throw new RestPreconditionFailedException("CPL007");
                }
                int amount = nsa.getAmount();
                if (amount < 0 || amount > 9999) {
                    throw new RestPreconditionFailedException("CPL037");
                }
                // An existing entry for the day is updated, or removed when the amount is 0; a 0
                // for a day with no entry adds nothing. A later item for the same day overrides an
                // earlier one.
                final int idx = allNormStockAmounts.indexOf(new Day(day));
                if (idx >= 0) {
                    if (nsa.getAmount() == 0) {
                        allNormStockAmounts.remove(idx);
                    } else {
                        AmountPerDay normStockAmnt = allNormStockAmounts.get(idx);
                        normStockAmnt.setAmount(amount);
                    }
                } else if (nsa.getAmount() != 0) {
                    AmountPerDay normStockAmnt = new AmountPerDay(new Day(day), amount);
                    allNormStockAmounts.add(normStockAmnt);
                }
            } else {
                throw new RestPreconditionFailedException("CPL005");
            }
        }
    }

    public GatewayResponseDTO addOnSiteInventoryAdjustment(final OnSiteInventoryAdjustmentRequestDTO request) throws Exception {
        return this.processOnSiteInventoryAdjustment(request, true, false);
    }

    public GatewayResponseDTO updateOnSiteInventoryAdjustment(final OnSiteInventoryAdjustmentRequestDTO request) throws Exception {
        return this.processOnSiteInventoryAdjustment(request, false, true);
    }

    /**
     * Only the first item's key is validated, so the request needs at least one item; with every
     * flag false a missing product-list row still passes. A null or empty page becomes a
     * one-element list holding an empty response DTO.
     */
    public PaginableList<OnSiteInventoryAdjustmentResponseDTO> getOnSiteInventoryAdjustment(final PaginationRequestParamDTO paginationRequestParam, final OnSiteInventoryAdjustmentRequestDTO request) throws Exception {
        List<OnSiteInventoryAdjustmentResponseDTO> onSiteInventoryAdjustmentDTOList = new ArrayList<>();
        PaginableList<OnSiteInventoryAdjustmentResponseDTO> paginableList = null;
        this.validateAndLoadPLPDP(request.getOnSiteInventoryAdjustment().get(0).getUniqueProductListPerDistributionPoint(), false, false, false, false);
        OnSiteInventoryAdjustmentResponseDTO response = new OnSiteInventoryAdjustmentResponseDTO();
        paginableList = this.pdDistributionPointRest.getOnSiteInventoryAdjustment(paginationRequestParam, request);
        if (paginableList == null || paginableList.getResourceList() == null || paginableList.getResourceList().isEmpty()) {
            onSiteInventoryAdjustmentDTOList.add(response);
        }
        return onSiteInventoryAdjustmentDTOList.isEmpty() ? paginableList : new PaginableList<>(onSiteInventoryAdjustmentDTOList, 0L, null);
    }

    /**
     * True when the REST_CPL module is present.
     */
    private boolean hasWsCPL() {
        return this.systemSettingsAndModulesMgr.hasModule(ABSModules.REST_CPL);
    }

    /**
     * Same loop as processOnSiteInventoryAdjustment, for rental quantity adjustments; addOrUpdate
     * is true for both entry points.
     */
    public GatewayResponseDTO processRentalQtyAdjustment(final RentalQtyAdjustmentRequestDTO request, final boolean addMode, final boolean updateMode) throws Exception {
        final boolean addOrUpdate = addMode || updateMode;
        for (final RentalQtyAdjustmentDTO rqaType : request.getRentalQtyAdjustment()) {
            final UniqueProductListPerDistributionPointTypeDTO uniquePlpdp = rqaType.getUniqueProductListPerDistributionPoint();
            this.processOneRQA(uniquePlpdp, rqaType, addMode, updateMode, addOrUpdate);
        }
        final GatewayResponseDTO response = new GatewayResponseDTO();
        response.setErrorCode("OK");
        return response;
    }

    private RentalQuantityAdjustment processOneRQA(final UniqueProductListPerDistributionPointTypeDTO plpdType,
                                                   final RentalQtyAdjustmentDTO rqaType,
                                                   final boolean addMode, final boolean updateMode,
                                                   final boolean addOrUpdate) throws Exception {
        // The reason code is required (CPL064) and must name a linen reason; both are checked
        // before the product-list key.
        if (rqaType.getReasonCode() == null || rqaType.getReasonCode().isEmpty()) {
            throw new RestPreconditionFailedException("CPL064");
        }
        final ReasonCode rc = this.validateReasonCode(rqaType.getReasonCode());
        final ProductListPerDistributionPoint prodListPerDistribPoint = this.validateAndLoadPLPDP(plpdType, false, updateMode, addOrUpdate, false);
        // As for stock adjustments, a row not found is created with defaults and gets its ID
        // before loadRQA uses it.
        if ((addOrUpdate || addMode) && prodListPerDistribPoint.getID() < 0L) {
            this.createPLPD(null, prodListPerDistribPoint);
        }
        this.validateDate(rqaType.getAdjustmentDate());
        // The adjustment date first passes validateDate (ABS004), then must not fall under a
        // status quo header (CPL017).
        final Date adjustmentDate = this.validateAdjustmentDate(rqaType.getAdjustmentDate(), false);
        // Existence is checked before the remark length, so ABS001 or ABS002 is raised before
        // CPL062.
        RentalQuantityAdjustment rqa = this.loadRQA(prodListPerDistribPoint, rc.getID(), adjustmentDate, updateMode, addMode);
        if (rqaType.getRemark() != null && rqaType.getRemark().length() > 60) {
            throw new RestPreconditionFailedException("CPL062");
        }
        if (rqaType.getQuantity() != null) {
            // Quantity is set before validateQty because the check reads it from rqa; a null
            // quantity gives CPL063.
            rqa.setQuantity(rqaType.getQuantity());
            this.validateQty(rqa, prodListPerDistribPoint.getID());

            // loadRQA already enforced existence per mode, so add creates and update stores here.
            if (addOrUpdate) {
                if (rqa.getID() > 0L) {
                    this.storeRQA(rqaType, rqa);
                } else {
                    this.createRQA(rqaType, rqa);
                }
            } else if (updateMode) {
                this.storeRQA(rqaType, rqa);
            } else if (addMode) {
                this.createRQA(rqaType, rqa);
            }
            return rqa;
        } else {
            throw new RestPreconditionFailedException("CPL063");
        }
    }

    /**
     * Three-part key: product-list row, reason code ID and adjustment date; no match gives -1.
     * ABS002 when shouldExist finds nothing, ABS001 when shouldNotExist finds a row; a found row
     * is loaded and its product-list object set back to the caller's.
     */
    private RentalQuantityAdjustment loadRQA(ProductListPerDistributionPoint plpdp, long rcID, Date adjustmentDate, boolean shouldExist, boolean shouldNotExist) throws RestWebServicesException, ServerArchipelException {
        RentalQuantityAdjustment rqa = null;
        String[] fieldNames = new String[]{"PRODUCTLISTPERDISTRIBPOINT_ID", "REASONCODE_ID", "ADJUSTMENTDATE"};
        Object[] values = new Object[]{plpdp.getID(), rcID, adjustmentDate};
        long rqaID = -1L;
        try {
            rqaID = HelperService.getIDByCode("RENTALQTYADJUSTMENT", "RENTALQTYADJUSTMENT_ID", 3, fieldNames, values);
        } catch (ExhaustedResultSetException erse) {
            rqaID = -1L;
        }
        rqa = new RentalQuantityAdjustment(rqaID);
        rqa.setProductListPerDistributionPoint(plpdp);
        rqa.setReasonCode(new ReasonCode(rcID));
        rqa.setAdjustmentDate(adjustmentDate);
        if (rqaID <= 0L && shouldExist) {
            throw new RestPreconditionFailedException("ABS002");
        } else if (rqaID > 0L) {
            if (shouldNotExist) {
                throw new RestPreconditionFailedException("ABS001");
            } else {
                this.pdRentalQuantityAdjustment.loadInfo(rqa);
                rqa.setProductListPerDistributionPoint(plpdp);
                return rqa;
            }
        } else {
            return rqa;
        }
    }

    /**
     * CPL015 for an unknown code, CPL016 when the loaded reason is not a linen reason.
     */
    private ReasonCode validateReasonCode(String rCode) throws RestWebServicesException, ServerArchipelException {
        long rcID = -1L;
        try {
            rcID = HelperService.getIDByCode("REASONCODE", "CODE", "REASONCODE_ID", rCode);
        } catch (ExhaustedResultSetException erse) {
            rcID = -1L;
        }

        if (rcID <= 0L) {
            throw new RestPreconditionFailedException("CPL015");
        } else {
            ReasonCode rc = new ReasonCode(rcID);
            this.pdReasonCode.loadInfo(rc);
            if (!rc.isLinenReason()) {
                throw new RestPreconditionFailedException("CPL016");
            } else {
                return rc;
            }
        }
    }

    /**
     * Looks for the last status quo header of type 7, passing the adjustment date and the ABS
     * maximum date; any hit gives CPL017 unless getMode is set, and processOneRQA passes false.
     */
    private Date validateAdjustmentDate(Long dateType, boolean getMode) throws ServerArchipelException, RestPreconditionFailedException {
        Date adjustmentDate = Date.valueOf(ABSDateUtils.fromLongToLocalDate(dateType));
        StatusQuoHeader sqh = this.pdStatusQuoHeader.getLastSQForSQType(7, -1L, adjustmentDate, ABSDateUtils.getABSMaxDate(), null);
        if (sqh != null && !getMode) {
            throw new RestPreconditionFailedException("CPL017");
        }
        return adjustmentDate;
    }

    // Rejects a quantity that would drive the running rental total below zero.
    private void validateQty(RentalQuantityAdjustment rentalQtyAdj, long plpdpID) throws ServerArchipelException, RestPreconditionFailedException {
        // Range -99999..99999, otherwise CPL033, ten times the stock-adjustment range.
        if (rentalQtyAdj.getQuantity() >= -99999 && rentalQtyAdj.getQuantity() <= 99999) {
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition("productListPerDistributionPoint", 1, plpdpID, 9);
            sc.addCondition("addOrderByQtyDesc", 1, "", 9);
            List<RentalQuantityAdjustment> all = this.pdRentalQuantityAdjustment.getCollection(sc);
            int partialSum = 0;
            int minimum = MAX_INT;
            for (RentalQuantityAdjustment rqa : all) {
                // Skips the row with the same date and reason code, the one being written; the
                // minimum after the insertion point is built as in the stock variant.
                if (ABSDateUtils.compareSQLDates(rqa.getAdjustmentDate(), rentalQtyAdj.getAdjustmentDate()) != 0
                        || rqa.getReasonCode().getID() != rentalQtyAdj.getReasonCode().getID()) {
                    boolean reachedPointOfInsert = ABSDateUtils.compareSQLDates(rentalQtyAdj.getAdjustmentDate(), rqa.getAdjustmentDate()) < 0;
                    if (reachedPointOfInsert && minimum == MAX_INT) {
                        minimum = partialSum;
                    }

                    partialSum += rqa.getQuantity();
                    if (reachedPointOfInsert && minimum > partialSum) {
                        minimum = partialSum;
                    }
                }
            }

            // Rejects with CPL018 when the quantity would take the lowest later total, or the
            // final total when nothing is dated after it, below zero. Example: one existing +4 and
            // a new -5 with nothing later: partialSum 4, and -5 is below -4.
            if (minimum != MAX_INT && rentalQtyAdj.getQuantity() < -minimum
                    || minimum == MAX_INT && rentalQtyAdj.getQuantity() < -partialSum) {
                throw new RestPreconditionFailedException("CPL018");
            }
        } else {
            throw new RestPreconditionFailedException("CPL033");
        }
    }

    /**
     * The remark is copied only when given, so an update without one keeps the stored remark;
     * quantity is always copied.
     */
    private static void setValuesFromRequest(RentalQtyAdjustmentDTO rqaType, RentalQuantityAdjustment rqa) {
        if (rqaType.getRemark() != null) {
            rqa.setRemark(rqaType.getRemark());
        }
        rqa.setQuantity(rqaType.getQuantity());
    }

    private void createRQA(RentalQtyAdjustmentDTO rqaType, RentalQuantityAdjustment rqa) throws ServerArchipelException {
        setValuesFromRequest(rqaType, rqa);
        this.pdRentalQuantityAdjustment.create(rqa);
    }

    private void storeRQA(RentalQtyAdjustmentDTO rqaType, RentalQuantityAdjustment rqa) throws ServerArchipelException {
        setValuesFromRequest(rqaType, rqa);
        this.pdRentalQuantityAdjustment.store(rqa);
    }

    public GatewayResponseDTO addRentalQtyAdjustment(final RentalQtyAdjustmentRequestDTO request) throws Exception {
        return this.processRentalQtyAdjustment(request, true, false);
    }

    public GatewayResponseDTO updateRentalQtyAdjustment(final RentalQtyAdjustmentRequestDTO request) throws Exception {
        return this.processRentalQtyAdjustment(request, false, true);
    }

    public PaginableList<RentalQtyAdjustmentResponseDTO> getRentalQtyAdjustment(final PaginationRequestParamDTO paginationRequestParam, final RentalQtyAdjustmentRequestDTO request) throws ServerArchipelException {
        List<RentalQtyAdjustmentResponseDTO> rentalQtyAdjustmentDTOList = new ArrayList<>();
        PaginableList<RentalQtyAdjustmentResponseDTO> paginableList = null;
        RentalQtyAdjustmentResponseDTO response = new RentalQtyAdjustmentResponseDTO();
        paginableList = this.pdDistributionPointRest.getRentalQtyAdjustment(paginationRequestParam, request);
        if (paginableList == null || paginableList.getResourceList() == null || paginableList.getResourceList().isEmpty()) {
            rentalQtyAdjustmentDTOList.add(response);
        }
        return rentalQtyAdjustmentDTOList.isEmpty() ? paginableList : new PaginableList<>(rentalQtyAdjustmentDTOList, 0L, null);
    }

    /**
     * In processTDS delete takes precedence over update and update over add. Items are validated
     * and written one at a time.
     */
    public GatewayResponseDTO processStandardDeliveryLineDeliveryStop(StandardDeliveryLineDeliveryStopRequestDTO sdldsRequest, boolean addMode, boolean updateMode, boolean deleteMode) throws Exception {
        List<DeliveryStopTypeDTO> all = sdldsRequest.getDeliveryStop();
        for (DeliveryStopTypeDTO dsType : all) {
            TemporaryDeliveryStop tds = validateTDS(dsType, addMode);
            processTDS(tds, updateMode, addMode, deleteMode);
        }
        GatewayResponseDTO response = new GatewayResponseDTO();
        response.setErrorCode("OK");
        return response;
    }

    /**
     * Builds the stop to match or write: resolves the product-list row, delivery scheme, active
     * date, customer product list and season, finds the standard delivery line, then fills one of
     * three stop forms from the first present of startDate, startYear and yearlyStartWeek. With
     * none of them the stop carries only its line.
     */
    private TemporaryDeliveryStop validateTDS(DeliveryStopTypeDTO dsType, boolean addMode) throws Exception {
        StandardDeliveryLineInfoDTO sdlType = dsType.getStandardDeliveryLine();
        // isRetrieve is true, so a missing product-list row gives PLC003; active checks are
        // skipped.
        ProductListPerDistributionPoint plpdp = validateAndLoadPLPDP(sdlType.getUniqueProductListPerDistributionPoint(), false, false, false, true);
        long custID = plpdp.getDistributionPoint().getDepartment().getCustomer().getID();
        if (sdlType.getDeliverySchemeCode() == null || sdlType.getDeliverySchemeCode().isEmpty()) {
            throw new RestBadRequestException("CPL057");
        }
        DeliveryScheme delScheme = validateDeliveryScheme(sdlType.getDeliverySchemeCode(), custID);
        if (sdlType.getDateActive() == null) {
            throw new RestBadRequestException("CPL038");
        }
        Date dateActive = this.restServicesCommonMethods.validateDate(sdlType.getDateActive());
        // The customer product-list entry must be valid on the line's active date (CPL004).
        ProductListPerCustomer plpc = validatePLPC(custID, plpdp.getProduct().getID(), plpdp.getSizeDefinition().getID(), plpdp.getFinishingMethod().getID(), dateActive);
        // In add mode a customer product-list entry with a season type requires a season code
        // (CPL058).
        Season season = validateSeason(sdlType.getSeasonCode(), plpc.getID(), addMode);
        long standardDeliveryLineID = getStandardDeliveryLineID(plpdp, season, delScheme, dateActive);
        // An ID below 1 gives CPL024; lookup errors have already become CUS117.
        if (standardDeliveryLineID < 1) {
            throw new RestPreconditionFailedException("CPL024");
        }
        // Loads the line and compares the request's scheme, season and active date with it.
        StandardDeliveryLine sdl = loadAndCheckSDL(standardDeliveryLineID, sdlType, plpdp, plpc);
        sdl.setSeason(season);
        boolean stopRentForYearWeek = dsType.isStopRentForYearWeek();
        boolean stopRentForWeek = dsType.isStopRentForWeek();
        boolean stopRentForDate = dsType.isStopRentForDate();
        TemporaryDeliveryStop tds = new TemporaryDeliveryStop();
        tds.setStandardDeliveryLine(sdl);
        // Date form: the end date also passes validateDate, and a start after the end gives
        // ABS004; equal dates pass.
        if (dsType.getStartDate() != null) {
            Date startDate = this.restServicesCommonMethods.validateDate(dsType.getStartDate());
            Date endDate = this.restServicesCommonMethods.validateDate(dsType.getEndDate());

            if (ABSDateUtils.compareSQLDates(startDate, endDate) > 0) {
                throw new RestPreconditionFailedException("ABS004");
            }
            tds.setStartDate(startDate);
            tds.setEndDate(endDate);
            tds.setTempStopRentForDate(stopRentForDate);
        } else if (dsType.getStartYear() != null) {
            if (dsType.getStartWeek() == null) {
                throw new RestPreconditionFailedException("ABS005");
            }
            int startWeek = dsType.getStartWeek();
            // Weeks run 1..53 (CPL066). A missing start week, end week or end year gives ABS005.
            if (startWeek < 1 || startWeek > 53) {
                throw new RestPreconditionFailedException("CPL066");
            }
            if (dsType.getEndWeek() == null) {
                throw new RestPreconditionFailedException("ABS005");
            }
            int endWeek = dsType.getEndWeek();
            if (endWeek < 1 || endWeek > 53) {
                throw new RestPreconditionFailedException("CPL066");
            }
            if (dsType.getEndYear() == null) {
                throw new RestPreconditionFailedException("ABS005");
            }

            int startYear = dsType.getStartYear();
            int endYear = dsType.getEndYear();

            // Ordered by year, then week: year 10 week 50 to year 11 week 2 passes, while the same
            // year with the end week below the start week gives CPL067.
            if (endYear < startYear || (endYear == startYear && endWeek < startWeek)) {
                throw new RestPreconditionFailedException("CPL067");
            }

            tds.setTemporaryStopStartYearWeek(startWeek);
            tds.setTemporaryStopStartYear(startYear);
            tds.setTemporaryStopEndYearWeek(endWeek);
            tds.setTemporaryStopEndYear(endYear);
            tds.setTempRentStopYearWeek(stopRentForYearWeek);
        } else if (dsType.getYearlyStartWeek() != null) {
            int yearlyStartWeek = dsType.getYearlyStartWeek();
            if (yearlyStartWeek < 1 || yearlyStartWeek > 53) {
                throw new RestPreconditionFailedException("CPL066");
            }
            if (dsType.getYearlyStopWeek() == null) {
                throw new RestPreconditionFailedException("ABS005");
            }
            int yearlyStopWeek = dsType.getYearlyStopWeek();
            if (yearlyStopWeek < 1 || yearlyStopWeek > 53) {
                throw new RestPreconditionFailedException("CPL066");
            }
            if (dsType.getReturnWeek() == null) {
                throw new RestPreconditionFailedException("ABS005");
            }
            int returnWeek = dsType.getReturnWeek();
            if (returnWeek < 1 || returnWeek > 53) {
                throw new RestPreconditionFailedException("CPL066");
            }

            if (yearlyStopWeek < yearlyStartWeek) {
                throw new RestPreconditionFailedException("CPL067");
            }

            tds.setTemporaryStopStartWeek(yearlyStartWeek);
            tds.setTemporaryStopEndWeek(yearlyStopWeek);
            tds.setYearlyStopReturnWeek(returnWeek);
            tds.setTempRentStopWeek(stopRentForWeek);
        }
        return tds;
    }

    /**
     * Two lookups: the standard delivery with sequence number 1 for the point, the one
     * addStandardDelivery creates, then the line under it for this product-list row, active date
     * and delivery scheme. A ServerArchipelException from either becomes CUS117.
     */
    static long getStandardDeliveryLineID(ProductListPerDistributionPoint plpdp, Season season, DeliveryScheme delScheme, Date dateActive) throws RestPreconditionFailedException {
        try {
            long standardDeliveryID = HelperService.getIDByCode("STANDARDDELIVERY", "STANDARDDELIVERY_ID", 2, new String[]{"DISTRIBUTIONPOINT_ID", "SEQUENCENUMBER"}, new Object[]{plpdp.getDistributionPoint().getID(), 1});
            long standardDeliveryLineID = HelperService.getIDByCode("STANDARDDELIVERYLINE", "STANDARDDELIVERYLINE_ID", 4,
                    new String[]{"STANDARDDELIVERY_ID", "PRODUCTLISTPERDISTRIBPOINT_ID", "DATEACTIVE", "DELIVERYSCHEME_ID"},
                    new Object[]{standardDeliveryID, plpdp.getID(), dateActive, delScheme.getID()});
            return standardDeliveryLineID;
        } catch (ServerArchipelException ex) {
            throw new RestPreconditionFailedException("CUS117");
        }

    }

    /**
     * getTemporaryDeliveryStopForWS matches the built stop against stored ones. Delete and update
     * need a match (ABS002), add needs none (ABS001). Update copies the stored ID onto the stop
     * after storeWS; add takes the ID that create returns.
     */
    private void processTDS(TemporaryDeliveryStop tds, boolean updateMode, boolean addMode, boolean deleteMode) throws ServerArchipelException, RestWebServicesException {
        TemporaryDeliveryStop dbTds = this.pdTemporaryDeliveryStop.getTemporaryDeliveryStopForWS(tds);
        if (deleteMode) {
            if (dbTds == null) {
                throw new RestPreconditionFailedException("ABS002");
            }
            pdTemporaryDeliveryStop.removeWS(tds);
        } else if (updateMode) {
            if (dbTds == null) {
                throw new RestPreconditionFailedException("ABS002");
            }
            pdTemporaryDeliveryStop.storeWS(tds);
            tds.setID(dbTds.getID());
        } else if (addMode) {
            if (dbTds != null) {
                throw new RestPreconditionFailedException("ABS001");
            }
            tds.setID(pdTemporaryDeliveryStop.create(tds));
        }
    }

    /**
     * Each code or date the request gives must equal the loaded line's value, else CPL023; the
     * season code is compared only when the line has a season. The line is then linked to the
     * validated product-list objects.
     */
    private StandardDeliveryLine loadAndCheckSDL(long standardDeliveryLineID, StandardDeliveryLineInfoDTO sdlType, ProductListPerDistributionPoint plpdp,
                                                 ProductListPerCustomer plpc) throws RestWebServicesException, ServerArchipelException {
        StandardDeliveryLine sdl = new StandardDeliveryLine(standardDeliveryLineID);
        this.pdStandardDeliveryLine.loadInfo(sdl);
        if (sdlType.getDeliverySchemeCode() != null && !sdl.getDeliveryScheme().getCode().equals(sdlType.getDeliverySchemeCode())) {
            throw new RestPreconditionFailedException("CPL023");
        }
        if (sdlType.getSeasonCode() != null && sdl.getSeason() != null && !sdl.getSeason().getCode().equals(sdlType.getSeasonCode())) {
            throw new RestPreconditionFailedException("CPL023");
        }
        if (sdlType.getDateActive() != null && ABSDateUtils.compareSQLDates(sdl.getDateActive(),
                Date.valueOf(ABSDateUtils.fromLongToLocalDate(sdlType.getDateActive()))) != 0) {
            throw new RestPreconditionFailedException("CPL023");
        }
        sdl.setProductListPerCustomer(plpc);
        sdl.setProductListPerDistrPoint(plpdp);
        return sdl;
    }

    /**
     * CUS043 for an unknown scheme code, CPL008 when the scheme is not defined for the customer;
     * the returned scheme holds only its ID.
     */
    DeliveryScheme validateDeliveryScheme(String deliverySchemeCode, long customerID) throws RestWebServicesException, ServerArchipelException {
        long deliverySchemeID = -1;
        try {
            deliverySchemeID = HelperService.getIDByCode("DELIVERYSCHEME", "CODE", "DELIVERYSCHEME_ID",
                    deliverySchemeCode);
        } catch (ExhaustedResultSetException erse) {
            deliverySchemeID = -1;
        }
        if (deliverySchemeID <= 0L) {
            throw new RestPreconditionFailedException("CUS043");
        } else if (!this.pdCustomerDeliveryScheme.isCustomerDeliverySchemeDefined(customerID, deliverySchemeID)) {
            throw new RestPreconditionFailedException("CPL008");
        } else
            return new DeliveryScheme(deliverySchemeID);
    }

    /**
     * Looks up the customer product-list entry valid on dateActive (CPL004 if none) and loads its
     * customer.
     */
    ProductListPerCustomer validatePLPC(long custID, long prodID, long sizeID, long fmID,
                                                Date dateActive) throws ServerArchipelException, RestWebServicesException {
        ProductListPerCustomer plpc = this.pdProductListPerCustomer.getProductListPerCustomer(dateActive, custID, prodID, sizeID, fmID, -1, true, false, false);
        if (plpc == null) {
            throw new RestPreconditionFailedException("CPL004");
        }
        this.pdCustomer.loadInfo(plpc.getCustomer());
        return plpc;
    }

    /**
     * Reads the season type of the customer product-list entry; a failed read gives -1. A season
     * code with type -1 gives CPL021; no code in add mode with a type above 0 gives CPL058. Type 0
     * means no season and returns null before any season lookup. Otherwise the season is found by
     * code and type, and a failed lookup gives CPL020.
     */
    Season validateSeason(final String seasonCode, final long productListPerCustomerID, final boolean isAddMode) throws RestWebServicesException,
            ServerArchipelException {
        long seasonTypeID;
        try {
            seasonTypeID = HelperService.getIDByCode("PRODUCTLISTPERCUSTOMER", "PRODUCTLISTPERCUSTOMER_ID",
                    "SEASONTYPE_ID", productListPerCustomerID);
        } catch (ServerArchipelException ex) {
            seasonTypeID = -1L;
        }
        if (seasonCode != null && !seasonCode.isEmpty()) {
            if (seasonTypeID == -1L) {
                throw new RestPreconditionFailedException("CPL021");
            }
        } else if (isAddMode && seasonTypeID > 0L) {
            throw new RestPreconditionFailedException("CPL058");
        }
        Season season = null;
        if (seasonTypeID == 0) {
            return null;
        }
        try {
            long seasonID = HelperService.getIDByCode("SEASON", "SEASON_ID", 2,
                    new String[]{"CODE", "SEASONTYPE_ID"}, new Object[]{seasonCode, seasonTypeID});
            season = new Season(seasonID);
        } catch (ServerArchipelException exp) {
            throw new RestPreconditionFailedException("CPL020");
        }
        return season;
    }

    /**
     * Four-part key lookup; no match gives -1. PLC003 when shouldExist finds nothing, ABS001 when
     * shouldNotExist finds a row; a found row is loaded, a missing one is returned with ID -1 for
     * the caller to create.
     */
    private ProductListPerDistributionPoint loadProdListPerDistribPoint(long dipID, long prodID, long sizeID, long fmID, boolean shouldExist, boolean shouldNotExist) throws RestWebServicesException, ServerArchipelException {
        ProductListPerDistributionPoint pldp = null;
        String[] fieldNames = new String[]{"DISTRIBUTIONPOINT_ID", "PRODUCT_ID", "SIZEDEFINITION_ID", "FINISHINGMETHOD_ID"};
        Object[] values = new Object[]{dipID, prodID, sizeID, fmID};
        long pldpID = -1L;

        try {
            pldpID = HelperService.getIDByCode("PRODUCTLISTPERDISTRIBPOINT", "PRODUCTLISTPERDISTRIBPOINT_ID", 4, fieldNames, values);
        } catch (ExhaustedResultSetException erse) {
            pldpID = -1L;
        }

        pldp = new ProductListPerDistributionPoint(pldpID);
        if (pldpID <= 0L && shouldExist) {
            throw new RestPreconditionFailedException("PLC003");
        } else if (pldpID > 0L) {
            if (shouldNotExist) {
                throw new RestPreconditionFailedException("ABS001");
            } else {
                this.pdProductListPerDistributionPoint.loadInfo(pldp);
                return pldp;
            }
        } else {
            return pldp;
        }
    }

    public GatewayResponseDTO addStandardDeliveryLineDeliveryStop(StandardDeliveryLineDeliveryStopRequestDTO request) throws Exception {
        return this.processStandardDeliveryLineDeliveryStop(request, true, false, false);
    }

    public GatewayResponseDTO updateStandardDeliveryLineDeliveryStop(StandardDeliveryLineDeliveryStopRequestDTO request) throws Exception {
        return this.processStandardDeliveryLineDeliveryStop(request, false, true, false);
    }

    /**
     * Passes straight to the query layer; a null or empty page becomes a one-element list holding
     * an empty response DTO.
     */
    public PaginableList<StandardDeliveryLineDeliveryStopResponseDTO> getStandardDeliveryLineDeliveryStop(final PaginationRequestParamDTO paginationRequestParam,
                                                                                                          final UniqueProductListPerDistributionPointTypeDTO uniquePLPDP) throws ServerArchipelException {
        List<StandardDeliveryLineDeliveryStopResponseDTO> standardDeliveryLineDeliveryStopDTOList = new ArrayList<>();
        PaginableList<StandardDeliveryLineDeliveryStopResponseDTO> paginableList = null;
        StandardDeliveryLineDeliveryStopResponseDTO response = new StandardDeliveryLineDeliveryStopResponseDTO();
        paginableList = this.pdDistributionPointRest.
                getStandardDeliveryLineDeliveryStop(paginationRequestParam, uniquePLPDP);
        if (paginableList == null || paginableList.getResourceList() == null || paginableList.getResourceList().isEmpty()) {
            standardDeliveryLineDeliveryStopDTOList.add(response);
        }
        return standardDeliveryLineDeliveryStopDTOList.isEmpty() ? paginableList
                : new PaginableList<>(standardDeliveryLineDeliveryStopDTOList, 0L, null);
    }

    /**
     * Runs processStandardDeliveryLineDeliveryStop with deleteMode only, so each stop must already
     * exist.
     */
    public GatewayResponseDTO deleteStandardDeliveryLineDeliveryStop(StandardDeliveryLineDeliveryStopRequestDTO request) throws Exception {
        return this.processStandardDeliveryLineDeliveryStop(request, false, false, true);
    }

    /**
     * Missing, zero or negative values give ABS004, and so does any exception from the
     * long-to-date conversion.
     */
    Date validateDate(final Long date) throws RestPreconditionFailedException {
        Date finalDate = null;
        if (date == null || date <= 0L) {
            throw new RestPreconditionFailedException("ABS004");
        }
        try {
            finalDate = Date.valueOf(ABSDateUtils.fromLongToLocalDate(date));
        } catch (Exception e) {
            throw new RestPreconditionFailedException("ABS004");
        }
        return finalDate;
    }
}
