package com.tt.ts.staff.manager;

import org.springframework.stereotype.Service;

/** Handed on only. */
@Service
public class StaffManager {
}
