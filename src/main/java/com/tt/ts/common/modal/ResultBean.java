/*
 * Wraps one result list of unknown element type, so readers must cast its elements.
 */
package com.tt.ts.common.modal;

import java.util.List;

public class ResultBean {

	private List<?> resultList;

	public List<?> getResultList() {
		return resultList;
	}

	public void setResultList(List<?> resultList) {
		this.resultList = resultList;
	}
}
