package com.tt.ts.geolocations.manager;

import org.springframework.stereotype.Service;

/** Handed on only. */
@Service
public class GeoLocationManager {
}
