/*
 * Shows a word's translation in a white speech-bubble popup attached to an anchor view: the word,
 * its American phonetic, the translation, a play icon that is visible only when a pronunciation
 * URL exists, and a core-word label with a collect checkbox. create() builds the slow-teach
 * subclass instead of this class and hands it the window-name supplier. show() attaches any
 * instance to an anchor through the XPopup builder. onCreate binds the views and then calls
 * setData. setTranslateData and updateCollectState re-run setData with the stored listeners, so
 * they depend on onCreate having bound the views first.
 */
package com.sylanix.library.mvp.bookreadfollow.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sylanix.library.R;
import com.sylanix.library.mvp.bookreadfollow.data.WordTranslateDataResp;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import kotlin.jvm.functions.Function0;

public class TranslationAttachPopupViewForBook extends BubbleAttachPopupView {

    private TextView tv_word_title;
    private TextView tv_symbol;
    private TextView tv_translate;
    protected WordTranslateDataResp translateData;
    protected CompoundButton.OnCheckedChangeListener collectionListener;
    protected View.OnClickListener palyClickListener;
    private TextView tvCoreWord;
    private CheckBox cbCoreWord;

    /**
     * Returns a TranslationAttachPopupViewForBookSlow rather than this class, so callers get the
     * slow-teach layout and behaviour; the window-name supplier is read lazily when analytics
     * events are sent.
     */
    public static TranslationAttachPopupViewForBook create(Context context, WordTranslateDataResp data, View.OnClickListener palyClickListener, CompoundButton.OnCheckedChangeListener collectionListener, Function0<String> windowName) {
        TranslationAttachPopupViewForBookSlow slow = new TranslationAttachPopupViewForBookSlow(context, data, palyClickListener, collectionListener);
        slow.setWindowName(windowName);
        return slow;
    }

    /**
     * Only stores the data and listeners; views do not exist yet and are looked up in onCreate,
     * which then applies this data.
     */
    TranslationAttachPopupViewForBook(Context context, WordTranslateDataResp data, View.OnClickListener palyClickListener, CompoundButton.OnCheckedChangeListener collectionListener) {
        super(context);
        this.translateData = data;
        this.palyClickListener = palyClickListener;
        this.collectionListener = collectionListener;
    }

    //内置一个attachView的布局
    @Override
    protected int getImplLayoutId() {
        return R.layout.library_trans_pop_layout_v2;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Bubble colour, arrow size and corner radius are converted from dp, so they scale with
        // screen density; views are bound only after this styling.
        popupInfo.positionByWindowCenter = true;
        setBubbleBgColor(Color.parseColor("#ffffff"));
        setArrowWidth(XPopupUtils.dp2px(getContext(), 8.0F));
        setArrowHeight(XPopupUtils.dp2px(getContext(), 9.0F));
        setArrowRadius(XPopupUtils.dp2px(getContext(), 2.0F));
        setBubbleRadius(XPopupUtils.dp2px(getContext(), 14.0F));


        tv_word_title = (TextView) findViewById(R.id.tv_word_title);
        tv_symbol = (TextView) findViewById(R.id.tv_symbol);
        tv_translate = (TextView) findViewById(R.id.tv_translate);

        tvCoreWord = (TextView) findViewById(R.id.tv_core_word);
        cbCoreWord = (CheckBox) findViewById(R.id.cb_collection);
        setData(translateData, palyClickListener, collectionListener);
    }

    @Override
    public void doAttach() {
        super.doAttach();
        try {
            //设置阴影的相关参数
            setBubbleShadowSize(XPopupUtils.dp2px(getContext(), 2.0F));
            setBubbleShadowColor(Color.parseColor("#80C4B7B4"));
            bubbleContainer.setShadowX(XPopupUtils.dp2px(getContext(), 2.0F));
            // The vertical shadow offset flips sign with isShowUpToTarget(), so it follows whether
            // the bubble sits above or below its target.
            bubbleContainer.setShadowY(XPopupUtils.dp2px(getContext(), isShowUpToTarget()? -2.0F  :2.0F));
        } catch (Exception e) {
            try {
                dismiss();
            } catch (Exception e2) {

            }
        }
    }

    public WordTranslateDataResp getTranslateData() {
        return translateData;
    }

    public void setTranslateData(WordTranslateDataResp translateData) {
        this.translateData = translateData;
        setData(translateData, palyClickListener, collectionListener);
    }

    public void setData(WordTranslateDataResp data, View.OnClickListener listener, CompoundButton.OnCheckedChangeListener collectionListener) {
        tv_word_title.setText(data.getWord());
        // An empty or null phonetic clears the field; otherwise the value is wrapped as 美[value].
        if (TextUtils.isEmpty(data.getAmerican_pronunciation())) tv_symbol.setText("");
        else
            tv_symbol.setText(String.format("美[%s]", data.getAmerican_pronunciation()));
        tv_translate.setText(data.getTranslate());

        findViewById(R.id.iv_play_word).setVisibility(TextUtils.isEmpty(data.getAmerican_pronunciation_url()) ? View.GONE : View.VISIBLE);
        // The whole translation row, not just the play icon, forwards clicks to the play listener.
        findViewById(R.id.rl_translate).setOnClickListener(listener);
        if (data.is_core()) {
            tvCoreWord.setVisibility(View.VISIBLE);
            cbCoreWord.setVisibility(View.VISIBLE);
        } else {
            tvCoreWord.setVisibility(View.GONE);
            cbCoreWord.setVisibility(View.GONE);
        }
        // Detaching the listener before setChecked keeps a programmatic state change, such as a
        // refresh from updateCollectState, from firing collectionListener as if the user had
        // tapped.
        cbCoreWord.setOnCheckedChangeListener(null);
        cbCoreWord.setChecked(data.isCollected());
        cbCoreWord.setOnCheckedChangeListener(collectionListener);
    }

    public void updateCollectState(int collectState) {
        // Stores the new collect state in the data object, then rebuilds the whole view from it.
        translateData.setCollect(collectState);
        setData(translateData, palyClickListener, collectionListener);
    }

    /**
     * The popup is destroyed on dismiss, reserves no status-bar or navigation-bar space, does not
     * pass touches through, draws no dimmed background, and is positioned relative to the window
     * centre at anchorView.
     */
    public static BasePopupView show(Activity context, TranslationAttachPopupViewForBook popupView, View anchorView) {
        return new XPopup.Builder(context).isDestroyOnDismiss(true).isViewMode(true).hasStatusBar(false).hasNavigationBar(false).isTouchThrough(false).positionByWindowCenter(true).atView(anchorView).hasShadowBg(false).asCustom(popupView).show();
    }

}
