package com.sylanix.businesslib.wechat.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What to share to WeChat (handed to /socialize/main as "WECHAT_KEY_CONTENT"): type 16482 a web
 * page (webUrl, title, description, imageUrl as thumbnail) or 16483 an image (bitmap or
 * imageUrl); scene 211201 the moments timeline, 211202 a chat. The bitmap travels separately in a
 * BitmapBinder, so it is not parceled.
 */
public class WeChatShareBean implements Parcelable {
    public static final int TYPE_WEB = 16482;
    public static final int TYPE_IMAGE = 16483;
    public static final int SCENE_TIMELINE = 211201;
    public static final int SCENE_SESSION = 211202;

    public int type = TYPE_WEB;
    public int scene = SCENE_TIMELINE;
    public String title;
    public String description;
    public String webUrl;
    public String imageUrl;
    public transient Bitmap bitmap;

    public WeChatShareBean() {
    }

    protected WeChatShareBean(Parcel in) {
        type = in.readInt();
        scene = in.readInt();
        title = in.readString();
        description = in.readString();
        webUrl = in.readString();
        imageUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(scene);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(webUrl);
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WeChatShareBean> CREATOR = new Creator<WeChatShareBean>() {
        @Override
        public WeChatShareBean createFromParcel(Parcel in) {
            return new WeChatShareBean(in);
        }

        @Override
        public WeChatShareBean[] newArray(int size) {
            return new WeChatShareBean[size];
        }
    };
}
