/*
 * Maps a PAYMENT_XID to a TRANSACTION_ID in TT_FLIGHT_TRANSACTION. Only the transaction id can be
 * read back, and the generated int key stays 0 until the row is saved.
 */
package com.tt.satguruportal.flight.model.transaction;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TT_FLIGHT_TRANSACTION")
public class TTFlightTransactionModal implements Serializable {

	@Id
	@GeneratedValue
	@Column(name = "ID")
	private int id;

	@Column(name = "PAYMENT_XID")
	private String paymentXID;

	@Column(name = "TRANSACTION_ID")
	private String transactionId;

	public void setPaymentXID(String paymentXID) {
		this.paymentXID = paymentXID;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
}
