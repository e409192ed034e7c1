/*
 * Runs a multiple-choice quiz for one book. The presenter loads a list of BookTest questions,
 * onDataLoadSucc turns each one into a RecyclerView page inside a ViewPager, and a TabIndicator
 * mirrors those pages. Tapping an option writes the answer back to the shared BookTest and
 * TdataBean objects and counts answered pages in quizCount. Once every page is answered,
 * submitGrade sends the scores, the elapsed time and a per-question report. Elapsed time is kept
 * in mStartTime and carried across pauses through ACache, and one PlayWorker plays both title and
 * option audio. The result either opens the result screen or goes back to the caller.
 */
package com.sylanix.quiz.mvp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sylanix.aoplib.aspect.statistics.StatisticsMap;
import com.sylanix.businesslib.BookSrcFileHelper;
import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.DataManagerV5;
import com.sylanix.businesslib.data.utils.NewVersionAboutReportManager;
import com.sylanix.businesslib.dialog.SimpleDialog;
import com.sylanix.businesslib.mvp.book.BookQuery;
import com.sylanix.lib.widget.dialog.DialogV6;
import com.sylanix.lib_common.base.BizDialog;
import com.sylanix.lib_common.base.baseadapter.CommonAdapter;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;
import com.sylanix.lib_common.base.screenadapter.ISpecialScreenSize;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.ACache;
import com.sylanix.lib_common.utils.FileUtils;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.lib_common.utils.NetworkUtils;
import com.sylanix.lib_common.utils.SoundPoolManager;
import com.sylanix.lib_common.utils.font.FontUtils;
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;
import com.sylanix.quiz.R;
import com.sylanix.quiz.di.DiHelper;
import com.sylanix.quiz.mvp.QuizDelegate;
import com.sylanix.quiz.mvp.QuizViewPagerAdapter;
import com.sylanix.quiz.mvp.StarDataBean;
import com.sylanix.quiz.mvp.TabIndicator;
import com.sylanix.quiz.mvp.contract.QuizContract;
import com.sylanix.quiz.mvp.data.BookTest;
import com.sylanix.quiz.mvp.data.QuizReportReq;
import com.sylanix.quiz.mvp.presenter.QuizPresenter;
import com.sylanix.quiz.mvp.view.QuizRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class QuizActivity extends MvpActivity<QuizPresenter> implements QuizContract.View, ISpecialScreenSize {
    /**
     * One RecyclerView per question, in the same order as mQuizInfo. The back button compares its
     * size with quizCount to decide whether to ask for confirmation.
     */
    private final List<View> pageViews = new ArrayList<>();
    private QuizViewPagerAdapter mPagerAdapter;
    private TabIndicator mTabIndicator;
    /**
     * Questions from the presenter. These same objects are changed as the user answers (shuffled
     * tdata, option state, isRight) and are later passed on to the result screen.
     */
    private ArrayList<BookTest> mQuizInfo;
    private int mPlanId;
    private int mNewPlanId;
    /**
     * Start of the timed interval in milliseconds. onResume shifts it back by the stored elapsed
     * time so that paused periods are not counted.
     */
    private long mStartTime;
    private String mBookId;
    private String mBookCid;
    private int mVersion;
    private String mBookSid;
    private TextView mTopicContent;
    private ImageView mIvQuestionPlay;
    /**
     * Index of the page currently shown, kept in step by onPageSelected. Option binding, topic
     * audio and the language toggle all read it.
     */
    private int currentQuiz = 0;
    private PlayWorker mPlayWorker;
    private final Handler mHandler = new Handler();
    /**
     * Number of questions answered. Each page adds at most one because of its hasTouched guard, so
     * reaching mQuizInfo.size() means the quiz is complete.
     */
    private int quizCount;
    private View mQuizMask;
    private ImageView mChangeLanguage;
    /**
     * True while the original title is shown, false while the translation is shown.
     */
    private boolean mCurIsEnglish = true;
    private String mSrcPath;
    private QuizDelegate mQuizDelegate;
    /**
     * ACache key under which onPause stores the elapsed milliseconds and onResume reads them back.
     */
    private String mLocalReadDuration;
    public static final String POINT_SOURCE = "趣味测试";
    private ViewPager mVPQuizOption;
    private ImageView backImage;
    private ImageView btn_left;
    private ImageView btn_right;

    @Override
    public void onDataLoadSucc(int requestType, Object data) {
        // A null payload keeps any list loaded earlier and rebuilds the pages from it.
        if (data != null) {
            mQuizInfo = (ArrayList<BookTest>) data;
        }
        // Pages are rebuilt from scratch, so a repeated load doesn't stack duplicate views.
        pageViews.clear();
        BookTest bookTest;
        for (int i = 0; i < mQuizInfo.size(); i++) {
            bookTest = mQuizInfo.get(i);
            pageViews.add(getRecyclerView(bookTest.tdata, i, bookTest));
            if (i == 0) {
                mTopicContent.setText(bookTest.import_title);
                mChangeLanguage.setBackgroundResource(R.mipmap.ic_chinese);
            }
        }
        mPagerAdapter.addViews(pageViews);
        // Run again now that the pages are added. initTab ran it earlier while the adapter was
        // still empty.
        mTabIndicator.setupViewPager(mVPQuizOption);
    }

    @Override
    public void onDataLoadFailed(int requestType, ApiException e) {
        // Only the two grade-submission request types are handled. A failure on any other request
        // leaves the screen as it is.
        switch (requestType) {
            // A failed submission made while leaving early still closes the screen. A failed
            // end-of-quiz submission offers a retry instead.
            case COMMIT_FINISH_TYPE:
                finish();
                break;
            case COMMIT_TRY_TYPE:
                endFailedDialog();
                break;
        }
    }

    @Override
    public void initInject() {
        DiHelper.getActivityComponent(getActivityModule()).inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_quiz;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // The timer starts here; onResume may later replace it with a value derived from the
        // cached elapsed time.
        mStartTime = System.currentTimeMillis();
        initUI();
        backImage = (ImageView) findViewById(R.id.btn_nav_bar_back_button);
        if (backImage != null) {
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing loaded means leave directly, and an unfinished quiz asks for
                    // confirmation. Once every question is answered the tap does nothing, because
                    // endQuiz has already started the submission.
                    if (pageViews.isEmpty()) {
                        finish();
                    } else if (quizCount < pageViews.size()) {
                        preEnd();
                    }
                }
            });
        }
        FontUtils.changeFontTypeface("fzruisyjw_zhun", mTopicContent);
        mPagerAdapter = new QuizViewPagerAdapter();
        mVPQuizOption.setAdapter(mPagerAdapter);
        mIvQuestionPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickToPlayTitle();
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVPQuizOption != null) {
                    mVPQuizOption.setCurrentItem(mVPQuizOption.getCurrentItem() + 1);
                }
            }
        });
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVPQuizOption != null) {
                    mVPQuizOption.setCurrentItem(mVPQuizOption.getCurrentItem() - 1);
                }
            }
        });
        mChangeLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickToChange(mCurIsEnglish);
            }
        });
        // Order matters here. initTab needs the adapter set above, and initData reads the intent
        // extras and creates the mPlayWorker that playTopicVoice uses. initDelegate needs the book
        // ids that initData sets.
        initTab();
        setOnViewPage();
        initData();
        playTopicVoice();

        initDelegate();
    }

    // 初始化QuizDelegate
    private void initDelegate() {
        // Book and category names fall back to empty strings when the local lookup has no entry
        // for this book.
        BookQuery.BookInfo query = BookQuery.getInstance().queryBookInfo(mBookSid, mBookId);
        String bookName = "";
        String catName = "";
        if (query != null && query.book != null) {
            bookName = query.book.book_name;
            catName = query.book.cat_name;
        }

        mQuizDelegate = new QuizDelegate(mBookId, bookName, catName);
    }

    private void initTab() {
        mTabIndicator.setTabDataBind(new TabIndicator.TabItemBindData() {
            @Override
            public void bindTabItem(TabIndicator.CircleTextView tab, int pos) {
                // Tabs show 1-based question numbers, so position 0 is labelled 1.
                tab.setText(String.valueOf(pos + 1));
                tab.setGravity(Gravity.CENTER);
                tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                FontUtils.changeFontTypeface(tab, "fzruisyjw_da");
                tab.setTextColor(0xfffff9ed);
            }
        });
        mTabIndicator.addOnTabSelectChangeListener(new TabIndicator.OnTabSelectChangeListener() {
            @Override
            public void onTabSelect(int pos) {
                mVPQuizOption.setCurrentItem(pos);
            }

            @Override
            public void onTabUnSelect(int pos) {

            }
        });
        mTabIndicator.setupViewPager(mVPQuizOption);
    }

    private void clickToChange(boolean curIsEnglish) {
        changLanguage(curIsEnglish);
    }

    /**
     * curIsEnglish is the state before the tap. True switches the title to translate_title and
     * stops audio; false switches back to import_title and replays the topic audio. Nothing
     * happens when no questions are loaded or currentQuiz is out of range.
     */
    private void changLanguage(boolean curIsEnglish) {
        if (mQuizInfo == null || mQuizInfo.isEmpty()) {
            return;
        }
        BookTest bookTest = null;
        if (currentQuiz >= 0 && currentQuiz < mQuizInfo.size()) {
            bookTest = mQuizInfo.get(currentQuiz);
        }

        if (bookTest == null) {
            return;
        }
        if (curIsEnglish) {
            mTopicContent.setText(bookTest.translate_title);
            mCurIsEnglish = false;
            mChangeLanguage.setBackgroundResource(R.mipmap.ic_english);
            mChangeLanguage.setContentDescription(getString(R.string.quiz_original));
            mPlayWorker.stop();
        } else {
            mTopicContent.setText(bookTest.import_title);
            mCurIsEnglish = true;
            mChangeLanguage.setBackgroundResource(R.mipmap.ic_chinese);
            mChangeLanguage.setContentDescription(getString(R.string.quiz_translate));
            playTopicVoice();
        }

    }

    public static final int COMMIT_FINISH_TYPE = 1001;
    public static final int COMMIT_TRY_TYPE = 1002;

    /**
     * commitType is COMMIT_FINISH_TYPE for an early exit and COMMIT_TRY_TYPE at the end of the
     * quiz or on a retry. When offline, an early exit just closes, while an end-of-quiz submission
     * shows the retry dialog.
     */
    private void submitGrade(int commitType) {
        if (!NetworkUtils.isConnected()) {
            if (commitType == COMMIT_FINISH_TYPE) {
                finish();
            } else {
                netErrorSubmitDataDialog();
            }
            return;
        }
        // Builds a JSON object that maps each question index to 1 if its isRight flag is set, else
        // 0. For three questions with only the second right it yields {"0":0,"1":1,"2":0}.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        for (int i = 0; i < mQuizInfo.size(); i++) {
            if (i != 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append("\"")
                    .append(i)
                    .append("\":")
                    .append(mQuizInfo.get(i).isRight ? 1 : 0);
        }
        stringBuilder.append("}");

        // Elapsed whole seconds, never below 1. For example, 400 ms gives 0.4, which casts to 0
        // and is reported as 1, while 61500 ms gives 61.
        float temp = (System.currentTimeMillis() - mStartTime) / 1000f;
        int duration = (int) temp <= 0 ? 1 : (int) temp;

        // commitType is passed along; onDataLoadFailed switches on the same two values.
        mPresenter.doSubmitQuizGrade(mBookId, stringBuilder.toString(), (duration), mBookCid
                , mPlanId, mNewPlanId, commitType);

        // 阅读时长上报
        int bookId = 0;
        if (!TextUtils.isEmpty(mBookId)) {
            try {
                bookId = Integer.parseInt(mBookId);
            } catch (Exception e) {
                LogUtil.w("QuizActivity parse mBookId failed, ex = " + e.getMessage());
            }
        }
        // The from_phonics extra chooses which worksheet type goes with the reading-time report.
        int phonics_from = getIntent().getIntExtra("from_phonics", 0);
        int worksheetType = 13;
        if (phonics_from == 1) {
            worksheetType = 64;
        }
        // In the new-version app this callback computes the stars locally and calls
        // submitQuizGradeSucc itself.
        NewVersionAboutReportManager.requestReportBook(this, DataManagerV5.INSTANCE.getMemberId(), bookId, worksheetType, duration, new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object o) {
                int starCount;
                if (DataManager.isNewVersionApp()) {
                    if (mQuizInfo == null || mQuizInfo.isEmpty()) {
                        starCount = 0;
                    } else {
                        float rightCount = 0;
                        for (BookTest bookTest : mQuizInfo) {
                            if (bookTest.isRight) {
                                rightCount += 1.0f;
                            }
                        }
                        // Stars scale the correct answers to 0–3 and round down. For example, 4 of
                        // 5 right gives 12/5 = 2.4, so 2 stars, and all right gives 3.
                        starCount = (int) ((rightCount * 3) / mQuizInfo.size());
                    }
                    StarDataBean starDataBean = new StarDataBean();
                    starDataBean.star = starCount;
                    submitQuizGradeSucc(1, starDataBean);
                }
                return null;
            }
        });

        // 磨耳朵练习册不走新接口
        if (phonics_from != 1) {
            // 趣味测试结束时，上报测试结果内容给服务端
            if (mQuizInfo == null || quizCount != mQuizInfo.size()) {
                return;
            }
            // Reached only when every question was answered and the quiz was not opened from
            // phonics. open_num is sent as 0 and answer_num as the question count.
            QuizReportReq req = new QuizReportReq();
            req.setBook_id(bookId);
            req.setUid(DataManagerV5.INSTANCE.getMemberId());
            req.setOpen_num(0);
            req.setAnswer_num(mQuizInfo.size());
            req.setContent_list(generateQuizReportContent(mQuizInfo));
            mPresenter.uploadQuizReport(req);
        }
    }

    /**
     * Builds one report entry per question and labels its options A, B, C… in tdata order.
     * getRecyclerView shuffled each tdata in place, so this is the order shown on screen and the
     * letters match the labels from options.
     */
    private List<QuizReportReq.ContentListDTO> generateQuizReportContent(List<BookTest> mQuizInfo) {
        List<QuizReportReq.ContentListDTO> contentList = new ArrayList<>();
        for (BookTest bookTest : mQuizInfo) {
            List<String> options = new ArrayList<>();
            QuizReportReq.ContentListDTO content = new QuizReportReq.ContentListDTO();
            content.setQuestion(bookTest.import_title);
            // ++key runs before the cast, so the first option gets (char) 65, which is 'A', and
            // each later option gets the next letter.
            int key = 64;
            for (BookTest.TdataBean tdataBean : bookTest.tdata) {
                String optionStr = (char) ++key + " " + tdataBean.title;
                options.add(optionStr);
                if (tdataBean.is_answer) {
                    content.setTrue_answer(optionStr);
                }

                // Every option is listed in answers, but only an option with a non-zero state,
                // which a tap sets, becomes the choice answer.
                if (tdataBean.state == 0) {
                    continue;
                }
                content.setChoice_answer(optionStr);
            }
            content.setAnswers(options);
            contentList.add(content);
        }

        return contentList;
    }

    /**
     * Confirmation before leaving an unfinished quiz, with two dialog styles depending on the app
     * version. In both, leaving submits with COMMIT_FINISH_TYPE, while continuing or closing only
     * records a tracking event and keeps the quiz open.
     */
    private void preEnd() {
        if (DataManager.isNewVersionApp()) {
            mQuizDelegate.handleBind("quitAlertClick", POINT_SOURCE);
            DialogV6.ContentConfig contentConfig = new DialogV6.ContentConfig();
            contentConfig.setContent("继续学习，可获得更多星星哦～");

            DialogV6.ButtonConfig buttonConfig1 = new DialogV6.ButtonConfig();
            buttonConfig1.setText("残忍离开");
            buttonConfig1.setBackgroundResId(com.sylanix.businesslib.R.mipmap.dialogv6_blue_normal);
            buttonConfig1.setClickCallback(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean aBoolean) {
                    mQuizDelegate.handleBind("quitAlertLeaveClick", POINT_SOURCE);
                    submitGrade(COMMIT_FINISH_TYPE);
                    return null;
                }
            });

            DialogV6.ButtonConfig buttonConfig2 = new DialogV6.ButtonConfig();
            buttonConfig2.setText("继续学习");
            buttonConfig2.setBackgroundResId(com.sylanix.businesslib.R.mipmap.dialogv6_yellow);
            buttonConfig2.setClickCallback(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean aBoolean) {
                    mQuizDelegate.handleBind("quitAlertGoOnClick", POINT_SOURCE);
                    return null;
                }
            });

            List<DialogV6.ButtonConfig> buttonConfigs = new ArrayList<>();
            buttonConfigs.add(buttonConfig1);
            buttonConfigs.add(buttonConfig2);

            DialogV6.Builder builder = new DialogV6.Builder();
            builder.setContentConfig(contentConfig);
            builder.setButtons(buttonConfigs);
            builder.setCloseCallback(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    mQuizDelegate.handleBind("quitAlertCloseClick", POINT_SOURCE);
                    return null;
                }
            });

            DialogV6 dialogV6 = builder.build(this);
            dialogV6.show();
        } else {
            BizDialog.show("com.sylanix.library.mvp.wordcard.customview.WordStudyDialog",
                    this,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mQuizDelegate.handleBind("quitAlertLeaveClick", POINT_SOURCE);
                            submitGrade(COMMIT_FINISH_TYPE);
                        }
                    },
                    "继续学习，可获得更多星星哦～",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mQuizDelegate.handleBind("quitAlertGoOnClick", POINT_SOURCE);
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mQuizDelegate.handleBind("quitAlertCloseClick", POINT_SOURCE);
                        }
                    }
            );
        }
    }

    private void initUI() {
        mVPQuizOption = $(R.id.vp_topicoption);
        btn_left = $(R.id.btn_left);
        btn_right = $(R.id.btn_right);
        mTopicContent = $(R.id.tv_topic);
        mIvQuestionPlay = $(R.id.iv_question_btn);
        mTabIndicator = $(R.id.add_ll);
        mQuizMask = $(R.id.v_quiz_mask);
        mChangeLanguage = $(R.id.iv_changeLanguage);
    }

    public void initData() {

        // The cached elapsed time is reset to 0 each time the screen is set up, so time from an
        // earlier session is not carried into this one.
        mLocalReadDuration = "user_" + DataManager.getMemberid() + "_book_quiz_" + mBookId + "_duration";
        ACache.get(this).put(mLocalReadDuration, 0);
        mPlayWorker = MediaPlayerHelper.getInstance().createAudioWorker();
        // Despite its name, this holds the intent extras. Without extras no ids are read and no
        // questions are requested.
        Bundle savedInstanceState = getIntent().getExtras();
        if (savedInstanceState != null) {
            mPlanId = savedInstanceState.getInt("planId");
            mNewPlanId = savedInstanceState.getInt("newPlanId");
            mBookId = savedInstanceState.getString("bookId");
            mBookCid = savedInstanceState.getString("bookCid");
            mVersion = savedInstanceState.getInt("version");
            mBookSid = savedInstanceState.getString("bookSid");
            // Requests the questions; the answer arrives later in onDataLoadSucc or
            // onDataLoadFailed.
            mPresenter.doGetBookTest(mBookId);
        }
        // Local folder of the book's files, which is the base of every quiz audio path.
        mSrcPath = BookSrcFileHelper.getInstance().getBookLocalPath(mBookId);
    }

    /**
     * Labels by display position. A question can have at most 11 options, since each label is read
     * from this array by index.
     */
    private final String[] options = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K"};

    /**
     * Builds the page for question section. It records each option's original index, shuffles the
     * options for display, and binds them with an adapter whose taps write the answer back to the
     * shared BookTest.
     */
    private RecyclerView getRecyclerView(List<BookTest.TdataBean> tdata, final int section, final BookTest bookTest) {
        final QuizRecyclerView recyclerview = new QuizRecyclerView(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setMotionEventSplittingEnabled(false);
        // This must run before the shuffle. position keeps the original index, so the audio files
        // q<section>_<index> still match their options after the order changes.
        setupListPos(tdata);
        Collections.shuffle(tdata);
        final CommonAdapter<BookTest.TdataBean> commonAdapter = new CommonAdapter<BookTest.TdataBean>(this, R.layout.quiz_option_item, tdata) {
            @SuppressWarnings("deprecation")
            @Override
            protected void convert(ViewHolder holder, final BookTest.TdataBean tdataBean, final int position) {
                holder.setText(R.id.tv_answer_body, tdataBean.title).setText(R.id.tv_answer_number, options[position])
                        .setTypeface(FontUtils.getTypeface(mContext, "fzruisyjw_cu"), R.id.tv_answer_body, R.id.tv_answer_number);
                ImageView v_play_audio = holder.getView(R.id.btn_play_audio);
                // Only rows on the visible page update the shared topic play button, which is
                // shown only when the topic audio file exists.
                if (section == currentQuiz) {
                    String questionPath = getTopicAudioPath(section);
                    if (!FileUtils.isExists(questionPath)) {
                        mIvQuestionPlay.setVisibility(View.GONE);
                    } else {
                        mIvQuestionPlay.setVisibility(View.VISIBLE);
                    }
                }
                // Option audio is looked up by the original index, not by the shuffled display
                // position.
                String optionPath = getAudioPath(section, tdataBean.position);
                if (!FileUtils.isExists(optionPath)) {
                    v_play_audio.setVisibility(View.GONE);
                } else {
                    v_play_audio.setVisibility(View.VISIBLE);
                }
                v_play_audio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playOption(tdataBean, position);
                    }
                });

                // Background and flag icon follow the answer state, so these rows change once
                // notifyDataSetChanged runs after a tap.
                int bgResId = getItemBackgroundRes(recyclerview, tdataBean);
                holder.setBackgroundRes(R.id.btn_answer, bgResId);
                holder.setVisible(R.id.iv_answer_flag, true);
                if (R.drawable.bg_quiz_answer_error == bgResId) {
                    holder.setBackgroundRes(R.id.iv_answer_flag, R.mipmap.wrong_icon);
                    holder.setTextColor(R.id.tv_answer_body, Color.WHITE);
                } else if (R.drawable.bg_quiz_answer_right == bgResId) {
                    holder.setBackgroundRes(R.id.iv_answer_flag, R.mipmap.right_icon);
                    holder.setTextColor(R.id.tv_answer_body, Color.WHITE);
                } else {
                    holder.setVisible(R.id.iv_answer_flag, false);
                }
                holder.getView(R.id.btn_answer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(position);
                    }
                });

            }

            // Plays the option's audio and records a tracking event with the topic and the label
            // shown for that option.
            private Map<String, String> playOption(BookTest.TdataBean tdataBean, int position) {
                mPlayWorker.play(QuizActivity.this.getAudioPath(section, tdataBean.position));
                mQuizDelegate.handleBind("bookTestOptionPlayClick", StatisticsMap.create()
                        .put("topic", bookTest.import_title)
                        .put("option", options[position])
                        .getMap());
                return StatisticsMap.create()
                        .put("topic", bookTest.import_title)
                        .put("option", options[position])
                        .getMap();
            }

            private Map<String, String> onItemClick(int position) {
                // hasSeleted is set on every tap, but the rest runs only on the first tap on this
                // page, so quizCount rises by exactly one per question.
                mQuizInfo.get(section).hasSeleted = true;
                if (!recyclerview.hasTouched) {
                    quizCount++;
                    recyclerview.hasTouched = true;
                    BookTest.TdataBean selected = tdata.get(position);
                    // State 1 means chosen and correct, and 2 means chosen and wrong.
                    // getItemBackgroundRes, the sound choice and the tab indicator all read it.
                    selected.state = selected.is_answer ? 1 : 2;
                    mPlayWorker.stop();
                    if (!DataManager.isSilent()) {
                        // 答对播放音效2，答错播放音效3
                        SoundPoolManager.getInstance().play(selected.state == 1 ? 2 : 3);
                    }
                    if (bookTest != null) {
                        bookTest.isRight = selected.is_answer;
                    }
                    // Rebinds every row so the correct option, and the chosen wrong one if
                    // different, show their result backgrounds.
                    notifyDataSetChanged();
                    mTabIndicator.changeItemState(mVPQuizOption.getCurrentItem(), selected.state);
                    // The mask blocks further input for 1200 ms. On the last answer endQuiz starts
                    // right away; earlier answers move to the next page when the delay ends.
                    mQuizMask.setVisibility(View.VISIBLE);
                    if (quizCount == mQuizInfo.size()) {
                        endQuiz();
                    }
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mQuizMask.setVisibility(View.GONE);
                            if (quizCount != mQuizInfo.size()) {
                                mVPQuizOption.setCurrentItem(currentQuiz + 1);
                            }
                        }
                    }, 1200);
                }
                return StatisticsMap.create()
                        .put("topic", bookTest != null ? bookTest.import_title : "")
                        .put("iscorrect", bookTest != null && bookTest.isRight ? "正确" : "错误")
                        .put("option", options[position])
                        .getMap();
            }
        };
        // The toggle is hidden based on the first question's translation alone; onPageSelected
        // later sets it for each page.
        if (TextUtils.isEmpty(mQuizInfo.get(0).translate_title)) {
            mChangeLanguage.setVisibility(View.INVISIBLE);
        }
        recyclerview.setAdapter(commonAdapter);
        return recyclerview;
    }

    /**
     * Writes each option's list index into its position field. Null entries are skipped and a null
     * list does nothing.
     */
    private void setupListPos(List<BookTest.TdataBean> list) {
        if (list == null) {
            return;
        }
        BookTest.TdataBean tdataBean;
        for (int i = 0; i < list.size(); i++) {
            tdataBean = list.get(i);
            if (tdataBean != null) {
                tdataBean.position = i;
            }
        }
    }

    /**
     * After a tap, the correct option shows as right and an option with state 2 shows as error,
     * while the others stay plain. Before a tap, the background follows any state already stored
     * on the option.
     */
    private int getItemBackgroundRes(QuizRecyclerView v, BookTest.TdataBean bean) {
        int res = R.drawable.bg_quiz_answer;
        if (v.hasTouched) {
            if (bean.is_answer) {
                res = R.drawable.bg_quiz_answer_right;
            } else if (bean.state != 0 && 2 == bean.state) {
                res = R.drawable.bg_quiz_answer_error;
            }
        } else {
            if (1 == bean.state) {
                res = R.drawable.bg_quiz_answer_right;
            } else if (2 == bean.state) {
                res = R.drawable.bg_quiz_answer_error;
            }
        }
        return res;
    }

    /**
     * For section 2 and option index 1 this gives <src>/quiz/q2_1, plus the suffix that
     * addAudioFileSuffix adds.
     */
    public String getAudioPath(int section, int position) {
        String path = String.format("%s/quiz/q%s_%s", mSrcPath, section, position);
        path = BookSrcFileHelper.addAudioFileSuffix(path);
        return path;
    }

    /**
     * Topic audio for section 2 is <src>/quiz/q2 plus the same suffix.
     */
    public String getTopicAudioPath(int section) {
        String path = String.format("%s/quiz/q%s", mSrcPath, section);
        path = BookSrcFileHelper.addAudioFileSuffix(path);
        return path;
    }

    public void endQuiz() {
        submitGrade(COMMIT_TRY_TYPE);
    }

    private void setOnViewPage() {
        mVPQuizOption.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentQuiz, the title, the mask, the audio button and the language toggle
                // in step with the page. When a translation exists, changLanguage(false) resets to
                // the original title and plays the new topic's audio; without one, no audio starts
                // here.
                currentQuiz = position;
                mTopicContent.setText(mQuizInfo.get(position).import_title);
                mQuizMask.setVisibility(View.GONE);
                mIvQuestionPlay.setVisibility(FileUtils.isExists(getTopicAudioPath(position)) ? View.VISIBLE : View.GONE);
                if (TextUtils.isEmpty(mQuizInfo.get(position).translate_title)) {
                    mChangeLanguage.setVisibility(View.INVISIBLE);
                } else {
                    changLanguage(false);
                    mChangeLanguage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private String clickToPlayTitle() {
        playTopicVoice();
        mQuizDelegate.handleBind("bookTestTopicPlayClick", getCurrentTopic());
        return getCurrentTopic();
    }

    private String getCurrentTopic() {
        // Returns an empty string before data arrives or when currentQuiz is past the end of the
        // list.
        return mQuizInfo != null && currentQuiz < mQuizInfo.size() && mQuizInfo.get(currentQuiz) != null ? mQuizInfo.get(currentQuiz).import_title : "";
    }

    private void playTopicVoice() {
        mPlayWorker.play(getTopicAudioPath(currentQuiz));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayWorker != null) {
            mPlayWorker.release();
        }
        // Drops the pending next-page runnable so it cannot touch views after the screen is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Restores the timer from the elapsed milliseconds stored by onPause. A missing value,
            // or one that is not a long, throws and the timer restarts from now.
            long localTime = (long) ACache.get(this).getAsObject(mLocalReadDuration);
            mStartTime = System.currentTimeMillis() - localTime;
        } catch (Exception e) {
            e.printStackTrace();
            mStartTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlayWorker.stop();
        // Saves the elapsed time so far. onResume subtracts it from the new current time, which
        // leaves out the paused interval.
        ACache.get(this).put(mLocalReadDuration, System.currentTimeMillis() - mStartTime);
    }

    @Override
    protected void onPreDestroy() {
        super.onPreDestroy();
        // Clears pages, pager children, tabs and pending callbacks. toQuizResult also calls this
        // before leaving.
        pageViews.clear();
        if (mVPQuizOption != null) {
            mVPQuizOption.removeAllViews();
        }
        if (mTabIndicator != null) {
            mTabIndicator.removeAllViews();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Non-cancellable dialog after a failed end-of-quiz submission. Retry resubmits with
     * COMMIT_TRY_TYPE and cancel closes the screen; nothing is shown when mContext is null.
     */
    private void endFailedDialog() {
        SimpleDialog dialog = new SimpleDialog();
        if (mContext != null) {
            dialog.create(mContext, getString(com.sylanix.businesslib.R.string.dilog_upload_content),
                    getString(com.sylanix.businesslib.R.string.dilog_upload_try), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitGrade(COMMIT_TRY_TYPE);
                        }
                    }, getString(com.sylanix.businesslib.R.string.dilog_upload_cancle), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, false);
            dialog.getDialog().setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Same choices as endFailedDialog, but with the no-network message; submitGrade shows it when
     * a submission is made offline.
     */
    private void netErrorSubmitDataDialog() {
        SimpleDialog dialog = new SimpleDialog();
        if (mContext != null) {
            dialog.create(mContext, getString(com.sylanix.businesslib.R.string.dilog_net_error_submit_content),
                    getString(com.sylanix.businesslib.R.string.dilog_upload_try), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitGrade(COMMIT_TRY_TYPE);
                        }
                    }, getString(com.sylanix.businesslib.R.string.dilog_upload_cancle), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, false);
            dialog.getDialog().setCancelable(false);
            dialog.show();
        }
    }


    @Override
    public void submitQuizGradeSucc(int requestType, StarDataBean starDataBean) {
        // A null bean does nothing. With every question answered, the result screen opens;
        // otherwise the star count goes back to the caller with result code 80 and the screen
        // closes.
        if (starDataBean != null) {
            if (mQuizInfo != null && quizCount == mQuizInfo.size()) {
                toQuizResult(starDataBean);
            } else {
                Intent intent = new Intent();
                intent.putExtra("star", starDataBean.star);
                setResult(80, intent);
                finish();
            }
        }
    }

    private String toQuizResult(StarDataBean starDataBean) {
        // Passes the answered questions, the star count and the caller's extras to the result
        // route with request code 1, whose result onActivityResult relays.
        boolean fromQRCode = false;
        if (getIntent() != null) {
            fromQRCode = getIntent().getBooleanExtra("fromQRCode", false);
        }
        RouteDelegate.build("/quiz/result")
                .withParcelableArrayList("quizInfo", mQuizInfo)
                .withString("bookId", mBookId)
                .withInt("version", mVersion)
                .withInt("star", starDataBean.star)
                .withBoolean("fromQRCode", fromQRCode)
                .withInt("activityFrom", getIntent().getIntExtra("activityFrom", 0))
                .withInt("from_phonics", getIntent().getIntExtra("from_phonics", 0))
                .withString("phonics_book_level", getIntent().getStringExtra("phonics_book_level"))
                .withString("phonics_book_name", getIntent().getStringExtra("phonics_book_name"))
                .jump(this, 1);
        onPreDestroy();
        mQuizDelegate.handleBind("bookTestFinish", String.valueOf(starDataBean.star));
        return String.valueOf(starDataBean.star);
    }

    public void onSubmitdataSucc(int requestType, Object o) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from the screen opened with request code 1 is handed back to this screen's
        // caller unchanged, and this screen closes.
        if (requestCode == 1) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same logic as the on-screen back button, including the
        // confirmation for an unfinished quiz.
        backImage.performClick();
    }
}
