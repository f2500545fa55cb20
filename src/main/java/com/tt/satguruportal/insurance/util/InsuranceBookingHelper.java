/*
 * Turns insurance search input, the chosen insurance options and the passenger list into an agent
 * order and an insurance booking entity, and later applies the supplier's policy-issue response to
 * that booking. makeInsuranceEntity reads the order id, agency, branch and currency from an
 * AgentOrderModal, such as the one processAgentDetail builds. prepareMappedModel then expands the
 * booking's plans and passengers into mapping rows, which processMappedInsuranceBean later updates
 * with policy numbers and statuses. The pricing helpers use the first consolidated price detail of
 * each option. Most methods catch exceptions, log them and return a partly built or default
 * result.
 */
package com.tt.satguruportal.insurance.util;

import com.tt.satguruportal.common.util.CommonPortalUtil;
import com.tt.satguruportal.flight.manager.FlightBookingManager;
import com.tt.satguruportal.flight.model.agentorder.AgentOrderCustomerModal;
import com.tt.satguruportal.flight.model.agentorder.AgentOrderLogNotes;
import com.tt.satguruportal.flight.model.agentorder.AgentOrderModal;
import com.tt.satguruportal.flight.model.agentorder.AgentOrderProductRef;
import com.tt.satguruportal.insurance.dao.InsuranceDao;
import com.tt.satguruportal.insurance.dao.InsuranceDaoImpl;
import com.tt.satguruportal.insurance.model.InsuranceBookEntity;
import com.tt.satguruportal.insurance.model.InsuranceBooking;
import com.tt.satguruportal.insurance.model.InsuranceInvoiceEntity;
import com.tt.satguruportal.insurance.model.InsuranceOption;
import com.tt.satguruportal.insurance.model.InsurancePlanEntity;
import com.tt.satguruportal.insurance.model.InsuranceWidget;
import com.tt.satguruportal.insurance.model.InsuredBean;
import com.tt.satguruportal.insurance.model.InsuredEntity;
import com.tt.satguruportal.insurance.model.InsuredPlanMappingEntity;
import com.tt.satguruportal.login.bean.UserSessionBean;
import com.tt.satguruportal.util.common.TTPortalLog;
import com.tt.ts.geolocations.model.CountryBean;
import com.ws.services.insurance.bean.policy.Insured;
import com.ws.services.insurance.bean.policy.Policy;
import com.ws.services.insurance.bean.policy.PolicyIssueResponseBean;
import com.ws.services.insurance.bean.product.InsuredPriceDetail;
import com.ws.services.insurance.bean.product.PriceDetail;
import com.ws.services.insurance.bean.product.PriceDetailPaxWise;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.stream.Collectors;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no fields and so holds no state between calls. Its static pricing and id helpers can be
 * called without an instance.
 */
public class InsuranceBookingHelper {
	/**
	 * Fills the passed entity in place and returns it, together with its insured, plan and invoice
	 * child lists. The option list must not be empty, must contain at least one option of type
	 * "Travel", and each option needs at least one consolidated price detail. Without these, the
	 * method throws an index or null exception. A ParseException from any date string also
	 * propagates to the caller.
	 */
	public InsuranceBookEntity makeInsuranceEntity(InsuranceBookEntity insuranceBookEntity , InsuranceWidget iWidget, InsuranceBooking iBook,AgentOrderModal agentOrderModal, 
			FlightBookingManager flightBookingManager, String usdExchangeRate, String agencyToSupplierCurrencyRate, UserSessionBean sessionBean) throws ParseException {
		
		// The counter key is "I3IN-F". If the counter returns 57, the reference is "I3IN-F57". If
		// generateOrderId fails, it returns null, and that null becomes the booking reference for
		// the entity and every child row.
		String bookingRefNo = generateOrderId("I3", "IN-F", flightBookingManager);
		insuranceBookEntity.setOrderId(agentOrderModal.getOrderId());
		insuranceBookEntity.setAgencyId(agentOrderModal.getAgencyId());
		insuranceBookEntity.setBookingRefNo(bookingRefNo);
		insuranceBookEntity.setBookingStatus("0");
		insuranceBookEntity.setBranchId(agentOrderModal.getBranchId());
		insuranceBookEntity.setCoverCountry(iWidget.getDestinationId());
		insuranceBookEntity.setCreatedBy(agentOrderModal.getAgentManagerId());
		// A positive login user id takes precedence. Zero or a negative value falls back to the
		// session user id.
		if(sessionBean.getLoginUserId()>0){
			insuranceBookEntity.setLoginId(sessionBean.getLoginUserId());
		}else{
			insuranceBookEntity.setLoginId(sessionBean.getUserId());
		}
		
		insuranceBookEntity.setCreationTime(new Date());
		insuranceBookEntity.setCurrencyId(agentOrderModal.getOrderCurrency());
		insuranceBookEntity.setDestination(iWidget.getDestinationId());
		DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Each widget date goes through the portal converter and is then parsed with the
		// yyyy-MM-dd pattern. A string that does not fit that pattern ends the whole method with a
		// ParseException.
		Date travelDate = sdf.parse(CommonPortalUtil.convertDateToUSFormat(iWidget.getEndDate()));
		insuranceBookEntity.setEndDate(travelDate);
		insuranceBookEntity.setLastModTime(new Date());
		insuranceBookEntity.setLastUpdatedBy(agentOrderModal.getCreatedBy());
		insuranceBookEntity.setOrigin(iWidget.getOriginId());
		insuranceBookEntity.setResidency(iWidget.getResidencyId());
		insuranceBookEntity.setStartDate(sdf.parse(CommonPortalUtil.convertDateToUSFormat(iWidget.getStartDate())));
		insuranceBookEntity.setTotalInsured(iWidget.getTotalInsured());
		insuranceBookEntity.setTotalTax(0.0);
		// The supplier currency is read only from the first option, as is the exchange rate a few
		// lines below.
		insuranceBookEntity.setSupplierCurrency(iBook.getInsuranceOption().get(0).getSupplierCurrency());
		// The order currency must not be null here. A USD order always gets a rate of 1.0. Other
		// currencies parse the given rate, and a null rate gives 0.0.
		if((agentOrderModal.getOrderCurrency()).equals("USD")){
			insuranceBookEntity.setUsdExchangeRate(1.0F);
		}else
		{
		insuranceBookEntity.setUsdExchangeRate(usdExchangeRate==null?0.0F: Float.parseFloat(usdExchangeRate));
		}
		insuranceBookEntity.setCurrExchangeRate(iBook.getInsuranceOption().get(0).getExchangeRate());
		// A null rate becomes "0F", which Float.parseFloat accepts as 0.0. Any other non-numeric
		// text throws NumberFormatException.
		insuranceBookEntity.setAgencyToSupplierRoe(Float.parseFloat(agencyToSupplierCurrencyRate!=null?agencyToSupplierCurrencyRate:"0F"));
		List<InsuredEntity> insuredSet = new ArrayList<InsuredEntity>();
		
		// Creates one insured row per passenger. Seq is the passenger's 1-based position, and
		// prepareMappedModel and processMappedInsuranceBean later use it as the insured id.
		for (int i = 0; i < iBook.getPassengerList().size(); i++) {
			InsuredBean insuredBean = iBook.getPassengerList().get(i);
			InsuredEntity insuredEntity = new InsuredEntity();
			insuredEntity.setPhone(insuredBean.getNumber());
			insuredEntity.setBookingRefNo(bookingRefNo);
			insuredEntity.setCity(insuredBean.getCity());
			insuredEntity.setCountryCode(insuredBean.getNationalID());
			insuredEntity.setDob(sdf.parse(CommonPortalUtil.convertDateToUSFormat(insuredBean.getDob())));
			insuredEntity.setEmail(insuredBean.getEmail());
			insuredEntity.setFirstName(insuredBean.getFirstname());
			insuredEntity.setLastName(insuredBean.getSurname());
			insuredEntity.setPassportExpiry(insuredBean.getPassportExpiry());
			insuredEntity.setPassportNumber(insuredBean.getPassportNumber());
			insuredEntity.setTitle(insuredBean.getTitle());
			insuredEntity.setAddress(insuredBean.getText());
			insuredEntity.setProvience(insuredBean.getProvince());
			insuredEntity.setInsuranceBookEntity(insuranceBookEntity);
			insuredEntity.setLastModTime(new Date());
			insuredEntity.setLastUpdatedBy(agentOrderModal.getCreatedBy());
			insuredEntity.setAddedFromBackOffice(0);
			// A non-empty company id must be an integer string, otherwise Integer.parseInt throws
			// and the build stops.
			if(insuredBean.getCompanyId() != null && !insuredBean.getCompanyId().equalsIgnoreCase("")){
			insuredEntity.setCorporateId(Integer.parseInt(insuredBean.getCompanyId()));
			}
			if(insuredBean.getPaxId() != null)
			{
				insuredEntity.setTravellerId(insuredBean.getPaxId());
			}
			
			insuredEntity.setSeq(i+1);
			insuredSet.add(insuredEntity);

		}
		insuranceBookEntity.setInsuredEntity(insuredSet);
		
		String travelPlainId=null;
		List<InsurancePlanEntity> insurancePlanEntitySet = new ArrayList<>();
		// Null options are skipped, but seq still uses j+1, so each plan keeps its position in the
		// option list. If several options are of type "Travel", travelPlainId ends up holding the
		// id of the last one.
		for (int j = 0; j < iBook.getInsuranceOption().size(); j++) {
			if (iBook.getInsuranceOption().get(j) != null) {
				InsurancePlanEntity insurancePlanEntity = new InsurancePlanEntity();
				insurancePlanEntity.setBookingRefNo(bookingRefNo);
				
				insurancePlanEntity.setDiscount("00");
				insurancePlanEntity.setInsurerName(iBook.getInsuranceOption().get(j).getInsurer().getInsurerName());
				// The stored plan amount is the base amount of the option's first price detail,
				// kept as text.
				insurancePlanEntity.setPlanAmount(String.valueOf(iBook.getInsuranceOption().get(j).getConsolidatedPriceDetail().get(0).getBaseAmount()));
				insurancePlanEntity.setPlanId(iBook.getInsuranceOption().get(j).getId());
				insurancePlanEntity.setPlanTax("00");
				insurancePlanEntity.setPlanType(iBook.getInsuranceOption().get(j).getType());
				if(iBook.getInsuranceOption().get(j).getType().equalsIgnoreCase("Travel")){
					travelPlainId=iBook.getInsuranceOption().get(j).getId();
				}
				insurancePlanEntity.setPolicyWording(iBook.getInsuranceOption().get(j).getPolicyWording());
				insurancePlanEntity.setProductName(iBook.getInsuranceOption().get(j).getName());
				insurancePlanEntity.setProductScope(iBook.getInsuranceOption().get(j).getScope());
				insurancePlanEntity.setStatus("0"); 
				
				insurancePlanEntity.setInsuranceBookEntity(insuranceBookEntity);
				insurancePlanEntitySet.add(insurancePlanEntity);
				insurancePlanEntity.setSeq(j+1);
			}
		}
		insuranceBookEntity.setInsurancePlanEntity(insurancePlanEntitySet);
		
		List<InsuranceInvoiceEntity> insuranceInvoiceDetailList = new ArrayList<>();
		int markDownFlag = 0;
		Double onTheFlyMarkup = 0.0;
		// The on-the-fly markup comes from the widget's markup text, with null meaning 0.0. A
		// value that is not a number throws NumberFormatException.
		if(iWidget.getApplyMarkup()!= null)
		{
		 onTheFlyMarkup =Double.parseDouble(iWidget.getApplyMarkup()!= null?iWidget.getApplyMarkup():"0");
		}
		double markupValue = 0.0, markdownValue = 0.0;
		InsuranceInvoiceEntity insuranceInvoiceDetail = new InsuranceInvoiceEntity();
		// Finds the position of the first "Travel" option. If no option is of type Travel,
		// travelOptions.get(0) throws IndexOutOfBoundsException.
		List<InsuranceOption> travelOptions = (iBook.getInsuranceOption().stream().filter(i -> i.getType().equalsIgnoreCase("Travel")).collect(Collectors.toList()));
		int indexOfTravel = iBook.getInsuranceOption().indexOf(travelOptions.get(0));
		// The branch markup is considered only when some option has a positive branch markup. The
		// amount itself is always taken from the Travel option.
		if (iBook.getInsuranceOption().stream().anyMatch(i -> i.getConsolidatedPriceDetail().get(0).getBranchMarkup() > 0)) {
			if (iBook.getInsuranceOption().get(indexOfTravel).getType().equalsIgnoreCase("Travel")) {
				insuranceInvoiceDetail.setBranchMarkup(
						iBook.getInsuranceOption().get(indexOfTravel).getConsolidatedPriceDetail().get(0).getBranchMarkup());
				// The markup flag is checked after the markdown flag, so it wins when both are
				// set. When neither is set, the flag stays 0 and the amount counts as markup.
				// Example: branch markup 5 with only isMarkdown set gives a markdownValue of 5 and
				// a markupValue of 0.
				if (iBook.getInsuranceOption().get(indexOfTravel).getConsolidatedPriceDetail().get(0).isMarkdown()) {
					markDownFlag = 1;
				}
				if (iBook.getInsuranceOption().get(indexOfTravel).getConsolidatedPriceDetail().get(0).isMarkup()) {
					markDownFlag = 0;
				}
				if (markDownFlag == 1) {
					markdownValue = insuranceInvoiceDetail.getBranchMarkup();
				}
				if (markDownFlag == 0) {
					markupValue = insuranceInvoiceDetail.getBranchMarkup();
				}
				
				insuranceInvoiceDetail.setBranchMarkDownFlag(markDownFlag);
			}
		}
		// The base fare, the insurance fare and the supplier amount to pay are each the sum of
		// every option's base amount by supplier.
		insuranceInvoiceDetail.setInBookingRef(bookingRefNo);
		insuranceInvoiceDetail.setBookingPccId(iBook.getInsuranceOption().get(0).getPccId());
		insuranceInvoiceDetail.setPlanId(" ");
		insuranceInvoiceDetail.setBaseFare( iBook.getInsuranceOption().stream().mapToDouble(i -> i.getConsolidatedPriceDetail().get(0).getBaseAmountBySupplier()).sum());
		insuranceInvoiceDetail.setFeeNTaxes(0.0);
		insuranceInvoiceDetail.setInsuranceFare( iBook.getInsuranceOption().stream().mapToDouble(i -> i.getConsolidatedPriceDetail().get(0).getBaseAmountBySupplier()).sum());
		insuranceInvoiceDetail.setTthreeSatguruMarkup(iBook.getInsuranceOption().stream().mapToDouble(i -> i.getConsolidatedPriceDetail().get(0).getMarkupPrice()).sum());
		insuranceInvoiceDetail.setTthreeServiceCharge(iBook.getInsuranceOption().stream().mapToDouble(i -> i.getConsolidatedPriceDetail().get(0).getServiceChargePrice()).sum());
		// T3 fare = sum of T3 prices − sum of discounts + branch markup − branch markdown.
		// Example: 100 + 20 − 10 + 5 gives 115. setTotalAmount below stores the same figure, unrounded, as the
		// booking total.
		insuranceInvoiceDetail.setTthreeFare(((iBook.getInsuranceOption().stream().mapToDouble(i -> i.getConsolidatedPriceDetail().get(0).getT3Price()).sum())-((iBook.getInsuranceOption().stream().mapToDouble(i -> i.getConsolidatedPriceDetail().get(0).getDiscountPrice()).sum()))+markupValue-markdownValue));
		insuranceInvoiceDetail.setTthreeDiscount(iBook.getInsuranceOption().stream().mapToDouble(i -> i.getConsolidatedPriceDetail().get(0).getDiscountPrice()).sum());
		// The agency markup recorded here comes from the first option. The agency invoice amount
		// below uses the Travel option's agency markup instead.
		insuranceInvoiceDetail.setTthreeAgencyMarkup((iBook.getInsuranceOption().get(0).getConsolidatedPriceDetail().get(0).getAgencyMarkup()));
		insuranceInvoiceDetail.setTthreeAgencyOnflyMarkup(onTheFlyMarkup);
		double agentAmtToReceive  = 0.0 ;
		// the agency id holds the text "null" when the session has no agency code
		if (agentOrderModal.getBranchId() != null && agentOrderModal.getAgencyId().equalsIgnoreCase("null")) {
			// Both branches compute the same sum. It adds all options' base amounts, then the
			// Travel option's markup and service charge, minus its discount, plus branch markup
			// minus markdown. Example: bases 80 and 20, markup 10, service 5, discount 3, branch
			// markup 2 give 114. With a null branch id neither branch runs and the amount stays 0.
			agentAmtToReceive = iBook.getInsuranceOption().stream()
					.mapToDouble(i -> i.getConsolidatedPriceDetail().get(0).getBaseAmount())
					.sum() + iBook.getInsuranceOption().get(indexOfTravel)
							.getConsolidatedPriceDetail().get(0).getMarkupPrice()
					+ iBook.getInsuranceOption().get(indexOfTravel)
							.getConsolidatedPriceDetail().get(0).getServiceChargePrice()
					- iBook.getInsuranceOption().get(indexOfTravel)
							.getConsolidatedPriceDetail().get(0).getDiscountPrice()
					+ markupValue - markdownValue;
		} else if (agentOrderModal.getBranchId() != null && agentOrderModal.getAgencyId() != null) {
			agentAmtToReceive = iBook.getInsuranceOption().stream()
					.mapToDouble(i -> i.getConsolidatedPriceDetail().get(0).getBaseAmount())
					.sum() + iBook.getInsuranceOption().get(indexOfTravel).getConsolidatedPriceDetail().get(0).getMarkupPrice()
					+ iBook.getInsuranceOption().get(indexOfTravel).getConsolidatedPriceDetail().get(0).getServiceChargePrice()
					- iBook.getInsuranceOption().get(indexOfTravel).getConsolidatedPriceDetail().get(0).getDiscountPrice()
					+ markupValue - markdownValue;
		}

		// Rounds to two decimals with Math.round, which rounds halves upward. Example: 114.126
		// becomes 11412.6, then 11413, then 114.13.
		agentAmtToReceive = Math.round(agentAmtToReceive * 100.0) / 100.0;
		insuranceInvoiceDetail.setAgentAmtToReceive(agentAmtToReceive);
		insuranceInvoiceDetail.setSupplierAmtToPay(iBook.getInsuranceOption().stream().mapToDouble(i -> i.getConsolidatedPriceDetail().get(0).getBaseAmountBySupplier()).sum());
		insuranceInvoiceDetail.setTthreeStaffMarkDown(0.0);
		// The agency invoice amount is the rounded agent amount plus the Travel option's agency
		// markup plus the on-the-fly markup. It is not rounded again.
		insuranceInvoiceDetail.setAgencyInvoiceAmt(agentAmtToReceive+iBook.getInsuranceOption().get(indexOfTravel).getConsolidatedPriceDetail().get(0).getAgencyMarkup() + onTheFlyMarkup);
		insuranceInvoiceDetail.setCurrency(agentOrderModal.getOrderCurrency());
		insuranceInvoiceDetail.setCreatedBy(agentOrderModal.getCreatedBy());
		insuranceInvoiceDetail.setCreationTime(new Date());
		insuranceInvoiceDetail.setLastUpdatedBy(agentOrderModal.getCreatedBy());
		insuranceInvoiceDetail.setLastModTime(new Date());
		
		insuranceInvoiceDetail.setTransactionId("0");
		insuranceInvoiceDetail.setNoOfInsured(iBook.getPassengerList().size());
		insuranceInvoiceDetail.setInsuranceBookEntity(insuranceBookEntity);
		insuranceInvoiceDetailList.add(insuranceInvoiceDetail);
		getTotalAmount(iBook.getInsuranceOption(),onTheFlyMarkup,markupValue,markdownValue,travelPlainId);
		insuranceBookEntity.setInvoiceEntity(insuranceInvoiceDetailList);
		insuranceBookEntity.setTotalAmount(((iBook.getInsuranceOption().stream().mapToDouble(i -> i.getConsolidatedPriceDetail().get(0).getT3Price()).sum())-((iBook.getInsuranceOption().stream().mapToDouble(i -> i.getConsolidatedPriceDetail().get(0).getDiscountPrice()).sum()))+markupValue-markdownValue));
		return insuranceBookEntity;
	}
	
	
	/**
	 * Walks the options in order, adding each base amount, until it reaches the option whose id
	 * matches travelPlainId (ignoring case). For that option it adds base + markup + service
	 * charge − discount + agency markup + applyMarkup + branch markup − markdown, then stops, so
	 * options after it are not counted. Example: add-on base 30, then Travel with 100 + 10 + 5 − 5
	 * + 4 + 2 gives 146. A null travelPlainId or a null Double argument is caught and logged, and
	 * the sum reached so far is returned unrounded.
	 */
	public static Double getTotalAmount(List<InsuranceOption> options , Double applyMarkup ,  Double markupValue, Double markdownValue,String travelPlainId) {
		Double totalAmount=0.0;
		try {
			for(int a=0;a<options.size();a++){
				if(travelPlainId.equalsIgnoreCase(options.get(a).getId())){
					totalAmount+=((options.get(a).getConsolidatedPriceDetail().get(0).getBaseAmount())+(options.get(a).getConsolidatedPriceDetail().get(0).getMarkupPrice())+(options.get(a).getConsolidatedPriceDetail().get(0).getServiceChargePrice())-(options.get(a).getConsolidatedPriceDetail().get(0).getDiscountPrice())+(options.get(a).getConsolidatedPriceDetail().get(0).getAgencyMarkup())+applyMarkup+markupValue-markdownValue);
					break;
				}
				totalAmount+=((options.get(a).getConsolidatedPriceDetail().get(0).getBaseAmount()));
				
			}
			// Rounds the total to two decimals, rounding halves upward.
			totalAmount = Math.round(totalAmount * 100.0) / 100.0;
		} catch (Exception e) {
			TTPortalLog.printStackTrace(109, e);
		}
		
		return totalAmount;
	}

	/**
	 * Produces one mapping row for each pair of plan and passenger, with all passengers of a plan
	 * listed before the next plan. Example: 2 plans and 3 passengers give 6 rows. It relies on the
	 * booking's option list lining up index for index with the entity's plan list. It also relies
	 * on each option's insured price list lining up with the passengers.
	 */
	public List<InsuredPlanMappingEntity> prepareMappedModel(InsuranceBookEntity insuranceBookEntity, InsuranceBooking insuranceBooking, String agencyToSupplierCurrencyRate) {
		List<InsuredPlanMappingEntity> insuredPlanMappingEntityList=new ArrayList<InsuredPlanMappingEntity>();
		List<InsuredEntity>insuredEntityList=insuranceBookEntity.getInsuredEntity();
		List<InsurancePlanEntity> planList=insuranceBookEntity.getInsurancePlanEntity();
		InsuredPlanMappingEntity insuredPlanMappingEntity=null;
		int totalPlan=insuranceBookEntity.getInsurancePlanEntity().size();
		int totalPax=insuranceBookEntity.getInsuredEntity().size();
		
		for(int plan=0;plan<totalPlan;plan++)
		{
			for(int pax=0;pax<totalPax;pax++)
			{
				insuredPlanMappingEntity=new InsuredPlanMappingEntity();
				insuredPlanMappingEntity.setBookingRefNo(insuranceBookEntity.getBookingRefNo());
				insuredPlanMappingEntity.setCreatedBy(insuranceBookEntity.getCreatedBy());
				insuredPlanMappingEntity.setCreationTime(new Date());
				insuredPlanMappingEntity.setPlanId(planList.get(plan).getPlanId());
				insuredPlanMappingEntity.setLastModTime(new Date());
				insuredPlanMappingEntity.setLastUpdatedBy(insuranceBookEntity.getCreatedBy());
				// The insured id is the passenger's 1-based seq, not a database key.
				insuredPlanMappingEntity.setInsuredId(insuredEntityList.get(pax).getSeq());
				// New rows start with no issue date, policy number "-" and status "0".
				// processMappedInsuranceBean later changes the status to "2" or "4".
				insuredPlanMappingEntity.setIssueDate(null);
				insuredPlanMappingEntity.setPolicyNumber("-");
				insuredPlanMappingEntity.setStatus("0");
				insuredPlanMappingEntity.setTransactionNo(null);
				Float agencyToSupplierRoe=Float.parseFloat(agencyToSupplierCurrencyRate!=null?agencyToSupplierCurrencyRate:"0F");
				// The passenger's fare is their first pax-wise base amount times the
				// agency-to-supplier rate. Example: 25 × 1.2 gives 30.0. A null rate becomes 0,
				// which makes the fare 0. Tax is set to zero, so the total equals the base fare.
				Float paxFare=insuranceBooking.getInsuranceOption().get(plan).getInsuredPriceDetailList().get(pax).getPaxWisePrice().get(0).getBaseAmount()*agencyToSupplierRoe;
				insuredPlanMappingEntity.setPaxBaseFare(paxFare);
				insuredPlanMappingEntity.setPaxTax(0.0F);
				insuredPlanMappingEntity.setPaxTotalFare(paxFare);
				insuredPlanMappingEntityList.add(insuredPlanMappingEntity);
			}
		}
		return insuredPlanMappingEntityList;
	}

	/**
	 * Builds the agent order from the session's agency details JSON and the booking. The JSON must
	 * be an array whose first element is itself an array. Positions 1 and 9 are read only when the
	 * session has an agency code; positions 3 and 10 are always read. Any parse or index failure
	 * is logged, and the partly filled order is returned.
	 */
	public AgentOrderModal processAgentDetail(UserSessionBean sessionBean,
			FlightBookingManager flightBookingManager, InsuranceBooking insuranceBooking, String bookedfrom) {
		AgentOrderModal agentOrderModal = new AgentOrderModal();
		try {
			String agencyDetailJson = sessionBean.getAgencyDetailsJson();

			JSONArray jsonArray = new JSONArray(agencyDetailJson);
			JSONArray newJsonArray = jsonArray.getJSONArray(0);
			Object agencyNameObj = null;
			Object agencyIdobj = null;
			String agencyCode = sessionBean.getAgencyCode();
			if (agencyCode != null) {
				agencyNameObj = newJsonArray.get(1);
				agencyIdobj = newJsonArray.get(9);
			}
			Object branchNameObj = newJsonArray.get(3);
			Object branchIdobj = newJsonArray.get(10);

			// Strips all whitespace and keeps at most the first three characters. Example: "Sun
			// Tours" becomes "SunTours", then "Sun". A missing name gives an empty prefix.
			String agencyName = agencyNameObj != null ? String.valueOf(agencyNameObj).replaceAll("\\s", "") : "";
			String branchName = branchNameObj != null ? String.valueOf(branchNameObj).replaceAll("\\s", "") : "";
			String agencySub = agencyName.length() > 3 ? agencyName.substring(0, 3) : agencyName;
			String branchSub = branchName.length() > 3 ? branchName.substring(0, 3) : branchName;

			String orderId = "";
			// With agency code "AG1", agency prefix "Sun" and branch prefix "Mai", the counter key
			// is "AG1SunMaiORD". A counter value of 12 then gives "AG1SUNMAIORD12" after the
			// upper-casing below. Without an agency code, the key is the session branch code plus
			// the branch prefix plus "ORD".
			if (agencyCode != null) {
				orderId = generateOrderId(agencyCode+agencySub, 
						branchSub+"ORD", flightBookingManager);
			} else {
				orderId = generateOrderId(sessionBean.getBranchCode(), branchSub+"ORD", flightBookingManager);
			}

			int loginUserID=sessionBean.getLoginUserId();
			if(loginUserID>0){
				agentOrderModal.setCreatedBy(sessionBean.getLoginUserId());
			}else{
				agentOrderModal.setCreatedBy(sessionBean.getUserId());
			}
			agentOrderModal.setCreationTime(new Date());
			agentOrderModal.setLastUpdatedBy(sessionBean.getUserId());
			agentOrderModal.setLastModTime(new Date());
			agentOrderModal.setOrderCurrency(sessionBean.getAgencyCurrency());
			
			// The order total is getTotalT3Amount's figure, rounded to a whole number.
			agentOrderModal.setOrderTotal(getTotalT3Amount(insuranceBooking.getInsuranceOption(),insuranceBooking.getInsuranceWidget()));
			// When the session has no agency code, agencyIdobj stays null, so String.valueOf
			// stores the text "null". makeInsuranceEntity checks for exactly that text.
			agentOrderModal.setAgencyId(String.valueOf(agencyIdobj));
			agentOrderModal.setBranchId(String.valueOf(branchIdobj));
			agentOrderModal.setFactsId("1");
			agentOrderModal.setFactsInvoiceLink("wwww");
			agentOrderModal.setFactsInvoiceNo("INS");
			// Upper-cases a non-empty id. A null or empty id is stored unchanged.
			agentOrderModal.setOrderId((orderId!=null && !orderId.isEmpty()) ? orderId.toUpperCase() : orderId);
			agentOrderModal.setOrderStatus(0);
			agentOrderModal.setAgentManagerId(sessionBean.getUserId());
			agentOrderModal.setAgentBookingStatus(1);
			agentOrderModal.setOrderType(3);
			
			List<AgentOrderCustomerModal> agentOrderCustomerModals = makeCustomerModal(insuranceBooking.getPassengerList(),sessionBean,agentOrderModal);
			agentOrderModal.setAgentOrderCustomerModals(agentOrderCustomerModals);
			
			Set<AgentOrderProductRef> agentOrderProductRefModals = makeProductRef(agentOrderModal,sessionBean,bookedfrom);
			agentOrderModal.setAgentOrderProductRef(agentOrderProductRefModals);
		} catch (Exception e) {
			TTPortalLog.printStackTrace(109, e);
		}
		return agentOrderModal;
	}
	
	/**
	 * Returns a set holding one product reference with sequence 1 and order and product type 3. If
	 * bookedFrom is "TTNCNewFBooking" (ignoring case), bookedFrom becomes 1 and the login user is
	 * the creator. If bookedFrom is null or empty, it becomes 0 and the session user is the
	 * creator. Any other non-empty value leaves both fields unset.
	 */
	private Set<AgentOrderProductRef> makeProductRef(AgentOrderModal agentOrderModal,UserSessionBean sessionBean,String bookedFrom) {
		Set<AgentOrderProductRef> agentOrderProductRef = new HashSet<>();
		AgentOrderProductRef productRef = new AgentOrderProductRef();
		productRef.setAgentModal(agentOrderModal);
		productRef.setOrderType(3);
		productRef.setProductType(3);
		productRef.setSequence(1);

		if(bookedFrom != null && !bookedFrom.isEmpty()){
			if(bookedFrom != null && !bookedFrom.isEmpty() && bookedFrom.equalsIgnoreCase("TTNCNewFBooking")){
				productRef.setBookedFrom(1);
				productRef.setCreatedBy(sessionBean.getLoginUserId());
			}
		}else{
			productRef.setBookedFrom(0);
			productRef.setCreatedBy(sessionBean.getUserId());
		}
		productRef.setCreationTime(new Date());

		agentOrderProductRef.add(productRef);
		return agentOrderProductRef;
	}

	/**
	 * Adds a product reference with a sequence one above the highest existing one, modifying the
	 * order's own set in place. Example: sequences 1, 3 and 2 give a new sequence of 4; an empty
	 * set gives 1. A null set is caught and logged, and the order is returned without a new
	 * reference.
	 */
	public AgentOrderModal processOrderRefDetail(AgentOrderModal agentOrderModal, UserSessionBean sessionBean) {
		try {
			
			int seq=0;
			Set<AgentOrderProductRef> agentOrderProductRefs=agentOrderModal.getAgentOrderProductRef();
			for(AgentOrderProductRef agentOrderProductRef:agentOrderProductRefs){
				if(seq==0 || seq<agentOrderProductRef.getSequence())
				seq=agentOrderProductRef.getSequence();
			}
			
			AgentOrderProductRef productRef = new AgentOrderProductRef();
			productRef.setAgentModal(agentOrderModal);
			productRef.setOrderType(3);
			productRef.setProductType(3);
			productRef.setSequence(seq+1);
			productRef.setBookedFrom(1);
			productRef.setCreationTime(new Date());
			productRef.setCreatedBy(sessionBean.getLoginUserId());
		
			agentOrderProductRefs.add(productRef);
			agentOrderModal.setAgentOrderProductRef(agentOrderProductRefs);
		} catch (Exception e) {
			TTPortalLog.printStackTrace(111, e);
		}
		return agentOrderModal;
	}

	/**
	 * A null or empty passenger list gives an empty list. Otherwise the list holds exactly one
	 * customer.
	 */
	private List<AgentOrderCustomerModal> makeCustomerModal(List<InsuredBean> passengerList, UserSessionBean sessionBean,
			AgentOrderModal agentOrderModal) throws Exception {

		List<AgentOrderCustomerModal> agentOrderCustomerModals = new ArrayList<>();
		if(passengerList != null && !passengerList.isEmpty()){
			// only the first passenger becomes the order customer
			for(InsuredBean passenger:passengerList){

				AgentOrderCustomerModal agentOrderCustomerModal = new AgentOrderCustomerModal();
				agentOrderCustomerModal = setAgentCustomerDetail(passenger,agentOrderCustomerModal,sessionBean);

				agentOrderCustomerModal.setAgentModal(agentOrderModal);
				agentOrderCustomerModals.add(agentOrderCustomerModal);
				break;
			}
		}
		
		return agentOrderCustomerModals;
	}

	/**
	 * Both the traveller id and the customer reference come from String.valueOf on the pax id, so
	 * a null pax id is stored as the text "null". The national id is looked up through a new DAO
	 * instance; an unknown code leaves the country as an empty string. Customer type is 1 when a
	 * company id is present and 0 otherwise.
	 */
	private AgentOrderCustomerModal setAgentCustomerDetail(InsuredBean passenger,
			AgentOrderCustomerModal agentOrderCustomerModal, UserSessionBean sessionBean) throws Exception {
		agentOrderCustomerModal.setCorporateId(passenger.getCompanyId());
		agentOrderCustomerModal.setTravellerId(String.valueOf(passenger.getPaxId()));
		agentOrderCustomerModal.setTitle(CommonPortalUtil.calTitleEnum(passenger.getTitle()));
		agentOrderCustomerModal.setFirstName(passenger.getFirstname());
		agentOrderCustomerModal.setAddress(passenger.getText());
		agentOrderCustomerModal.setCity(passenger.getCity());
		InsuranceDao dao = new InsuranceDaoImpl();
		CountryBean countryBean = dao.getCountryByCode(passenger.getNationalID());
		agentOrderCustomerModal.setCountry(String.valueOf(countryBean!=null?countryBean.getCountryId():""));
		agentOrderCustomerModal.setMobileNo(passenger.getNumber());
		agentOrderCustomerModal.setEmailId(passenger.getEmail());
		agentOrderCustomerModal.setCustomerRefId(String.valueOf(passenger.getPaxId()));
		agentOrderCustomerModal.setCustomerSeq(1);
		agentOrderCustomerModal.setLastName(passenger.getSurname());
		if(passenger.getCompanyId() != null && !"".equalsIgnoreCase(passenger.getCompanyId())){
			agentOrderCustomerModal.setCustomerType(1);
		}else{
			agentOrderCustomerModal.setCustomerType(0);
		}
		agentOrderCustomerModal.setIdentityNo(passenger.getPassportNumber());
		return agentOrderCustomerModal;
	}

	/**
	 * The counter key is agency + branch, or branch alone when agency is null. The result is that
	 * key followed by the counter's next value. Any exception is logged and null is returned.
	 */
	public static String generateOrderId(String agency, String branch, FlightBookingManager flightBookingManager) {
		String orderId = null;
		try {
			if (agency != null) {

				orderId = (agency + branch + String.valueOf(flightBookingManager.getNextIdForOrder(agency + branch)));
			} else {
				orderId = (branch + String.valueOf(flightBookingManager.getNextIdForOrder(branch)));
			}
		} catch (Exception e) {
			TTPortalLog.printStackTrace(109, e);
		}
		return orderId;
	}

	/**
	 * Updates the given mapping rows in place and returns the same list. If the response has no
	 * policies, every row gets status "4".
	 */
	public List<InsuredPlanMappingEntity> processMappedInsuranceBean(InsuranceBookEntity insuranceBookEntity, InsuranceBooking insuranceBooking, List<InsuredPlanMappingEntity> mappingDbList) {

		InsuredPlanMappingEntity insuredPlanMappingEntity=null;
		try {

			PolicyIssueResponseBean policy=insuranceBooking.getPolicyIssueResponseBean();

			List<InsuredEntity> insuredEntityList=insuranceBookEntity.getInsuredEntity();
			int paxIndex=0;
			String paxFirstName="", paxLastName="",passportNo="";
			boolean isPolicyFound = false;
			if(policy!=null && policy.getPolicies()!=null){
				// For each row, every policy is checked. A policy matches when its product code
				// equals the row's plan id and its first insured person has exactly the same first
				// name, surname and passport number as the row's passenger (case-sensitive). A
				// match sets status "2", the policy number, the transaction reference and the
				// issue date. If several policies match, the last one wins. Rows with no match get
				// status "4".
				for(int a=0;a<mappingDbList.size();a++){
					isPolicyFound  = false;
					insuredPlanMappingEntity=mappingDbList.get(a);
					for (int m=0;m<policy.getPolicies().size();m++){
						// The passenger is found through the row's insured id, which is their seq.
						// The name and passport variables are declared outside the loops, so if no
						// passenger has that seq, the previous row's values are compared. A null
						// passport number on a matched passenger throws at equals; the exception
						// is caught, and the remaining rows are left unchanged.
						paxIndex=insuredPlanMappingEntity.getInsuredId();
						for(InsuredEntity i:insuredEntityList){
							if(i.getSeq() == paxIndex){
								paxFirstName=i.getFirstName();
								paxLastName=i.getLastName();
								passportNo=i.getPassportNumber();
								break;
							}
						}
						if(insuredPlanMappingEntity.getPlanId().equals(policy.getPolicies().get(m).getPolicyInformation().getProductCode())){
							if(paxFirstName.equals(policy.getPolicies().get(m).getInsured().get(0).getFirstname()) 
									&& paxLastName.equals(policy.getPolicies().get(m).getInsured().get(0).getSurname())
									&& passportNo.equals(policy.getPolicies().get(m).getInsured().get(0).getPassportNumber())){
								insuredPlanMappingEntity.setPolicyNumber(policy.getPolicies().get(m).getPolicyInformation().getPolicyNumber());
								insuredPlanMappingEntity.setStatus("2");
								insuredPlanMappingEntity.setTransactionNo(policy.getPolicies().get(m).getPolicyInformation().getTransactionReference());
								insuredPlanMappingEntity.setIssueDate(new Date());
								insuredPlanMappingEntity.setLastModTime(new Date());
								insuredPlanMappingEntity.setLastUpdatedBy(insuranceBookEntity.getCreatedBy());
								isPolicyFound = true;
							}
						}
					}
					if(!isPolicyFound){
						insuredPlanMappingEntity.setStatus("4");
					}
				}
			}else{
				for(int a=0;a<mappingDbList.size();a++){
					insuredPlanMappingEntity=mappingDbList.get(a);
					insuredPlanMappingEntity.setStatus("4");
					insuredPlanMappingEntity.setLastModTime(new Date());
					insuredPlanMappingEntity.setLastUpdatedBy(insuranceBookEntity.getCreatedBy());
				}
			}
		} catch (Exception e) {
			TTPortalLog.printStackTrace(109, e);
		}
		return mappingDbList;
	}



	/**
	 * Uses the Jackson ObjectMapper. On failure it logs the error and returns the empty bean
	 * created first, not null.
	 */
	public PolicyIssueResponseBean convertPolicyIssueResponseBeanObject(String jsonString) {
		PolicyIssueResponseBean responseBean = new PolicyIssueResponseBean();
		try {
			ObjectMapper mapper = new ObjectMapper(); 
			responseBean = mapper.readValue(jsonString,PolicyIssueResponseBean.class);
		} catch (Exception e) {
			TTPortalLog.printStackTrace(109, e);
		}
		return responseBean;
	}

	/**
	 * Like the policy converter, a parse failure returns a freshly constructed widget rather than
	 * null.
	 */
	public InsuranceWidget convertRequestBeanObject(String jsonString) {
		InsuranceWidget widget= new InsuranceWidget();
		try {
			ObjectMapper mapper = new ObjectMapper(); 
			widget = mapper.readValue(jsonString,InsuranceWidget.class);
		} catch (Exception e) {
			TTPortalLog.printStackTrace(109, e);
		}
		return widget;
	}

	/**
	 * Each Travel option adds T3 price + agency markup − discount + applyMarkup. Other options add
	 * only their base amount. The markup is parsed before the try block, so non-numeric text
	 * throws NumberFormatException to the caller. Any exception inside the try block is logged,
	 * and the partial sum is returned unrounded.
	 */
	public static Double getTotalT3Amount(List<InsuranceOption> options,InsuranceWidget iWidget) {
		Double totalAmount=0.0;
		Double applyMarkup = Double.parseDouble(iWidget.getApplyMarkup()!= null? iWidget.getApplyMarkup():"0");
		try {

			double markupAmount = 0, markdownAmount = 0;
			for (int a = 0; a < options.size(); a++) {
				
				if (options.get(a).getType().equalsIgnoreCase("Travel")) {
					// The branch amount is assigned, not added, so the last qualifying Travel
					// option decides it. Here the markup flag is tested first, and with neither
					// flag set nothing is applied. makeInsuranceEntity instead treats the no-flag
					// case as markup.
					if (options.get(a).getConsolidatedPriceDetail().get(0).getBranchMarkup()>0 && options.get(a).getConsolidatedPriceDetail().get(0).isMarkup()) {
						markupAmount = options.get(a).getConsolidatedPriceDetail().get(0).getBranchMarkup();
					} else if (options.get(a).getType().equalsIgnoreCase("Travel") && options.get(a).getConsolidatedPriceDetail().get(0).getBranchMarkup()>0 && options.get(a).getConsolidatedPriceDetail().get(0).isMarkdown()) {
						markdownAmount = options.get(a).getConsolidatedPriceDetail().get(0).getBranchMarkup();
					}
				} 
				if (options.get(a).getType().equalsIgnoreCase("Travel")) {
					totalAmount+=((options.get(a).getConsolidatedPriceDetail().get(0).getT3Price())+(options.get(a).getConsolidatedPriceDetail().get(0).getAgencyMarkup())-(options.get(a).getConsolidatedPriceDetail().get(0).getDiscountPrice()))+applyMarkup;
				} else {
					totalAmount+=((options.get(a).getConsolidatedPriceDetail().get(0).getBaseAmount()));
				}
			}
			// Example: Travel 100 + 5 − 10 + 3 gives 98, an add-on base of 20 brings it to 118,
			// and a branch markup of 2 gives 120. Math.round then rounds to a whole number, with
			// halves going up.
			totalAmount = totalAmount + markupAmount - markdownAmount;
			totalAmount= (double) Math.round(totalAmount);
		} catch (Exception e) {
			TTPortalLog.printStackTrace(109, e);
		}
		return totalAmount;
	}
	/**
	 * For each option, adds T3 price minus discount for every price detail in order, up to and
	 * including the first one whose type is "ConvertedCurrency" (ignoring case). Details after
	 * that one are not counted. Example: [other 90−0, ConvertedCurrency 100−5] gives 185. The
	 * total is then rounded up to a whole number with Math.ceil.
	 */
	public static Double getAmountToPay(List<InsuranceOption> options) {
		Double totalAmount=0.0;
		try {
			
			for(int a=0;a<options.size();a++){
				for(int b=0 ;b<options.get(a).getConsolidatedPriceDetail().size();b++){
					if(options.get(a).getConsolidatedPriceDetail().get(b).getType().equalsIgnoreCase("ConvertedCurrency")){
						totalAmount+=((options.get(a).getConsolidatedPriceDetail().get(b).getT3Price())-(options.get(a).getConsolidatedPriceDetail().get(b).getDiscountPrice()));
						break;
					}else{
						totalAmount+=((options.get(a).getConsolidatedPriceDetail().get(b).getT3Price())-(options.get(a).getConsolidatedPriceDetail().get(b).getDiscountPrice()));
					}
				}
			}
		totalAmount = Math.ceil(totalAmount);
		} catch (Exception e) {
			TTPortalLog.printStackTrace(109, e);
		}
		return totalAmount;
	}

	/**
	 * Always builds a failure note, unlike processAgentOrderLogNotes. It has no try block, so a
	 * null error list alongside a null warning throws a NullPointerException to the caller.
	 */
	public static AgentOrderLogNotes processAgentOrderLogNotes1(AgentOrderLogNotes agentMod,	PolicyIssueResponseBean policy,Integer agentOrderId,String resultExp, int userId, int operationType) {

		AgentOrderLogNotes agentNotes = null;

			agentNotes = new AgentOrderLogNotes();
			agentNotes.setId(agentOrderId); 
			agentNotes.setLastModBy(userId);
			agentNotes.setCreationTime(new Date());

			agentNotes.setOperationType(operationType);

			String errMsg =""; 

			// The message is chosen in order: the provider's full warning text, then the first
			// provider error. When there is no provider message, the note text falls back to the
			// payment reason in resultExp, and then to a generic failure line.
			if(policy != null && policy.getErrorResponseMsg() != null && policy.getErrorResponseMsg().getWarning() != null){
				errMsg = policy.getErrorResponseMsg().getWarningFull();
			}else if(policy != null && policy.getErrorResponseMsg() != null && !policy.getErrorResponseMsg().getError().isEmpty() && policy.getErrorResponseMsg().getError().get(0) != null){
				errMsg = policy.getErrorResponseMsg().getError().get(0);
			}
			if(policy != null && policy.getErrorResponseMsg() != null && (policy.getErrorResponseMsg().getWarning() != null || (!policy.getErrorResponseMsg().getError().isEmpty() && policy.getErrorResponseMsg().getError().get(0) != null)) ){
				agentNotes.setNoteText("Booking has been on failed from service provider :: "+errMsg);
			}else if(resultExp != null){  
				agentNotes.setNoteText("Payment has been Failed due to :: "+resultExp);
			}else  {
				agentNotes.setNoteText("Booking has been failed."); 
			}

			Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			// Date.toGMTString formats the current instant in GMT, in the form "d MMM yyyy
			// HH:mm:ss GMT".
			agentNotes.setTimeGMT(cal.getTime().toGMTString());
			agentNotes.setLoggedBy(userId);
			// Log sequence numbers count up from the previous note: 1 when there is none,
			// otherwise the previous sequence plus 1. Example: a previous sequence of 3 gives 4.
			if (agentMod == null) {
				agentNotes.setLogSeg(1);
			} else {
				int seq = 1;

				seq = seq + agentMod.getLogSeg();
				agentNotes.setLogSeg(seq);
			}
			agentNotes.setLastModTime(new Date());
			agentNotes.setLoggedUsrType(5);
		

		return agentNotes;
	}

	/**
	 * Returns null unless the first entity's booking status is "4". The operation type is then
	 * always 4. The note's author and logger come from the second entity, while the status comes
	 * from the first. Unlike processAgentOrderLogNotes1, the warning used here is getWarning
	 * rather than getWarningFull.
	 */
	public static AgentOrderLogNotes processAgentOrderLogNotes(InsuranceBookEntity insuranceEntity, 
			AgentOrderLogNotes agentMod,	PolicyIssueResponseBean policy,Integer agentOrderId,String resultExp, InsuranceBookEntity insuranceBookEntity) {

		AgentOrderLogNotes agentNotes = null;

		if(insuranceEntity.getBookingStatus().equals("4")) {
			agentNotes = new AgentOrderLogNotes();
			agentNotes.setId(agentOrderId); 
			agentNotes.setLastModBy(insuranceBookEntity.getCreatedBy());
			agentNotes.setCreationTime(new Date());

			agentNotes.setOperationType(Integer.parseInt(insuranceEntity.getBookingStatus()));

			String errMsg =""; 

			if(policy != null && policy.getErrorResponseMsg() != null && policy.getErrorResponseMsg().getWarning() != null){
				errMsg = policy.getErrorResponseMsg().getWarning();
			}else if(policy != null && policy.getErrorResponseMsg() != null && !policy.getErrorResponseMsg().getError().isEmpty() && policy.getErrorResponseMsg().getError().get(0) != null){
				errMsg = policy.getErrorResponseMsg().getError().get(0);
			}
			if(policy != null  && policy.getErrorResponseMsg() != null && (policy.getErrorResponseMsg().getWarning() != null || (!policy.getErrorResponseMsg().getError().isEmpty() && policy.getErrorResponseMsg().getError().get(0) != null)) ){
				agentNotes.setNoteText("Booking has been on failed from service provider :: "+errMsg);
			}else if(resultExp != null){  
				agentNotes.setNoteText("Payment has been Failed due to :: "+resultExp);
			}else  {
				agentNotes.setNoteText("Booking has been failed."); 
			}

			Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			agentNotes.setTimeGMT(cal.getTime().toGMTString());
			agentNotes.setLoggedBy(insuranceBookEntity.getCreatedBy());
			if (agentMod == null) {
				agentNotes.setLogSeg(1);
			} else {
				int seq = 1;

				seq = seq + agentMod.getLogSeg();
				agentNotes.setLogSeg(seq);
			}
			agentNotes.setLastModTime(new Date());
			agentNotes.setLoggedUsrType(5);
		}

		return agentNotes;
	}

	/**
	 * The text is parsed with org.json first and then mapped by Jackson. Invalid JSON or a failed
	 * mapping is logged and null is returned, unlike convertRequestBeanObject.
	 */
	public InsuranceWidget convertJsonIntoObject(String json) {
		InsuranceWidget object=null;
		try {
			JSONObject obj=new JSONObject(json);
			ObjectMapper mapper = new ObjectMapper(); 
			object = mapper.readValue(obj.toString(), InsuranceWidget.class);
		} catch (Exception e) {
			TTPortalLog.printStackTrace(109, e);
		}

		return object;
	}
	/**
	 * The JSONArray is built outside the try block, so malformed JSON throws JSONException to the
	 * caller. If an element fails to map, the options parsed before it are returned.
	 */
	public List<InsuranceOption> convertJsonIntoInsuranceOption(String json) {
		JSONArray array=new JSONArray(json);
		List<InsuranceOption> insuranceOptionList = new ArrayList<>();
		try {
			for(int i=0;i<array.length();i++){
				JSONObject obj=array.getJSONObject(i);
				ObjectMapper mapper = new ObjectMapper(); 
				InsuranceOption opt = mapper.readValue(obj.toString(), InsuranceOption.class);
				insuranceOptionList.add(opt);
			}
			return insuranceOptionList;
		} catch (Exception e) {
			TTPortalLog.printStackTrace(109, e);
		}
		return insuranceOptionList;
	}
	/**
	 * Behaves like the option converter. Malformed array text throws to the caller, and a failing
	 * element returns the passengers parsed so far.
	 */
	public List<InsuredBean> convertJsonIntoPassenger(String json) {
		JSONArray array=new JSONArray(json);
		List<InsuredBean> passengerList = new ArrayList<>();
		try {
			for(int i=0;i<array.length();i++){
				JSONObject obj=array.getJSONObject(i);
				ObjectMapper mapper = new ObjectMapper(); 
				InsuredBean opt = mapper.readValue(obj.toString(), InsuredBean.class);
				passengerList.add(opt);
			}
			return passengerList;
		} catch (Exception e) {
			TTPortalLog.printStackTrace(109, e);
		}
		return passengerList;
	}
}
