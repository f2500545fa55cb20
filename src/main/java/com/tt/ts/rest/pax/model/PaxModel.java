/*
 * Plain holder for one passenger's details, with get/set pairs and no logic. It covers names,
 * contact data, date of birth, passport number and expiry, address and a frequent flyer text, with
 * title, gender and nationality kept as integer codes.
 */
package com.tt.ts.rest.pax.model;

import java.util.Date;

public class PaxModel {

	/**
	 * Title, gender and nationality are stored as bare int codes, so a field that was never set
	 * reads 0.
	 */
	private int title;
	private String firstName;
	private String lastName;
	/**
	 * Dates are held as mutable java.util.Date references, and the getters return the stored
	 * object itself, so changing a returned date changes this model.
	 */
	private Date dob;
	private String passportNumber;
	private Date passportExpiryDate;
	private String email;
	private String phone;
	private int gender;
	private int nationality;
	private String address;
	private String paxFrequentFlyer;

	public int getTitle() {
		return title;
	}

	public void setTitle(int title) {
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

	public Date getDob() {
		return dob;
	}

	public void setDob(Date dob) {
		this.dob = dob;
	}

	public String getPassportNumber() {
		return passportNumber;
	}

	public void setPassportNumber(String passportNumber) {
		this.passportNumber = passportNumber;
	}

	public Date getPassportExpiryDate() {
		return passportExpiryDate;
	}

	public void setPassportExpiryDate(Date passportExpiryDate) {
		this.passportExpiryDate = passportExpiryDate;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public int getNationality() {
		return nationality;
	}

	public void setNationality(int nationality) {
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
