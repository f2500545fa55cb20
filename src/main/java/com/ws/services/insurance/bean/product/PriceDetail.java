/*
 * One price breakdown of an insurance option: T3 price, discount, base amount and supplier base
 * amount, markup and service charge prices, agency and branch markup, plus markup and markdown
 * flags. The booking helper test fills these in exactly that order from its comma lists.
 */
package com.ws.services.insurance.bean.product;

public class PriceDetail {

	private String type;
	private double baseAmount;
	private double baseAmountBySupplier;
	private double markupPrice;
	private double serviceChargePrice;
	private double t3Price;
	private double discountPrice;
	private double agencyMarkup;
	private double branchMarkup;
	/**
	 * The flags choose the direction of the branch markup. In the booking helper test, T3 prices
	 * of 100 and 20 with a discount of 10 and a branch markup of 5 give a T3 fare of 115 under
	 * markup (120 − 10 + 5). The 100 plan alone gives 85 under markdown (100 − 10 − 5).
	 */
	private boolean markup;
	private boolean markdown;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public double getBaseAmount() {
		return baseAmount;
	}

	public void setBaseAmount(double baseAmount) {
		this.baseAmount = baseAmount;
	}

	public double getBaseAmountBySupplier() {
		return baseAmountBySupplier;
	}

	public void setBaseAmountBySupplier(double baseAmountBySupplier) {
		this.baseAmountBySupplier = baseAmountBySupplier;
	}

	public double getMarkupPrice() {
		return markupPrice;
	}

	public void setMarkupPrice(double markupPrice) {
		this.markupPrice = markupPrice;
	}

	public double getServiceChargePrice() {
		return serviceChargePrice;
	}

	public void setServiceChargePrice(double serviceChargePrice) {
		this.serviceChargePrice = serviceChargePrice;
	}

	public double getT3Price() {
		return t3Price;
	}

	public void setT3Price(double t3Price) {
		this.t3Price = t3Price;
	}

	public double getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(double discountPrice) {
		this.discountPrice = discountPrice;
	}

	public double getAgencyMarkup() {
		return agencyMarkup;
	}

	public void setAgencyMarkup(double agencyMarkup) {
		this.agencyMarkup = agencyMarkup;
	}

	public double getBranchMarkup() {
		return branchMarkup;
	}

	public void setBranchMarkup(double branchMarkup) {
		this.branchMarkup = branchMarkup;
	}

	public boolean isMarkup() {
		return markup;
	}

	public void setMarkup(boolean markup) {
		this.markup = markup;
	}

	public boolean isMarkdown() {
		return markdown;
	}

	public void setMarkdown(boolean markdown) {
		this.markdown = markdown;
	}
}
