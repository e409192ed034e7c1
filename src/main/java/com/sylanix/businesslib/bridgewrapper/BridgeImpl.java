package com.sylanix.businesslib.bridgewrapper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Extra JS-bridge handlers a caller hands to the web page (CommonWebViewActivity reads them as a
 * parcelable list extra). Only the concrete class travels: it is rebuilt on the other side with
 * its public no-argument constructor, so subclasses must be public (static, when nested) and
 * carry their state in code, not in fields.
 */
public abstract class BridgeImpl implements IBridge, Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getClass().getName());
    }

    public static final Creator<BridgeImpl> CREATOR = new Creator<BridgeImpl>() {
        @Override
        public BridgeImpl createFromParcel(Parcel source) {
            String className = source.readString();
            try {
                return (BridgeImpl) Class.forName(className).getConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Cannot rebuild bridge " + className, e);
            }
        }

        @Override
        public BridgeImpl[] newArray(int size) {
            return new BridgeImpl[size];
        }
    };
}
