/*
 * Network settings that Gson fills from JSON or that are rebuilt from a Parcel. Unless a field is
 * set, debug is off, the host is empty and each timeout is 60,000 ms.
 */
package com.dalvitix.prisania.network.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class NetConfig implements Serializable, Parcelable {
    public boolean isDebug = false;
    public String host = "";
    public long connectTimeout = 60 * 1000L;
    public long readTimeout = 60 * 1000L;
    public long writeTimeout = 60 * 1000L;
    public List<String> validHosts;

    private NetConfig() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: flag byte, host, three
     * longs, then the string list. Changing one side without the other shifts and corrupts every
     * later field.
     */
    private NetConfig(Parcel in) {
        isDebug = in.readByte() != 0;
        host = in.readString();
        connectTimeout = in.readLong();
        readTimeout = in.readLong();
        writeTimeout = in.readLong();
        validHosts = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is sent as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte((byte) (isDebug ? 1 : 0));
        dest.writeString(host);
        dest.writeLong(connectTimeout);
        dest.writeLong(readTimeout);
        dest.writeLong(writeTimeout);
        dest.writeStringList(validHosts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NetConfig> CREATOR = new Creator<NetConfig>() {
        @Override
        public NetConfig createFromParcel(Parcel in) {
            return new NetConfig(in);
        }

        @Override
        public NetConfig[] newArray(int size) {
            return new NetConfig[size];
        }
    };
}
