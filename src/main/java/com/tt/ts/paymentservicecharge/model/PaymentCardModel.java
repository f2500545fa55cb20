/*
 * Maps one TT_TS_PAYMENT_CARD row: a card name and an integer status under a generated id, with
 * setters only.
 */
package com.tt.ts.paymentservicecharge.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TT_TS_PAYMENT_CARD")
public class PaymentCardModel implements Serializable {

	@Id
	@GeneratedValue
	@Column(name = "ID")
	private int id;

	@Column(name = "CARD_NAME")
	private String cardName;

	/**
	 * Defaults to 0 when never set; this class gives no meaning to the status numbers.
	 */
	@Column(name = "STATUS")
	private int status;

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
