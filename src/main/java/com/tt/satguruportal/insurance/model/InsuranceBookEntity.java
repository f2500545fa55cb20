/*
 * Maps one insurance booking to a row of TT_INSURANCE_BOOKING and holds its insured people, plans
 * and invoices as three child lists. Each child entity owns the link through its
 * insuranceBookEntity field and INSURANCE_BOOKING_ID column, and persist, merge and remove on the
 * booking cascade to the children. Annotations sit on the fields, so Hibernate reads and writes
 * the fields directly; fields with only a setter, and id with neither, are still stored.
 */
package com.tt.satguruportal.insurance.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;

@Entity
@Table(name = "TT_INSURANCE_BOOKING")
public class InsuranceBookEntity implements Serializable {

	/**
	 * Reads 0 until Hibernate assigns a generated value on insert.
	 */
	@Id
	@GeneratedValue
	@Column(name = "ID")
	private int id;

	/**
	 * unique = true adds a unique constraint when Hibernate generates the schema; the DAO lookup
	 * by this value still reads only the first row.
	 */
	@Column(name = "BOOKING_REF_NO", unique = true)
	private String bookingRefNo;

	/**
	 * Not unique: fetchBookingByOrderId orders the matches by id and returns the first.
	 */
	@Column(name = "ORDER_ID")
	private String orderId;

	@Column(name = "AGENCY_ID")
	private String agencyId;

	@Column(name = "BRANCH_ID")
	private String branchId;

	@Column(name = "BOOKING_STATUS")
	private String bookingStatus;

	@Column(name = "COVER_COUNTRY")
	private String coverCountry;

	@Column(name = "CURRENCY_ID")
	private String currencyId;

	@Column(name = "DESTINATION")
	private String destination;

	@Column(name = "ORIGIN")
	private String origin;

	@Column(name = "RESIDENCY")
	private String residency;

	@Column(name = "SUPPLIER_CURRENCY")
	private String supplierCurrency;

	/**
	 * These int columns are primitives, so one never set is written as 0, not NULL.
	 */
	@Column(name = "CREATED_BY")
	private int createdBy;

	@Column(name = "LOGIN_ID")
	private int loginId;

	@Column(name = "LAST_UPDATED_BY")
	private int lastUpdatedBy;

	/**
	 * Stored as set, not counted from insuredEntity; with three insured rows it still reads 0
	 * until set.
	 */
	@Column(name = "TOTAL_INSURED")
	private int totalInsured;

	/**
	 * The dates are set only by callers; nothing here stamps creation or modification time.
	 */
	@Column(name = "CREATION_TIME")
	private Date creationTime;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	@Column(name = "START_DATE")
	private Date startDate;

	@Column(name = "END_DATE")
	private Date endDate;

	/**
	 * Stored as given; totalAmount is not computed from totalTax or from the child invoices.
	 */
	@Column(name = "TOTAL_TAX")
	private double totalTax;

	@Column(name = "TOTAL_AMOUNT")
	private double totalAmount;

	@Column(name = "USD_EXCHANGE_RATE")
	private float usdExchangeRate;

	@Column(name = "CURR_EXCHANGE_RATE")
	private float currExchangeRate;

	@Column(name = "AGENCY_TO_SUPPLIER_ROE")
	private float agencyToSupplierRoe;

	@OneToMany(mappedBy = "insuranceBookEntity", cascade = CascadeType.ALL)
	@OrderBy("seq")
	private List<InsuredEntity> insuredEntity;

	/**
	 * Same rules as the insured list: each plan must reference this booking, and loaded plans are
	 * sorted by seq.
	 */
	@OneToMany(mappedBy = "insuranceBookEntity", cascade = CascadeType.ALL)
	@OrderBy("seq")
	private List<InsurancePlanEntity> insurancePlanEntity;

	@OneToMany(mappedBy = "insuranceBookEntity", cascade = CascadeType.ALL)
	private List<InsuranceInvoiceEntity> invoiceEntity;

	public String getBookingRefNo() {
		return bookingRefNo;
	}

	/**
	 * Setting this does not change the bookingRefNo columns of the insured and plan rows, which
	 * are separate copies.
	 */
	public void setBookingRefNo(String bookingRefNo) {
		this.bookingRefNo = bookingRefNo;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getBookingStatus() {
		return bookingStatus;
	}

	public void setBookingStatus(String bookingStatus) {
		this.bookingStatus = bookingStatus;
	}

	public void setCoverCountry(String coverCountry) {
		this.coverCountry = coverCountry;
	}

	public String getCurrencyId() {
		return currencyId;
	}

	public void setCurrencyId(String currencyId) {
		this.currencyId = currencyId;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public void setResidency(String residency) {
		this.residency = residency;
	}

	public void setSupplierCurrency(String supplierCurrency) {
		this.supplierCurrency = supplierCurrency;
	}

	public int getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(int createdBy) {
		this.createdBy = createdBy;
	}

	public void setLoginId(int loginId) {
		this.loginId = loginId;
	}

	public void setLastUpdatedBy(int lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}

	public void setTotalInsured(int totalInsured) {
		this.totalInsured = totalInsured;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public void setTotalTax(double totalTax) {
		this.totalTax = totalTax;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public float getUsdExchangeRate() {
		return usdExchangeRate;
	}

	public void setUsdExchangeRate(float usdExchangeRate) {
		this.usdExchangeRate = usdExchangeRate;
	}

	public void setCurrExchangeRate(float currExchangeRate) {
		this.currExchangeRate = currExchangeRate;
	}

	public float getAgencyToSupplierRoe() {
		return agencyToSupplierRoe;
	}

	public void setAgencyToSupplierRoe(float agencyToSupplierRoe) {
		this.agencyToSupplierRoe = agencyToSupplierRoe;
	}

	/**
	 * Returns the list itself, not a copy; it is null until set or loaded.
	 */
	public List<InsuredEntity> getInsuredEntity() {
		return insuredEntity;
	}

	public void setInsuredEntity(List<InsuredEntity> insuredEntity) {
		this.insuredEntity = insuredEntity;
	}

	public List<InsurancePlanEntity> getInsurancePlanEntity() {
		return insurancePlanEntity;
	}

	public void setInsurancePlanEntity(List<InsurancePlanEntity> insurancePlanEntity) {
		this.insurancePlanEntity = insurancePlanEntity;
	}

	public List<InsuranceInvoiceEntity> getInvoiceEntity() {
		return invoiceEntity;
	}

	public void setInvoiceEntity(List<InsuranceInvoiceEntity> invoiceEntity) {
		this.invoiceEntity = invoiceEntity;
	}
}
