/*
 * Identifies an issued policy by product code, policy number and transaction reference.
 */
package com.ws.services.insurance.bean.policy;

public class PolicyInformation {

	/**
	 * The booking helper test matches this code against a plan id such as T1 when pairing policies
	 * with travellers.
	 */
	private String productCode;
	private String policyNumber;
	private String transactionReference;

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getPolicyNumber() {
		return policyNumber;
	}

	public void setPolicyNumber(String policyNumber) {
		this.policyNumber = policyNumber;
	}

	public String getTransactionReference() {
		return transactionReference;
	}

	public void setTransactionReference(String transactionReference) {
		this.transactionReference = transactionReference;
	}
}
