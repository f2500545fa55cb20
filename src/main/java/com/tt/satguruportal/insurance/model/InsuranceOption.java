/*
 * Holds one insurance option as plain values: its identifiers, type, name, scope and wording, the
 * pccId, the insurer, the supplier currency with its exchange rate, and two price lists typed from
 * the com.ws.services product beans, one consolidated and one of InsuredPriceDetail.
 */
package com.tt.satguruportal.insurance.model;

import com.ws.services.insurance.bean.product.InsuredPriceDetail;
import com.ws.services.insurance.bean.product.PriceDetail;

import java.util.List;

public class InsuranceOption {

	/**
	 * Held as a String, so ids must be compared with equals, not ==.
	 */
	private String id;
	private String type;
	private String name;
	private String scope;
	private String policyWording;
	private String pccId;
	private String supplierCurrency;
	/**
	 * A primitive float that reads 0.0 until set, so a product with an unset rate is zero, e.g.
	 * 100 * 0.0f = 0.0.
	 */
	private float exchangeRate;
	private Insurer insurer;
	/**
	 * Both price lists are null until set, and their getters return the lists themselves, not
	 * copies.
	 */
	private List<PriceDetail> consolidatedPriceDetail;
	private List<InsuredPriceDetail> insuredPriceDetailList;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getPolicyWording() {
		return policyWording;
	}

	public void setPolicyWording(String policyWording) {
		this.policyWording = policyWording;
	}

	public String getPccId() {
		return pccId;
	}

	public void setPccId(String pccId) {
		this.pccId = pccId;
	}

	public String getSupplierCurrency() {
		return supplierCurrency;
	}

	public void setSupplierCurrency(String supplierCurrency) {
		this.supplierCurrency = supplierCurrency;
	}

	public float getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(float exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public Insurer getInsurer() {
		return insurer;
	}

	public void setInsurer(Insurer insurer) {
		this.insurer = insurer;
	}

	public List<PriceDetail> getConsolidatedPriceDetail() {
		return consolidatedPriceDetail;
	}

	public void setConsolidatedPriceDetail(List<PriceDetail> consolidatedPriceDetail) {
		this.consolidatedPriceDetail = consolidatedPriceDetail;
	}

	public List<InsuredPriceDetail> getInsuredPriceDetailList() {
		return insuredPriceDetailList;
	}

	public void setInsuredPriceDetailList(List<InsuredPriceDetail> insuredPriceDetailList) {
		this.insuredPriceDetailList = insuredPriceDetailList;
	}
}
