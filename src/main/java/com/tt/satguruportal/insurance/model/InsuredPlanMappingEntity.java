/*
 * Maps one row of TT_INSURED_PLAN_MAPPING that ties a plan id, an insured id and a policy number
 * to a booking reference, with fares, status and issue details. It has no JPA relation to any
 * entity: the DAO finds rows by bookingRefNo through fetchMappingByRefNo, ordered by id, and saves
 * them one by one through saveMapping, because saving a booking does not cascade to them.
 */
package com.tt.satguruportal.insurance.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TT_INSURED_PLAN_MAPPING")
public class InsuredPlanMappingEntity implements Serializable {

	@Id
	@GeneratedValue
	@Column(name = "ID")
	private int id;

	/**
	 * A plain string with no foreign key; a row whose value differs from the booking's reference
	 * is not returned by fetchMappingByRefNo for that booking.
	 */
	@Column(name = "BOOKING_REF_NO")
	private String bookingRefNo;

	@Column(name = "PLAN_ID")
	private String planId;

	@Column(name = "POLICY_NUMBER")
	private String policyNumber;

	@Column(name = "STATUS")
	private String status;

	@Column(name = "TRANSACTION_NO")
	private String transactionNo;

	/**
	 * An int column, not a relation, so nothing checks that the value exists elsewhere; it reads 0
	 * when never set.
	 */
	@Column(name = "INSURED_ID")
	private int insuredId;

	@Column(name = "CREATED_BY")
	private int createdBy;

	@Column(name = "LAST_UPDATED_BY")
	private int lastUpdatedBy;

	@Column(name = "CREATION_TIME")
	private Date creationTime;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	/**
	 * The dates are set only by callers; none is filled on insert.
	 */
	@Column(name = "ISSUE_DATE")
	private Date issueDate;

	/**
	 * The three fares are independent floats: setting base 100 and tax 18 leaves paxTotalFare at 0
	 * until the caller sets it to 118.
	 */
	@Column(name = "PAX_BASE_FARE")
	private float paxBaseFare;

	@Column(name = "PAX_TAX")
	private float paxTax;

	@Column(name = "PAX_TOTAL_FARE")
	private float paxTotalFare;

	public void setBookingRefNo(String bookingRefNo) {
		this.bookingRefNo = bookingRefNo;
	}

	public String getPlanId() {
		return planId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public String getPolicyNumber() {
		return policyNumber;
	}

	public void setPolicyNumber(String policyNumber) {
		this.policyNumber = policyNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTransactionNo() {
		return transactionNo;
	}

	public void setTransactionNo(String transactionNo) {
		this.transactionNo = transactionNo;
	}

	public int getInsuredId() {
		return insuredId;
	}

	public void setInsuredId(int insuredId) {
		this.insuredId = insuredId;
	}

	public void setCreatedBy(int createdBy) {
		this.createdBy = createdBy;
	}

	public void setLastUpdatedBy(int lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}

	public void setIssueDate(Date issueDate) {
		this.issueDate = issueDate;
	}

	public void setPaxBaseFare(float paxBaseFare) {
		this.paxBaseFare = paxBaseFare;
	}

	public void setPaxTax(float paxTax) {
		this.paxTax = paxTax;
	}

	public float getPaxTotalFare() {
		return paxTotalFare;
	}

	public void setPaxTotalFare(float paxTotalFare) {
		this.paxTotalFare = paxTotalFare;
	}
}
