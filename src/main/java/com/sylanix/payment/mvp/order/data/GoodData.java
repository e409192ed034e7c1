/*
 * Models one purchasable package: Gson fills the annotated fields from JSON, and getDiscountPrice
 * derives the saving from the two prices. Parcelable support carries the whole object, including
 * its category tags and gift, between Android components. writeToParcel, readFromParcel and the
 * Parcel constructor share one field order, so all three must change together. Unlike GoodCatData,
 * the selection flag here is parceled. clone copies only a subset of fields and shares the lists
 * and the gift object with the original.
 */
package com.sylanix.payment.mvp.order.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GoodData implements Parcelable {

    @SerializedName("package_pic")
    private String packagePic;
    // 包名称
    @SerializedName("package_name")
    private String packageName;
    // 包id
    @SerializedName("package_id")
    private int packageId;

    @SerializedName("list_price")
    private int listPrice;

    // 当前价格
    private int price;
    @SerializedName("books_sku")
    private List<String> bookSku;

    private boolean isSelected;

    public String age;//卡片适应年龄
    public List<GoodCatData> cat;//卡片标签 分类
    public String short_name;//短名
    public GiftGoods gift_goods;

    /**
     * Ids of the package's own SKUs; checkSkuIdsNotNull treats both null and empty as absent.
     */
    public ArrayList<Integer> sku_ids;

    /**
     * True only when a gift object exists and its own id list holds at least one entry, so an
     * empty gift counts as no gift.
     */
    public boolean hasRealGiftSkuIds() {
        return gift_goods != null && gift_goods.checkSkuIdsNotNull();
    }

    public boolean checkSkuIdsNotNull() {
        return sku_ids != null && !sku_ids.isEmpty();
    }

    public GiftGoods getGift_goods() {
        return gift_goods;
    }

    public void setGift_goods(GiftGoods gift_goods) {
        this.gift_goods = gift_goods;
    }

    public ArrayList<Integer> getSku_ids() {
        return sku_ids;
    }

    public void setSku_ids(ArrayList<Integer> sku_ids) {
        this.sku_ids = sku_ids;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getPackagePic() {
        return packagePic;
    }

    public void setPackagePic(String packagePic) {
        this.packagePic = packagePic;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public int getListPrice() {
        return listPrice;
    }

    public void setListPrice(int listPrice) {
        this.listPrice = listPrice;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public List<String> getBookSku() {
        return bookSku;
    }

    public void setBookSku(List<String> bookSku) {
        this.bookSku = bookSku;
    }

    public GoodData() {
    }

    /**
     * Gives the saving as listPrice minus price, clamped so it is never negative. For example,
     * listPrice 1999 and price 1599 give 400, while a price above the list price gives 0.
     */
    public int getDiscountPrice() {
        return Math.max(listPrice - price, 0);
    }


    /**
     * Copies the package, price, SKU and gift fields only. age, cat and short_name stay null on
     * the clone, and isSelected starts false. bookSku, sku_ids and gift_goods are the same objects
     * as in the original, so changing their contents shows through both.
     */
    @Override
    public GoodData clone() {
        GoodData clone = new GoodData();
        clone.bookSku = bookSku;
        clone.packageId = packageId;
        clone.packageName = packageName;
        clone.packagePic = packagePic;
        clone.listPrice = listPrice;
        clone.price = price;
        clone.sku_ids = sku_ids;
        clone.gift_goods = gift_goods;
        return clone;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This field order is the contract that readFromParcel and the Parcel constructor follow step
     * by step. isSelected goes as one byte, 1 for true and 0 for false. A null gift_goods is
     * allowed because writeParcelable records the null case.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.age);
        dest.writeTypedList(this.cat);
        dest.writeString(this.packagePic);
        dest.writeString(this.packageName);
        dest.writeInt(this.packageId);
        dest.writeInt(this.listPrice);
        dest.writeInt(this.price);
        dest.writeStringList(this.bookSku);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.short_name);
        dest.writeParcelable(this.gift_goods, flags);
        dest.writeList(this.sku_ids);
    }

    /**
     * Refills this object in place with the same reads as the Parcel constructor. sku_ids is
     * replaced with a new list before readList adds into it, so ids from before the call are not
     * kept.
     */
    public void readFromParcel(Parcel source) {
        this.age = source.readString();
        this.cat = source.createTypedArrayList(GoodCatData.CREATOR);
        this.packagePic = source.readString();
        this.packageName = source.readString();
        this.packageId = source.readInt();
        this.listPrice = source.readInt();
        this.price = source.readInt();
        this.bookSku = source.createStringArrayList();
        this.isSelected = source.readByte() != 0;
        this.short_name = source.readString();
        this.gift_goods = source.readParcelable(GiftGoods.class.getClassLoader());
        this.sku_ids = new ArrayList<Integer>();
        source.readList(this.sku_ids, Integer.class.getClassLoader());
    }

    protected GoodData(Parcel in) {
        this.age = in.readString();
        this.cat = in.createTypedArrayList(GoodCatData.CREATOR);
        this.packagePic = in.readString();
        this.packageName = in.readString();
        this.packageId = in.readInt();
        this.listPrice = in.readInt();
        this.price = in.readInt();
        this.bookSku = in.createStringArrayList();
        this.isSelected = in.readByte() != 0;
        this.short_name = in.readString();
        this.gift_goods = in.readParcelable(GiftGoods.class.getClassLoader());
        this.sku_ids = new ArrayList<Integer>();
        in.readList(this.sku_ids, Integer.class.getClassLoader());
    }

    public static final Creator<GoodData> CREATOR = new Creator<GoodData>() {
        @Override
        public GoodData createFromParcel(Parcel source) {
            return new GoodData(source);
        }

        @Override
        public GoodData[] newArray(int size) {
            return new GoodData[size];
        }
    };
}
