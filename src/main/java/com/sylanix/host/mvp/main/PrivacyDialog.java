/*
 * Builds a modal consent dialog from dialog_app_privacy. onCreate puts buildContent's text into
 * the body, with three agreement labels that can be tapped, and wires the agree and disagree
 * buttons. appendLink gives each label a click span and a colour span, and a tap passes that
 * label's URL to openLink, which opens it with a VIEW intent. Each button dismisses the dialog
 * first, then calls the OnPrivacyClickListener last given to setPrivacyClickListener, which is
 * read at click time.
 */
package com.sylanix.host.mvp.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylanix.businesslib.config.IncumbentOperators;
import com.sylanix.host.R;

import java.util.Map;

/**
 * First-start consent dialog. LaunchActivity shows it until the user agrees once; nothing else
 * (SDKs, network, navigation) runs before onAgreeClick. The dialog can only be closed by one of
 * its two buttons, and each button dismisses it before calling the listener.
 */
public class PrivacyDialog extends Dialog {

    public interface OnPrivacyClickListener {
        void onAgreeClick();

        void onNotAgreeClick();
    }

    private OnPrivacyClickListener mListener;

    public PrivacyDialog(@NonNull Context context) {
        super(context, R.style.PrivacyDialogStyle);
    }

    public void setPrivacyClickListener(OnPrivacyClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With both set to false, neither back nor an outside tap closes the dialog, so only the
        // two buttons can close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_app_privacy);

        TextView content = findViewById(R.id.privacy_content);
        content.setText(buildContent());
        // Without LinkMovementMethod, the ClickableSpans added by appendLink would never get taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        // Hides the background flash a tapped link would otherwise show.
        content.setHighlightColor(Color.TRANSPARENT);

        findViewById(R.id.privacy_agree).setOnClickListener(v -> {
            // The dialog is closed before the listener runs, so a listener can finish the activity
            // or open another window.
            dismiss();
            // With no listener set, the button only closes the dialog.
            if (mListener != null) {
                mListener.onAgreeClick();
            }
        });
        findViewById(R.id.privacy_disagree).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onNotAgreeClick();
            }
        });
    }

    /**
     * The body text with the three agreements as links; their addresses come from the channel's
     * contract link map (IncumbentOperators).
     */
    private CharSequence buildContent() {
        Context context = getContext();
        // A key missing from this map gives a null URL: the label is still drawn as a link, but
        // openLink ignores the tap.
        Map<String, String> links = IncumbentOperators.INSTANCE.getContractLinkMap();
        int linkColor = context.getResources().getColor(R.color.privacy_dialog_link);
        SpannableStringBuilder ssb = new SpannableStringBuilder(context.getString(R.string.privacy_dialog_content_head));
        appendLink(ssb, context.getString(R.string.privacy_dialog_user_contract), links.get("userContract"), linkColor);
        ssb.append("、");
        appendLink(ssb, context.getString(R.string.privacy_dialog_privacy_policy), links.get("PrivacyPolicy"), linkColor);
        ssb.append("、");
        appendLink(ssb, context.getString(R.string.privacy_dialog_child_policy), links.get("ChildPrivacyPolicy"), linkColor);
        ssb.append(context.getString(R.string.privacy_dialog_content_tail));
        return ssb;
    }

    private void appendLink(SpannableStringBuilder ssb, String label, String url, int color) {
        // For example, with 10 chars already present and a 4-char label, both spans cover 10 to
        // 14.
        int start = ssb.length();
        ssb.append(label);
        int end = ssb.length();
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openLink(url);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // super applies the usual link styling; only the underline is turned off.
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Opens the agreement in a browser; nothing in the app is initialised before consent, so the
     * in-app web page is not used here.
     */
    private void openLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Needed whenever the context used to start the activity is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
