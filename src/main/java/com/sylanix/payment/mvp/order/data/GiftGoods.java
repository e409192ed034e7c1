/*
 * Carries the SKU ids of a package's gift as a Parcelable. GoodData embeds it and uses
 * checkSkuIdsNotNull to decide whether a gift is really present, treating null and empty lists
 * alike.
 */
package com.sylanix.payment.mvp.order.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GiftGoods  implements Parcelable {

    public static final Creator<GiftGoods> CREATOR = new Creator<GiftGoods>() {
        @Override
        public GiftGoods createFromParcel(Parcel in) {
            return new GiftGoods(in);
        }

        @Override
        public GiftGoods[] newArray(int size) {
            return new GiftGoods[size];
        }
    };

    public ArrayList<Integer> sku_ids;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.sku_ids);
    }

    /**
     * Refills an existing object with the same single list read that the Parcel constructor
     * performs. A fresh list is made first because readList adds into the list it is given, so old
     * ids are dropped.
     */
    public void readFromParcel(Parcel source) {
        this.sku_ids = new ArrayList<Integer>();
        source.readList(this.sku_ids, Integer.class.getClassLoader());
    }

    public GiftGoods() {
    }

    protected GiftGoods(Parcel in) {
        this.sku_ids = new ArrayList<Integer>();
        in.readList(this.sku_ids, Integer.class.getClassLoader());
    }

    public boolean checkSkuIdsNotNull() {
        return sku_ids != null && !sku_ids.isEmpty();
    }


}
