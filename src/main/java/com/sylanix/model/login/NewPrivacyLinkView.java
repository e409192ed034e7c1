/*
 * Shows one bold line of consent text: an optional colored prefix followed by clickable bracketed
 * titles, each opening a page in the browser when tapped. init reads the styled attributes,
 * creates the single child TextView and calls loadLinkSpannableString, which rebuilds all text
 * from the current fields and the two static protocol fields. A leading custom protocol link
 * appears only when number is not 3 and PROTOCOL_NAME is set, and setNumber rebuilds so a change
 * shows at once. Two links report clicks through LoginDelegate; the paid-agreement link reports
 * through StatisticsHelper directly.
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

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.businesslib.config.IncumbentOperators;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.lib_common.utils.AppUtil;
import com.sylanix.lib_common.utils.ChannelUtils;
import com.sylanix.lib_common.utils.sys.DensityUtils;

public class NewPrivacyLinkView extends LinearLayout {
    private static final String TAG = "PrivacyLinkView";
    private static final boolean DEBUG = BuildConfig.DEBUG;

    private TextView textView;
    /**
     * Only the comparison with 3 matters, so 1 and 5 behave the same and both allow the protocol
     * link.
     */
    private int number = 3;
    private String prefixText = "";
    private int prefixTextColor = Color.RED;
    private float textSize = 12f;
    /**
     * Static, so shared by every instance; a new value reaches a view only when its text is
     * rebuilt, for example through setNumber.
     */
    public static String PROTOCOL_NAME; //协议名字
    /**
     * Read when the link is tapped, not when the text is built, so a newer value applies to links
     * already on screen.
     */
    public static String PROTOCOL_URL; //协议地址
    /**
     * Used for every link: through a ForegroundColorSpan for the protocol link and through
     * updateDrawState for the fixed titles.
     */
    private int linkColor = Color.parseColor("#0096EA");

    private LoginDelegate loginDelegate;
    public NewPrivacyLinkView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(attributeSet);
    }

    public NewPrivacyLinkView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(attributeSet);
    }

    public NewPrivacyLinkView(Context context, AttributeSet attributeSet, int defStyle, int arg3) {
        super(context, attributeSet, defStyle, arg3);
        init(attributeSet);
    }

    private void init(AttributeSet attrs) {
        loginDelegate = new LoginDelegate();
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PrivacyLinkView);
        number = typedArray.getInt(R.styleable.PrivacyLinkView_number, 3);

        // getString gives null when the attribute is missing; the empty-string fallback keeps
        // prefixText.length() below from failing.
        prefixText = typedArray.getString(R.styleable.PrivacyLinkView_prefixText);
        if (TextUtils.isEmpty(prefixText)) {
            prefixText = "";
        }
        prefixTextColor = typedArray.getColor(R.styleable.PrivacyLinkView_prefixTextColor, Color.parseColor("#292D32"));
        // The 12dp default is converted to pixels to match the COMPLEX_UNIT_PX unit used when the
        // size is applied.
        textSize = typedArray.getDimension(R.styleable.PrivacyLinkView_textSize, DensityUtils.dp2px(getContext(), 12f));
        // Values are copied into fields first because the TypedArray must not be read after
        // recycle.
        typedArray.recycle();

        textView = new TextView(getContext());
        // Without LinkMovementMethod the ClickableSpan handlers never receive taps.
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
        // Each call starts a fresh builder from prefixText, so repeated calls replace the text and
        // never stack old spans.
        SpannableStringBuilder ssb = SpannableStringBuilder.valueOf(prefixText);
        ssb.setSpan(new ForegroundColorSpan(prefixTextColor), 0, prefixText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if(number!=3 && !TextUtils.isEmpty(PROTOCOL_NAME)){
            // Each span starts at the builder length taken just before its text is appended, so
            // each link covers exactly its own characters.
            final String lastText = ssb.toString();
            ssb.append(PROTOCOL_NAME);
            final String protocolName = PROTOCOL_NAME;
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (DEBUG) {
                        Log.e(TAG, "click : " + protocolName);
                    }
                    // An empty URL makes the tap do nothing.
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
        // The fixed end offsets are the lengths of the appended literals (+6 for each title, +12
        // for the child rules), so editing a title means editing its number. With an empty prefix
        // and number 3, this span covers 0 to 6, privacy 6 to 12, child rules 12 to 24 and the
        // paid agreement 24 to 30.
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
                // Setting linkColor after super replaces the paint's default link color that super
                // applies.
                ds.setColor(linkColor);
            }
        }, beforeText.length(), beforeText.length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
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
                ds.setColor(linkColor);
            }
        }, beforeText2.length(), beforeText2.length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        final String beforeText3 = ssb.toString();
        ssb.append("《儿童个人信息保护规则》");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (DEBUG) {
                    Log.e(TAG, "click : 《儿童个人信息保护规则》");
                }
                // The URL comes from the "ChildPrivacyPolicy" entry of the contract link map.
                AppUtil.openBrowser(getContext(), IncumbentOperators.INSTANCE.getContractLinkMap().get("ChildPrivacyPolicy"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(linkColor);
            }
        }, beforeText3.length(), beforeText3.length() + 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        final String beforeText4 = ssb.toString();
        ssb.append("《付费协议》");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (DEBUG) {
                    Log.e(TAG, "click : 《付费协议》");
                }
                String url;
                // The channel check picks which of two fixed agreement pages opens.
                if (ChannelUtils.isHuaWeiChannel(widget.getContext())) {
                    url = "https://vendor.example/agreement_white_android.html";
                } else {
                    url = "https://vendor.example/agreement_white.html";
                }

                AppUtil.openBrowser(getContext(), url);
                // Sent straight to StatisticsHelper, because LoginDelegate.handleBind has no case
                // for this event name.
                StatisticsHelper.getHelper().customEventTrack("loginPaidAgreementClicks", "登录_付费协议点击", null);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(linkColor);
            }
        }, beforeText4.length(), beforeText4.length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(ssb);
    }


    /**
     * Both helpers pass an empty string, and LoginDelegate sends the event named by the first
     * argument.
     */
    private void log_UserProtocol_click() {
        loginDelegate.handleBind("log_UserProtocol_click", "");
    }
    private void log_policy_click() {
        loginDelegate.handleBind("log_policy_click", "");
    }
}
