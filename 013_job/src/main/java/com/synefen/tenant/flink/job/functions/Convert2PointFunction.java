/*
 * A Flink scalar function that turns longitude and latitude strings into a JSON point string, or
 * null when the input is unusable.
 */
package com.synefen.tenant.flink.job.functions;

import org.apache.flink.table.annotation.DataTypeHint;
import org.apache.flink.table.functions.ScalarFunction;

public class Convert2PointFunction extends ScalarFunction {

    @DataTypeHint("STRING")
    public String eval(String... values) {
        // Arguments after the second are ignored.
        if (values.length < 2)
            return null;
        String lonString = values[0];
        String latString = values[1];

        double lon = 1, lat = 1;
        try {
            // A null or non-numeric argument throws, which the catch turns into null.
            lon = Double.valueOf(lonString);
            lat = Double.valueOf(latString);
        } catch (Exception ex) {
            return null;
        }

        // Latitude comes first in the output, e.g. ("120.5", "30.25") gives
        // {"lat":30.25,"lon":120.5}.
        return String.format("{\"lat\":%s,\"lon\":%s}", (double) lat, (double) lon);
    }
}
