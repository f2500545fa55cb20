/*
 * Per-traveller price list; the booking helper test builds one per insured, each with a single
 * pax-wise base amount.
 */
package com.ws.services.insurance.bean.product;

import java.util.List;

public class InsuredPriceDetail {

	private List<PriceDetailPaxWise> paxWisePrice;

	public List<PriceDetailPaxWise> getPaxWisePrice() {
		return paxWisePrice;
	}

	public void setPaxWisePrice(List<PriceDetailPaxWise> paxWisePrice) {
		this.paxWisePrice = paxWisePrice;
	}
}
