/*
 * JPA entity for one payment gateway transaction row in TT_TS_TRANSACTION. It ties a gateway
 * transaction id and token to an order, a booking reference, a user and a payment status. It also
 * keeps the serialized booking request as text, so the booking can be rebuilt after the gateway
 * returns. It owns its detail rows through a cascading one-to-many link.
 */
package com.tt.satguruportal.payment.model.transaction;

import java.io.Serializable;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "TT_TS_TRANSACTION")
public class PGTransactionModal implements Serializable {

	/**
	 * Generated on save. There is no setter, so it stays 0 until the entity has been persisted.
	 */
	@Id
	@GeneratedValue
	@Column(name = "ID")
	private int id;

	@Column(name = "TRANSACTION_ID")
	private String transactionId;

	@Column(name = "PAYMENT_XID")
	private String paymentXID;

	/**
	 * Gateway transaction token. PaymentService looks transactions up by this value.
	 */
	@Column(name = "TRANS_TOKEN")
	private String transToken;

	/**
	 * PaymentService.updateTransactionStatus sets this to 2 after booking processing.
	 */
	@Column(name = "PAYMENT_STATUS")
	private int paymentStatus;

	@Column(name = "ORDER_ID")
	private String orderId;

	@Column(name = "BOOKING_REFERENCE")
	private String bookingReference;

	@Column(name = "AMOUNT")
	private double amount;

	@Column(name = "CURRENCY")
	private String currency;

	@Column(name = "USER_ID")
	private int userId;

	/**
	 * JSON of the original booking request, stored in a TEXT column.
	 * processBookingDetailsForProducts reads it back into a BookingRequestBean.
	 */
	@Column(name = "BOOKING_REQUEST", columnDefinition = "TEXT")
	private String bookingRequest;

	/**
	 * Mapped by the pgTransactionModal field on each detail row. CascadeType.ALL carries persist,
	 * merge and remove from this transaction to its details.
	 */
	@OneToMany(mappedBy = "pgTransactionModal", cascade = CascadeType.ALL)
	private List<PGTransactionDetailsModal> details;

	public int getId() {
		return id;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getPaymentXID() {
		return paymentXID;
	}

	public void setPaymentXID(String paymentXID) {
		this.paymentXID = paymentXID;
	}

	public String getTransToken() {
		return transToken;
	}

	public void setTransToken(String transToken) {
		this.transToken = transToken;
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

	public String getBookingRequest() {
		return bookingRequest;
	}

	public void setBookingRequest(String bookingRequest) {
		this.bookingRequest = bookingRequest;
	}
}
