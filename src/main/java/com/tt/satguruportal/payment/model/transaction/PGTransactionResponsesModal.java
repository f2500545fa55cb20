/*
 * JPA entity recording one gateway reply in TT_TS_TRANSACTION_RESPONSES: its result code,
 * explanation and creation time. It is linked to the transaction by the transaction id string, not
 * by a mapped relation. PaymentService.verifyAndPaymentDetail writes one row per verify call.
 */
package com.tt.satguruportal.payment.model.transaction;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TT_TS_TRANSACTION_RESPONSES")
public class PGTransactionResponsesModal implements Serializable {

	/**
	 * Integer rather than int, so it is null until the row is saved.
	 */
	@Id
	@GeneratedValue
	@Column(name = "ID")
	private Integer id;

	@Column(name = "TRANSACTION_ID")
	private String transactionId;

	@Column(name = "RESULT")
	private String result;

	@Column(name = "RESULT_EXPLANATION")
	private String resultExplanation;

	@Column(name = "CREATION_TIME")
	private Date creationTime;

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setResultExplanation(String resultExplanation) {
		this.resultExplanation = resultExplanation;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}
}
