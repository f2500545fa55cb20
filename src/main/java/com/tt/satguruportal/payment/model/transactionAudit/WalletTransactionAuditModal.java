/*
 * JPA entity for a wallet audit row in TT_TS_WALLET_TXN_AUDIT, keyed by a generated sequence. It
 * holds an organization id, an amount and the resulting balance. Only the balance has a getter;
 * organization id and amount can only be set.
 */
package com.tt.satguruportal.payment.model.transactionAudit;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TT_TS_WALLET_TXN_AUDIT")
public class WalletTransactionAuditModal implements Serializable {

	@Id
	@GeneratedValue
	@Column(name = "TRANSACTION_SEQ")
	private int transactionSeq;

	@Column(name = "ORGANIZATION_ID")
	private String organizationId;

	@Column(name = "AMOUNT")
	private double amount;

	@Column(name = "BALANCE")
	private double balance;

	public void setOrganizationId(String organizationId) {
		this.organizationId = organizationId;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}
}
