/*
 * Wraps a JSBridge handler so that each call from the page first writes a statistics record with
 * the handler name and the data. It then passes the same data and callback to the subclass's
 * handler method.
 */
package com.sylanix.businesslib.bridgewrapper;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public abstract class BridgeAdapter {
    public BridgeHandler mHandler;
    public String handlerName;

    public BridgeAdapter(String handlerName) {
        this.handlerName = handlerName;
        mHandler = new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                //统计每一个JSBridge方法的调用数据
                new StatisticsRecord("handlerName "+BridgeAdapter.this.handlerName + " data "+data).write();
                BridgeAdapter.this.handler(data, function);
            }
        };
    }

    /**
     * Runs after the statistics record is written.
     */
    public abstract void handler(String data, CallBackFunction function);
}
