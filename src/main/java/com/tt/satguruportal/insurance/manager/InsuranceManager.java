package com.tt.satguruportal.insurance.manager;

import org.springframework.stereotype.Service;

/** Handed on only. */
@Service
public class InsuranceManager {
}
