/*
 * Spring service that looks up agency markup rows through the inherited HQL helper, matching all
 * five keys taken from a probe AgencyMarkupModel.
 */
package com.tt.ts.rest.agent.manager;

import com.tt.satguruportal.core.dao.GenericDAOImpl;
import com.tt.ts.rest.agent.model.AgencyMarkupModel;

import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class AgentManager extends GenericDAOImpl<Object, Long> {

	public List<Object> fetchAgencyMarkup(AgencyMarkupModel model) {
		// Positional parameters bind in list order, so the ? markers and the Arrays.asList
		// arguments must stay in the same sequence.
		String hql = "FROM AgencyMarkupModel m where m.status = ? and m.productRefId = ? and m.domOrInternational = ? and m.agencyId = ? and m.corporateId = ?";
		return fetchWithHQL(hql, Arrays.asList(model.getStatus(), model.getProductRefId(), model.getDomOrInternational(), model.getAgencyId(), model.getCorporateId()));
	}
}
