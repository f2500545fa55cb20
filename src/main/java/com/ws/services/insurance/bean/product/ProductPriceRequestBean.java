/*
 * Request for insurance product prices. It carries agency, branch and country ids, the currency,
 * the insured travellers, trip data, the matching agency markup rows, and cross-sell and forEx
 * flags. InsuranceRestService fills it from a widget and a user session.
 */
package com.ws.services.insurance.bean.product;

import com.ws.services.insurance.bean.policy.Insured;
import com.ws.services.insurance.bean.policy.TravelInformation;

import java.util.List;

public class ProductPriceRequestBean {

	private String agencyId;
	private String branchId;
	private String countryId;
	private String currency;
	private List<Insured> insured;
	private TravelInformation travelInformation;
	/**
	 * Typed List<Object> to match what AgentManager.fetchAgencyMarkup returns; the tests cast each
	 * entry to AgencyMarkupModel.
	 */
	private List<Object> listAgencyMarkup;
	private boolean crossSell;
	/**
	 * The tests expect true when the supplier currency differs from KES (USD) and false for kes,
	 * so the currencies are compared ignoring case.
	 */
	private boolean forEx;

	public String getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getCountryId() {
		return countryId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public List<Insured> getInsured() {
		return insured;
	}

	public void setInsured(List<Insured> insured) {
		this.insured = insured;
	}

	public TravelInformation getTravelInformation() {
		return travelInformation;
	}

	public void setTravelInformation(TravelInformation travelInformation) {
		this.travelInformation = travelInformation;
	}

	public List<Object> getListAgencyMarkup() {
		return listAgencyMarkup;
	}

	public void setListAgencyMarkup(List<Object> listAgencyMarkup) {
		this.listAgencyMarkup = listAgencyMarkup;
	}

	public void setCrossSell(boolean crossSell) {
		this.crossSell = crossSell;
	}

	public boolean isForEx() {
		return forEx;
	}

	public void setForEx(boolean forEx) {
		this.forEx = forEx;
	}
}
