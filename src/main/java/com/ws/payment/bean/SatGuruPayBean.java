/*
 * JAXB binding for an XML document whose root element is API3G, reading the TransactionToken,
 * Result, ResultExplanation and CustomerCreditType child elements into strings.
 */
package com.ws.payment.bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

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

	public String getResult() {
		return result;
	}

	public String getResultExplanation() {
		return resultExplanation;
	}

	public String getCustomerCreditType() {
		return customerCreditType;
	}
}
