/*
 * Builds the supplier price-request bean for an insurance quote from the search widget and the
 * logged-in user's session, and attaches agency markup rows fetched through AgentManager.
 * processPriceRequestBean fills the agency, branch and country ids, one cover country, the travel
 * dates, one Insured per traveller and a forex flag. setAgencyMarkupInCrossSellInsurance repeats
 * only the markup lookup, taking the corporate id from a FlightWidget, and writes the rows into a
 * bean the caller already built. Both methods resolve the corporate id with the same rules.
 */
package com.tt.satguruportal.insurance.service;

import com.tt.satguruportal.common.util.CommonPortalUtil;
import com.tt.satguruportal.flight.model.FlightWidget;
import com.tt.satguruportal.insurance.model.InsuranceWidget;
import com.tt.satguruportal.login.bean.UserSessionBean;
import com.tt.satguruportal.util.common.TTPortalLog;
import com.tt.ts.rest.agent.manager.AgentManager;
import com.tt.ts.rest.agent.model.AgencyMarkupModel;
import com.ws.services.insurance.bean.policy.CoverCountry;
import com.ws.services.insurance.bean.policy.Insured;
import com.ws.services.insurance.bean.policy.TravelInformation;
import com.ws.services.insurance.bean.product.ProductPriceRequestBean;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InsuranceRestService {
    /**
     * Injected by Spring and shared by both methods to fetch the agency markup rows.
     */
    @Autowired
    private AgentManager agentManager;

    /**
     * Any exception while assembling the bean is logged and rethrown as IllegalStateException,
     * including a failed markup fetch or an unparsable id, so callers get either a complete bean
     * or an exception.
     */
    public ProductPriceRequestBean processPriceRequestBean(InsuranceWidget insuranceWidget, String agencyCurrency, UserSessionBean userSessionBean, String supplierCurrency) {
        ProductPriceRequestBean productPriceRequestBean = new ProductPriceRequestBean();
        try {
            productPriceRequestBean.setAgencyId(userSessionBean.getAgentId());
            productPriceRequestBean.setBranchId(userSessionBean.getBranchId());
            productPriceRequestBean.setCountryId(userSessionBean.getCountryId());
            // The widget carries a single cover country, so the request always holds a one-element
            // country list.
            CoverCountry coverCountry = new CoverCountry();
            coverCountry.setCountryCode(insuranceWidget.getCoverCountry());
            List<CoverCountry> coverCountries = new ArrayList<>();
            coverCountries.add(coverCountry);
            TravelInformation travelInformation = new TravelInformation();
            travelInformation.setStartDate(CommonPortalUtil.convertDateToUSFormat(insuranceWidget.getStartDate()));
            travelInformation.setEndDate(CommonPortalUtil.convertDateToUSFormat(insuranceWidget.getEndDate()));
            travelInformation.setCoverCountries(coverCountries);
             travelInformation.setDeparturecountry(insuranceWidget.getOriginCity());
            List<Insured> insuredList = new ArrayList<>();
            // The traveller count is the sum of the adult, child and infant counts, and the age
            // list is read by the same index, so it needs at least that many entries; for example
            // 2 adults and 1 child reads ages at indexes 0 to 2.
            int totalInsured = insuranceWidget.getNoOfInsuredAdult()+ insuranceWidget.getNoOfInsureChild()+insuranceWidget.getNoOfInsureInfant();
            for (int in=0; in<totalInsured; in++){
                Insured insured = new Insured();
                // An age of 0 is sent as 1, and every other age passes through unchanged.
                if(!insuranceWidget.getAge().isEmpty() && insuranceWidget.getAge().get(in) == 0){
                    insured.setAge(1);
                } else {
                    insured.setAge(insuranceWidget.getAge().get(in));
                }
                // Ids are 1-based positions in traveller order, so the third traveller gets "3".
                insured.setId(String.valueOf(in+1));
                insured.setResidency(insuranceWidget.getResidency());
                insuredList.add(insured);
            }
            productPriceRequestBean.setCurrency(agencyCurrency);
            productPriceRequestBean.setInsured(insuredList);
            productPriceRequestBean.setTravelInformation(travelInformation);

            // Both methods use these same fixed filter values for the markup lookup; the agency
            // and corporate ids are set further down.
            AgencyMarkupModel agencyMarkupModel = new AgencyMarkupModel();
            agencyMarkupModel.setStatus(1);
            agencyMarkupModel.setProductRefId(4);
            agencyMarkupModel.setDomOrInternational(-1);
            // Stays -1 when the passenger type is neither c-passenger nor corporate; those two
            // types fall back to 0 when no usable id is found.
            int corporateId = -1;
            String agencyType = insuranceWidget.getPassengerType();
            if (agencyType != null && "c-passenger".equalsIgnoreCase(agencyType)) {
            	List<String> passengerIdList = insuranceWidget.getPassengerIdList();
            	if (passengerIdList != null && !passengerIdList.isEmpty()) {
            		// The corporate id is the second hyphen-separated segment of the first
            		// passenger id, so "123-45" gives 45, while "123" or "123-" gives 0.
            		boolean hasCorporateId = passengerIdList.get(0).split("-").length > 1
            				&& !("".equalsIgnoreCase(passengerIdList.get(0).split("-")[1]));
            		corporateId = hasCorporateId ? Integer.parseInt(passengerIdList.get(0).split("-")[1]) : 0;
            	}
            } else if (agencyType != null && "corporate".equalsIgnoreCase(agencyType)) {
            	List<String> corporateList = insuranceWidget.getCorporateIdList();
            	// The first entry of the corporate id list is parsed as the id; a null list, an
            	// empty list or a null first entry gives 0.
            	corporateId = (corporateList != null && !corporateList.isEmpty() && corporateList.get(0) != null)
            			? Integer.parseInt(corporateList.get(0))
            		: 0;
            }
            // The session's agent id is a string parsed to int, and a null agent id becomes 0.
            agencyMarkupModel.setAgencyId(userSessionBean.getAgentId() != null ? Integer.parseInt(userSessionBean.getAgentId()) : 0);
            agencyMarkupModel.setCorporateId(corporateId);
            List<Object> agencyMarkupList = agentManager.fetchAgencyMarkup(agencyMarkupModel);
            productPriceRequestBean.setListAgencyMarkup(agencyMarkupList);
            
            productPriceRequestBean.setCrossSell(false);
            // Forex is flagged whenever the supplier and agency currencies differ ignoring case,
            // so "USD" and "usd" count as equal.
            if(!(supplierCurrency.equalsIgnoreCase(agencyCurrency))){
                productPriceRequestBean.setForEx(true);
            }else {
                productPriceRequestBean.setForEx(false);
            }
        } catch(Exception e){
            TTPortalLog.printStackTrace(109, e);
            throw new IllegalStateException(e);
        }
        return productPriceRequestBean;
    }
    
    /**
     * Overwrites the markup list on the given bean and returns that same instance. Only the markup
     * fetch sits inside the try, so a non-numeric id from the flight widget or the session escapes
     * as NumberFormatException rather than IllegalStateException.
     */
    public ProductPriceRequestBean setAgencyMarkupInCrossSellInsurance(ProductPriceRequestBean productPriceRequestBean, UserSessionBean userSessionBean, FlightWidget flightWidget) {
    	AgencyMarkupModel agencyMarkupModel = new AgencyMarkupModel();
        agencyMarkupModel.setStatus(1);
        agencyMarkupModel.setProductRefId(4);
        agencyMarkupModel.setDomOrInternational(-1);
        int corporateId = -1;
        List<Object> agencyMarkupList=null;
        // Uses the same corporate-id rules as processPriceRequestBean, but reads the passenger
        // type and the id lists from the flight widget.
        String agencyType = flightWidget.getPassengerType();
        if (agencyType != null && "c-passenger".equalsIgnoreCase(agencyType)) {
        	List<String> passengerIdList = flightWidget.getPassengerIdList();
        	if (passengerIdList != null && !passengerIdList.isEmpty()) {
        		boolean hasCorporateId = passengerIdList.get(0).split("-").length > 1
        				&& !("".equalsIgnoreCase(passengerIdList.get(0).split("-")[1]));
        		corporateId = hasCorporateId ? Integer.parseInt(passengerIdList.get(0).split("-")[1]) : 0;
        	}
        } else if (agencyType != null && "corporate".equalsIgnoreCase(agencyType)) {
        	List<String> corporateList = flightWidget.getCorporateIdList();
        	corporateId = (corporateList != null && !corporateList.isEmpty() && corporateList.get(0) != null)
        			? Integer.parseInt(corporateList.get(0))
        		: 0;
        }
        agencyMarkupModel.setAgencyId(userSessionBean.getAgentId() != null ? Integer.parseInt(userSessionBean.getAgentId()) : 0);
        agencyMarkupModel.setCorporateId(corporateId);
        try {
			agencyMarkupList = agentManager.fetchAgencyMarkup(agencyMarkupModel);
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalStateException(e);
		}
       productPriceRequestBean.setListAgencyMarkup(agencyMarkupList);
		
		return productPriceRequestBean;
    }
}
