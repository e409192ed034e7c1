/*
 * Carries one address record between the server and the screens. Gson fills it through the
 * no-argument constructor, matching snake_case JSON keys through @SerializedName and the other
 * keys by field name. Parcelable lets the whole record travel in an Intent or Bundle:
 * writeToParcel and the Parcel constructor must handle the same fields in the same order and with
 * the same types. Name, phone and address are held as received, and only the decrypt methods turn
 * them into plain text.
 */
package com.sylanix.payment.mvp.order.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.sylanix.businesslib.utils.AESUtils;

/**
 * A shipping address of the member, as the server keeps it. Written to a parcel in field order and
 * read back in the same order.
 */
public class AddressInfo implements Parcelable {

    /**
     * Ints and longs missing from the JSON stay 0, and missing strings stay null.
     */
    private int id;
    @SerializedName("member_id")
    private int memberId;
    private String name;
    private String phone;
    @SerializedName("province_id")
    private int provinceId;
    private String province;
    @SerializedName("city_id")
    private int cityId;
    private String city;
    @SerializedName("area_id")
    private int areaId;
    private String area;
    private String address;
    /**
     * Stored as a server int flag rather than a boolean, so callers compare numbers.
     */
    @SerializedName("is_default")
    private int isDefault;
    @SerializedName("is_delete")
    private int isDelete;
    @SerializedName("create_time")
    private long createTime;
    @SerializedName("update_time")
    private long updateTime;
    private int source;

    /**
     * Gson needs this no-argument constructor to create the object before it sets the fields.
     */
    public AddressInfo() {
    }

    /**
     * The reads must mirror writeToParcel one for one; if a field is added to only one side, every
     * later field is read from the wrong offset.
     */
    protected AddressInfo(Parcel in) {
        id = in.readInt();
        memberId = in.readInt();
        // readString gives back null for a string written as null, so null fields survive the
        // round trip.
        name = in.readString();
        phone = in.readString();
        provinceId = in.readInt();
        province = in.readString();
        cityId = in.readInt();
        city = in.readString();
        areaId = in.readInt();
        area = in.readString();
        address = in.readString();
        isDefault = in.readInt();
        isDelete = in.readInt();
        // The timestamps are written as longs, and reading them with readInt would shift every
        // later field.
        createTime = in.readLong();
        updateTime = in.readLong();
        source = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild AddressInfo objects and arrays from a
     * parcel.
     */
    public static final Creator<AddressInfo> CREATOR = new Creator<AddressInfo>() {
        @Override
        public AddressInfo createFromParcel(Parcel in) {
            return new AddressInfo(in);
        }

        @Override
        public AddressInfo[] newArray(int size) {
            return new AddressInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract with the Parcel constructor: id, memberId, name, phone,
        // provinceId, province, cityId, city, areaId, area, address, isDefault, isDelete,
        // createTime, updateTime, source.
        dest.writeInt(id);
        dest.writeInt(memberId);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeInt(provinceId);
        dest.writeString(province);
        dest.writeInt(cityId);
        dest.writeString(city);
        dest.writeInt(areaId);
        dest.writeString(area);
        dest.writeString(address);
        dest.writeInt(isDefault);
        dest.writeInt(isDelete);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeInt(source);
    }

    /** The server keeps name, phone and street encrypted, as they were sent. */
    public String decryptName() {
        return AESUtils.decryptCBC(name);
    }

    /**
     * Decrypts the stored phone through AESUtils.decryptCBC; the phone field itself keeps the
     * value as received.
     */
    public String decryptPhone() {
        return AESUtils.decryptCBC(phone);
    }

    /**
     * Same as decryptPhone, for the street part.
     */
    public String decryptAddress() {
        return AESUtils.decryptCBC(address);
    }

    /** Province, city, area and street, as one line. */
    public String getFullName() {
        // Each null part becomes empty and no separator is added. For example, province "P", city
        // null, area "A" and address "S" give "PAS".
        return (province == null ? "" : province) + (city == null ? "" : city) + (area == null ? "" : area)
                + (address == null ? "" : address);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

}
