/*
 * Maps one product entry of an agent order to TT_TS_AGENT_ORDER_PRODUCT_REF. Each row records
 * order type, product type, a sequence, a booked-from code, the creator and the creation time.
 * Rows link to their order through agentModal, which owns the AGENT_ORDER_ID column.
 */
package com.tt.satguruportal.flight.model.agentorder;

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
@Table(name = "TT_TS_AGENT_ORDER_PRODUCT_REF")
public class AgentOrderProductRef implements Serializable {

	@Id
	@GeneratedValue
	@Column(name = "ID")
	private int id;

	/**
	 * Must be set before saving, because AgentOrderModal's set is mapped by this field and does
	 * not write the key itself.
	 */
	@ManyToOne
	@JoinColumn(name = "AGENT_ORDER_ID")
	private AgentOrderModal agentModal;

	/**
	 * Order type, product type and creation time can be set but not read back from this class.
	 */
	@Column(name = "ORDER_TYPE")
	private int orderType;

	@Column(name = "PRODUCT_TYPE")
	private int productType;

	@Column(name = "SEQUENCE")
	private int sequence;

	@Column(name = "BOOKED_FROM")
	private int bookedFrom;

	@Column(name = "CREATED_BY")
	private int createdBy;

	@Column(name = "CREATION_TIME")
	private Date creationTime;

	public void setAgentModal(AgentOrderModal agentModal) {
		this.agentModal = agentModal;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public int getBookedFrom() {
		return bookedFrom;
	}

	public void setBookedFrom(int bookedFrom) {
		this.bookedFrom = bookedFrom;
	}

	public int getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(int createdBy) {
		this.createdBy = createdBy;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}
}
