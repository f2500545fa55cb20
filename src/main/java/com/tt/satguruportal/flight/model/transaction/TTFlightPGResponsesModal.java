/*
 * Stores the response text received under a PAYMENT_XID in TT_FLIGHT_PG_RESPONSES, one row per
 * response.
 */
package com.tt.satguruportal.flight.model.transaction;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TT_FLIGHT_PG_RESPONSES")
public class TTFlightPGResponsesModal implements Serializable {

	/**
	 * An Integer key stays null until the row is saved, which lets Hibernate treat the object as
	 * new.
	 */
	@Id
	@GeneratedValue
	@Column(name = "ID")
	private Integer id;

	@Column(name = "PAYMENT_XID")
	private String paymentXID;

	/**
	 * Declared TEXT so a long response body fits in one column.
	 */
	@Column(name = "RESPONSE", columnDefinition = "TEXT")
	private String response;

	public void setPaymentXID(String paymentXID) {
		this.paymentXID = paymentXID;
	}

	public void setResponse(String response) {
		this.response = response;
	}
}
