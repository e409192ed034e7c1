/*
 * Plain holder for a product option, keeping prices and flags as strings and its packages as a
 * list of GoodData. Unlike its neighbors, it is not Parcelable.
 */
package com.sylanix.payment.mvp.order.data;

import java.util.List;

public class PaymentProductInfo {

    public String product_id;
    public String product_name;
    public String price;
    public String reduce;
    public String tips;
    public String desc;
    public String goods_name;
    public String enableThirdSDK;

    public String pic;

    public String levelRecommend;

    public String type;

    public List<GoodData> goods;

}
