/*
 * Holds one passenger's details as entered, all as text except the nullable paxId; it has no JPA
 * mapping and performs no checks.
 */
package com.tt.satguruportal.insurance.model;

public class InsuredBean {

	private String title;
	/**
	 * Named firstname and surname, unlike firstName and lastName in InsuredEntity, so tools that
	 * copy by matching property names skip these pairs.
	 */
	private String firstname;
	private String surname;
	/**
	 * dob and passportExpiry are text in whatever format the caller used; InsuredEntity keeps dob
	 * as a Date, so it has to be parsed before it is stored there.
	 */
	private String dob;
	private String email;
	private String number;
	private String city;
	private String text;
	private String province;
	private String nationalID;
	private String passportNumber;
	private String passportExpiry;
	private String companyId;
	/**
	 * An Integer, so null means not set, and unboxing a null into an int throws
	 * NullPointerException.
	 */
	private Integer paxId;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getSurname() {
		return surname;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}

	public String getDob() {
		return dob;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getNationalID() {
		return nationalID;
	}

	public void setNationalID(String nationalID) {
		this.nationalID = nationalID;
	}

	public String getPassportNumber() {
		return passportNumber;
	}

	public void setPassportNumber(String passportNumber) {
		this.passportNumber = passportNumber;
	}

	public String getPassportExpiry() {
		return passportExpiry;
	}

	public void setPassportExpiry(String passportExpiry) {
		this.passportExpiry = passportExpiry;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public Integer getPaxId() {
		return paxId;
	}

	public void setPaxId(Integer paxId) {
		this.paxId = paxId;
	}
}
