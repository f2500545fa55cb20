/*
 * Holds one client entry of a quotation: company name, an int customer type, a traveller id and a
 * back-reference to the owning QuotationModel.
 */
package com.tt.satguruportal.quotation.model;

public class QuotationClientModel {

	private QuotationModel quotationModel;
	private String companyName;
	private int customerType;
	private String travellerId;

	/**
	 * QuotationModel.setQuotationClient stores its list without touching this field, so whoever
	 * builds a quotation must set the back-reference on each client too.
	 */
	public void setQuotationModel(QuotationModel quotationModel) {
		this.quotationModel = quotationModel;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public int getCustomerType() {
		return customerType;
	}

	public void setCustomerType(int customerType) {
		this.customerType = customerType;
	}

	public String getTravellerId() {
		return travellerId;
	}

	public void setTravellerId(String travellerId) {
		this.travellerId = travellerId;
	}
}
