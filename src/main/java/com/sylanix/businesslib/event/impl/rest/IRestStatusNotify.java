package com.sylanix.businesslib.event.impl.rest;

/** Told when a rest-reminder page opens (1001) or closes (1002). */
public interface IRestStatusNotify {
    void onRestStatusChanged(int topStatus);
}
