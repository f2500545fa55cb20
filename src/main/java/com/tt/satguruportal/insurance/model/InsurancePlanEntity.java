/*
 * Maps one plan row of a booking to TT_INSURANCE_PLAN, linked through INSURANCE_BOOKING_ID and
 * ordered within the booking by seq. Amounts, tax and discount are stored as text.
 */
package com.tt.satguruportal.insurance.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "TT_INSURANCE_PLAN")
public class InsurancePlanEntity implements Serializable {

	@Id
	@GeneratedValue
	@Column(name = "ID")
	private int id;

	/**
	 * Owning side of the booking's plan list: only this field writes the foreign key, so a plan
	 * saved with it null loads under no booking.
	 */
	@ManyToOne
	@JoinColumn(name = "INSURANCE_BOOKING_ID")
	private InsuranceBookEntity insuranceBookEntity;

	/**
	 * A separate text column, not read from the linked booking, so it can differ from the
	 * booking's own reference.
	 */
	@Column(name = "BOOKING_REF_NO")
	private String bookingRefNo;

	@Column(name = "PLAN_ID")
	private String planId;

	@Column(name = "PLAN_TYPE")
	private String planType;

	@Column(name = "INSURER_NAME")
	private String insurerName;

	@Column(name = "PRODUCT_NAME")
	private String productName;

	@Column(name = "PRODUCT_SCOPE")
	private String productScope;

	/**
	 * These Strings keep the caller's formatting, so "12.50" and "12.5" are different values and
	 * the database cannot add them as numbers.
	 */
	@Column(name = "PLAN_AMOUNT")
	private String planAmount;

	@Column(name = "PLAN_TAX")
	private String planTax;

	@Column(name = "DISCOUNT")
	private String discount;

	@Column(name = "STATUS")
	private String status;

	/**
	 * length = 1000 sizes the column when Hibernate generates the schema; longer wording does not
	 * fit it.
	 */
	@Column(name = "POLICY_WORDING", length = 1000)
	private String policyWording;

	@Column(name = "SEQ")
	private int seq;

	public void setInsuranceBookEntity(InsuranceBookEntity insuranceBookEntity) {
		this.insuranceBookEntity = insuranceBookEntity;
	}

	public void setBookingRefNo(String bookingRefNo) {
		this.bookingRefNo = bookingRefNo;
	}

	public String getPlanId() {
		return planId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public void setPlanType(String planType) {
		this.planType = planType;
	}

	public void setInsurerName(String insurerName) {
		this.insurerName = insurerName;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductScope(String productScope) {
		this.productScope = productScope;
	}

	public void setPlanAmount(String planAmount) {
		this.planAmount = planAmount;
	}

	public void setPlanTax(String planTax) {
		this.planTax = planTax;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setPolicyWording(String policyWording) {
		this.policyWording = policyWording;
	}

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}
}
