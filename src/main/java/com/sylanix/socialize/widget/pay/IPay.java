/*
 * Contract for starting a payment from a single untyped argument.
 */
package com.sylanix.socialize.widget.pay;

public interface IPay {
    void pay(Object obj);
}
