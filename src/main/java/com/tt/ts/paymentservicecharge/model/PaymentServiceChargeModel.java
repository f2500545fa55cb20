/*
 * JPA entity for one payment service charge row: a charge name, a percent flag, a fixed amount and
 * a percentage, with integer ids for a card, a card type and a pg, plus approval and status codes.
 * The persistence provider reads and writes the annotated fields directly. The four-argument
 * constructor fills only the name and the charge figures.
 */
package com.tt.ts.paymentservicecharge.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TT_TS_PAYMENT_SERVICE_CHARGE")
public class PaymentServiceChargeModel implements Serializable {

	/**
	 * Assigned by the persistence provider on save and has no setter, so a newly constructed
	 * instance reports 0 until it has been persisted.
	 */
	@Id
	@GeneratedValue
	@Column(name = "CHARGE_ID")
	private int chargeId;

	@Column(name = "SERVICE_CHARGE_NAME")
	private String serviceChargeName;

	@Column(name = "IS_PERCENT")
	private boolean isPercent;

	@Column(name = "CHARGE_AMT")
	private double chargeAmt;

	@Column(name = "CHARGE_PERCENT")
	private double chargePercent;

	@Column(name = "CARD_ID")
	private int cardId;

	@Column(name = "CARD_TYPE")
	private int cardType;

	@Column(name = "PG_ID")
	private int pgId;

	@Column(name = "APPROVAL_STATUS")
	private int approvalStatus;

	@Column(name = "STATUS")
	private int status;

	public PaymentServiceChargeModel() {
	}

	/**
	 * Leaves cardId, cardType, pgId, approvalStatus and status at 0, so callers set them before
	 * saving when 0 is not meant.
	 */
	public PaymentServiceChargeModel(String serviceChargeName, boolean isPercent, double chargeAmt, double chargePercent) {
		this.serviceChargeName = serviceChargeName;
		this.isPercent = isPercent;
		this.chargeAmt = chargeAmt;
		this.chargePercent = chargePercent;
	}

	public int getChargeId() {
		return chargeId;
	}

	public String getServiceChargeName() {
		return serviceChargeName;
	}

	public void setServiceChargeName(String serviceChargeName) {
		this.serviceChargeName = serviceChargeName;
	}

	public boolean isPercent() {
		return isPercent;
	}

	public void setPercent(boolean isPercent) {
		this.isPercent = isPercent;
	}

	public double getChargePercent() {
		return chargePercent;
	}

	public void setChargePercent(double chargePercent) {
		this.chargePercent = chargePercent;
	}

	public int getCardId() {
		return cardId;
	}

	public void setCardId(int cardId) {
		this.cardId = cardId;
	}

	public int getCardType() {
		return cardType;
	}

	public void setCardType(int cardType) {
		this.cardType = cardType;
	}

	public int getPgId() {
		return pgId;
	}

	public void setPgId(int pgId) {
		this.pgId = pgId;
	}

	public void setApprovalStatus(int approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
