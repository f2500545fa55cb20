/*
 * Maps one TT_TS_PAYMENT_SERVICE_CHARGE_AGENCY row that links a charge id to an agency id under a
 * generated id.
 */
package com.tt.ts.paymentservicecharge.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TT_TS_PAYMENT_SERVICE_CHARGE_AGENCY")
public class PaymentServiceChargeAgencyModel implements Serializable {

	@Id
	@GeneratedValue
	@Column(name = "ID")
	private int id;

	/**
	 * An int holding the CHARGE_ID column, not an object, so the caller sets the charge's id here.
	 */
	@Column(name = "CHARGE_ID")
	private int paySerChrgModel;

	/**
	 * Kept as a String, unlike the int charge id.
	 */
	@Column(name = "AGENCY_ID")
	private String agencyId;

	public void setPaySerChrgModel(int paySerChrgModel) {
		this.paySerChrgModel = paySerChrgModel;
	}

	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}
}
