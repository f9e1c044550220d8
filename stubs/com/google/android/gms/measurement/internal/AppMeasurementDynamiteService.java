// Stand-in for Play-services measurement's AppMeasurementDynamiteService (not served here); compile-only, nothing runs it.
package com.google.android.gms.measurement.internal;

import app.tasks.MeasurementHost;

public class AppMeasurementDynamiteService {
    public MeasurementHost r;
}
