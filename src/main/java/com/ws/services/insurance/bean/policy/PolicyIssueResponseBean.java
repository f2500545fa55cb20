/*
 * Result of a policy issue call: the issued policies, or an ErrorResponseMsg. The booking helper
 * test treats an empty or absent list as nothing issued.
 */
package com.ws.services.insurance.bean.policy;

import java.util.List;

public class PolicyIssueResponseBean {

	private List<Policy> policies;
	private ErrorResponseMsg errorResponseMsg;

	public List<Policy> getPolicies() {
		return policies;
	}

	public void setPolicies(List<Policy> policies) {
		this.policies = policies;
	}

	public ErrorResponseMsg getErrorResponseMsg() {
		return errorResponseMsg;
	}

	public void setErrorResponseMsg(ErrorResponseMsg errorResponseMsg) {
		this.errorResponseMsg = errorResponseMsg;
	}
}
