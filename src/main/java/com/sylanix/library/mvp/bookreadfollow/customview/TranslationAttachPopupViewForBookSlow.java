/*
 * Slow-teach version of the word popup: a syllable-splitting teaching widget, an animated play
 * icon, a translation text in which '&' breaks lines, and a collect checkbox that is moved when
 * the header is narrow. The static show() looks the word up over the network, dismisses the
 * previous popup held through a weak reference, builds a new one and attaches it to the tapped
 * view. Its play listener picks the playback from the clicked view's tag: null plays at 1.0 speed,
 * "cancel" stops, any other tag plays at 0.5. Its collect listener sends a collect or uncollect
 * request. The static fields preDialog, disposable and pointInfo are shared by all instances;
 * addPoint merges pointInfo into every analytics event it sends.
 */
package com.sylanix.library.mvp.bookreadfollow.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylanix.businesslib.data.DataManagerV5;
import com.sylanix.businesslib.slowteach.SlowTeachView;
import com.sylanix.businesslib.statistics.newversioin.SensorPoints;
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper;
import com.sylanix.lib.widget.roundview.RoundLinearLayout;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.data.network.RxUtil;
import com.sylanix.lib_common.utils.NoDoubleClickUtils;
import com.sylanix.library.R;
import com.sylanix.library.mvp.LibraryApiService;
import com.sylanix.library.mvp.bookreadfollow.data.WordTranslateDataReq;
import com.sylanix.library.mvp.bookreadfollow.data.WordTranslateDataResp;
import com.sylanix.library.mvp.bookstudy.media.BookMedialHelper;
import com.sylanix.library.mvp.corewords.data.BookDetails;
import com.sylanix.library.mvp.http.req.ReqWordsCollect;
import com.sylanix.library.new_version.api.HttpHelperKt;
import com.sylanix.library.new_version.utils.StudyWordStatistics;
import com.airbnb.lottie.LottieAnimationView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class TranslationAttachPopupViewForBookSlow extends TranslationAttachPopupViewForBook {

    private TextView word;
    private TextView core;
    private CheckBox collect;
    private LottieAnimationView play;
    private SlowTeachView syllable;
    private RoundLinearLayout slowLinearLayout;
    private TextView translateTxt;
    /**
     * True until the first posted auto-play runs, so only the first setData after creation plays
     * the word automatically.
     */
    private boolean init = true;

    /**
     * These private copies hide the parent's protected fields of the same names; this class's
     * overrides read only these copies.
     */
    private WordTranslateDataResp translateData;
    private CompoundButton.OnCheckedChangeListener collectionListener;
    private View.OnClickListener playClickListener;
    private Function0<String> windowName;

    public void setWindowName(Function0<String> windowName) {
        this.windowName = windowName;
    }

    /**
     * Stores data and listeners in this class's own fields as well as passing them to the parent
     * constructor, because setData here reads the private copies.
     */
    public TranslationAttachPopupViewForBookSlow(Context context, WordTranslateDataResp data, View.OnClickListener palyClickListener, CompoundButton.OnCheckedChangeListener collectionListener) {
        super(context, data, palyClickListener, collectionListener);
        this.translateData = data;
        this.playClickListener = palyClickListener;
        this.collectionListener = collectionListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.library_trans_pop_layout_v2_slow;
    }

    /**
     * Turns on anti-aliasing for the text paint; a null view or a null paint is skipped.
     */
    private void antAlias(TextView tx) {
        if (tx != null) {
            if (tx.getPaint() != null) {
                tx.getPaint().setAntiAlias(true);
            }
        }
    }

    @Override
    protected void onCreate() {
        // Repeats the parent's bubble styling, then binds this layout's views before handing the
        // stored data to setData.
        setBubbleBgColor(Color.parseColor("#ffffff"));
        setArrowWidth(XPopupUtils.dp2px(getContext(), 8.0F));
        setArrowHeight(XPopupUtils.dp2px(getContext(), 9.0F));
        setArrowRadius(XPopupUtils.dp2px(getContext(), 2.0F));
        setBubbleRadius(XPopupUtils.dp2px(getContext(), 14.0F));
        popupInfo.positionByWindowCenter = true;

        word = findViewById(R.id.library_translate_word);
        antAlias(word);

        core = findViewById(R.id.library_translate_core);
        antAlias(core);

        collect = findViewById(R.id.library_translate_collection);
        play = findViewById(R.id.library_translate_sound_play_icon);
        syllable = findViewById(R.id.library_translate_slow_teach_syllable);
        slowLinearLayout = findViewById(R.id.library_translate_slow_teach_btn);
        translateTxt = findViewById(R.id.library_translate_txt);
        antAlias(translateTxt);

        setData(translateData, playClickListener, collectionListener);
    }

    @Override
    public void doAttach() {
        super.doAttach();
        try {
            //设置阴影的相关参数
            setBubbleShadowSize(XPopupUtils.dp2px(getContext(), 2.0F));
            setBubbleShadowColor(Color.parseColor("#80C4B7B4"));
            bubbleContainer.setShadowX(XPopupUtils.dp2px(getContext(), 2.0F));
            // As in the parent, the shadow's vertical offset flips sign with isShowUpToTarget().
            bubbleContainer.setShadowY(XPopupUtils.dp2px(getContext(), isShowUpToTarget() ? -2.0F : 2.0F));
            // Runs after 10 ms so the content view has a laid-out position. If the content's left
            // edge plus its translationX is within 20 dp of the screen's left edge, the bubble is
            // shifted right so that edge lands at 20 dp, and the arrow offset is set to x
            // truncated. Example: with 20 dp equal to 60 px, rect.left 5 and x 12.7, the
            // translation becomes 55 and arrowOffset becomes 12.
            postDelayed(() -> {
                Rect rect = new Rect();
                getPopupContentView().getGlobalVisibleRect(rect);
                float x = getPopupContentView().getTranslationX();
                if (rect.left + x <= XPopupUtils.dp2px(getContext(), 20.0F)) {
                    bubbleContainer.arrowOffset = Float.valueOf(x).intValue();
                    bubbleContainer.setTranslationX(XPopupUtils.dp2px(getContext(), 20.0F) - rect.left);
                    bubbleContainer.postInvalidate();
                }
            }, 10);
        } catch (Exception e) {
        }
    }

    @Override
    public WordTranslateDataResp getTranslateData() {
        return translateData;
    }

    @Override
    public void setTranslateData(WordTranslateDataResp translateData) {
        // Updates this class's own data copy, which setData and updateCollectState read.
        this.translateData = translateData;
        setData(translateData, playClickListener, collectionListener);
    }

    @Override
    public void setData(WordTranslateDataResp data, View.OnClickListener listener, CompoundButton.OnCheckedChangeListener collectionListener) {
        word.setText(data.getWord());
        core.setVisibility(data.is_core() ? View.VISIBLE : View.GONE);
        collect.setVisibility(data.is_core() ? View.VISIBLE : View.GONE);
        collect.setOnCheckedChangeListener(null);
        // The checkbox is checked only when getCollect() equals 1. The null listener before
        // setChecked keeps this refresh from sending a collect request.
        collect.setChecked(data.getCollect() == 1);
        collect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Delegates through the field rather than the collectionListener parameter, so the
                // stored listener is always the one that runs.
                if (TranslationAttachPopupViewForBookSlow.this.collectionListener != null)
                    TranslationAttachPopupViewForBookSlow.this.collectionListener.onCheckedChanged(buttonView, isChecked);
            }
        });
        //设置 单词ID
        if (this.syllable != null) {
            // The syllable widget is reset only when the word ID changes, so a refresh for the
            // same word, for example after a collect toggle, keeps its current state.
            if (!(this.syllable.getWordId() != null && syllable.getWordId() == data.getWord_id())) {
                // The callback hides the syllable view when the word has no American pronunciation
                // and shows it otherwise.
                this.syllable.setTextId(data.getWord_id(), data.getAmerican_pronunciation(), () -> {
                    if (TextUtils.isEmpty(data.getAmerican_pronunciation())) {
                        syllable.setVisibility(View.GONE);
                    } else {
                        syllable.setVisibility(View.VISIBLE);
                    }
                    return null;
                });
                // Tapping the syllable text acts exactly like tapping the play icon.
                this.syllable.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        play.performClick();
                    }
                });
            }
        }
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // A null tag makes show()'s play listener use normal-speed playback; any syllable
                // playback is stopped first so the two do not overlap.
                v.setTag(null);
                syllable.stopAll();
                playClickListener.onClick(v);
            }
        });
        // Each '&' in the translation becomes a line break, so "a&b" shows on two lines; an empty
        // translation leaves the previous text in place.
        if (!TextUtils.isEmpty(data.getTranslate())) {
            translateTxt.setText(data.getTranslate().replace("&", "\n"));
        }


        slowLinearLayout.setOnClickListener((view) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // The "cancel" tag first makes the play listener stop the current audio.
            view.setTag("cancel");
            this.playClickListener.onClick(view);
            // A ready widget with more than one syllable plays the syllables from index 0 and
            // rewrites the word text on each step; the final callback sets the plain-string form
            // once playback completes.
            if (syllable.isReady() && !syllable.isSingleOrEmptySyllable()) {
                syllable.autoPlay(0, (currentSyllable, allContent) -> {
                    word.setText(allContent);
                    return Unit.INSTANCE;
                }, (currentSyllable, allContent, isContains, isCompleted) -> {
                    if (isCompleted) {
                        word.setText(allContent.toString());
                    } else {
                        word.setText(allContent);
                    }
                    return Unit.INSTANCE;
                });
                if(windowName != null){
                    addPoint(data, windowName.invoke(), "慢速教学");
                }else{
                    addPoint(data, "", "慢速教学");
                }
            } else {
                if(windowName != null){
                    addPoint(data, windowName.invoke(), "慢速教学");
                }else{
                    addPoint(data, "", "慢速教学");
                }
                if (this.palyClickListener != null) {
                    view.setTag("slow");
                    this.playClickListener.onClick(view);
                    view.setTag(null);
                }
            }
        });
        // Posted so it runs after the view is attached; the init flag ensures only the first
        // setData triggers the automatic pronunciation, not later refreshes.
        play.post(new Runnable() {
            @Override
            public void run() {
                if (init) {
                    play.performClick();
                    init = false;
                }
            }
        });

        // After layout, if the sound-actions row is wider than the title header, the checkbox is
        // re-added in a 24 dp box aligned to the actions row's right edge and the title's
        // baseline, with 4 dp top and right margins. Removing and re-adding the view applies the
        // new params. Any exception is only printed.
        collect.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int width = findViewById(R.id.library_translate_word_slow_headers_title).getMeasuredWidth();
                    if (findViewById(R.id.library_translate_sound_actions).getMeasuredWidth() > width) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                XPopupUtils.dp2px(getContext(), 24.0F), XPopupUtils.dp2px(getContext(), 24.0F)
                        );
                        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.library_translate_sound_actions);
                        layoutParams.addRule(RelativeLayout.ALIGN_BASELINE, R.id.library_translate_word_slow_headers_title);
                        layoutParams.setMargins(0, XPopupUtils.dp2px(getContext(), 4.0F), XPopupUtils.dp2px(getContext(), 4.0F), 0);
                        ViewGroup vg = ((ViewGroup) collect.getParent());
                        vg.removeView(collect);
                        vg.addView(collect, layoutParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void updateCollectState(int collectState) {
        // The refresh redraws the checkbox from the new state; because the listener is detached
        // during setChecked, no new collect request is sent.
        translateData.setCollect(collectState);
        setData(translateData, playClickListener, collectionListener);
    }

    public void addPointInfo(Map<String, Object> pointInfo) {
        // Sets the static pointInfo shared by every instance; show() also overwrites it on each
        // call.
        this.pointInfo = pointInfo;
    }

    /***
     * 绘本学习埋点
     * window_name,word_type,button_name,module_type,book_name,book_id,book_level,book_type
     */
    private static void addPoint(WordTranslateDataResp resp, String windowName, String btnName) {
        // Builds the event map in an anonymous HashMap initializer. When pointInfo is set, its
        // book_type value "RAZ 绘本" is rewritten to "RAZ绘本" in the shared map itself, and all its
        // entries are copied in; if book_type is missing, the null toString throws and is ignored.
        // Without pointInfo, book fields come from StudyWordStatistics' current book details, and
        // with neither source no book fields are added.
        SensorStatisticsHelper.INSTANCE.addPoint(SensorPoints.INSTANCE.getBookScreenWordClick(), new HashMap<String, Object>() {
            private static final long serialVersionUID = -8530953737038964494L;

            {
            BookDetails bookDetails = StudyWordStatistics.INSTANCE.getBookDetails();
            put("window_name", windowName);
            put("word_type", resp.is_core() ? "核心词" : "非核心");//当前点击的单词是否为核心词
            put("word_name", resp.getWord());//当前点击的单词
            put("button_name", btnName);//点击的按钮名称
            put("module_type", "绘本学习流");
            if (pointInfo != null) {
                try {
                    if (TextUtils.equals(pointInfo.get("book_type").toString(), "RAZ 绘本")) {
                        pointInfo.put("book_type", "RAZ绘本");
                    }
                } catch (Exception e) {

                }
                putAll(pointInfo);
            } else if (bookDetails != null) {
                put("book_type", bookDetails.getUseTypeDesc());//绘本基础类型
                put("book_id", bookDetails.getId());//绘本ID
                put("book_level", bookDetails.getLowerLevelDesc());//绘本等级
                put("book_name", bookDetails.getPictureBookName());//绘本名称
            }
        }});
    }

    private static WeakReference<TranslationAttachPopupViewForBookSlow> preDialog;
    private static Disposable disposable;
    private static Map<String, Object> pointInfo;

    public static void show(String word, View view, String windowName, Map<String, Object> pointInfo) {
        // Cancels a lookup still in flight, so only the most recently requested word can open a
        // popup.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Stored before the request so that every event from this popup, including play and
        // collect events, carries these fields.
        TranslationAttachPopupViewForBookSlow.pointInfo = pointInfo;
        disposable = HttpHelperKt.INSTANCE.getHttp().create(LibraryApiService.class).getWordTranslate(
                new WordTranslateDataReq(DataManagerV5.INSTANCE.getMemberId(), word)
        ).compose(RxUtil.rxSchedulerHelper()).subscribe(response -> {
            // An unsuccessful response only shows a toast; any previous popup stays open.
            if (!response.isSuccess()) {
                ToastUtil.shortShow(view.getContext(), "喔噢~，暂时还没有找到");
            } else {
                // The previous popup is dismissed only while it is still reachable through the
                // weak reference.
                if (preDialog != null) {
                    TranslationAttachPopupViewForBookSlow dia = preDialog.get();
                    if (dia != null) {
                        dia.dismiss();
                    }
                }
                TranslationAttachPopupViewForBookSlow dialog = new TranslationAttachPopupViewForBookSlow(
                        view.getContext(), response.data,
                        (palyView -> {
                            // Playback is chosen by the clicked view's tag: null plays at 1.0
                            // speed, "cancel" stops playback, and any other tag plays at 0.5
                            // speed. Every call, including a stop, logs an audio-play event.
                            if (palyView.getTag() == null) {
                                BookMedialHelper.INSTANCE.playShortAudio(response.data.getAmerican_pronunciation_url(), 1.0f);
                            } else if ("cancel".equals(palyView.getTag())) {
                                BookMedialHelper.INSTANCE.stop();
                            } else {
                                BookMedialHelper.INSTANCE.playShortAudio(response.data.getAmerican_pronunciation_url(), 0.5f);
                            }
                            addPoint(response.data, windowName, "音频播放");
                        }),
                        (compoundButton, aBoolean) -> {
                            // A checked box sends action 1 and an unchecked box sends action 2 for
                            // this word ID. The collect or uncollect event is logged whenever a
                            // response arrives, even an unsuccessful one; a network error only
                            // shows a toast.
                            HttpHelperKt.INSTANCE.getHttp().create(LibraryApiService.class).collectWordsV5(
                                    new ReqWordsCollect(
                                            DataManagerV5.INSTANCE.getMemberId(),
                                            aBoolean ? 1 : 2, response.data.getWord_id()
                                    )
                            ).compose(RxUtil.rxSchedulerHelper()).subscribe(response2 -> {
                                if (aBoolean) {
                                    addPoint(response.data, windowName, "收藏");
                                } else {
                                    addPoint(response.data, windowName, "取消收藏");
                                }
                                if (response2.isSuccess()) {
                                    ToastUtil.shortShow(view.getContext(), aBoolean ? "单词收藏成功" : "已取消单词收藏");
                                } else {
                                    ToastUtil.shortShow(view.getContext(), "单词收藏失败");
                                }
                            }, throwable -> {
                                ToastUtil.shortShow(view.getContext(), "单词收藏失败");
                            });
                        });
                // A weak reference lets the static field point to the current popup without
                // keeping it alive after it is destroyed.
                preDialog = new WeakReference<>(dialog);
                new XPopup.Builder(view.getContext())
                        .isDestroyOnDismiss(true).isViewMode(true).hasStatusBar(false).hasNavigationBar(false).isTouchThrough(false).positionByWindowCenter(true).atView(view).hasShadowBg(false).asCustom(dialog).show();
                // Disposes this lookup's own subscription once the popup has been shown.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A network error shows the same "not found" toast as an unsuccessful response.
                ToastUtil.shortShow(view.getContext(), "喔噢~，暂时还没有找到");
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        });
    }

}
