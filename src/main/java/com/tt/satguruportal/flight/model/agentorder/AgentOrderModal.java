/*
 * Maps one agent order to TT_TS_AGENT_ORDER: a generated row key, the order's string id, agency
 * and branch, currency, invoice references, staff ids, status and type codes, times and total. Its
 * customers and product references hang off it in two one-to-many collections that the child rows
 * own through their agentModal field. Every persistence operation on the order cascades to them.
 */
package com.tt.satguruportal.flight.model.agentorder;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "TT_TS_AGENT_ORDER")
public class AgentOrderModal implements Serializable {

	/**
	 * The database row key, separate from the ORDER_ID string; it is 0 on a new object and has no
	 * setter.
	 */
	@Id
	@GeneratedValue
	@Column(name = "ID")
	private int id;

	/**
	 * TTFlightBook and CarBookModel also hold an ORDER_ID string column.
	 */
	@Column(name = "ORDER_ID")
	private String orderId;

	@Column(name = "AGENCY_ID")
	private String agencyId;

	@Column(name = "BRANCH_ID")
	private String branchId;

	@Column(name = "ORDER_CURRENCY")
	private String orderCurrency;

	/**
	 * Of the three invoice columns, only the invoice number can be read back from this class.
	 */
	@Column(name = "FACTS_ID")
	private String factsId;

	@Column(name = "FACTS_INVOICE_LINK")
	private String factsInvoiceLink;

	@Column(name = "FACTS_INVOICE_NO")
	private String factsInvoiceNo;

	/**
	 * The int columns default to 0 when never set.
	 */
	@Column(name = "AGENT_MANAGER_ID")
	private int agentManagerId;

	@Column(name = "CREATED_BY")
	private int createdBy;

	@Column(name = "LAST_UPDATED_BY")
	private int lastUpdatedBy;

	/**
	 * Order status, agent booking status, order type, last updater, both times, the id and the
	 * invoice link have setters but no getters here.
	 */
	@Column(name = "ORDER_STATUS")
	private int orderStatus;

	@Column(name = "AGENT_BOOKING_STATUS")
	private int agentBookingStatus;

	@Column(name = "ORDER_TYPE")
	private int orderType;

	@Column(name = "CREATION_TIME")
	private Date creationTime;

	@Column(name = "LAST_MOD_TIME")
	private Date lastModTime;

	/**
	 * A Double, so it stays null until set, unlike the int columns.
	 */
	@Column(name = "ORDER_TOTAL")
	private Double orderTotal;

	/**
	 * Cascade ALL saves, merges and deletes the customers with the order, but the foreign key
	 * comes from each customer's agentModal, which setAgentModal must fill in.
	 */
	@OneToMany(mappedBy = "agentModal", cascade = CascadeType.ALL)
	private List<AgentOrderCustomerModal> agentOrderCustomerModals;

	/**
	 * The same ownership rule applies as for the customers: each product ref needs setAgentModal
	 * for its AGENT_ORDER_ID to be stored.
	 */
	@OneToMany(mappedBy = "agentModal", cascade = CascadeType.ALL)
	private Set<AgentOrderProductRef> agentOrderProductRef;

	public int getId() {
		return id;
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

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getOrderCurrency() {
		return orderCurrency;
	}

	public void setOrderCurrency(String orderCurrency) {
		this.orderCurrency = orderCurrency;
	}

	public void setFactsId(String factsId) {
		this.factsId = factsId;
	}

	public void setFactsInvoiceLink(String factsInvoiceLink) {
		this.factsInvoiceLink = factsInvoiceLink;
	}

	public String getFactsInvoiceNo() {
		return factsInvoiceNo;
	}

	public void setFactsInvoiceNo(String factsInvoiceNo) {
		this.factsInvoiceNo = factsInvoiceNo;
	}

	public int getAgentManagerId() {
		return agentManagerId;
	}

	public void setAgentManagerId(int agentManagerId) {
		this.agentManagerId = agentManagerId;
	}

	public int getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(int createdBy) {
		this.createdBy = createdBy;
	}

	public void setLastUpdatedBy(int lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setAgentBookingStatus(int agentBookingStatus) {
		this.agentBookingStatus = agentBookingStatus;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}

	public Double getOrderTotal() {
		return orderTotal;
	}

	public void setOrderTotal(Double orderTotal) {
		this.orderTotal = orderTotal;
	}

	/**
	 * Returns the list object held by the field, so changes made through it reach the cascade on
	 * the next save.
	 */
	public List<AgentOrderCustomerModal> getAgentOrderCustomerModals() {
		return agentOrderCustomerModals;
	}

	public void setAgentOrderCustomerModals(List<AgentOrderCustomerModal> agentOrderCustomerModals) {
		this.agentOrderCustomerModals = agentOrderCustomerModals;
	}

	public Set<AgentOrderProductRef> getAgentOrderProductRef() {
		return agentOrderProductRef;
	}

	public void setAgentOrderProductRef(Set<AgentOrderProductRef> agentOrderProductRef) {
		this.agentOrderProductRef = agentOrderProductRef;
	}
}
