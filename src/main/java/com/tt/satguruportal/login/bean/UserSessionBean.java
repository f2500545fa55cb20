/*
 * Serializable holder for the logged-in user's identity and agency details, kept in the HTTP
 * session. PaymentService.createUserSession fills it from a user query row and stores it under
 * LOGGEDIN_USER. MyBookingService.userMail reads its email as the only recipient. Every field is a
 * plain getter and setter pair with no validation.
 */
package com.tt.satguruportal.login.bean;

import java.io.Serializable;

public class UserSessionBean implements Serializable {

	/**
	 * Int ids default to 0 until set. createUserSession sets userId but not loginUserId.
	 */
	private int userId;

	private int loginUserId;

	private String agentId;

	private String branchId;

	private String countryId;

	private String agencyCode;

	private String branchCode;

	private String agencyCurrency;

	/**
	 * JSON text held as a string; nothing in this bean parses it.
	 */
	private String agencyDetailsJson;

	private String email;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getLoginUserId() {
		return loginUserId;
	}

	public void setLoginUserId(int loginUserId) {
		this.loginUserId = loginUserId;
	}

	public String getAgentId() {
		return agentId;
	}

	public void setAgentId(String agentId) {
		this.agentId = agentId;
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

	public String getAgencyCurrency() {
		return agencyCurrency;
	}

	public void setAgencyCurrency(String agencyCurrency) {
		this.agencyCurrency = agencyCurrency;
	}

	public String getAgencyDetailsJson() {
		return agencyDetailsJson;
	}

	public void setAgencyDetailsJson(String agencyDetailsJson) {
		this.agencyDetailsJson = agencyDetailsJson;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
