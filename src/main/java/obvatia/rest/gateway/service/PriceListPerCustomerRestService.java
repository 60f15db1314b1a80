/*
 * Handles REST requests that list, add, modify and delete the assignment of a price list to a
 * customer for one price type. Add and modify both run processPriceListPerCustomer. It validates
 * the request, resolves the general price list from its code, loads the customer and any existing
 * record, works out the active and inactive dates and the priority, applies settings-driven rules,
 * and then creates or stores the record. Delete resolves the record the same way and removes it by
 * ID. Listing is passed straight to the REST data access object, and every rejection is thrown as
 * a REST exception carrying a message code.
 */
package obvatia.rest.gateway.service;

import obvatia.bl.GenericService;
import obvatia.bl.HelperService;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.GeneralPriceList;
import obvatia.bl.customer.PriceListPerCustomer;
import obvatia.dal.customer.PDCustomer;
import obvatia.dal.customer.PDGeneralPriceList;
import obvatia.dal.customer.PDPriceListPerCustomer;
import obvatia.dal.rest.PDPriceListPerCustomerRest;
import obvatia.exceptions.ExceptionHandlerServer;
import obvatia.exceptions.ExhaustedResultSetException;
import obvatia.exceptions.NoDataFoundException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.exception.RestWebServicesException;
import obvatia.rest.gateway.dtos.GatewayResponseDTO;
import obvatia.rest.gateway.dtos.PaginableList;
import obvatia.rest.gateway.dtos.PaginationRequestParamDTO;
import obvatia.rest.gateway.dtos.PriceListPerCustomerDTO;
import obvatia.rest.gateway.exception.RestBadRequestException;
import obvatia.rest.gateway.exception.RestConflictException;
import obvatia.rest.gateway.exception.RestPreconditionFailedException;
import obvatia.server.SystemSettingsAndModulesMgr;
import obvatia.util.ABSDateUtils;

import java.sql.Date;
import java.time.LocalDate;
import java.util.ArrayList;

import org.springframework.stereotype.Service;

@Service
public class PriceListPerCustomerRestService extends GenericService {

  private PDCustomer                  pdCustomer;
  private PDGeneralPriceList          pdGeneralPriceList;
  private PDPriceListPerCustomer      pdPriceListPerCustomer;
  private RestServicesCommonMethods   restServicesCommonMethods;
  private SystemSettingsAndModulesMgr systemSettingsAndModulesMgr;
  private PDPriceListPerCustomerRest  pdPriceListPerCustomerRest;

  /**
   * Paging and the filtering by price type and customer number are done entirely by
   * pdPriceListPerCustomerRest.
   */
  public PaginableList<PriceListPerCustomerDTO> getPriceListsPerCustomer(final PaginationRequestParamDTO paginationRequestParam,
      Integer priceType, long customerNumber) throws ServerArchipelException {
    return pdPriceListPerCustomerRest.getPriceListsPerCustomer(paginationRequestParam, priceType, customerNumber);
  }

  /**
   * Every rejection is thrown before the response is built, so "OK" only means processing returned
   * without an exception.
   */
  public GatewayResponseDTO addPriceListPerCustomer(final PriceListPerCustomerDTO request)
      throws RestWebServicesException, ServerArchipelException {
    processPriceListPerCustomer(request, true);
    GatewayResponseDTO response = new GatewayResponseDTO();
    response.setErrorCode("OK");

    return response;
  }

  /**
   * Runs with addMode false, so the existing record must be found (PRC002 otherwise) and is stored
   * rather than created.
   */
  public GatewayResponseDTO modifyPriceListPerCustomer(final PriceListPerCustomerDTO request)
      throws RestWebServicesException, ServerArchipelException {
    processPriceListPerCustomer(request, false);
    GatewayResponseDTO response = new GatewayResponseDTO();
    response.setErrorCode("OK");

    return response;
  }

  /**
   * Checks run in order: price type, then price list code, then customer, then the record lookup
   * with existence required. A null price list code selects the row whose GENERALPRICELIST_ID is
   * null.
   */
  public GatewayResponseDTO deletePriceListPerCustomer(Long customerNumber, Integer priceType,
      String priceListCode) throws RestWebServicesException, ServerArchipelException {
    PriceListPerCustomer prlpc = new PriceListPerCustomer();
    validatePriceType(priceType);
    long generalPriceListID = validateGeneralPriceList(priceListCode, priceType, prlpc);
    Customer cust = restServicesCommonMethods.validateCustomer(customerNumber, true, true, null);
    getPriceListPerCustomer(priceType, true, prlpc, generalPriceListID, cust);
    // The ID was set on prlpc by getPriceListPerCustomer's lookup.
    pdPriceListPerCustomer.remove(prlpc.getID());
    GatewayResponseDTO response = new GatewayResponseDTO();
    response.setErrorCode("OK");
    return response;
  }

  /**
   * Shared add and modify path: addMode true creates a new record and false stores the one found
   * by the lookup.
   */
  public void processPriceListPerCustomer(PriceListPerCustomerDTO prlpcType, boolean addMode)
      throws RestWebServicesException, ServerArchipelException {
    validatePriceListPerCustomer(prlpcType);
    Date prlpcDateActive = null;
    if (prlpcType.getDateActive() != null) {
      // Any failure converting the epoch-style long to a date is reported as a bad request with
      // WRR020.
      try {
        prlpcDateActive = Date
            .valueOf(ABSDateUtils.fromLongToLocalDate(prlpcType.getDateActive()));
      } catch (Exception e) {
        throw new RestBadRequestException("WRR020");
      }
    }
    PriceListPerCustomer prlpc = new PriceListPerCustomer();
    long generalPriceListID = validateGeneralPriceList(prlpcType.getPriceListCode(),
        prlpcType.getPriceType(), prlpc);
    // The customer is validated against the requested active date, which is null when none was
    // sent.
    Customer cust = restServicesCommonMethods.validateCustomer(prlpcType.getCustomerNumber(), true,
        true, prlpcDateActive);
    // Loads the master account so that the later isInheritMAPriceList and getMasterAccountRelation
    // checks see its stored values.
    if (cust.getMasterAccount() != null && cust.getMasterAccount().getID() > 0) {
      pdCustomer.loadInfo(cust.getMasterAccount());
    }
    // In add mode a failed lookup is ignored, so only a record found with a positive ID raises the
    // PRC001 conflict.
    getPriceListPerCustomer(prlpcType.getPriceType(), !addMode, prlpc, generalPriceListID, cust);
    if (addMode && prlpc.getID() > 0) {
      throw new RestConflictException("PRC001");
    }
    prlpc.setCustomer(cust);
    Date defaultDateActive = null;
    try {
      // The default active date is the later of today and the customer's own active date, so a
      // customer activating in the future pushes the default forward.
      defaultDateActive = ABSDateUtils.getMaxDate(Date.valueOf(LocalDate.now()), cust.getDateActive());
    } catch (Exception e) {
      throw new ServerArchipelException(e.getMessage(), e);
    }
    // For a customer with useMasterAccount 3 whose master account inherits price lists, a modify
    // may not set an active date different from that default.
    if (prlpcType.getDateActive() != null && cust.getUseMasterAccount() == 3
        && cust.getMasterAccount().isInheritMAPriceList() && !addMode
        && ABSDateUtils.compareSQLDates(defaultDateActive, prlpcDateActive) != 0) {
      throw new RestPreconditionFailedException("GPL010");
    }
    if (prlpcType.getDateActive() == null) {
      prlpc.setDateActive(defaultDateActive);
    } else {
      prlpc.setDateActive(prlpcDateActive);
    }
    // Re-read so that the later checks use the effective date, whether it was defaulted or
    // requested.
    prlpcDateActive = prlpc.getDateActive();
    prlpc.setPriceType(prlpcType.getPriceType().shortValue());
    short storedPriority = prlpc.getPriority();
    validatePriority(prlpc, prlpcType, cust);
    // Validated against the effective active date just set, never against the raw request value.
    validateDateInactive(prlpcType.getDateInactive(), prlpc, prlpcDateActive);
    boolean isMasterAccountInheritPriceList = pdCustomer.isMasterAccountInheritPriceList(cust.getID());
    // The overlap check runs only on add and is keyed by customer, price type and priority.
    if (addMode) {
      checkLifeSpan(prlpc);
    }
    boolean allowCustomersSpecificPrice = false;
    // A missing or unreadable setting counts as false, and the error is only logged.
    try {
      allowCustomersSpecificPrice = systemSettingsAndModulesMgr
          .getBooleanSettingValue(getSession().getCurrentBusinessUnit().getPlant(), "ALLOWCUSTSPECIFICPRICE");
    } catch (Exception e) {
      allowCustomersSpecificPrice = false;
      ExceptionHandlerServer.handleWithLogOnly(e, "");
    }
    // A null code means a customer-specific price. It is rejected when the setting is off, when
    // useMasterAccount is 2 and the master account inherits or the relation is 1, or when
    // useMasterAccount is 3 and the master account's relation is 1.
    if (prlpcType.getPriceListCode() == null && (!allowCustomersSpecificPrice
        || ((cust.getUseMasterAccount() == 2) && (isMasterAccountInheritPriceList || cust.getMasterAccountRelation() == 1))
        || ((cust.getUseMasterAccount() == 3) && (cust.getMasterAccount().getMasterAccountRelation() == 1)))) {
      throw new RestBadRequestException("GPL019");
    }
    // On modify with a code, the customer, price type and general price list combination must
    // already exist.
    if (prlpcType.getPriceListCode() != null && !addMode) {
      boolean existsCombination = pdPriceListPerCustomer
          .existsCustAndPriceTypeAndPriceListCodeCombination(cust.getID(), prlpcType.getPriceType(), generalPriceListID);
      if (!existsCombination) {
        throw new RestConflictException("PRC003");
      }
    }
    // Compared with the priority stored before validatePriority set the requested one.
    if (prlpcType.getPriority() != null && cust.getUseMasterAccount() == 3 && cust.getMasterAccount().isInheritMAPriceList()
        && !addMode && storedPriority != prlpcType.getPriority().intValue()) {
      throw new RestPreconditionFailedException("GPL009");
    }
    // With useMasterAccount 2 and an inheriting master account nothing is written, yet all
    // validation has run and the caller still receives OK.
    if (!((cust.getUseMasterAccount() == 2) && isMasterAccountInheritPriceList)) {
      if (addMode) {
        pdPriceListPerCustomer.create(prlpc);

      } else {
        pdPriceListPerCustomer.store(prlpc);
      }
    }
  }

  /**
   * Column names and values are parallel lists that must stay aligned by index. The data access
   * call judges the record's date span against other records matching all three columns and
   * returns false on a clash.
   */
  private void checkLifeSpan(PriceListPerCustomer prlpc) throws ServerArchipelException, RestPreconditionFailedException {
    ArrayList fields = new ArrayList();
    ArrayList values = new ArrayList();
    fields.add("CUSTOMER_ID");
    fields.add("PRICETYPE");
    fields.add("PRIORITY");
    values.add(prlpc.getCustomer().getID());
    values.add(Integer.valueOf(prlpc.getPriceType()));
    values.add(Integer.valueOf(prlpc.getPriority()));
    if (!pdPriceListPerCustomer.checkLifeSpan(prlpc.getID(), prlpc.getDateActive(), prlpc.getDateInactive(), fields, values)) {
      throw new RestPreconditionFailedException("GPL012");
    }
  }

  /**
   * Dates equal to the active date are accepted because only a strictly earlier inactive date
   * fails. A missing inactive date defaults to ABSDateUtils' maximum date.
   */
  private void validateDateInactive(Long dateInactive, PriceListPerCustomer prlpc, Date prlpcDateActive)
      throws RestPreconditionFailedException {
    Date prlpcDateInactive = null;
    if (dateInactive != null) {
      try {
        prlpcDateInactive = Date
            .valueOf(ABSDateUtils.fromLongToLocalDate(dateInactive));
      } catch (Exception e) {
        throw new RestPreconditionFailedException("WRR051");
      }
    }
    if (prlpcDateInactive != null && prlpcDateActive != null
        && ABSDateUtils.compareSQLDates(prlpcDateInactive, prlpcDateActive) < 0) {
      throw new RestPreconditionFailedException("GPL011");
    }
    Date defaultDateInactive = ABSDateUtils.getABSMaxDate();
    if (dateInactive == null) {
      prlpc.setDateInactive(defaultDateInactive);
    } else {
      prlpc.setDateInactive(prlpcDateInactive);
    }
  }

  /**
   * Returns -1 when no code is given, which the later lookup treats as "no general price list".
   * Otherwise it sets the general price list on prlpc as a side effect, loads it, and requires it
   * to be active.
   */
  private long validateGeneralPriceList(String priceListCode, Integer priceType, PriceListPerCustomer prlpc)
      throws RestPreconditionFailedException, ServerArchipelException {
    long generalPriceListID = -1L;
    if (priceListCode != null) {
      try {
        generalPriceListID = HelperService.getIDByCode("GENERALPRICELIST", "GENERALPRICELIST_ID",
            2, new String[] { "PRICETYPE", "CODE" }, new Object[] { priceType, priceListCode });
      } catch (Exception ex) {
        // Only a missing or exhausted lookup result is mapped to GPL003.
        if (ex instanceof NoDataFoundException || ex instanceof ExhaustedResultSetException) {
          throw new RestPreconditionFailedException("GPL003");
        }
      }
      prlpc.setGeneralPriceList(new GeneralPriceList(generalPriceListID));
      pdGeneralPriceList.load(prlpc.getGeneralPriceList());
      if (!prlpc.getGeneralPriceList().isActive()) {
        throw new RestPreconditionFailedException("GPL004");
      }
    }
    return generalPriceListID;
  }

  /**
   * -1 selects the row whose GENERALPRICELIST_ID is null. The count argument matches the length of
   * the column and value arrays. Any exception from the lookup or the load becomes PRC002 when
   * existence is required; otherwise it is swallowed and prlpc keeps what it already held.
   */
  private void getPriceListPerCustomer(int priceType, boolean checkIfRecordExists, PriceListPerCustomer prlpc,
      long generalPriceListID, Customer cust) throws RestPreconditionFailedException {
    long prlpcID = -1L;
    try {
      if (generalPriceListID == -1L) {
        prlpcID = HelperService.getIDByCode("PRICELISTPERCUSTOMER", "PRICELISTPERCUSTOMER_ID", 3,
            new String[] { "CUSTOMER_ID", "GENERALPRICELIST_ID", "PRICETYPE" },
            new Object[] { cust.getID(), null, Long.valueOf(priceType) });
      } else {
        prlpcID = HelperService.getIDByCode("PRICELISTPERCUSTOMER", "PRICELISTPERCUSTOMER_ID", 3,
            new String[] { "CUSTOMER_ID", "GENERALPRICELIST_ID", "PRICETYPE" },
            new Object[] { cust.getID(), generalPriceListID, Long.valueOf(priceType) });
      }
      prlpc.setID(prlpcID);
      pdPriceListPerCustomer.load(prlpc);
    } catch (Exception e) {
      if (checkIfRecordExists) {
        throw new RestPreconditionFailedException("PRC002");
      }
    }
  }

  /**
   * Priority must be 1 to 99. When the price type's copy setting is on, priority 1 is accepted
   * only without a code and is required in that case, so a code with priority 1 or no code with
   * priority 5 fails with GPL007.
   */
  private void validatePriority(PriceListPerCustomer prlpc, PriceListPerCustomerDTO prlpcType, Customer cust)
      throws RestPreconditionFailedException, ServerArchipelException {
    if (prlpcType.getPriority() != null && (prlpcType.getPriority().intValue() < 1 || prlpcType.getPriority().intValue() > 99)) {
      throw new RestPreconditionFailedException("GPL043");
    }
    int defaultPriority = 1;
    if (isPriorityUsedForCustSpecific(prlpcType.getPriceType())) {
      if (prlpcType.getPriority() != null
          && ((prlpcType.getPriceListCode() == null && prlpcType.getPriority().intValue() != 1)
              || (prlpcType.getPriceListCode() != null && (prlpcType.getPriority().intValue() == 1)))) {
        throw new RestPreconditionFailedException("GPL007");
      }
      // The boolean flag passed to getFirstPriorityNotUsed follows the price type's copy setting.
      defaultPriority = pdPriceListPerCustomer.getFirstPriorityNotUsed(cust.getID(), prlpcType.getPriceType(), true);
    } else {
      defaultPriority = pdPriceListPerCustomer.getFirstPriorityNotUsed(cust.getID(), prlpcType.getPriceType(), false);
    }
    // Final choice: no code gives 1, a code without a priority gives the first unused one (for
    // example 3 when 1 and 2 are taken, if the data access reports it so), and otherwise the
    // requested value is used.
    if (prlpcType.getPriceListCode() == null) {
      prlpc.setPriority((short) 1);
    } else if (prlpcType.getPriority() == null) {
      prlpc.setPriority((short) defaultPriority);
    } else {
      prlpc.setPriority(prlpcType.getPriority().shortValue());
    }
  }

  /**
   * The customer number is required and the price list code may be at most 15 characters; the
   * price type check comes last.
   */
  private void validatePriceListPerCustomer(PriceListPerCustomerDTO priceListPerCustomerDTO)
      throws RestWebServicesException {
    if (priceListPerCustomerDTO.getCustomerNumber() == null) {
      throw new RestBadRequestException("WRR064");
    }
    if (priceListPerCustomerDTO.getPriceListCode() != null && priceListPerCustomerDTO.getPriceListCode().length() > 15) {
      throw new RestBadRequestException("GPL020");
    }
    validatePriceType(priceListPerCustomerDTO.getPriceType());
  }

  /**
   * Only price types 1 to 7 and 9 pass: a null value is a bad request, and both the out-of-range
   * case and 8 are precondition failures.
   */
  private void validatePriceType(Integer priceType) throws RestBadRequestException, RestPreconditionFailedException {
    if (priceType == null) {
      throw new RestBadRequestException("GPL021");
    }
    if (priceType.intValue() < 1 || priceType.intValue() > 9) {
      throw new RestPreconditionFailedException("GPL013");
    }
    if (priceType.intValue() == 8) {
      throw new RestPreconditionFailedException("GPL014");
    }
  }

  /**
   * Price types 1 to 6 each read their own boolean copy setting for the current plant, and a read
   * failure is logged and counts as false. Every other type returns false.
   */
  private boolean isPriorityUsedForCustSpecific(int priceType) {
    if (priceType == 1) {
      boolean copyWashPrice;
      try {
        copyWashPrice = systemSettingsAndModulesMgr
            .getBooleanSettingValue(getSession().getCurrentBusinessUnit().getPlant(), "COPYWASHPRICE");
      } catch (Exception e) {
        copyWashPrice = false;
        ExceptionHandlerServer.handleWithLogOnly(e, "");
      }
      return copyWashPrice;
    }
    if (priceType == 2) {
      boolean copyRentPrice;
      try {
        copyRentPrice = systemSettingsAndModulesMgr
            .getBooleanSettingValue(getSession().getCurrentBusinessUnit().getPlant(), "COPYRENTPRICE");
      } catch (Exception e) {
        copyRentPrice = false;
        ExceptionHandlerServer.handleWithLogOnly(e, "");
      }
      return copyRentPrice;
    }
    if (priceType == 3) {
      boolean copyReplPrice = false;
      try {
        copyReplPrice = systemSettingsAndModulesMgr
            .getBooleanSettingValue(getSession().getCurrentBusinessUnit().getPlant(), "COPYREPLPRICE");
      } catch (Exception e) {
        copyReplPrice = false;
        ExceptionHandlerServer.handleWithLogOnly(e, "");
      }
      return copyReplPrice;
    }
    if (priceType == 4) {
      boolean copySalesPrice = false;
      try {
        copySalesPrice = systemSettingsAndModulesMgr
            .getBooleanSettingValue(getSession().getCurrentBusinessUnit().getPlant(), "COPYSALESPRICE");
      } catch (Exception e) {
        copySalesPrice = false;
        ExceptionHandlerServer.handleWithLogOnly(e, "");
      }
      return copySalesPrice;
    }
    if (priceType == 5) {
      boolean copyWeightPrice = false;
      try {
        copyWeightPrice = systemSettingsAndModulesMgr
            .getBooleanSettingValue(getSession().getCurrentBusinessUnit().getPlant(), "COPYWEIGHTPRICE");
      } catch (Exception e) {
        copyWeightPrice = false;
        ExceptionHandlerServer.handleWithLogOnly(e, "");
      }
      return copyWeightPrice;
    }
    if (priceType == 6) {
      boolean copyRepairPrice = false;
      try {
        copyRepairPrice = systemSettingsAndModulesMgr
            .getBooleanSettingValue(getSession().getCurrentBusinessUnit().getPlant(), "COPYREPAIRPRICE");
      } catch (Exception e) {
        copyRepairPrice = false;
        ExceptionHandlerServer.handleWithLogOnly(e, "");
      }
      return copyRepairPrice;
    }
    return false;
  }
}
