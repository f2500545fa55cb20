package com.tt.ts.geolocations.manager;

import org.springframework.stereotype.Service;

/** Only passed on to the mail helpers; none of its members is called. */
@Service
public class GeoLocationManager {
}
