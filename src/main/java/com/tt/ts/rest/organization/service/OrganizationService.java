/*
 * Spring service that fetches an organization's document rows by organization id and hands them
 * back inside a ResultBean.
 */
package com.tt.ts.rest.organization.service;

import com.tt.satguruportal.core.dao.GenericDAOImpl;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.organization.model.OrganizationDocumentModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class OrganizationService extends GenericDAOImpl<OrganizationDocumentModel, Integer> {

	/**
	 * Only the result list of the new ResultBean is set; the organization id is bound as the
	 * single positional parameter.
	 */
	public ResultBean getProfileImage(int orgId) {
		List<Object> params = new ArrayList<Object>();
		params.add(orgId);
		ResultBean resultBean = new ResultBean();
		resultBean.setResultList(fetchWithHQL("FROM OrganizationDocumentModel WHERE organizationId = ?", params));
		return resultBean;
	}
}
