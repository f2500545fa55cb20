/*
 * Error part of an insurance policy response: a short warning, a full warning and a list of error
 * strings.
 */
package com.ws.services.insurance.bean.policy;

import java.util.ArrayList;
import java.util.List;

public class ErrorResponseMsg {

	private String warning;
	private String warningFull;
	/**
	 * Starts as an empty list, not null, but setError can replace it with any list, including
	 * null.
	 */
	private List<String> error = new ArrayList<String>();

	public String getWarning() {
		return warning;
	}

	public void setWarning(String warning) {
		this.warning = warning;
	}

	public String getWarningFull() {
		return warningFull;
	}

	public void setWarningFull(String warningFull) {
		this.warningFull = warningFull;
	}

	public List<String> getError() {
		return error;
	}

	public void setError(List<String> error) {
		this.error = error;
	}
}
