/*
 * Holds a product listing from server data: a name and pictures, plus a list of Product entries.
 * Each entry carries prices, a type code, a coupon, extra-time coupons, selling points and a
 * pay-success popup config. Product answers the checks the order flow needs: type-code tests,
 * whether it can be bought, and whether to offer the sub-SKU popup. It also derives values: the
 * discount as list price minus price, and a PaymentProductInfo whose price becomes the coupon
 * price when a coupon applies. PaySuccessConfig is the only Parcelable type here, and its write
 * and read order must match field for field.
 */
package com.sylanix.payment.mvp.order.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sylanix.lib_common.utils.NumberFormatUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductBean {

    public String name;
    public String pic;
    public String detail_pic;
    public List<Product> product;


    /**
     * One purchasable option. Most boolean helpers below test the same type string, and isSVIP,
     * isLevel and the "50"/"60" checks all return false when type is null.
     */
    public static class Product {
        public List<PaymentGoodsResourceBean> foot_pic;
        public String foot_pic_landscape;//底部图片链接(横屏)
        public List<SalePoint> sell_points;
        public List<PaymentGoodsResourceBean> main_pic;
        public String main_pic_landscape;// （url-横屏）图片数据链接
        public String product_id;
        public String enableThirdSDK;// 是否支持第三方支付
        public String title;
        public String price;// 现价
        public String month_price;// 会员月价
        /**
         * Gson fills this field from the JSON key goods_type, not from a key named type.
         */
        @SerializedName("goods_type")
        public String type;// 商品类型
        public String reduce;// 特惠
        public String product_name;
        public String goods_name;
        public String desc;
        public String list_price;
        public List<GoodData> goods;
        public boolean has_coupon;
        public SkuCouponBean coupon;
        public List<D21CouponBean> extra_time_coupon;
        public String short_name;
        public PaySuccessConfig pay_success_jump_config;// 支付成功弹窗
        public String style_name;
        public String activity_id;
        public String tag_name;
        public String subtitle;
        public boolean isRecommended;
        /**
         * Starts false; no method here reads it, and generatePaymentInfo does not copy it.
         */
        public boolean isSelect = false;
        public String ext_tag;// 扩展角标（动态运营标签）
        public String ext_pic;// 扩展图（动态运营标签图片）
        public String tag_title = "";// c端选中展示文案
        public int cat_id = 0;// 传递的 c端依旧获取不到 所需要自己传递
        /**
         * Only the value 1 blocks buying in isCanBuy; 0, a missing value and any other number all
         * count as buyable.
         */
        public int cannot_buy = 0; // 1 此次购买按钮变蓝色, 展示提醒conformContent
        public long activity_left_time;// 活动剩余时间 in second
        /**
         * Only 1 makes checkRealSubstance true; this is independent of sku_ids.
         */
        public int real_goods;
        /**
         * A non-empty list makes isRealGiftProduct true; a null or empty list makes it false.
         */
        public ArrayList<Integer> sku_ids;
        public int is_main_goods;

        public boolean isRealGiftProduct() {
            return checkNotNullList(sku_ids);
        }


        /**
         * True when type is exactly "70" or "60"; "60" also passes checkIsSvipOrAiAnimaSku, so the
         * two checks overlap.
         */
        public boolean isSVIP() {
            return TextUtils.equals("70", type) || TextUtils.equals("60", type);
        }

        /**
         * Compares type with the code that ProductType.VIP_PLUS2 supplies, so changing that
         * constant changes this check.
         */
        public boolean is348VipPlus2() {
            return TextUtils.equals(ProductType.VIP_PLUS2.getProductType(), type);
        }

        private boolean checkNotNullList(List list) {
            return list != null && !list.isEmpty();
        }

        /**
         * 计算优惠金额
         */
        public int getDiscountPrice() {
            // If either price is null or empty, no discount is computed and the result is 0.
            if (TextUtils.isEmpty(list_price) || TextUtils.isEmpty(price)) {
                return 0;
            } else {
                // Both strings must hold whole numbers, because Integer.parseInt throws
                // NumberFormatException on text like "99.5". With list_price "199" and price "149"
                // the result is 50; it goes negative if price exceeds list_price.
                return Integer.parseInt(list_price) - Integer.parseInt(price);
            }
        }

        public boolean checkRealSubstance() {
            return real_goods == 1;
        }

        /**
         * True for type "50" or "60"; isAiAnimationLessons covers "50" alone.
         */
        public boolean checkIsSvipOrAiAnimaSku() {
            return "50".equals(type) || "60".equals(type);
        }

        /**
         * Offers the sub-SKU popup only when goods has at least one entry and type is not "4". A
         * null goods list gives false.
         */
        public boolean showSubSkuPOP() {
            if (goods != null && goods.size() > 0) {
                return !isLevel();
            } else {
                return false;
            }
        }

        public boolean isLevel() {
            return TextUtils.equals(this.type, "4");
        }

        public boolean isAiAnimationLessons() {
            return !TextUtils.isEmpty(type) && TextUtils.equals("50", type);
        }

        /**
         * Builds the order request info from this product. It copies id, type, reduce, both names,
         * the third-party flag and desc, while price comes from getProductPrice so a usable coupon
         * replaces the listed price. month_price, list_price and the coupon fields are not carried
         * over.
         */
        public PaymentProductInfo generatePaymentInfo() {
            PaymentProductInfo basicInfo = new PaymentProductInfo();
            basicInfo.product_id = this.product_id;
            basicInfo.price = getProductPrice();
            basicInfo.type = this.type;
            basicInfo.reduce = this.reduce;
            basicInfo.product_name = this.product_name;
            basicInfo.goods_name = this.goods_name;
            basicInfo.enableThirdSDK = this.enableThirdSDK;
            basicInfo.desc = this.desc;
            return basicInfo;
        }

        /**
         * 如果有优惠券则用优惠券价格
         */
        private String getProductPrice() {
            // Needs both has_coupon and a non-null coupon; has_coupon true with coupon null falls
            // back to price. The coupon's double price becomes a string through
            // NumberFormatUtils.formatData, so its text form depends on that helper.
            return has_coupon && coupon != null ? NumberFormatUtils.formatData(coupon.coupon_price) : price;
        }

        /**
         * Inverse of cannot_buy: only the value 1 returns false.
         */
        public boolean isCanBuy() {
            return cannot_buy != 1;
        }

    }

    /**
     * Pay-success popup settings. Being Parcelable, it can be placed in an Intent or Bundle.
     */
    public static class PaySuccessConfig implements Parcelable {

        public int enable = 0;
        public String pic_path;//分享跳转：分享海报地址
        public String title;//分享跳转：标题文案
        public int link_type;//链接类型 1 外部链接使用android 默认的intent机制获取
        public int portrait; //0-全屏;1-竖屏
        public int fullScreen; //0-不隐藏;1-隐藏
        public List<Integer> android_source_id;//链接的source
        public String link;//链接跳转和 跳转微信app，跳转微信小程序链接（web）是直接跳转的资源
        public HashMap<String, String> linkConfig;//外链Config


        /**
         * Reads values back in exactly the order writeToParcel writes them. A new field must go at
         * the same position in both methods, or every later value is read from the wrong slot.
         */
        protected PaySuccessConfig(Parcel in) {
            enable = in.readInt();
            pic_path = in.readString();
            title = in.readString();
            link_type = in.readInt();
            portrait = in.readInt();
            fullScreen = in.readInt();
            android_source_id = in.readArrayList(Integer.class.getClassLoader());
            link = in.readString();
            linkConfig = in.readHashMap(String.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(enable);
            dest.writeString(pic_path);
            dest.writeString(title);
            dest.writeInt(link_type);
            dest.writeInt(portrait);
            dest.writeInt(fullScreen);
            dest.writeList(android_source_id);
            dest.writeString(link);
            dest.writeMap(linkConfig);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelable requires this public static CREATOR; Android looks it up by name when
         * rebuilding an instance from a Parcel.
         */
        public static final Creator<PaySuccessConfig> CREATOR = new Creator<PaySuccessConfig>() {
            @Override
            public PaySuccessConfig createFromParcel(Parcel in) {
                return new PaySuccessConfig(in);
            }

            @Override
            public PaySuccessConfig[] newArray(int size) {
                return new PaySuccessConfig[size];
            }
        };
    }

    public static class SalePoint {
        public String type;
        public String text;
    }

    /**
     * Coupon attached to a Product; getProductPrice reads coupon_price only when has_coupon is
     * also true.
     */
    public static class SkuCouponBean {
        public int member_coupon_id;
        public double coupon_price;
        public long countdown;// 优惠券定时开讲计时
        public String average_text;// 节约文案
        public String reduce_text;// 节约报名费文案
    }

    /**
     * Extra-time coupon. It is Serializable rather than Parcelable, so a Bundle carries it through
     * putSerializable.
     */
    public static class D21CouponBean implements Serializable {
        public int id; //优惠券(limit)/自动发放（Autosend）记录表主键id
        public String shop_pop_img; // 小火箭支付页优惠券图片
        public int type;   //tag_type 优惠券(limit)/自动发放（Autosend）/储值/直冲 1储值/2直冲/3优惠券发放/4自动发放
        public String order_no;  //order_no 订单号
        public long end_time;   // 过期时间
        public int status;// marketing优惠券状态：2-使用，3-领取 ；Autosend优惠券状态：1-使用，2-领取
        public String use_goods_type; //优惠券使用商品类型，'all'，'class'，'section，'12'（12节课优惠券），12节课自定义ID
        public int create_time; // 优惠券创建时间
        public int member_id; //会员id
        public int gain_way; //领取时间类型，1：无倒计时、2：开课前倒计时、3：领取首课后倒计时、4：领取后倒计时
        public long left_time_second;//剩余时间 秒数
        public String duration;
        public String text;

        /**
         * Only gain_way 2 and 3 count as counting down; 1, 4 and any other value return false.
         */
        public boolean hasCountDown() {
            return gain_way == 2 || gain_way == 3;
        }

    }
}
