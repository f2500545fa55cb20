/*
 * Carries one booking request between layers: an int product type plus one slot each for flight,
 * insurance and car data. CarService's mail methods read only the car bean from it.
 */
package com.tt.satguru.booking;

import com.tt.satguruportal.car.model.CarBookingBean;
import com.tt.satguruportal.flight.model.FlightBookingBean;
import com.tt.satguruportal.insurance.model.InsuranceBooking;

/** productType: 0 flight, 11 flight with insurance, 3 insurance, 2 car. */
public class BookingRequestBean {

	/**
	 * Defaults to 0 until set, so a bean whose type was never set reads as the flight code given
	 * in the class comment.
	 */
	private int productType;

	private FlightBookingBean flightBookingBean;

	/**
	 * The bean property is spelled insurancebookingBean with a lower-case b, matching its getter
	 * and setter, so binders and serializers see that exact name.
	 */
	private InsuranceBooking insurancebookingBean;

	private CarBookingBean carBookingBean;

	public int getProductType() {
		return productType;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}

	public FlightBookingBean getFlightBookingBean() {
		return flightBookingBean;
	}

	public void setFlightBookingBean(FlightBookingBean flightBookingBean) {
		this.flightBookingBean = flightBookingBean;
	}

	public InsuranceBooking getInsurancebookingBean() {
		return insurancebookingBean;
	}

	public void setInsurancebookingBean(InsuranceBooking insurancebookingBean) {
		this.insurancebookingBean = insurancebookingBean;
	}

	public CarBookingBean getCarBookingBean() {
		return carBookingBean;
	}

	public void setCarBookingBean(CarBookingBean carBookingBean) {
		this.carBookingBean = carBookingBean;
	}
}
