/*
 * Shows a word's translation in an XPopup bubble, built from the WordTranslateData given at
 * construction. onCreate styles the bubble with a white background and arrow and corner sizes
 * converted from dp. It then fills the word title, the phonetic from ph_am and the meanings. The
 * two click listeners are only attached here, so a tap does nothing beyond calling them.
 */
package com.sylanix.library.mvp.bookreadfollow.customview;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sylanix.library.R;
import com.sylanix.library.mvp.bookreadfollow.data.WordTranslateData;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * Bubble popup anchored to a tapped word of a sentence: its spelling, phonetic and meanings, one
 * line per part of speech. Tapping the translation calls playClickListener, tapping the word calls
 * wordClickListener.
 */
public class TranslationAttachPopupView extends BubbleAttachPopupView {

    private final WordTranslateData translateData;
    private final View.OnClickListener playClickListener;
    private final View.OnClickListener wordClickListener;

    public TranslationAttachPopupView(Activity context, WordTranslateData data, View.OnClickListener playClickListener, View.OnClickListener wordClickListener) {
        super(context);
        this.translateData = data;
        this.playClickListener = playClickListener;
        this.wordClickListener = wordClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.library_trans_pop_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setBubbleBgColor(Color.parseColor("#ffffff"));
        setArrowWidth(XPopupUtils.dp2px(getContext(), 8.0F));
        setArrowHeight(XPopupUtils.dp2px(getContext(), 9.0F));
        setBubbleRadius(XPopupUtils.dp2px(getContext(), 14.0F));

        TextView title = findViewById(R.id.tv_word_title);
        title.setText(translateData.name);
        title.setOnClickListener(wordClickListener);
        ((TextView) findViewById(R.id.tv_symbol)).setText(TextUtils.isEmpty(translateData.ph_am) ? "" : String.format("美[%s]", translateData.ph_am));
        // Builds one line per TranslateBean: its part, a space, then its means joined by a
        // full-width semicolon. For example, part "n." with means [a, b] gives "n. a；b", and a
        // second bean goes on a new line. A null translate list leaves the text empty, and a null
        // means list leaves just the part and the space.
        StringBuilder means = new StringBuilder();
        if (translateData.translate != null) {
            for (WordTranslateData.TranslateBean bean : translateData.translate) {
                if (means.length() > 0) means.append("\n");
                means.append(bean.part).append(" ");
                if (bean.means != null) means.append(TextUtils.join("；", bean.means));
            }
        }
        ((TextView) findViewById(R.id.tv_translate)).setText(means);
        // Without an audio link the play icon is hidden.
        findViewById(R.id.iv_play_word).setVisibility(TextUtils.isEmpty(translateData.ph_am_mp3) && TextUtils.isEmpty(translateData.ph_en_mp3) ? View.GONE : View.VISIBLE);
        // The listener is set on the whole translation row, so a tap there calls it even when the
        // play icon is hidden.
        findViewById(R.id.rl_translate).setOnClickListener(playClickListener);
    }
}
