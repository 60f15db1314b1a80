/*
 * Spring service that turns REST turnover group requests into domain objects, checks them against
 * stored records and persists them through the data-access fields held on the instance. Listing
 * and lookup by code both go through the same paged REST query. Add and update first map the DTO
 * with getTurnoverGroupFromRequest. They then resolve sales journal group and tax group codes to
 * IDs with HelperService.getIDByCode and require both to be active. Every rejection is thrown as a
 * REST exception carrying a message code, so callers only ever see success codes in the returned
 * response.
 */
package obvatia.rest.gateway.service;

import obvatia.bl.DescriptionObject;
import obvatia.bl.GenericService;
import obvatia.bl.HelperService;
import obvatia.bl.billing.SalesJournalGroup;
import obvatia.bl.billing.TaxGroup;
import obvatia.bl.billing.TurnoverGroup;
import obvatia.bl.plant.Plant;
import obvatia.dal.billing.PDSalesJournalGroup;
import obvatia.dal.billing.PDTaxGroup;
import obvatia.dal.billing.PDTurnoverGroup;
import obvatia.dal.rest.PDTurnoverGroupRest;
import obvatia.exceptions.ExceptionHandlerServer;
import obvatia.exceptions.ServerArchipelException;
import obvatia.rest.exception.RestUnexpectedException;
import obvatia.rest.exception.RestWebServicesException;
import obvatia.rest.gateway.dtos.GatewayResponseDTO;
import obvatia.rest.gateway.dtos.PaginableList;
import obvatia.rest.gateway.dtos.PaginationRequestParamDTO;
import obvatia.rest.gateway.dtos.TurnoverGroupDTO;
import obvatia.rest.gateway.exception.RestBadRequestException;
import obvatia.rest.gateway.exception.RestConflictException;
import obvatia.rest.gateway.exception.RestPreconditionFailedException;
import obvatia.server.SystemSettingsAndModulesMgr;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.ArrayList;

import org.springframework.stereotype.Service;

@Service
public class TurnoverGroupRestService extends GenericService {

  private PDTurnoverGroup pdTurnoverGroup;
  private PDTurnoverGroupRest pdTurnoverGroupRest;
  private PDTaxGroup pdTaxGroup;
  private PDSalesJournalGroup pdSalesJournalGroup;
  private SystemSettingsAndModulesMgr systemSettingsAndModulesMgr;

  public PaginableList<TurnoverGroupDTO> getTurnoverGroups(PaginationRequestParamDTO paginationRequestParam)
      throws ServerArchipelException {
    // The second argument is the code filter that getTurnoverGroupByCode fills in, so passing null
    // here lists without filtering by code.
    return pdTurnoverGroupRest.getTurnoverGroups(paginationRequestParam, null);
  }

  public TurnoverGroupDTO getTurnoverGroupByCode(String code)
      throws ServerArchipelException {
    // Reuses the paged list query with the code as filter and takes only the first element of the
    // result.
    PaginableList<TurnoverGroupDTO> turnoverGroupList = pdTurnoverGroupRest
        .getTurnoverGroups(
            new PaginationRequestParamDTO(0L, Timestamp.valueOf(
                LocalDateTime.parse("1970-01-01T01:00:00.000")),
                1), code);
    // A missing list, a missing resource list or an empty one all mean the code is unknown, and
    // the caller gets null rather than an exception.
    if (turnoverGroupList == null
        || turnoverGroupList.getResourceList() == null || turnoverGroupList.getResourceList().isEmpty()) {
      return null;
    }
    return turnoverGroupList.getResourceList().get(0);
  }

  public GatewayResponseDTO addTurnoverGroup(TurnoverGroupDTO request)
      throws ServerArchipelException, RestWebServicesException {
    // The error code is always "OK" because every failure inside addTurnoverGroup is thrown rather
    // than returned.
    GatewayResponseDTO response = new GatewayResponseDTO();
    TurnoverGroup turnoverGroup = getTurnoverGroupFromRequest(request);
    addTurnoverGroup(turnoverGroup);
    response.setErrorCode("OK");
    return response;
  }

  public GatewayResponseDTO updateTurnoverGroup(TurnoverGroupDTO request)
      throws ServerArchipelException, RestWebServicesException {
    GatewayResponseDTO response = new GatewayResponseDTO();
    TurnoverGroup turnoverGroup = getTurnoverGroupFromRequest(request);
    // The code comes from updateTurnoverGroup and is either "OK" or the warning "PRDW001".
    response.setErrorCode(updateTurnoverGroup(turnoverGroup));
    return response;
  }

  /**
   * Maps the DTO field by field and rejects a null code with PRD021. Empty strings for the tax
   * group code, sales journal group code and description are treated like null and leave the
   * matching field unset. Linked groups carry only their code here; their IDs are resolved later.
   */
  private TurnoverGroup getTurnoverGroupFromRequest(TurnoverGroupDTO request)
      throws RestBadRequestException {
    TurnoverGroup turnoverGroup = new TurnoverGroup();
    if (request.getCode() == null) {
      throw new RestBadRequestException("PRD021");
    }
    turnoverGroup.setCode(request.getCode());
    // defActive records whether the request supplied active at all, so later steps can tell an
    // absent flag from an explicit false. For example, active null gives defActive false and
    // leaves active untouched.
    turnoverGroup.setDefActive(request.getActive() != null);
    if (turnoverGroup.isDefActive()) {
      turnoverGroup.setActive(request.getActive());
    }
    turnoverGroup.setLegacyCode(request.getLegacyCode());
    if (request.getTaxGroupCode() != null && !"".equals(request.getTaxGroupCode())) {
      TaxGroup taxGroup = new TaxGroup();
      taxGroup.setCode(request.getTaxGroupCode());
      turnoverGroup.setTaxGroup(taxGroup);
    }
    if (request.getSalesJournalGroupCode() != null && !"".equals(request.getSalesJournalGroupCode())) {
      SalesJournalGroup sjg = new SalesJournalGroup();
      sjg.setCode(request.getSalesJournalGroupCode());
      turnoverGroup.setSalesJournalGroup(sjg);
    }
    // The description is stored as a single entry of type 'I' in the session's current language,
    // replacing any other descriptions.
    if (request.getDescription() != null && !"".equals(request.getDescription())) {
      DescriptionObject dob = new DescriptionObject('I',
          getSession().getCurrentLanguage(),
          request.getDescription());
      ArrayList<DescriptionObject> descr = new ArrayList<>();
      descr.add(dob);
      turnoverGroup.setAllDescriptions(descr);
    }
    return turnoverGroup;
  }

  public void addTurnoverGroup(final TurnoverGroup turnoverGroup)
      throws ServerArchipelException, RestWebServicesException {
    // Read before validation because an "EU" tax definition makes the tax group mandatory further
    // down.
    String taxDefinition = getStringSettingValue(
        getSession().getCurrentBusinessUnit().getPlant(),
        "TAXDEFINITION");
    TurnoverGroup tg = new TurnoverGroup();
    long tgID = -1;
    // A failed lookup is expected for a new code, so the exception is swallowed and tgID stays -1.
    // Only a positive ID counts as an existing group and triggers the conflict.
    try {
      tgID = HelperService.getIDByCode("TURNOVERGROUP", "CODE", "TURNOVERGROUP_ID",
          turnoverGroup.getCode());
    } catch (Exception e) {
      // no exception thrown when ID not found, since it should be not found here
    }
    if (tgID > 0) {
      throw new RestConflictException("PRD007");
    }
    if (turnoverGroup.isDefActive()) {
      tg.setActive(turnoverGroup.isActive());
    }
    if (turnoverGroup.getSalesJournalGroup() != null) {
      tg.setSalesJournalGroup(turnoverGroup.getSalesJournalGroup());
    }
    if (turnoverGroup.getLegacyCode() != null) {
      tg.setLegacyCode(turnoverGroup.getLegacyCode());
    }
    // A group created without an explicit active flag defaults to active.
    if (!turnoverGroup.isDefActive()) {
      turnoverGroup.setActive(true);
    }
    // A missing or empty description in the session language is replaced by the code. For example,
    // code "A1" with no description is stored with description "A1".
    if (turnoverGroup.getDescription(getSession().getCurrentLanguage()) == null
        || turnoverGroup.getDescription(getSession().getCurrentLanguage()) != null
            && "".equals(
                turnoverGroup.getDescription(getSession().getCurrentLanguage()).getDescription())) {
      DescriptionObject dob = new DescriptionObject('I',
          getSession().getCurrentLanguage(),
          turnoverGroup.getCode());
      ArrayList<DescriptionObject> descr = new ArrayList<>();
      descr.add(dob);
      turnoverGroup.setAllDescriptions(descr);
    }
    // A sales journal group is mandatory on create, unlike on update.
    if (turnoverGroup.getSalesJournalGroup() == null) {
      throw new RestBadRequestException("PRD009");
    }
    long salesJournalGroupID = -1;
    // An unknown code fails with PRD010 and a found but inactive group with PRD011. The resolved
    // ID is written back onto the request's group so that create receives it.
    try {
      salesJournalGroupID = HelperService.getIDByCode("SALESJOURNALGROUP", "CODE",
          "SALESJOURNALGROUP_ID",
          turnoverGroup.getSalesJournalGroup().getCode());
    } catch (Exception ex) {
      throw new RestPreconditionFailedException("PRD010");
    }
    SalesJournalGroup sjg = new SalesJournalGroup(salesJournalGroupID);
    pdSalesJournalGroup.loadInfo(sjg);
    if (!sjg.isActive()) {
      throw new RestPreconditionFailedException("PRD011");
    }
    turnoverGroup.getSalesJournalGroup().setID(salesJournalGroupID);
    // If the setting could not be read, getStringSettingValue returns "" and this requirement is
    // not enforced.
    if ("EU".equals(taxDefinition) && turnoverGroup.getTaxGroup() == null) {
      throw new RestPreconditionFailedException("PRD012");
    }
    if (turnoverGroup.getTaxGroup() != null) {
      // The tax group is looked up by code within the country of the current business unit's
      // plant. A null result gives PRD013 and an inactive group gives PRD014.
      TaxGroup taxGroup = pdTaxGroup.getTaxGroupForCode(turnoverGroup.getTaxGroup().getCode(),
          getSession().getCurrentBusinessUnit().getPlant().getCountry().getID());
      if (taxGroup == null) {
        throw new RestPreconditionFailedException("PRD013");
      }
      pdTaxGroup.loadInfo(taxGroup);
      if (!taxGroup.isActive()) {
        throw new RestPreconditionFailedException("PRD014");
      }
      turnoverGroup.getTaxGroup().setID(taxGroup.getID());
    }
    // Any failure while creating is reported uniformly as PRD0115.
    try {
      pdTurnoverGroup.create(turnoverGroup);
    } catch (Exception ex) {
      throw new RestUnexpectedException("PRD0115");
    }
  }

  /**
   * Loads the stored group into tg and overlays only the supplied fields, then stores tg rather
   * than the request object. An unknown code fails with PRD008.
   */
  public String updateTurnoverGroup(final TurnoverGroup turnoverGroup)
      throws ServerArchipelException, RestWebServicesException {
    String errorCode = "OK";
    TurnoverGroup tg = new TurnoverGroup();
    long tgID;
    try {
      tgID = HelperService.getIDByCode("TURNOVERGROUP", "CODE", "TURNOVERGROUP_ID",
          turnoverGroup.getCode());
    } catch (Exception ex) {
      throw new RestPreconditionFailedException("PRD008");
    }
    turnoverGroup.setID(tgID);
    tg.setID(tgID);
    pdTurnoverGroup.loadInfo(tg);
    if (turnoverGroup.isDefActive()) {
      tg.setActive(turnoverGroup.isActive());
    }
    if (turnoverGroup.getSalesJournalGroup() != null) {
      tg.setSalesJournalGroup(turnoverGroup.getSalesJournalGroup());
    }
    if (turnoverGroup.getLegacyCode() != null) {
      tg.setLegacyCode(turnoverGroup.getLegacyCode());
    }
    // Unlike create, the description falls back to the code only when one was supplied but is
    // empty. An absent description leaves the stored one alone.
    if (turnoverGroup.getDescription(getSession().getCurrentLanguage()) != null
        && "".equals(turnoverGroup.getDescription(getSession().getCurrentLanguage()).getDescription())) {
      DescriptionObject dob = new DescriptionObject('I',
          getSession().getCurrentLanguage(),
          turnoverGroup.getCode());
      ArrayList<DescriptionObject> descr = new ArrayList<>();
      descr.add(dob);
      turnoverGroup.setAllDescriptions(descr);
    }

    if (turnoverGroup.getSalesJournalGroup() != null) {
      long salesJournalGroupID = -1;
      try {
        salesJournalGroupID = HelperService.getIDByCode("SALESJOURNALGROUP", "CODE",
            "SALESJOURNALGROUP_ID",
            turnoverGroup.getSalesJournalGroup().getCode());
      } catch (Exception ex) {
        throw new RestPreconditionFailedException("PRD010");
      }
      SalesJournalGroup sjg = new SalesJournalGroup(salesJournalGroupID);
      pdSalesJournalGroup.loadInfo(sjg);
      if (!sjg.isActive()) {
        throw new RestPreconditionFailedException("PRD011");
      }
      turnoverGroup.getSalesJournalGroup().setID(salesJournalGroupID);
      tg.getSalesJournalGroup().setID(salesJournalGroupID);
      tg.getSalesJournalGroup().setCode(turnoverGroup.getSalesJournalGroup().getCode());
    }
    if (turnoverGroup.getTaxGroup() != null) {
      TaxGroup taxGroup = null;
      // Here the tax group is resolved by code alone, without the country filter used on create.
      // An unknown code gives PRD013 and an inactive group gives PRD014.
      try {
        long taxGroupID = HelperService.getIDByCode("TAXGROUP", "CODE", "TAXGROUP_ID",
            turnoverGroup.getTaxGroup().getCode());
        taxGroup = new TaxGroup(taxGroupID);
      } catch (Exception ex) {
        throw new RestPreconditionFailedException("PRD013");
      }
      pdTaxGroup.loadInfo(taxGroup);
      if (!taxGroup.isActive()) {
        throw new RestPreconditionFailedException("PRD014");
      }
      // A different tax group code is not applied: tg keeps its stored group, and the store still
      // goes ahead with the warning code. For example, stored "T1" with requested "T2" keeps T1
      // and returns "PRDW001".
      if (!taxGroup.getCode().equals(tg.getTaxGroup().getCode())) {
        errorCode = "PRDW001";
      } else {
        turnoverGroup.getTaxGroup().setID(taxGroup.getID());
        tg.setTaxGroup(turnoverGroup.getTaxGroup());
      }
    }

    try {
      // Only the description in the session language is carried over onto tg before it is stored.
      if (turnoverGroup.getDescription(getSession().getCurrentLanguage()) != null) {
        tg.setAllDescriptions(getSession().getCurrentLanguage(),
            turnoverGroup.getDescription(getSession().getCurrentLanguage()).getDescription());
      }
      pdTurnoverGroup.store(tg);
    } catch (Exception ex) {
      throw new RestUnexpectedException("PRD0115");
    }
    return errorCode;
  }


  /**
   * Returns "" after logging when the settings manager throws, so callers cannot tell a failed
   * read from an empty value.
   */
  public String getStringSettingValue(Plant plant, String settingName) {
    try {
      return systemSettingsAndModulesMgr
          .getStringSettingValue(plant, settingName);
    } catch (ServerArchipelException ex) {
      ExceptionHandlerServer.handleWithLogOnly(ex,
          "Error system setting  " + ex.getMessage());
    }
    return "";
  }


}
