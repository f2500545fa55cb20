/*
 * One insured traveller in insurance price and policy data: id, age, residency, names and passport
 * number.
 */
package com.ws.services.insurance.bean.policy;

public class Insured {

	/**
	 * The id is a string; the price-request test expects the third traveller's id to be "3".
	 */
	private String id;
	/**
	 * The price-request test expects an infant entered with age 0 to arrive here as 1.
	 */
	private int age;
	private String residency;
	private String firstname;
	private String surname;
	private String passportNumber;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setResidency(String residency) {
		this.residency = residency;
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

	public String getPassportNumber() {
		return passportNumber;
	}

	public void setPassportNumber(String passportNumber) {
		this.passportNumber = passportNumber;
	}
}
