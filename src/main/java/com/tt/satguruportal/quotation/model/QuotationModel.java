/*
 * Carries one quotation as a whole: agency and branch identifiers, mail content and addresses,
 * fare-rule HTML, four timestamps, and child lists of products, clients, passengers and passenger
 * SSRs. Each child type keeps its own back-reference to a QuotationModel through its own setter.
 * The list setters here store the given list as is and never set those back-references, so code
 * building a quotation must link both sides itself. All fields start null, unlike the detail lists
 * of QuotationProductModel, which start empty, so readers must check each list before iterating.
 */
package com.tt.satguruportal.quotation.model;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class QuotationModel {

	private String quotationId;
	private String agencyId;
	private String agenyName;
	private String countryCode;
	private String agencyCode;
	private String branchCode;
	private String sendQuoteMailDivContent;
	/**
	 * A list of strings, null until set; the setter keeps the caller's list rather than a copy, so
	 * later changes to that list show up here.
	 */
	private List<String> emailQuote;
	private String clientEmailId;
	/**
	 * A list of string-to-string maps rather than a single map; each getter call returns the same
	 * stored list.
	 */
	private List<Map<String, String>> fareRuleHtmlMap;
	/**
	 * The four Date fields have setters only, so this class can record these times but offers no
	 * way to read them back.
	 */
	private Date creationTime;
	private Date lastModTime;
	private Date emailSentOn;
	private Date validUpto;
	/**
	 * Each QuotationProductModel in this list points back through its own setQuotationModel, which
	 * this setter does not call.
	 */
	private List<QuotationProductModel> quotationProductModelList;
	private List<QuotationClientModel> quotationClient;
	private List<QuotationPassengerModel> quotationPassengerList;
	private List<QuotationPassengerSsr> quotationPassengerSsr;

	public String getQuotationId() {
		return quotationId;
	}

	public void setQuotationId(String quotationId) {
		this.quotationId = quotationId;
	}

	public String getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}

	public String getAgenyName() {
		return agenyName;
	}

	public void setAgenyName(String agenyName) {
		this.agenyName = agenyName;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getAgencyCode() {
		return agencyCode;
	}

	public void setAgencyCode(String agencyCode) {
		this.agencyCode = agencyCode;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getSendQuoteMailDivContent() {
		return sendQuoteMailDivContent;
	}

	public void setSendQuoteMailDivContent(String sendQuoteMailDivContent) {
		this.sendQuoteMailDivContent = sendQuoteMailDivContent;
	}

	public List<String> getEmailQuote() {
		return emailQuote;
	}

	public void setEmailQuote(List<String> emailQuote) {
		this.emailQuote = emailQuote;
	}

	public String getClientEmailId() {
		return clientEmailId;
	}

	public void setClientEmailId(String clientEmailId) {
		this.clientEmailId = clientEmailId;
	}

	public List<Map<String, String>> getFareRuleHtmlMap() {
		return fareRuleHtmlMap;
	}

	public void setFareRuleHtmlMap(List<Map<String, String>> fareRuleHtmlMap) {
		this.fareRuleHtmlMap = fareRuleHtmlMap;
	}

	/**
	 * Stores the caller's Date object itself, so mutating that Date afterwards also changes the
	 * value held here.
	 */
	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}

	public void setEmailSentOn(Date emailSentOn) {
		this.emailSentOn = emailSentOn;
	}

	public void setValidUpto(Date validUpto) {
		this.validUpto = validUpto;
	}

	public List<QuotationProductModel> getQuotationProductModelList() {
		return quotationProductModelList;
	}

	public void setQuotationProductModelList(List<QuotationProductModel> quotationProductModelList) {
		this.quotationProductModelList = quotationProductModelList;
	}

	public List<QuotationClientModel> getQuotationClient() {
		return quotationClient;
	}

	public void setQuotationClient(List<QuotationClientModel> quotationClient) {
		this.quotationClient = quotationClient;
	}

	public List<QuotationPassengerModel> getQuotationPassengerList() {
		return quotationPassengerList;
	}

	public void setQuotationPassengerList(List<QuotationPassengerModel> quotationPassengerList) {
		this.quotationPassengerList = quotationPassengerList;
	}

	public List<QuotationPassengerSsr> getQuotationPassengerSsr() {
		return quotationPassengerSsr;
	}

	public void setQuotationPassengerSsr(List<QuotationPassengerSsr> quotationPassengerSsr) {
		this.quotationPassengerSsr = quotationPassengerSsr;
	}
}
