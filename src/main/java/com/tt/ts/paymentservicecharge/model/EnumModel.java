package com.tt.ts.paymentservicecharge.model;

import java.io.Serializable;

import javax.persistence.*;

/** One coded value of an enumerated column. */
@Entity
@Table(name = "TT_ENUM")
public class EnumModel implements Serializable {

	@Id
	@GeneratedValue
	@Column(name = "ID")
	private int id;

	@Column(name = "COLUMN_NAME")
	private String columnName;

	@Column(name = "INT_CODE")
	private int intCode;

	@Column(name = "VALUE")
	private String value;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}


	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}


	public void setIntCode(int intCode) {
		this.intCode = intCode;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
