/*
 * Carries an operation's outcome back to callers, adding to the inherited result fields an error
 * flag, two string slots, two untyped object slots and a time zone, each stored and returned
 * unchanged by plain accessors.
 */
package com.tt.satguruportal.common.modal;

public class ResultBean extends com.tt.ts.common.modal.ResultBean {

	/**
	 * Defaults to false, so a new bean reads as no error until setIserror(true) is called.
	 */
	private boolean iserror;

	private String resultString;

	private String resultString2;

	/**
	 * Untyped, so readers must cast to whatever the producer stored; null until set.
	 */
	private Object resultObject;

	private Object resultObject2;

	/**
	 * Kept as a raw string; nothing here parses or checks it.
	 */
	private String timeZone;

	public boolean isError() {
		return iserror;
	}

	public void setIserror(boolean iserror) {
		this.iserror = iserror;
	}

	public String getResultString() {
		return resultString;
	}

	public void setResultString(String resultString) {
		this.resultString = resultString;
	}

	public String getResultString2() {
		return resultString2;
	}

	public void setResultString2(String resultString2) {
		this.resultString2 = resultString2;
	}

	public Object getResultObject() {
		return resultObject;
	}

	public void setResultObject(Object resultObject) {
		this.resultObject = resultObject;
	}

	public Object getResultObject2() {
		return resultObject2;
	}

	public void setResultObject2(Object resultObject2) {
		this.resultObject2 = resultObject2;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}
}
