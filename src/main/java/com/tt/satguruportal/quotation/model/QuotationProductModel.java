/*
 * Groups one product of a quotation: an int sequence number and five detail lists, for flight
 * searches, flight segments, hotels, activities and cars, along with a back-reference to the
 * quotation and creation and modification stamps. Because the lists start empty, callers can add
 * entries through the getters without a null check. Each list setter swaps in the caller's list,
 * which may be null. Each detail entry carries its own back-reference to this product, which none
 * of the setters here sets.
 */
package com.tt.satguruportal.quotation.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** One product of a quotation; its detail lists start empty. */
public class QuotationProductModel {

	private QuotationModel quotationModel;
	private Date creationTime;
	private Date lastModTime;
	/**
	 * Defaults to 0 when never set; nothing here checks that it is unique among a quotation's
	 * products.
	 */
	private int productSeq;
	/**
	 * The getters return these live lists, so adding through a getter changes this product
	 * directly.
	 */
	private List<QuoteFlightSearchDetailModel> quoteFlightSearchDetailList = new ArrayList<QuoteFlightSearchDetailModel>();
	private List<QuoteFlightSegmentDetModel> quoteFlightSegmentList = new ArrayList<QuoteFlightSegmentDetModel>();
	private List<QuoteHotelDetailModel> quoteHotelDetailList = new ArrayList<QuoteHotelDetailModel>();
	private List<QuoteActivitiesDetailModel> quoteActivitiesDetailList = new ArrayList<QuoteActivitiesDetailModel>();
	private List<QuoteCarDetailModel> quoteCarDetailList = new ArrayList<QuoteCarDetailModel>();

	public QuotationModel getQuotationModel() {
		return quotationModel;
	}

	public void setQuotationModel(QuotationModel quotationModel) {
		this.quotationModel = quotationModel;
	}

	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}

	public void setLastModTime(Date lastModTime) {
		this.lastModTime = lastModTime;
	}

	public int getProductSeq() {
		return productSeq;
	}

	public void setProductSeq(int productSeq) {
		this.productSeq = productSeq;
	}

	public List<QuoteFlightSearchDetailModel> getQuoteFlightSearchDetailList() {
		return quoteFlightSearchDetailList;
	}

	public void setQuoteFlightSearchDetailList(List<QuoteFlightSearchDetailModel> quoteFlightSearchDetailList) {
		this.quoteFlightSearchDetailList = quoteFlightSearchDetailList;
	}

	public List<QuoteFlightSegmentDetModel> getQuoteFlightSegmentList() {
		return quoteFlightSegmentList;
	}

	public void setQuoteFlightSegmentList(List<QuoteFlightSegmentDetModel> quoteFlightSegmentList) {
		this.quoteFlightSegmentList = quoteFlightSegmentList;
	}

	public List<QuoteHotelDetailModel> getQuoteHotelDetailList() {
		return quoteHotelDetailList;
	}

	public void setQuoteHotelDetailList(List<QuoteHotelDetailModel> quoteHotelDetailList) {
		this.quoteHotelDetailList = quoteHotelDetailList;
	}

	public List<QuoteActivitiesDetailModel> getQuoteActivitiesDetailList() {
		return quoteActivitiesDetailList;
	}

	public void setQuoteActivitiesDetailList(List<QuoteActivitiesDetailModel> quoteActivitiesDetailList) {
		this.quoteActivitiesDetailList = quoteActivitiesDetailList;
	}

	public List<QuoteCarDetailModel> getQuoteCarDetailList() {
		return quoteCarDetailList;
	}

	public void setQuoteCarDetailList(List<QuoteCarDetailModel> quoteCarDetailList) {
		this.quoteCarDetailList = quoteCarDetailList;
	}
}
