// Stands in for the analytics SDK's service entry point that ServiceTask runs for.
package com.google.android.gms.measurement.internal;

import unnamed.MeasurementHost;

public class AppMeasurementDynamiteService {
    public final MeasurementHost measurement;

    public AppMeasurementDynamiteService(MeasurementHost measurement) {
        this.measurement = measurement;
    }
}
