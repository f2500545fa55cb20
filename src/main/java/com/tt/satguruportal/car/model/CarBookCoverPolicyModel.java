/*
 * Maps one row of TT_CAR_POLICY_DETAILS, a cover policy attached to a car booking, as a JPA entity
 * with plain getters and setters. Three fields marked @Id together identify a row: the owning
 * CarBookModel (joined through the ID column), the booking reference and the policy code. The
 * owning booking is loaded lazily and left out of Jackson output, so a booking can be written as
 * JSON together with its policies without looping back to itself.
 */
package com.tt.satguruportal.car.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonBackReference;

@Entity
@Table(name = "TT_CAR_POLICY_DETAILS")
public class CarBookCoverPolicyModel implements Serializable{
	
	/**
	 * Kept fixed so that serialized instances stay readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = 2571854454545510781L;
	
	/**
	 * First part of the composite key: the ID column holds the owning booking's key, so pointing
	 * this field at another booking changes the row's identity. With LAZY fetching, the booking is
	 * read only when it is first accessed.
	 */
	@Id
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID")
	private CarBookModel carBookCoverPolicyModel;
	
	/**
	 * Second key part; rows that share the same booking and reference differ only by policyCode.
	 */
	@Id
	@Column(name = "BOOKING_REF_NO")
	private String bookingRef;
	
	@Column(name = "POLICY_NAME")
	private String policyName;
	
	@Id
	@Column(name = "POLICY_CODE")
	private String policyCode;
	
	@Column(name = "POLICY_TYPE")
	private String policyType;
	
	@Column(name = "BROKER_NAME")
	private String brokerName;
	
	@Column(name = "BROKER_ID")
	private String brokerId;
	
	@Column(name = "EXCESS_CURR")
	private String excussCurr;
	
	/**
	 * This field is a primitive, so it holds 0 until it is set and can never be null; the same
	 * holds for excessValue and convertedPrice.
	 */
	@Column(name = "PRICE")
	private float price=0;
	
	@Column(name = "EXCESS_VALUE")
	private float excessValue=0;
	
	@Column(name = "CONVERTED_PRICE")
	private float convertedPrice=0;
	
	@Column(name = "PICKUP_COUNTRY")
	private String pickupCountry;
	
	@Column(name = "RATE_REFERENCE")
	private String rateReference;
	
	@Column(name = "QUOTATION_REFERENCE")
	private String quotationReference;
	
	
	
	/**
	 * Jackson skips this property when writing JSON, which stops a booking that lists its policies
	 * from recursing back through each policy's parent.
	 */
	@JsonBackReference
	public CarBookModel getCarBookCoverPolicyModel() {
		return carBookCoverPolicyModel;
	}



	public void setCarBookCoverPolicyModel(CarBookModel carBookCoverPolicyModel) {
		this.carBookCoverPolicyModel = carBookCoverPolicyModel;
	}



	public String getBookingRef() {
		return bookingRef;
	}



	public void setBookingRef(String bookingRef) {
		this.bookingRef = bookingRef;
	}



	public String getPolicyName() {
		return policyName;
	}



	public void setPolicyName(String policyName) {
		this.policyName = policyName;
	}



	public String getPolicyCode() {
		return policyCode;
	}



	public void setPolicyCode(String policyCode) {
		this.policyCode = policyCode;
	}



	public String getPolicyType() {
		return policyType;
	}



	public void setPolicyType(String policyType) {
		this.policyType = policyType;
	}



	public String getBrokerName() {
		return brokerName;
	}



	public void setBrokerName(String brokerName) {
		this.brokerName = brokerName;
	}



	public String getBrokerId() {
		return brokerId;
	}



	public void setBrokerId(String brokerId) {
		this.brokerId = brokerId;
	}



	public String getExcussCurr() {
		return excussCurr;
	}



	public void setExcussCurr(String excussCurr) {
		this.excussCurr = excussCurr;
	}



	public float getPrice() {
		return price;
	}



	public void setPrice(float price) {
		this.price = price;
	}



	public float getExcessValue() {
		return excessValue;
	}



	public void setExcessValue(float excessValue) {
		this.excessValue = excessValue;
	}



	public float getConvertedPrice() {
		return convertedPrice;
	}



	public void setConvertedPrice(float convertedPrice) {
		this.convertedPrice = convertedPrice;
	}



	public String getPickupCountry() {
		return pickupCountry;
	}



	public void setPickupCountry(String pickupCountry) {
		this.pickupCountry = pickupCountry;
	}



	public String getRateReference() {
		return rateReference;
	}



	public void setRateReference(String rateReference) {
		this.rateReference = rateReference;
	}



	public String getQuotationReference() {
		return quotationReference;
	}



	public void setQuotationReference(String quotationReference) {
		this.quotationReference = quotationReference;
	}



	/**
	 * Appends the parent booking's own toString, so reading the lazy field here may fetch that
	 * booking.
	 */
	@Override
	public String toString() {
		return "CarBookCoverPolicyModel [carBookCoverPolicyModel=" + carBookCoverPolicyModel + ", bookingRef="
				+ bookingRef + ", policyName=" + policyName + ", policyCode=" + policyCode + ", policyType="
				+ policyType + ", brokerName=" + brokerName + ", brokerId=" + brokerId + ", excussCurr=" + excussCurr
				+ ", price=" + price + ", excessValue=" + excessValue + ", convertedPrice=" + convertedPrice
				+ ", pickupCountry=" + pickupCountry + ", rateReference=" + rateReference + ", quotationReference="
				+ quotationReference + "]";
	}
	
}
