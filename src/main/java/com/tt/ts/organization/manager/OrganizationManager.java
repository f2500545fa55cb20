package com.tt.ts.organization.manager;

import org.springframework.stereotype.Service;

/** Only passed on to the mail helpers; none of its members is called. */
@Service
public class OrganizationManager {
}
