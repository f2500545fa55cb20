/*
 * Holds the plan options, passenger list, widget input and policy issue response for one insurance
 * booking; it has no JPA annotations, so it is not stored as an entity.
 */
package com.tt.satguruportal.insurance.model;

import com.ws.services.insurance.bean.policy.PolicyIssueResponseBean;

import java.util.List;

public class InsuranceBooking {

	/**
	 * Each field is null until set, and the getters return the lists themselves, so callers share
	 * and can change them.
	 */
	private List<InsuranceOption> insuranceOption;
	private List<InsuredBean> passengerList;
	private InsuranceWidget insuranceWidget;
	/**
	 * The only field typed from the com.ws.services policy beans rather than this model package.
	 */
	private PolicyIssueResponseBean policyIssueResponseBean;

	public List<InsuranceOption> getInsuranceOption() {
		return insuranceOption;
	}

	public void setInsuranceOption(List<InsuranceOption> insuranceOption) {
		this.insuranceOption = insuranceOption;
	}

	public List<InsuredBean> getPassengerList() {
		return passengerList;
	}

	public void setPassengerList(List<InsuredBean> passengerList) {
		this.passengerList = passengerList;
	}

	public InsuranceWidget getInsuranceWidget() {
		return insuranceWidget;
	}

	public void setInsuranceWidget(InsuranceWidget insuranceWidget) {
		this.insuranceWidget = insuranceWidget;
	}

	public PolicyIssueResponseBean getPolicyIssueResponseBean() {
		return policyIssueResponseBean;
	}

	public void setPolicyIssueResponseBean(PolicyIssueResponseBean policyIssueResponseBean) {
		this.policyIssueResponseBean = policyIssueResponseBean;
	}
}
