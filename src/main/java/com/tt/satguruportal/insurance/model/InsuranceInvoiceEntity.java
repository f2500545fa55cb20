/*
 * Maps one row of TT_INSURANCE_INVOICE, holding the fare, markup, discount and payable amounts
 * recorded for an insurance booking. Its many-to-one field is the owning side of the booking's
 * invoice list, so the INSURANCE_BOOKING_ID column is written only from here. Every amount is
 * stored exactly as set; no method derives one amount from the others.
 */
package com.tt.satguruportal.insurance.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "TT_INSURANCE_INVOICE")
public class InsuranceInvoiceEntity implements Serializable {

	/**
	 * Reads 0 until Hibernate assigns it on insert; no getter or setter exposes it.
	 */
	@Id
	@GeneratedValue
	@Column(name = "ID")
	private int id;

	/**
	 * Has a setter but no getter, and JPA loads a many-to-one eagerly by default, so reading an
	 * invoice also reads its booking. If this stays null the row has no booking link and never
	 * appears in the booking's invoice list.
	 */
	@ManyToOne
	@JoinColumn(name = "INSURANCE_BOOKING_ID")
	private InsuranceBookEntity insuranceBookEntity;

	/**
	 * A plain text copy of a booking reference, kept apart from the join column; setting one does
	 * not change the other.
	 */
	@Column(name = "IN_BOOKING_REF")
	private String inBookingRef;

	@Column(name = "BOOKING_PCC_ID")
	private String bookingPccId;

	@Column(name = "PLAN_ID")
	private String planId;

	@Column(name = "CURRENCY")
	private String currency;

	@Column(name = "TRANSACTION_ID")
	private String transactionId;

	/**
	 * Amounts are primitive doubles, so one never set is stored as 0.0 and a missing value looks
	 * the same as a real zero.
	 */
	@Column(name = "BRANCH_MARKUP")
	private double branchMarkup;

	@Column(name = "BASE_FARE")
	private double baseFare;

	@Column(name = "FEE_NTAXES")
	private double feeNTaxes;

	@Column(name = "INSURANCE_FARE")
	private double insuranceFare;

	@Column(name = "TTHREE_SATGURU_MARKUP")
	private double tthreeSatguruMarkup;

	@Column(name = "TTHREE_SERVICE_CHARGE")
	private double tthreeServiceCharge;

	/**
	 * No method here derives this value from baseFare, feeNTaxes or the markups; it holds whatever
	 * the caller set.
	 */
	@Column(name = "TTHREE_FARE")
	private double tthreeFare;

	@Column(name = "TTHREE_DISCOUNT")
	private double tthreeDiscount;

	@Column(name = "TTHREE_AGENCY_MARKUP")
	private double tthreeAgencyMarkup;

	@Column(name = "TTHREE_AGENCY_ONFLY_MARKUP")
	private double tthreeAgencyOnflyMarkup;

	/**
	 * Set on its own; changing any markup leaves it as it was until set again.
	 */
	@Column(name = "AGENT_AMT_TO_RECEIVE")
	private double agentAmtToReceive;

	@Column(name = "SUPPLIER_AMT_TO_PAY")
	private double supplierAmtToPay;

	@Column(name = "TTHREE_STAFF_MARK_DOWN")
	private double tthreeStaffMarkDown;

	@Column(name = "AGENCY_INVOICE_AMT")
	private double agencyInvoiceAmt;

	/**
	 * An int, not a boolean: any number is accepted, and 0 is stored when it is never set.
	 */
	@Column(name = "BRANCH_MARK_DOWN_FLAG")
	private int branchMarkDownFlag;

	@Column(name = "CREATED_BY")
	private int createdBy;

	@Column(name = "LAST_UPDATED_BY")
	private int lastUpdatedBy;

	/**
	 * Not tied to the size of the booking's insured list; it keeps whatever count the caller
	 * writes.
	 */
	@Column(name = "NO_OF_INSURED")
	private int noOfInsured;

	/**
	 * Both times are set only by callers; nothing here stamps them on insert or update.
	 */
	@Column(name = "CREATION_TIME")
	private Date creationTime;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	public void setInsuranceBookEntity(InsuranceBookEntity insuranceBookEntity) {
		this.insuranceBookEntity = insuranceBookEntity;
	}

	public String getInBookingRef() {
		return inBookingRef;
	}

	public void setInBookingRef(String inBookingRef) {
		this.inBookingRef = inBookingRef;
	}

	public void setBookingPccId(String bookingPccId) {
		this.bookingPccId = bookingPccId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public double getBranchMarkup() {
		return branchMarkup;
	}

	public void setBranchMarkup(double branchMarkup) {
		this.branchMarkup = branchMarkup;
	}

	public double getBaseFare() {
		return baseFare;
	}

	public void setBaseFare(double baseFare) {
		this.baseFare = baseFare;
	}

	public void setFeeNTaxes(double feeNTaxes) {
		this.feeNTaxes = feeNTaxes;
	}

	public void setInsuranceFare(double insuranceFare) {
		this.insuranceFare = insuranceFare;
	}

	public void setTthreeSatguruMarkup(double tthreeSatguruMarkup) {
		this.tthreeSatguruMarkup = tthreeSatguruMarkup;
	}

	public double getTthreeServiceCharge() {
		return tthreeServiceCharge;
	}

	public void setTthreeServiceCharge(double tthreeServiceCharge) {
		this.tthreeServiceCharge = tthreeServiceCharge;
	}

	public double getTthreeFare() {
		return tthreeFare;
	}

	public void setTthreeFare(double tthreeFare) {
		this.tthreeFare = tthreeFare;
	}

	public double getTthreeDiscount() {
		return tthreeDiscount;
	}

	public void setTthreeDiscount(double tthreeDiscount) {
		this.tthreeDiscount = tthreeDiscount;
	}

	public void setTthreeAgencyMarkup(double tthreeAgencyMarkup) {
		this.tthreeAgencyMarkup = tthreeAgencyMarkup;
	}

	public void setTthreeAgencyOnflyMarkup(double tthreeAgencyOnflyMarkup) {
		this.tthreeAgencyOnflyMarkup = tthreeAgencyOnflyMarkup;
	}

	public double getAgentAmtToReceive() {
		return agentAmtToReceive;
	}

	public void setAgentAmtToReceive(double agentAmtToReceive) {
		this.agentAmtToReceive = agentAmtToReceive;
	}

	public void setSupplierAmtToPay(double supplierAmtToPay) {
		this.supplierAmtToPay = supplierAmtToPay;
	}

	public void setTthreeStaffMarkDown(double tthreeStaffMarkDown) {
		this.tthreeStaffMarkDown = tthreeStaffMarkDown;
	}

	public double getAgencyInvoiceAmt() {
		return agencyInvoiceAmt;
	}

	public void setAgencyInvoiceAmt(double agencyInvoiceAmt) {
		this.agencyInvoiceAmt = agencyInvoiceAmt;
	}

	public int getBranchMarkDownFlag() {
		return branchMarkDownFlag;
	}

	public void setBranchMarkDownFlag(int branchMarkDownFlag) {
		this.branchMarkDownFlag = branchMarkDownFlag;
	}

	public void setCreatedBy(int createdBy) {
		this.createdBy = createdBy;
	}

	public void setLastUpdatedBy(int lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}

	public void setNoOfInsured(int noOfInsured) {
		this.noOfInsured = noOfInsured;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}
}
