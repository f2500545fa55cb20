package com.ws.payment.bean;

import javax.xml.bind.annotation.*;

/** 3G's API3G document: its payment push and its verifyToken reply. */
@XmlRootElement(name = "API3G")
@XmlAccessorType(XmlAccessType.FIELD)
public class SatGuruPayBean {

	@XmlElement(name = "TransactionToken")
	private String transactionToken;

	@XmlElement(name = "Result")
	private String result;

	@XmlElement(name = "ResultExplanation")
	private String resultExplanation;

	@XmlElement(name = "CustomerCreditType")
	private String customerCreditType;

	public String getTransactionToken() {
		return transactionToken;
	}

	public void setTransactionToken(String transactionToken) {
		this.transactionToken = transactionToken;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getResultExplanation() {
		return resultExplanation;
	}

	public void setResultExplanation(String resultExplanation) {
		this.resultExplanation = resultExplanation;
	}

	public String getCustomerCreditType() {
		return customerCreditType;
	}

	public void setCustomerCreditType(String customerCreditType) {
		this.customerCreditType = customerCreditType;
	}
}
