/*
 * Maps one insured person of a booking to TT_INSURED, with contact, passport and identity columns.
 * Each row joins its booking through INSURANCE_BOOKING_ID and is loaded into the booking's insured
 * list in seq order.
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
@Table(name = "TT_INSURED")
public class InsuredEntity implements Serializable {

	/**
	 * Reads 0 until Hibernate assigns it on insert; no getter exposes it.
	 */
	@Id
	@GeneratedValue
	@Column(name = "ID")
	private int id;

	/**
	 * Owning side of the booking's insured list: set it before saving, or the row is written with
	 * no booking and never appears in that list.
	 */
	@ManyToOne
	@JoinColumn(name = "INSURANCE_BOOKING_ID")
	private InsuranceBookEntity insuranceBookEntity;

	/**
	 * Its own column, not read from the linked booking, so both have to be set for them to agree.
	 */
	@Column(name = "BOOKING_REF_NO")
	private String bookingRefNo;

	@Column(name = "TITLE")
	private String title;

	@Column(name = "FIRST_NAME")
	private String firstName;

	@Column(name = "LAST_NAME")
	private String lastName;

	@Column(name = "EMAIL")
	private String email;

	@Column(name = "PHONE")
	private String phone;

	@Column(name = "CITY")
	private String city;

	@Column(name = "ADDRESS")
	private String address;

	@Column(name = "PROVIENCE")
	private String provience;

	@Column(name = "COUNTRY_CODE")
	private String countryCode;

	@Column(name = "PASSPORT_NUMBER")
	private String passportNumber;

	/**
	 * passportExpiry is text while dob is a Date, so only dob is stored as a date value.
	 */
	@Column(name = "PASSPORT_EXPIRY")
	private String passportExpiry;

	@Column(name = "DOB")
	private Date dob;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	@Column(name = "LAST_UPDATED_BY")
	private int lastUpdatedBy;

	/**
	 * These flags and ids are primitive ints, so one left unset is written as 0, not NULL.
	 */
	@Column(name = "ADDED_FROM_BACK_OFFICE")
	private int addedFromBackOffice;

	@Column(name = "CORPORATE_ID")
	private int corporateId;

	@Column(name = "TRAVELLER_ID")
	private int travellerId;

	@Column(name = "SEQ")
	private int seq;

	public void setInsuranceBookEntity(InsuranceBookEntity insuranceBookEntity) {
		this.insuranceBookEntity = insuranceBookEntity;
	}

	public void setBookingRefNo(String bookingRefNo) {
		this.bookingRefNo = bookingRefNo;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setProvience(String provience) {
		this.provience = provience;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getPassportNumber() {
		return passportNumber;
	}

	public void setPassportNumber(String passportNumber) {
		this.passportNumber = passportNumber;
	}

	public void setPassportExpiry(String passportExpiry) {
		this.passportExpiry = passportExpiry;
	}

	public void setDob(Date dob) {
		this.dob = dob;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}

	public void setLastUpdatedBy(int lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}

	public void setAddedFromBackOffice(int addedFromBackOffice) {
		this.addedFromBackOffice = addedFromBackOffice;
	}

	public void setCorporateId(int corporateId) {
		this.corporateId = corporateId;
	}

	public void setTravellerId(int travellerId) {
		this.travellerId = travellerId;
	}

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}
}
