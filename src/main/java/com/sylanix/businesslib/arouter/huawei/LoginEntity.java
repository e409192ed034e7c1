/*
 * Carries a login result (open id, profile fields, access token, source and login type) between
 * Android components as a Parcelable.
 */
package com.sylanix.businesslib.arouter.huawei;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylanix.businesslib.login.LoginType;

public class LoginEntity implements Parcelable {

  public String openId;

  public String displayName;

  public String photoUrl;

  public String accessToken;

  public String openSource;

  /**
   * Instances made with the no-argument constructor start as NORMAL.
   */
  public LoginType loginType = LoginType.NORMAL;

  public LoginEntity() {
  }

  protected LoginEntity(Parcel in) {
    openId = in.readString();
    displayName = in.readString();
    photoUrl = in.readString();
    accessToken = in.readString();
    openSource = in.readString();
    // Fields are read in exactly the order writeToParcel writes them, and the login type travels
    // as its int code, rebuilt through fromType.
    loginType = LoginType.Companion.fromType(in.readInt());
  }

  public static final Creator<LoginEntity> CREATOR = new Creator<LoginEntity>() {
    @Override
    public LoginEntity createFromParcel(Parcel in) {
      return new LoginEntity(in);
    }

    @Override
    public LoginEntity[] newArray(int size) {
      return new LoginEntity[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(openId);
    dest.writeString(displayName);
    dest.writeString(photoUrl);
    dest.writeString(accessToken);
    dest.writeString(openSource);
    // loginType must not be null here, or calling getType throws.
    dest.writeInt(loginType.getType());
  }
}
