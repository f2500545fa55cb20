package com.tt.ts.common.modal;

public class ResultBean {

	private java.util.List<?> resultList;

	public java.util.List<?> getResultList() {
		return resultList;
	}

	public void setResultList(java.util.List<?> resultList) {
		this.resultList = resultList;
	}
}
