/*
 * Renders a bold consent line: an optional prefix in its own color, an optional protocol link,
 * then three fixed bracketed titles for terms of use, privacy and child information rules, each
 * opening its page in the browser on tap. All text and spans come from loadLinkSpannableString,
 * called from init once the styled attributes are read and again from setNumber. The protocol link
 * uses the static PROTOCOL_NAME and PROTOCOL_URL and is added only when number is not 3. Taps on
 * the terms and privacy titles also send statistics through LoginDelegate.
 */
package com.sylanix.model.login;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylanix.businesslib.data.DataManager;
import com.sylanix.lib_common.utils.AppUtil;
import com.sylanix.lib_common.utils.sys.DensityUtils;

public class PrivacyLinkView extends LinearLayout {
    private static final String TAG = "PrivacyLinkView";
    private static final boolean DEBUG = BuildConfig.DEBUG;

    private TextView textView;
    /**
     * Only tested against 3; any other value enables the protocol link when PROTOCOL_NAME is
     * non-empty.
     */
    private int number = 3;
    private String prefixText = "";
    private int prefixTextColor = Color.RED;
    private float textSize = 12f;
    /**
     * Static and shared by all instances; the name is read only when text is built, while
     * PROTOCOL_URL is read at tap time.
     */
    public static String PROTOCOL_NAME; //协议名字
    public static String PROTOCOL_URL; //协议地址
    /**
     * Applied to each link with a ForegroundColorSpan over the same range as its ClickableSpan.
     */
    private int linkColor = Color.parseColor("#32c5ff");

    private LoginDelegate loginDelegate;
    public PrivacyLinkView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(attributeSet);
    }

    public PrivacyLinkView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(attributeSet);
    }

    public PrivacyLinkView(Context context, AttributeSet attributeSet, int defStyle, int arg3) {
        super(context, attributeSet, defStyle, arg3);
        init(attributeSet);
    }

    private void init(AttributeSet attrs) {
        loginDelegate = new LoginDelegate();
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PrivacyLinkView);
        number = typedArray.getInt(R.styleable.PrivacyLinkView_number, 3);

        // A missing attribute gives null, replaced with an empty string so the span and length
        // calls below work.
        prefixText = typedArray.getString(R.styleable.PrivacyLinkView_prefixText);
        if (TextUtils.isEmpty(prefixText)) {
            prefixText = "";
        }
        // The prefix color defaults to white, the same as the TextView's base color.
        prefixTextColor = typedArray.getColor(R.styleable.PrivacyLinkView_prefixTextColor, Color.WHITE);
        textSize = typedArray.getDimension(R.styleable.PrivacyLinkView_textSize, DensityUtils.dp2px(getContext(), 12f));
        // Everything is read before recycle, since the TypedArray cannot be used afterwards.
        typedArray.recycle();

        textView = new TextView(getContext());
        // Needed for ClickableSpan taps to reach onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        loadLinkSpannableString();
        addView(textView);
    }

    public void setNumber(int number) {
        this.number = number;
        loadLinkSpannableString();
    }


    /**
     * 加载Link的SpannableString
     */
    private void loadLinkSpannableString() {
        // Starts over from prefixText each time, so the result depends only on the current fields
        // and statics.
        SpannableStringBuilder ssb = SpannableStringBuilder.valueOf(prefixText);
        ssb.setSpan(new ForegroundColorSpan(prefixTextColor), 0, prefixText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if(number!=3 && !TextUtils.isEmpty(PROTOCOL_NAME)){
            // The length before the append is the span start; the end adds the appended name's
            // length.
            final String lastText = ssb.toString();
            ssb.append(PROTOCOL_NAME);
            final String protocolName = PROTOCOL_NAME;
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (DEBUG) {
                        Log.e(TAG, "click : " + protocolName);
                    }
                    // No URL means the tap does nothing.
                    if(!TextUtils.isEmpty(PROTOCOL_URL)) {
                        AppUtil.openBrowser(getContext(), PROTOCOL_URL);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, lastText.length(), lastText.length() + protocolName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(linkColor), lastText.length(), lastText.length() + protocolName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        final String beforeText = ssb.toString();
        // The +6 and +12 offsets below equal the lengths of the appended titles and must change
        // with them. A 4-character prefix with number 3 puts terms at 4 to 10, privacy at 10 to 16
        // and child rules at 16 to 28.
        ssb.append("《使用条款》");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (DEBUG) {
                    Log.e(TAG, "click : 《使用条款》");
                }
                log_policy_click();
                String policyLink = DataManager.getRemoteUserPrivacyUrl();
                AppUtil.openBrowser(getContext(), policyLink);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, beforeText.length(), beforeText.length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A separate color span covers the same range, so a range change must be made in both
        // setSpan calls.
        ssb.setSpan(new ForegroundColorSpan(linkColor), beforeText.length(), beforeText.length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        final String beforeText2 = ssb.toString();
        ssb.append("《隐私协议》");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (DEBUG) {
                    Log.e(TAG, "click : 《隐私协议》");
                }
                log_UserProtocol_click();
                String userInfoLink = DataManager.getUserInfoPrivacyUrl();
                AppUtil.openBrowser(getContext(), userInfoLink);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, beforeText2.length(), beforeText2.length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(linkColor), beforeText2.length(), beforeText2.length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        final String beforeText3 = ssb.toString();
        ssb.append("《儿童个人信息保护规则》");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (DEBUG) {
                    Log.e(TAG, "click : 《儿童个人信息保护规则》");
                }
                // The URL is fetched on each tap, so it reflects DataManager's value at that
                // moment.
                AppUtil.openBrowser(getContext(), DataManager.getChildUrl());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, beforeText3.length(), beforeText3.length() + 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(linkColor), beforeText3.length(), beforeText3.length() + 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ssb);
    }


    /**
     * The event names here must match the strings handleBind checks, or nothing is sent.
     */
    private void log_UserProtocol_click() {
        loginDelegate.handleBind("log_UserProtocol_click", "");
    }
    private void log_policy_click() {
        loginDelegate.handleBind("log_policy_click", "");
    }
}
