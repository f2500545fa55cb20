package com.tt.satguruportal.flight.model.agentorder;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.*;

import org.codehaus.jackson.annotate.JsonBackReference;

/** One product booking of an agent order. */
@Entity
@Table(name = "TT_TS_AGENT_ORDER_PRODUCT_REF")
public class AgentOrderProductRef implements Serializable {

	@Id
	@GeneratedValue
	@Column(name = "ID")
	private int id;

	@ManyToOne
	@JoinColumn(name = "AGENT_ORDER_ID")
	private AgentOrderModal agentModal;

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

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	@JsonBackReference
	public AgentOrderModal getAgentModal() {
		return agentModal;
	}

	public void setAgentModal(AgentOrderModal agentModal) {
		this.agentModal = agentModal;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public int getProductType() {
		return productType;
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

	public Date getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}
}
