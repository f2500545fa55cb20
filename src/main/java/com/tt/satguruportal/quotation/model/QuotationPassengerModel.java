/*
 * Holds one passenger of a quotation: title, names, birth date, passport, contact details, gender,
 * nationality, address and frequent-flyer text, plus a back-reference to the quotation and
 * creation and last-modified stamps. Every setter stores its value as given, with no check, trim
 * or conversion.
 */
package com.tt.satguruportal.quotation.model;

import java.util.Date;

/** A quoted passenger; dob and passportExpiry are dd-MM-yyyy text. */
public class QuotationPassengerModel {

	/**
	 * QuotationModel.setQuotationPassengerList does not set this field, so code building a
	 * quotation must set it on each passenger in the list.
	 */
	private QuotationModel quotationModel;
	/**
	 * The two timestamps have setters but no getters in this class.
	 */
	private Date creationTime;
	private Date lastModTime;
	private String title;
	private String firstName;
	private String lastName;
	/**
	 * Kept as text and never parsed here, so a malformed or empty date string is stored without
	 * error.
	 */
	private String dob;
	private String passportNo;
	private String passportExpiry;
	private String emailId;
	/**
	 * Stored as a String, so leading zeros and a leading plus sign are kept exactly as entered.
	 */
	private String mobileNo;
	private String gender;
	private String nationality;
	private String address;
	private String paxFrequentFlyer;

	public QuotationModel getQuotationModel() {
		return quotationModel;
	}

	public void setQuotationModel(QuotationModel quotationModel) {
		this.quotationModel = quotationModel;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}

	public String getTitle() {
		return title;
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

	public String getDob() {
		return dob;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	public String getPassportNo() {
		return passportNo;
	}

	public void setPassportNo(String passportNo) {
		this.passportNo = passportNo;
	}

	public String getPassportExpiry() {
		return passportExpiry;
	}

	public void setPassportExpiry(String passportExpiry) {
		this.passportExpiry = passportExpiry;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPaxFrequentFlyer() {
		return paxFrequentFlyer;
	}

	public void setPaxFrequentFlyer(String paxFrequentFlyer) {
		this.paxFrequentFlyer = paxFrequentFlyer;
	}
}
