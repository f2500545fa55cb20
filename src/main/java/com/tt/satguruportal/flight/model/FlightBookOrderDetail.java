/*
 * Groups everything about one flight order: the agent order row, its flight booking, and an
 * insurance booking with its insured plan mappings. FlightBookingService.sendMailForListner takes
 * the same flight, insurance and mapping pieces as separate arguments.
 */
package com.tt.satguruportal.flight.model;

import com.tt.satguruportal.flight.model.agentorder.AgentOrderModal;
import com.tt.satguruportal.flight.model.booking.TTFlightBook;
import com.tt.satguruportal.insurance.model.InsuranceBookEntity;
import com.tt.satguruportal.insurance.model.InsuredPlanMappingEntity;

import java.util.List;

public class FlightBookOrderDetail {

	private AgentOrderModal orderDetails;

	private TTFlightBook flightBookingDetails;

	/**
	 * Null unless set; sendMailForListner adds an insurance section only when both this and the
	 * mapping list are non-null.
	 */
	private InsuranceBookEntity insuranceBookEntity;

	private List<InsuredPlanMappingEntity> insuredPlanMappingEntities;

	public AgentOrderModal getOrderDetails() {
		return orderDetails;
	}

	public void setOrderDetails(AgentOrderModal orderDetails) {
		this.orderDetails = orderDetails;
	}

	public TTFlightBook getFlightBookingDetails() {
		return flightBookingDetails;
	}

	public void setFlightBookingDetails(TTFlightBook flightBookingDetails) {
		this.flightBookingDetails = flightBookingDetails;
	}

	public InsuranceBookEntity getInsuranceBookEntity() {
		return insuranceBookEntity;
	}

	public void setInsuranceBookEntity(InsuranceBookEntity insuranceBookEntity) {
		this.insuranceBookEntity = insuranceBookEntity;
	}

	public List<InsuredPlanMappingEntity> getInsuredPlanMappingEntities() {
		return insuredPlanMappingEntities;
	}

	public void setInsuredPlanMappingEntities(List<InsuredPlanMappingEntity> insuredPlanMappingEntities) {
		this.insuredPlanMappingEntities = insuredPlanMappingEntities;
	}
}
