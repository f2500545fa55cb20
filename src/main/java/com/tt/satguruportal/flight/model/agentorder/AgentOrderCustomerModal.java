/*
 * Maps one customer of an agent order to TT_TS_AGENT_ORDER_CUSTOMER: identity, contact and
 * reference fields plus integer title, sequence and type codes. It is the owning side of the link
 * to AgentOrderModal, which lists its customers through the agentModal field and cascades all
 * operations to them.
 */
package com.tt.satguruportal.flight.model.agentorder;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "TT_TS_AGENT_ORDER_CUSTOMER")
public class AgentOrderCustomerModal implements Serializable {

	/**
	 * Generated on insert, with no getter or setter; most other columns here are also write-only,
	 * and only first name, country and customer type can be read back.
	 */
	@Id
	@GeneratedValue
	@Column(name = "ID")
	private int id;

	/**
	 * The AGENT_ORDER_ID column is written from this field, so setAgentModal must be called on
	 * every customer before the order is saved. Adding the customer to the order's list alone
	 * stores no link.
	 */
	@ManyToOne
	@JoinColumn(name = "AGENT_ORDER_ID")
	private AgentOrderModal agentModal;

	@Column(name = "CORPORATE_ID")
	private String corporateId;

	@Column(name = "TRAVELLER_ID")
	private String travellerId;

	@Column(name = "FIRST_NAME")
	private String firstName;

	@Column(name = "LAST_NAME")
	private String lastName;

	@Column(name = "ADDRESS")
	private String address;

	@Column(name = "CITY")
	private String city;

	@Column(name = "COUNTRY")
	private String country;

	@Column(name = "MOBILE_NO")
	private String mobileNo;

	@Column(name = "EMAIL_ID")
	private String emailId;

	@Column(name = "CUSTOMER_REF_ID")
	private String customerRefId;

	@Column(name = "IDENTITY_NO")
	private String identityNo;

	/**
	 * Plain int columns default to 0, so a customer saved without setTitle, setCustomerSeq or
	 * setCustomerType stores 0 in that column.
	 */
	@Column(name = "TITLE")
	private int title;

	@Column(name = "CUSTOMER_SEQ")
	private int customerSeq;

	@Column(name = "CUSTOMER_TYPE")
	private int customerType;

	public void setAgentModal(AgentOrderModal agentModal) {
		this.agentModal = agentModal;
	}

	public void setCorporateId(String corporateId) {
		this.corporateId = corporateId;
	}

	public void setTravellerId(String travellerId) {
		this.travellerId = travellerId;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public void setCustomerRefId(String customerRefId) {
		this.customerRefId = customerRefId;
	}

	public void setIdentityNo(String identityNo) {
		this.identityNo = identityNo;
	}

	public void setTitle(int title) {
		this.title = title;
	}

	public void setCustomerSeq(int customerSeq) {
		this.customerSeq = customerSeq;
	}

	public int getCustomerType() {
		return customerType;
	}

	public void setCustomerType(int customerType) {
		this.customerType = customerType;
	}
}
