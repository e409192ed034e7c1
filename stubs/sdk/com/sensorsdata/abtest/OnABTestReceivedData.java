// Stand-in for Sensors A/B Testing (com.sensorsdata.abtest.OnABTestReceivedData): receives an
// experiment's value.
package com.sensorsdata.abtest;

public interface OnABTestReceivedData<T> {
    void onResult(T result);
}
