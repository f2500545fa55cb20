package com.tt.ts.organization.manager;

import org.springframework.stereotype.Service;

/**
 * Handed on to the mail helpers; none of its members is called here.
 */
@Service
public class OrganizationManager {
}
