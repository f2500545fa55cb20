/*
 * One issued policy: its identifying information plus the list of travellers it covers.
 */
package com.ws.services.insurance.bean.policy;

import java.util.List;

public class Policy {

	private PolicyInformation policyInformation;
	private List<Insured> insured;

	public PolicyInformation getPolicyInformation() {
		return policyInformation;
	}

	public void setPolicyInformation(PolicyInformation policyInformation) {
		this.policyInformation = policyInformation;
	}

	public List<Insured> getInsured() {
		return insured;
	}

	public void setInsured(List<Insured> insured) {
		this.insured = insured;
	}
}
