/*
 * Holds a payment outcome (result text, explanation, customer credit type and order id) together
 * with the PaymentRequest it belongs to.
 */
package com.ws.payment.bean;

public class PaymentResponse {

	private String result;

	private String resultExplanation;

	private String customerCreditType;

	private String orderId;

	/**
	 * Stores the caller's request object by reference, so later changes to that request show here
	 * too.
	 */
	private PaymentRequest paymentRequest;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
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

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public PaymentRequest getPaymentRequest() {
		return paymentRequest;
	}

	public void setPaymentRequest(PaymentRequest paymentRequest) {
		this.paymentRequest = paymentRequest;
	}
}
