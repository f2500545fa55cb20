/*
 * Carries the identifiers of one payment: a transaction id and token, an integer payment status,
 * the order id, the booking reference and the user id. It has get/set pairs and no checks.
 * PaymentResponse keeps one of these so that a result can be tied to the request it answers.
 */
package com.ws.payment.bean;

public class PaymentRequest {

	private String transactionId;

	private String transactionToken;

	/**
	 * The int fields read 0 when never set, and the string fields read null.
	 */
	private int paymentStatus;

	private String orderId;

	private String bookingReference;

	private int userId;

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getTransactionToken() {
		return transactionToken;
	}

	public void setTransactionToken(String transactionToken) {
		this.transactionToken = transactionToken;
	}

	public int getPaymentStatus() {
		return paymentStatus;
	}

	public void setPaymentStatus(int paymentStatus) {
		this.paymentStatus = paymentStatus;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getBookingReference() {
		return bookingReference;
	}

	public void setBookingReference(String bookingReference) {
		this.bookingReference = bookingReference;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
