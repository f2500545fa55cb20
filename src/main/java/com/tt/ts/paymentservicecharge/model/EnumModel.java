/*
 * Maps one TT_ENUM row that pairs a column name and an integer code with a text value, under a
 * generated id.
 */
package com.tt.ts.paymentservicecharge.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TT_ENUM")
public class EnumModel implements Serializable {

	/**
	 * Every field has a setter and none has a getter, so through this class a row can be filled
	 * but not read back.
	 */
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

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public void setIntCode(int intCode) {
		this.intCode = intCode;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
