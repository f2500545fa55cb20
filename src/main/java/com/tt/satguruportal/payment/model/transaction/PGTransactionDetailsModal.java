/*
 * JPA entity for table TT_TS_TRANSACTION_DETAILS that stores one row per product booking reference
 * within a payment transaction. Each row holds the booking and refund status codes, the supplier
 * and customer form-of-payment codes, and who changed it last and when. Its key has two parts: the
 * owning PGTransactionModal, joined through the ID column, and the booking reference. Equality and
 * hash code are those of Object.
 */
package com.tt.satguruportal.payment.model.transaction;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonBackReference;

/**
 * Transaction details modal for PaymentGateway
 */
@Entity
@Table(name="TT_TS_TRANSACTION_DETAILS")
public class PGTransactionDetailsModal implements Serializable{

	/**
	 * Lazily loaded link to the parent transaction. Together with productBookingRef it forms the
	 * identifier, so both must be set before the entity is persisted.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID")
	private PGTransactionModal pgTransactionModal;
	
	/**
	 * Second half of the identifier. A pair of parent transaction and booking reference identifies
	 * exactly one details row.
	 */
	@Id
	@Column(name="PRODUCT_BOOKING_REF")
	private String productBookingRef;
	
	@Column(name="CURRENT_BOOKING_STATUS")
	private int currentBookingStatus;
	
	@Column(name="CURRENT_REFUND_STATUS")
	private int currentRefundStatus;
	
	@Column(name="LAST_MOD_TIME")
	private Date lastModTime;
	
	@Column(name="LAST_UPDATED_BY")
	private int lastUpdatedBy;
	
	@Column(name="FOP_SUPPLIER")
	private int fopSupplier;
	
	@Column(name="FOP_CUSTOMER")
	private int fopCustomer;

	public String getProductBookingRef() {
		return productBookingRef;
	}

	public void setProductBookingRef(String productBookingRef) {
		this.productBookingRef = productBookingRef;
	}


	public int getCurrentBookingStatus() {
		return currentBookingStatus;
	}

	public void setCurrentBookingStatus(int currentBookingStatus) {
		this.currentBookingStatus = currentBookingStatus;
	}

	public int getCurrentRefundStatus() {
		return currentRefundStatus;
	}

	public void setCurrentRefundStatus(int currentRefundStatus) {
		this.currentRefundStatus = currentRefundStatus;
	}

	public Date getLastModTime() {
		return lastModTime;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}

	public int getLastUpdatedBy() {
		return lastUpdatedBy;
	}

	public void setLastUpdatedBy(int lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}

	public int getFopSupplier() {
		return fopSupplier;
	}

	public void setFopSupplier(int fopSupplier) {
		this.fopSupplier = fopSupplier;
	}

	public int getFopCustomer() {
		return fopCustomer;
	}

	public void setFopCustomer(int fopCustomer) {
		this.fopCustomer = fopCustomer;
	}

	/**
	 * Jackson skips this property when it serializes the object, so serializing a parent that
	 * lists these rows does not loop back to the parent.
	 */
	@JsonBackReference
	public PGTransactionModal getPgTransactionModal() {
		return pgTransactionModal;
	}

	public void setPgTransactionModal(PGTransactionModal pgTransactionModal) {
		this.pgTransactionModal = pgTransactionModal;
	}
	
	/**
	 * Delegates to Object, so two instances with the same parent and booking reference count as
	 * equal only when they are the same object.
	 */
	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}
}
