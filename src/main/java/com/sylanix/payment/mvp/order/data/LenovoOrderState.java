/*
 * Holds an order payload under data, with serial and trade numbers, a pay amount and a pay status.
 */
package com.sylanix.payment.mvp.order.data;

public class LenovoOrderState {

  public LenovoOrder data;

  public static class LenovoOrder {

    public String serialsNo;
    public long tradeNo;

    public int payAmount;
    public int payStatus;
  }
}
