/*
 * Maps one row of TT_ORGANIZATION_DOCUMENT, linking an organization id to a stored path.
 */
package com.tt.ts.organization.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TT_ORGANIZATION_DOCUMENT")
public class OrganizationDocumentModel implements Serializable {

	/**
	 * Filled in by the persistence provider on save; it has no getter or setter, so code cannot
	 * read it through this class.
	 */
	@Id
	@GeneratedValue
	@Column(name = "ID")
	private int id;

	@Column(name = "ORGANIZATION_ID")
	private int organizationId;

	/**
	 * Stored as given; nothing here checks that the path exists.
	 */
	@Column(name = "PATH")
	private String path;

	public int getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(int organizationId) {
		this.organizationId = organizationId;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
