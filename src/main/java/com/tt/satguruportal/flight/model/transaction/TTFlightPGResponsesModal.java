package com.tt.satguruportal.flight.model.transaction;

import java.io.Serializable;

import javax.persistence.*;

/** A payment gateway's answer about a flight payment. */
@Entity
@Table(name = "TT_FLIGHT_PG_RESPONSES")
public class TTFlightPGResponsesModal implements Serializable {

	@Id
	@GeneratedValue
	@Column(name = "ID")
	private Integer id;

	@Column(name = "PAYMENT_XID")
	private String paymentXID;

	@Column(name = "RESPONSE", columnDefinition = "TEXT")
	private String response;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getPaymentXID() {
		return paymentXID;
	}

	public void setPaymentXID(String paymentXID) {
		this.paymentXID = paymentXID;
	}


	public void setResponse(String response) {
		this.response = response;
	}
}
