/*
 * JPA entity for one TT_AGENCY_MARKUP row keyed by five integers. AgentManager.fetchAgencyMarkup
 * fills one instance as a probe and returns the rows whose status, productRefId,
 * domOrInternational, agencyId and corporateId all equal the probe's.
 */
package com.tt.ts.rest.agent.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TT_AGENCY_MARKUP")
public class AgencyMarkupModel implements Serializable {

	/**
	 * Generated on persist and has no setter; the insurance service tests read it right after
	 * makePersistent to tell saved rows apart.
	 */
	@Id
	@GeneratedValue
	@Column(name = "ID")
	private int id;

	@Column(name = "STATUS")
	private int status;

	@Column(name = "PRODUCT_REF_ID")
	private int productRefId;

	@Column(name = "DOM_OR_INTERNATIONAL")
	private int domOrInternational;

	@Column(name = "AGENCY_ID")
	private int agencyId;

	@Column(name = "CORPORATE_ID")
	private int corporateId;

	public int getId() {
		return id;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getProductRefId() {
		return productRefId;
	}

	public void setProductRefId(int productRefId) {
		this.productRefId = productRefId;
	}

	public int getDomOrInternational() {
		return domOrInternational;
	}

	public void setDomOrInternational(int domOrInternational) {
		this.domOrInternational = domOrInternational;
	}

	public int getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(int agencyId) {
		this.agencyId = agencyId;
	}

	public int getCorporateId() {
		return corporateId;
	}

	public void setCorporateId(int corporateId) {
		this.corporateId = corporateId;
	}
}
