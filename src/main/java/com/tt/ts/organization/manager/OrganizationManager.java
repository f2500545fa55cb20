package com.tt.ts.organization.manager;

import org.springframework.stereotype.Service;

/** Handed on only. */
@Service
public class OrganizationManager {
}
