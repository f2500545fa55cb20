/*
 * Maps one row of TT_CAR_BOOK: a car booking with a generated integer key, tied to an order by
 * ORDER_ID and carrying booking references and a list of cover policies. The covers live in their
 * own entity and are saved, updated and removed along with the booking through the cascade.
 */
package com.tt.satguruportal.car.model;

import java.io.Serializable;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonManagedReference;

@Entity
@Table(name = "TT_CAR_BOOK")
public class CarBookModel implements Serializable {

	/**
	 * Filled in by the persistence provider on insert; it is 0 on a new object until then, and
	 * there is no setter.
	 */
	@Id
	@GeneratedValue
	@Column(name = "ID")
	private int id;

	@Column(name = "ORDER_ID")
	private String orderId;

	@Column(name = "BOOKING_REF_NO")
	private String bookingRef;

	@Column(name = "BOOKING_ID")
	private String bookingId;

	/**
	 * This is the inverse side of the relation. The foreign key is written from each
	 * CarBookCoverPolicyModel's carBookCoverPolicyModel field, so every cover in this list must
	 * point back to this booking for the link to be stored, even though cascade ALL persists and
	 * deletes the covers with it.
	 */
	@OneToMany(mappedBy = "carBookCoverPolicyModel", cascade = CascadeType.ALL)
	private List<CarBookCoverPolicyModel> coverPolicies;

	public int getId() {
		return id;
	}

	/**
	 * ORDER_ID can be set but not read back from this class.
	 */
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getBookingRef() {
		return bookingRef;
	}

	public void setBookingRef(String bookingRef) {
		this.bookingRef = bookingRef;
	}

	public String getBookingId() {
		return bookingId;
	}

	public void setBookingId(String bookingId) {
		this.bookingId = bookingId;
	}

	/**
	 * Marks the list as the forward half of a Jackson managed/back reference pair: Jackson writes
	 * the list normally and leaves out any paired back reference in its elements.
	 */
	@JsonManagedReference
	public List<CarBookCoverPolicyModel> getCoverPolicies() {
		return coverPolicies;
	}

	public void setCoverPolicies(List<CarBookCoverPolicyModel> coverPolicies) {
		this.coverPolicies = coverPolicies;
	}
}
