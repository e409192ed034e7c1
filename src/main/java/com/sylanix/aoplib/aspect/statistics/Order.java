/*
 * Plain order data handed to the backends; the three-argument constructor fills id, name and price
 * and keeps quantity 1 and currency "CNY".
 */
package com.sylanix.aoplib.aspect.statistics;

/**
 * An order as the analytics backends see it.
 */
public class Order {
    public String productId;
    public String productName;
    public double price;
    public int quantity = 1;
    public String currency = "CNY";

    public Order() {
    }

    public Order(String productId, String productName, double price) {
        this.productId = productId;
        this.productName = productName;
        this.price = price;
    }
}
