// Stand-in for Sensors A/B Testing (com.sensorsdata.abtest.SensorsABTestConfigOptions): the
// experiment server address.
package com.sensorsdata.abtest;

public class SensorsABTestConfigOptions {
    private final String url;

    public SensorsABTestConfigOptions(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
