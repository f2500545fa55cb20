/*
 * Holds one traveller's base amount as a float.
 */
package com.ws.services.insurance.bean.product;

public class PriceDetailPaxWise {

	private float baseAmount;

	public float getBaseAmount() {
		return baseAmount;
	}

	public void setBaseAmount(float baseAmount) {
		this.baseAmount = baseAmount;
	}
}
