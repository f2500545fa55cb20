/*
 * Maps one TT_ORGANIZATION_FINANCIAL row, holding a wallet amount keyed by agency code.
 */
package com.tt.ts.organization.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TT_ORGANIZATION_FINANCIAL")
public class OrganizationFinancialModel implements Serializable {

	/**
	 * The caller sets this key; there is no getter, so this class can only write it.
	 */
	@Id
	@Column(name = "AGENCY_CODE")
	private String agencyCode;

	/**
	 * Defaults to 0.0 until set.
	 */
	@Column(name = "WALLET_AMOUNT")
	private double walletAmount;

	public void setAgencyCode(String agencyCode) {
		this.agencyCode = agencyCode;
	}

	public double getWalletAmount() {
		return walletAmount;
	}

	public void setWalletAmount(double walletAmount) {
		this.walletAmount = walletAmount;
	}
}
