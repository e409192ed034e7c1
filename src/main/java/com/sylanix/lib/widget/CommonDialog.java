/*
 * Builds the whole dialog view in code from the settings gathered in Builder, which is the only
 * way to create one because the constructor is private. The dialog keeps the Builder itself.
 * buildView reads it once to lay out the top views, then a body frame with title, content and
 * button row, then the corner close icon. setBottomBtns later rewrites the Builder's button map
 * and rebuilds only the row in bottomContainer. toPx turns the width into a window size and the
 * height into a body-frame size, and dp turns layout sizes into px.
 */
package com.sylanix.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.sylanix.lib.uikit.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A dialog put together by {@link Builder}: optional views on top (e.g. a header picture), then a
 * body with its background picture holding a title, a content text and a row of bottom buttons,
 * and a close icon in the body's top-right corner.
 * <p>
 * Sizes: {@link Builder#setWidth(float)} / {@link Builder#setHeight(float)} take a fraction of the
 * screen (up to 1) or a size in px (above 1). Colours in the items are colour resource ids.
 */
public class CommonDialog extends Dialog {

    /** Default line cap of a {@link TextItem}; -1 means no cap. */
    public static final int DEFAULT_MAX_LINE = 8;

    /**
     * Kept after construction so that setBottomBtns edits the same button map the view was built
     * from.
     */
    private final Builder builder;
    /**
     * Set during construction, so setBottomBtns can refill it at any later time.
     */
    private LinearLayout bottomContainer;

    private CommonDialog(Context context, Builder builder) {
        super(context, R.style.CommonRemindDialog);
        this.builder = builder;
        // One flag drives both the back key and the outside touch.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
        setContentView(buildView(context));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // With the default width 0.6 on a 1080px-wide screen, the window is 648px wide.
            lp.width = toPx(builder.width, dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The window only wraps its height; any fixed height goes to the body frame in
            // buildView.
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
    }

    /**
     * A size above 0 and up to 1 is a fraction of the screen, and a size above 1 is px cut to an
     * int. On a 1920px screen, 0.5 gives 960, 1 gives 1920 and 320 gives 320. A value such as 1.5
     * gives 1, and 0 or less gives the fallback.
     */
    private static int toPx(float size, int screen, int fallback) {
        if (size <= 0) {
            return fallback;
        }
        return size <= 1f ? (int) (screen * size) : (int) size;
    }

    private View buildView(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);

        // Index i pairs each view with its param. addTopView adds to both lists together, so they
        // have the same length; a null param leaves zero margins.
        for (int i = 0; i < builder.topViews.size(); i++) {
            View top = builder.topViews.get(i);
            TopViewParam param = builder.topViewParams.get(i);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            if (param != null) {
                lp.setMargins(param.leftMargin, param.topMargin, param.rightMargin, param.bottomMargin);
            }
            // A view that already has a parent cannot be added again, so it is detached first. A
            // Builder's top views therefore end up in whichever dialog was built last.
            if (top.getParent() instanceof ViewGroup) {
                ((ViewGroup) top.getParent()).removeView(top);
            }
            root.addView(top, lp);
        }

        FrameLayout bodyFrame = new FrameLayout(context);
        // The default height 0 makes the body wrap its content.
        int bodyHeight = toPx(builder.height, dm.heightPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(bodyFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bodyHeight));
        // Top views are drawn over the body so that a negative bottom margin overlaps it.
        for (View top : builder.topViews) {
            ViewCompat.setTranslationZ(top, 1f);
        }

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        // A dialogBg of 0 means the library background is used.
        if (builder.dialogBg != 0) {
            body.setBackgroundResource(builder.dialogBg);
        } else {
            body.setBackgroundResource(R.drawable.lib_common_dialog_bg);
        }
        int pad = dp(context, 24);
        body.setPadding(pad, pad, pad, dp(context, 18));
        // The body fills the frame only when a fixed height was set; otherwise both wrap.
        bodyFrame.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                bodyHeight == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : ViewGroup.LayoutParams.MATCH_PARENT));

        // A title with null or empty text adds no view, but content is added whenever its item is
        // set, even with empty text.
        if (builder.title != null && !TextUtils.isEmpty(builder.title.text)) {
            TextView titleTv = createText(context, builder.title, true);
            body.addView(titleTv, textParams(builder.title, false));
        }
        if (builder.content != null) {
            TextView contentTv = createText(context, builder.content, false);
            // Lets the content scroll inside its line cap or inside the fixed body height.
            contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
            // With a fixed body height the content gets height 0 and weight 1, so it takes
            // whatever space the title and buttons leave.
            LinearLayout.LayoutParams lp = textParams(builder.content, bodyHeight != ViewGroup.LayoutParams.WRAP_CONTENT);
            body.addView(contentTv, lp);
        }

        bottomContainer = new LinearLayout(context);
        bottomContainer.setOrientation(LinearLayout.HORIZONTAL);
        bottomContainer.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams bottomLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomLp.topMargin = dp(context, 16);
        body.addView(bottomContainer, bottomLp);
        // Called once bottomContainer is attached; an empty map hides the row.
        fillBottomButtons(context, builder.bottomBtns);

        if (builder.showTopCloseIcon) {
            ImageView close = new ImageView(context);
            close.setImageResource(R.drawable.lib_common_dialog_close);
            close.setContentDescription("close");
            int size = dp(context, 32);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
            lp.setMargins(0, dp(context, 6), dp(context, 6), 0);
            // The caller's listener runs first, and the dialog is dismissed in every case.
            close.setOnClickListener(v -> {
                if (builder.closeIvListener != null) {
                    builder.closeIvListener.onCloseClick(v);
                }
                dismiss();
            });
            bodyFrame.addView(close, lp);
        }
        return root;
    }

    /**
     * With fill, the text gets height 0 and weight 1. Margins come from the item's viewParam, if
     * it has one.
     */
    private LinearLayout.LayoutParams textParams(TextItem item, boolean fill) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                fill ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT);
        if (fill) {
            lp.weight = 1;
        }
        if (item.viewParam != null) {
            lp.setMargins(item.viewParam.leftMargin, item.viewParam.topMargin,
                    item.viewParam.rightMargin, item.viewParam.bottomMargin);
        }
        return lp;
    }

    private TextView createText(Context context, TextItem item, boolean isTitle) {
        TextView tv = new TextView(context);
        tv.setText(item.text);
        // A textSize of 0 falls back to 18sp for a title and 16sp for content.
        // setTitle(CharSequence) stores 18 explicitly.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize > 0 ? item.textSize : (isTitle ? 18 : 16));
        // textColor is looked up as a colour resource id, so an ARGB value put there fails the
        // lookup instead of being used as a colour.
        tv.setTextColor(item.textColor != 0 ? ContextCompat.getColor(context, item.textColor)
                : ContextCompat.getColor(context, R.color.lib_common_dialog_text));
        tv.setGravity(item.gravity);
        tv.setLineSpacing(0, item.lineSpacingMultiplier);
        // A maxLine of 0 or less sets no cap. A capped title ends in an ellipsis, while capped
        // content is cut and can be scrolled.
        if (item.maxLine > 0) {
            tv.setMaxLines(item.maxLine);
            tv.setEllipsize(isTitle ? TextUtils.TruncateAt.END : null);
        }
        Typeface tf = typeface(context, item.textFont);
        if (tf != null) {
            tv.setTypeface(tf);
        } else if (isTitle) {
            tv.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return tv;
    }

    /** "bold" gives the bold default face; another name is looked for in assets/fonts/. */
    private static Typeface typeface(Context context, String font) {
        if (TextUtils.isEmpty(font)) {
            return null;
        }
        if ("bold".equalsIgnoreCase(font)) {
            return Typeface.DEFAULT_BOLD;
        }
        // For a font named Title, the lookup tries fonts/Title.ttf, then fonts/Title.otf, then the
        // asset path Title itself. createFromAsset throws a RuntimeException for a missing asset,
        // which moves the loop on to the next name.
        for (String path : new String[]{"fonts/" + font + ".ttf", "fonts/" + font + ".otf", font}) {
            try {
                return Typeface.createFromAsset(context.getAssets(), path);
            } catch (RuntimeException ignored) {
                // not in assets: try the next name, then the default face
            }
        }
        // Null tells createText to keep its fallback face.
        return null;
    }

    private void fillBottomButtons(Context context, Map<ButtonItem, View.OnClickListener> buttons) {
        // Old buttons are removed first, so a refill replaces the row rather than appending to it.
        bottomContainer.removeAllViews();
        // Both a null and an empty map hide the row.
        bottomContainer.setVisibility(buttons == null || buttons.isEmpty() ? View.GONE : View.VISIBLE);
        if (buttons == null) {
            return;
        }
        int gap = dp(context, 8);
        // Buttons appear left to right in the map's iteration order. ButtonItem does not override
        // equals, so each item object is its own key; putting the same object again replaces its
        // listener and keeps its place.
        for (Map.Entry<ButtonItem, View.OnClickListener> entry : buttons.entrySet()) {
            ButtonItem item = entry.getKey();
            View.OnClickListener listener = entry.getValue();
            TextView btn = new TextView(context);
            btn.setText(item.text);
            btn.setGravity(Gravity.CENTER);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize > 0 ? item.textSize : 16);
            btn.setTextColor(item.textColor != 0 ? ContextCompat.getColor(context, item.textColor) : Color.WHITE);
            // img takes precedence over bgImg, and if both are 0 the library button background is
            // used.
            if (item.img != 0) {
                btn.setBackgroundResource(item.img);
            } else if (item.bgImg != 0) {
                btn.setBackgroundResource(item.bgImg);
            } else {
                btn.setBackgroundResource(R.drawable.lib_common_dialog_btn_bg);
            }
            btn.setPadding(dp(context, 20), dp(context, 8), dp(context, 20), dp(context, 8));
            btn.setMinWidth(dp(context, 110));
            // A given listener does not dismiss the dialog; the listener has to do that itself.
            btn.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    // A button without a listener only closes the dialog.
                    dismiss();
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 8dp on each side puts 16dp between neighbouring buttons.
            lp.setMargins(gap, 0, gap, 0);
            bottomContainer.addView(btn, lp);
        }
    }

    /** Replaces the bottom buttons; null or empty removes them. Keeps the map's order. */
    public void setBottomBtns(Map<ButtonItem, View.OnClickListener> bottomBtns) {
        // The Builder's map is emptied and refilled rather than replaced, so it always matches the
        // row on screen. A HashMap passed in gives its own iteration order.
        builder.bottomBtns.clear();
        if (bottomBtns != null) {
            builder.bottomBtns.putAll(bottomBtns);
        }
        fillBottomButtons(getContext(), builder.bottomBtns);
    }

    private static int dp(Context context, float dp) {
        // Rounds to the nearest px. At density 2.75, 18dp is 49.5 and becomes 50.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Called when the close icon in the corner is tapped; the dialog is dismissed after it. */
    public interface OnDialogIvCloseListener {
        void onCloseClick(View v);
    }

    /** Margins in px around a top view (or, as {@link TextItem#viewParam}, around a text). */
    public static class TopViewParam {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
    }

    public static class TextItem {
        public CharSequence text;
        /** sp; 0 keeps the default (18 for the title, 16 for the content). */
        public float textSize;
        /** Colour resource id; 0 keeps the default text colour. */
        public int textColor;
        /** "bold", or the name of a font in assets/fonts/. */
        public String textFont;
        /**
         * With 1, the text keeps its normal line spacing.
         */
        public float lineSpacingMultiplier = 1f;
        /** Line cap; -1 for none. */
        public int maxLine = DEFAULT_MAX_LINE;
        /**
         * Text is centred unless an item says otherwise.
         */
        public int gravity = Gravity.CENTER;
        public TopViewParam viewParam;

        public TextItem(CharSequence text) {
            this.text = text;
        }
    }

    public static class ButtonItem {
        public String text;
        /** Colour resource id; 0 is white. */
        public int textColor;
        public float textSize;
        /** Background picture of the button. */
        public int bgImg;
        /** Picture that makes up the whole button (it wins over bgImg). */
        public int img;

        public ButtonItem(String text) {
            this.text = text;
        }
    }

    public static class Builder {
        /**
         * Parallel to topViewParams, index for index.
         */
        private final List<View> topViews = new ArrayList<>();
        private final List<TopViewParam> topViewParams = new ArrayList<>();
        /**
         * Insertion order here is the left-to-right order of the buttons.
         */
        private final LinkedHashMap<ButtonItem, View.OnClickListener> bottomBtns = new LinkedHashMap<>();
        private TextItem title;
        private TextItem content;
        private int dialogBg;
        /**
         * The close icon and cancelling are on by default.
         */
        private boolean showTopCloseIcon = true;
        private boolean cancelable = true;
        /**
         * A fraction, as setWidth explains; 0.6 of the screen width unless changed.
         */
        private float width = 0.6f;
        /**
         * 0 means the body wraps its content.
         */
        private float height;
        private OnDialogIvCloseListener closeIvListener;

        public Builder addTopView(View view, TopViewParam param) {
            // A null view is dropped together with its param, which keeps the two lists aligned.
            if (view != null) {
                topViews.add(view);
                topViewParams.add(param);
            }
            return this;
        }

        public Builder setTitle(TextItem title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            TextItem item = new TextItem(title);
            // Equal to the title default, so this only makes the size explicit.
            item.textSize = 18;
            this.title = item;
            return this;
        }

        public Builder setContent(TextItem content) {
            this.content = content;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = new TextItem(content);
            return this;
        }

        public Builder setDialogBg(int dialogBg) {
            this.dialogBg = dialogBg;
            return this;
        }

        public Builder isShowTopCloseIcon(boolean show) {
            this.showTopCloseIcon = show;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Fraction of the screen width (up to 1) or px (above 1). */
        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        /** Fraction of the screen height (up to 1) or px (above 1) for the body. */
        public Builder setHeight(float height) {
            this.height = height;
            return this;
        }

        public Builder addBottomBtn(ButtonItem item, View.OnClickListener listener) {
            if (item != null) {
                // A null listener is allowed; that button then only closes the dialog.
                bottomBtns.put(item, listener);
            }
            return this;
        }

        public Builder setCloseIvListener(OnDialogIvCloseListener listener) {
            this.closeIvListener = listener;
            return this;
        }

        public CommonDialog create(Context context) {
            // The view is built at this point, so later changes to this Builder reach an existing
            // dialog only through setBottomBtns.
            return new CommonDialog(context, this);
        }
    }
}
