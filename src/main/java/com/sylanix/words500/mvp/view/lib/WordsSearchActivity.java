/*
 * Shows a searchable library of word cards. On start it asks the presenter for every word with an
 * empty query. Each search response is turned by setUpData into level title rows and word rows,
 * which are then handed to a new WordSearchAdapter. The first response also fills the level popup
 * entries and a cache of rows per level, so a later level switch with an empty query can redraw
 * from memory instead of asking the server. Tapping a card calls clickItem, which makes that word
 * the selection that the player, relearn and more-examples buttons act on. Lock state comes from
 * comparing a word's pass id with passNumber.
 */
package com.sylanix.words500.mvp.view.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.aoplib.aspect.statistics.StatisticsMap;
import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.dialog.NetworkErrorDialog;
import com.sylanix.businesslib.event.impl.ILoginStatusNotify;
import com.sylanix.lib.imageloader.ImageLoaderManager;
import com.sylanix.lib.widget.dialog.DialogV6;
import com.sylanix.lib.widget.popupwindow.BaseCustomPopup;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.base.BizDialog;
import com.sylanix.lib_common.base.baseadapter.CommonAdapter;
import com.sylanix.lib_common.base.baseadapter.MultiItemTypeAdapter;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.NetworkUtils;
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.ktx.utils.ImageViewExtKt;
import com.sylanix.words500.R;
import com.sylanix.words500.Words500Delegate;
import com.sylanix.words500.dl.DiHelper;
import com.sylanix.words500.mvp.adatper.WordSearchAdapter;
import com.sylanix.words500.mvp.contract.Words500Contract;
import com.sylanix.words500.mvp.data.HomeBean;
import com.sylanix.words500.mvp.data.SearchLevel;
import com.sylanix.words500.mvp.data.SearchWordData;
import com.sylanix.words500.mvp.data.ShowWordListBean;
import com.sylanix.words500.mvp.data.SingleWord;
import com.sylanix.words500.mvp.presenter.Words500Presenter;
import com.sylanix.words500.uitls.Utils;
import com.sylanix.words500.uitls.WordSearchItemClickIm;
import com.sylanix.words500.uitls.Words500SoundManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.PatternSyntaxException;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Serves as the presenter's view, as the adapter's item-click target, as a login status listener
 * and as an AutoSize custom adapter through the two overrides at the end.
 */
public class WordsSearchActivity extends MvpActivity<Words500Presenter>
        implements Words500Contract.View ,WordSearchItemClickIm , ILoginStatusNotify, CustomAdapt {

    private RecyclerView recyclerView;
    private ImageView leftTopBackBtn;
    private ImageView palyerBtn;
    private TextView tvWordContent;
    private ImageView relearnBtn;
    private ImageView imageCard;
    private TextView bookTv;
    /**
     * Audio URL of the selected word. It stays empty until a word is clicked, and the player
     * button refuses to play while it is empty.
     */
    private String bookAudioPath = "";
    private PlayWorker mPlayWorker;
    private WordSearchAdapter multipleItemAdapter;
    /**
     * Rows shown in the list. This one instance is passed to every adapter, so setUpData and
     * refreshScreenListData change it in place before a new adapter is set.
     */
    private final ArrayList<ShowWordListBean> showSearchWordlist = new ArrayList<>();
    /**
     * Entries for the level popup, filled once. Whether it is empty also marks whether the first
     * search response has been processed yet.
     */
    private final ArrayList<SearchLevel> itemLevelList = new ArrayList<>();
    private TextView tvTitleLevel;
    private SearchLevel searchLevel;
    private RelativeLayout level;
    private ImageView levelTriangle;
    /**
     * Current angle of the level arrow in degrees. Each finished rotation adds 180, so the arrow
     * alternates between two orientations.
     */
    private float mDegree = 0;
    private RotateAnimation mRotateAnimation;
    private TextView moreToSeeMessage;
    private ShowWordListBean showWordListBean;
    private RelativeLayout seacherLayout;
    private ImageView clearEdit;
    private EditText searchWordEdit;
    private Words500Delegate mWords500Delegate;
    /**
     * Collected word-card count for the header text. It comes from the intent extra and is
     * replaced by a home response.
     */
    int numberWord = 0;
    private HomeBean home;
    private int passId;
    /**
     * Highest pass reached. A word whose pass id is at or below it counts as unlocked.
     */
    int passNumber = 0;
    /**
     * Level id for later searches. It is null until a level is picked and an empty string for the
     * all entry.
     */
    String searchCid;
    private String cid;
    /**
     * Cached rows per level id, filled only while the first search response is processed. Keys are
     * never empty, so the all entry never hits this cache.
     */
    private final Map<String, ArrayList<ShowWordListBean>> mapSeenData = new HashMap<>();
    private SingleWord singleWord;
    /**
     * Pass id returned to the caller on back. Only the relearn button sets it.
     */
    private int wordPass = 0;

    @Override
    protected int getLayout() { return R.layout.search_layout; }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mWords500Delegate = new Words500Delegate();
        // Missing extras default to 0, meaning no collected words and no unlocked pass until a
        // home response replaces them.
        if (getIntent()!=null){
            numberWord = getIntent().getIntExtra("numberword",0);
            passNumber = getIntent().getIntExtra("initPass",0);
        }
        initview();

        // When offline at start, this shows the network dialog and skips the first search, so the
        // list, the level popup and the cache all stay empty.
        if (!NetworkUtils.isConnected()) {
            BizDialog.showInstance(NetworkErrorDialog.class.getName(), mContext);
            return;
        }
         // An empty level id and an empty query ask for all words. This first response is the one
         // that builds the level list and the cache.
         searchWord("","");
    }


    /**
     * Trims the query so surrounding spaces do not change the request. The level id is passed on
     * unchanged, including null.
     */
    private void searchWord(String cid ,String serchWord){
        serchWord = serchWord.trim();
        mPresenter.getSearchWord(cid,serchWord);
    }

    /**
     * Sends the same trimmed request as searchWord.
     */
    private void checkoutLevelWord(String cid ,String serchWord){
        serchWord = serchWord.trim();
        mPresenter.getSearchWord(cid,serchWord);
    }

    @Override
    public void initInject() {
        DiHelper.getActivityComponent(getActivityModule()).inject(this);
    }

    @Override
    public void onDataLoadSucc(int requestTag, Object t) {

        // REQUEST_CODE_HOME answers getWordsHome and REQUEST_CODE_SEARCH answers getSearchWord. Any
        // other tag is treated as bad data.
        if (Words500Presenter.REQUEST_CODE_HOME ==requestTag) {
            // Any failure here, such as a non-numeric string or a null response, resets both
            // counters to 0 through the catch.
            home = (HomeBean) t;
            try {
                passNumber = Integer.parseInt(home.cur_pass);
                numberWord = Integer.parseInt(home.learn_words);
            } catch (Exception e) {
                passNumber=0;
                numberWord = 0;
            }
            if (numberWord == 0) {
                tvWordContent.setText("快去学习单词吧~加油哦！");
            } else {
                tvWordContent.setText("太棒了，已收集 "+numberWord+" 个单词卡");
            }
            // The adapter exists only after a search response, and updateProgress moves its lock
            // display to the new pass.
            if (multipleItemAdapter!=null){
                multipleItemAdapter.updateProgress(passNumber);
            }
        } else if (requestTag== Words500Presenter.REQUEST_CODE_SEARCH){
            SearchWordData mSearswordData = (SearchWordData) t;
            // Records whether the search found at least one word.
            addPointWithParams(StatisticsMap.create()
                    .setEventId("raz500WordsBoxSearch")
                    .put("issuccess_search",mSearswordData.getWords_num()>0?"是":"否"));
            // setUpData rewrites the shared row list first, and the adapter is then rebuilt on it
            // with the current passNumber.
            setUpData(mSearswordData);
            initViewRecycler(showSearchWordlist);

        }  else {
            ToastUtil.shortShow(this, "数据返回错误，请重试");
        }
    }


    /**
     * Builds the popup entries: an all entry with an empty id first, then one entry per non-null
     * level map. Each uses the map's first key as the id and its first value after Level as the
     * title, with the grade text from config as the hint. Entries with an empty id or label are
     * skipped. For example, a map {"7": "C"} gives id 7 and title Level C.
     */
    private void initLevelTitle(List<HashMap<String, String>> levelList) {
        searchLevel = new SearchLevel();
        searchLevel.setId("");
        searchLevel.setLevelTitle("all");
        searchLevel.setHint("all");
        itemLevelList.add(searchLevel);
        for (int j = 0; j < levelList.size(); j++) {
            if (levelList.get(j) == null) continue;
            searchLevel = new SearchLevel();
            List<String> levelTitleList = getLevelTitle(levelList.get(j));
            if (TextUtils.isEmpty(levelTitleList.get(0)) || TextUtils.isEmpty(levelTitleList.get(1))) continue;
            String popLevel = getPopLevel(levelTitleList.get(0));
            searchLevel.setId(levelTitleList.get(0));
            searchLevel.setLevelTitle("Level " + levelTitleList.get(1));
            searchLevel.setHint(popLevel);
            itemLevelList.add(searchLevel);
        }

    }

    /**
     * Looks up the grade text for a level id in the configured level_grade map. An id missing from
     * the map yields null.
     */
    private String getPopLevel(String cid) {
        return DataManager.getConfigData().level_grade.get(cid);
    }

    /**
     * levelList and the word groups are read by the same index, so level i titles word group i.
     * Each group gets a title row when its label is non-empty, followed by its word rows. The
     * shared list is cleared first, so a response without words leaves it empty and only shows the
     * no-match toast.
     */
    private void setUpData(SearchWordData mSearswordData) {
        List<HashMap<String, String>> levelList = mSearswordData.getLevel_list();
        showSearchWordlist.clear();
        if (mSearswordData.getWords() != null&& mSearswordData.getWords().size()>0) {
            for (int i = 0; i < mSearswordData.getWords().size(); i++) {
                // Rows of this one level, kept only to be put into the cache below.
                ArrayList<ShowWordListBean> showLevelData = new ArrayList<>();

                if (levelList.get(i) != null) {
                    List<String> levelTitleList = getLevelTitle(levelList.get(i));
                    if (levelTitleList != null && !TextUtils.isEmpty(levelTitleList.get(1))) {
                        //设置等级
                        showWordListBean = new ShowWordListBean();
                        showWordListBean.setFlag(ShowWordListBean.TITLE_FLAG);
                        String popLevel = getPopLevel(levelTitleList.get(0));
                        showWordListBean.setTitle(levelTitleList.get(1) + " " + popLevel);
                        showSearchWordlist.add(showWordListBean);
                        // itemLevelList is empty only while the first response is handled, so only
                        // that response feeds the cache.
                        if (itemLevelList.size()==0) {
                            showLevelData.add(showWordListBean);
                        }
                    }
                }

                //插入单词
                List<SingleWord> mItemSearchWord = mSearswordData.getWords().get(i);
                //显示为1行数据
                if (mItemSearchWord.size() < 3) {
                    showWordListBean = new ShowWordListBean();
                    showWordListBean.setFlag(ShowWordListBean.WORD_FLAG);
                    showWordListBean.setSingleWordList(mItemSearchWord);
                    showSearchWordlist.add(showWordListBean);
                    if (itemLevelList.size()==0) {
                        showLevelData.add(showWordListBean);
                    }
                } else {
                    List<List<SingleWord>> mLists = Utils.partList(mItemSearchWord, 3);
                    for (List<SingleWord> resultItems : mLists) {
                        showWordListBean = new ShowWordListBean();
                        showWordListBean.setFlag(ShowWordListBean.WORD_FLAG);
                        showWordListBean.setSingleWordList(resultItems);
                        showSearchWordlist.add(showWordListBean);
                        if (itemLevelList.size()==0) {
                            showLevelData.add(showWordListBean);
                        }
                    }
                }

                // Stores the level's rows under its id, and only when both the id and the label
                // are non-empty.
                if (levelList.get(i) != null) {
                    if (itemLevelList.size()==0) {
                        List<String> levelTitle = getLevelTitle(levelList.get(i));
                        if (levelTitle != null) {
                            if (!TextUtils.isEmpty(levelTitle.get(0)) && !TextUtils.isEmpty(levelTitle.get(1))) {
                                String cid = levelTitle.get(0);
                                mapSeenData.put(cid, showLevelData);
                            }
                        }

                    }
                }
            }
        } else {
            ToastUtil.shortShow(this, "啊哦…无符合的单词");
        }

        // Level entries are built once. Later searches filtered to one level leave the popup list
        // unchanged.
        if (itemLevelList.size()==0) {
            initLevelTitle(levelList);
        }
    }

    /**
     * Flattens a map into key, value, key, value in keySet order. Callers read only positions 0
     * and 1, so a one-entry map such as {"7": "C"} yields its id and label.
     */
    private List<String> getLevelTitle(Map<String, String> levelTitle) {
        List<String> list = new ArrayList<>();
        for (String s : levelTitle.keySet()) {
            String level = levelTitle.get(s);
            list.add(s);
            list.add(level);
        }
        return list;
    }

    @Override
    public void onDataLoadFailed(int requestTag, ApiException ex) {
        // Every failure, whatever the request, shows the same no-match toast.
        ToastUtil.shortShow(this, "啊哦…无符合的单词");
    }

    private void initview() {
        recyclerView = findViewById(R.id.card_recyclerview);
        leftTopBackBtn = findViewById(R.id.left_top_back);
        palyerBtn = findViewById(R.id.palyer_btn_image);
        tvWordContent =  findViewById(R.id.word_content);
        relearnBtn =  findViewById(R.id.relearn);
        imageCard =  findViewById(R.id.image_card);
        bookTv =  findViewById(R.id.book_tv);
        tvTitleLevel =  findViewById(R.id.tv_title_level);
        level =  findViewById(R.id.ll_level);
        levelTriangle = findViewById(R.id.iv_level_triangle);
        seacherLayout = findViewById(R.id.text_seacher_layout);
        moreToSeeMessage =  findViewById(R.id.text_tv2);
        searchWordEdit  = (EditText) findViewById(R.id.edit_query_word);
        clearEdit = (ImageView) findViewById(R.id.clear_edit);
        // Html.fromHtml renders the link text underlined.
        moreToSeeMessage.setText(Html.fromHtml("<u>查看更多例句</u>"));
        seacherLayout.setOnClickListener(listener);
        level.setOnClickListener(listener);
        leftTopBackBtn.setOnClickListener(listener);
        palyerBtn.setOnClickListener(listener);
        relearnBtn.setOnClickListener(listener);
        moreToSeeMessage.setOnClickListener(listener);
        clearEdit.setOnClickListener(listener);
        searchWordEdit.setOnEditorActionListener(new EditorActionListener());
        // The clear button starts hidden, and the text watcher shows it once the query contains
        // non-space text.
        clearEdit.setVisibility(View.GONE);
        searchWordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(searchWordEdit.getText().toString().trim())){
                    clearEdit.setVisibility(View.VISIBLE);
                }else {
                    clearEdit.setVisibility(View.GONE);
                }
                // Clears a lone space. setText runs this watcher again, but with empty text that
                // second pass changes nothing more, so it does not loop.
                if (searchWordEdit.getText().toString().equals(" ")){
                    searchWordEdit.setText("");
                }
                // Puts the cursor back at the end, including after the possible setText above.
                searchWordEdit.setSelection(searchWordEdit.getText().toString().length());



            }
        });
        // Controls tied to a selected word stay hidden until clickItem picks one.
        moreToSeeMessage.setVisibility(View.INVISIBLE);
        relearnBtn.setVisibility(View.INVISIBLE);
        if (numberWord == 0) {
            tvWordContent.setText("快去学习单词吧~加油哦！");
        } else {
            tvWordContent.setText("太棒了，已收集 "+numberWord +" 个单词卡");
        }
        imageCard.setImageResource(R.mipmap.word_library_book_word500_placeholder3x);
        palyerBtn.setVisibility(View.INVISIBLE);
        setupAudio();
        bookTv.setText("The reading of all good books is like a conversation with the finest men of past centuries.——Descartes\n" +
                "所有的好书，读起来就如同和过去世界上最杰出的人谈话。——笛卡尔");


    }

    /**
     * Shared click handler. Each branch tests the view id, and every id matches at most one
     * branch.
     */
    View.OnClickListener listener= new View.OnClickListener(){
        @Override
        public void onClick(View v) {

            if(v.getId()==R.id.clear_edit){
                searchWordEdit.setText("");
            }

            // Back sets RESULT_OK with wordPass under word_now_pass_id. The value stays 0 unless
            // relearn was pressed.
            if(v.getId() == R.id.left_top_back){
                Intent intent = new Intent();
                intent.putExtra("word_now_pass_id",wordPass);
                setResult(Activity.RESULT_OK,intent);
                finish();

            }

            if (v.getId() == R.id.palyer_btn_image) {
                // bookAudioPath is non-empty only after clickItem, which also sets singleWord, so
                // the statistics below can read that word.
                if (mPlayWorker != null && !TextUtils.isEmpty(bookAudioPath)) {


                    if (!NetworkUtils.isConnected()) {
                        BizDialog.showInstance(NetworkErrorDialog.class.getName(), mContext);
                        return;
                    }


                    // Stops any playback in progress before starting another.
                    if (mPlayWorker.isPlaying()) {
                        mPlayWorker.stop();
                    }
                    // An unlocked word, one whose pass id is at or below passNumber, streams its
                    // audio and shows the pause icon until playback completes. A locked word plays
                    // local sound 7 through Words500SoundManager instead.
                    if ((singleWord!=null&&singleWord.getPass_id()<=passNumber)){
                        ImageViewExtKt.show(palyerBtn, R.mipmap.word_pause_word500_btn3x, R.string.library_pause);
                        mPlayWorker.playNet(bookAudioPath);
                        // This listener replaces the one set in setupAudio, and both restore the
                        // play icon.
                        mPlayWorker.setOnMediaCompleteListener(new PlayWorker.OnMediaCompleteListener() {
                            @Override
                            public void onMediaComplete(String s) {
                                ImageViewExtKt.show(palyerBtn, R.mipmap.ic_word500_player3x, R.string.library_play);
                            }
                        });
                    }else {
                        Words500SoundManager.getInstance().loadAndplay(7);
                    }

                    addPointWithParams(StatisticsMap.create()
                            .setEventId("raz500WordsBoxCardPlayClick")
                            .put("word_name",singleWord.getName())
                            .put("isLock",singleWord.getPass_id()>passNumber?"是":"否"));
                } else {
                    ToastUtil.shortShow(WordsSearchActivity.this,  "数据初始化失败，请重试");
                }
            }

            if (v.getId()== R.id.relearn){
                // The pass id is stored before the network check, so going back returns it even
                // when being offline stops the navigation.
                if (singleWord!=null) {
                    wordPass = singleWord.getPass_id();
                }
                if (!NetworkUtils.isConnected()) {
                    BizDialog.showInstance(NetworkErrorDialog.class.getName(), mContext);
                    return;
                }
                // passId comes from the most recent clickItem.
                RouteDelegate.build("/words500/info")
                        .withInt("pass_id",passId)
                        .jump();
                addPointWithParams(StatisticsMap.create()
                        .setEventId("raz500WordsBoxCardGoReLearnClick")
                        .put("word_name",singleWord.getName()));
            }else if (v.getId()==R.id.ll_level){

                // The arrow rotates when the popup opens and rotates again when it is dismissed.
                showLevelPop();
                playAnimRotateArrow(levelTriangle);
            }else if (v.getId() == R.id.text_tv2){
                addPointWithParams(StatisticsMap.create()
                        .setEventId("raz500WordsBoxCardMoreExample")
                        .put("word_name",singleWord.getName())
                        .put("isLock",singleWord.getPass_id()<=passNumber?"否":"是"));
                if (!NetworkUtils.isConnected()) {
                    BizDialog.showInstance(NetworkErrorDialog.class.getName(), mContext);
                    return;
                }

                // Opens the book page for the selected word's book id.
                RouteDelegate.build("/library/book_active_new_version")
                        .withString("from","单词详情")
                        .withInt("bookId",singleWord.getBook_id())
                        .jump();
            }

          if(v.getId() ==R.id.text_seacher_layout) {
              Utils.showOrHide(WordsSearchActivity.this);
          }

        }
    };

    /**
     * Creates the one audio worker that every WordSearchAdapter shares. onDestroy releases it.
     */
    private void setupAudio() {
        mPlayWorker =  MediaPlayerHelper.getInstance().createAudioWorker();
        mPlayWorker.setOnMediaCompleteListener(new PlayWorker.OnMediaCompleteListener() {
            @Override
            public void onMediaComplete(String s) {
                ImageViewExtKt.show(palyerBtn, R.mipmap.ic_word500_player3x, R.string.library_play);
            }
        });
    }

    private void initViewRecycler(ArrayList<ShowWordListBean> showWordlist) {
        // A new adapter is created on every search response, so it takes passNumber as it is at
        // that moment. updateProgress changes the value afterwards.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        multipleItemAdapter = new WordSearchAdapter(this, showWordlist, this,mPlayWorker,passNumber,mWords500Delegate);
        recyclerView.setAdapter(multipleItemAdapter);
    }

    /**
     * Called by the adapter when a card is tapped. It stores the word as the selection and copies
     * its audio path, example text, cid and pass id into the fields that the button handlers read.
     */
    @Override
    public void clickItem(SingleWord singleWord) {

        this.singleWord = singleWord;
        palyerBtn.setVisibility(View.VISIBLE);
        bookAudioPath = singleWord.getBook_audio_path();
        String example = singleWord.getContent();
        bookTv.setText(example);
        cid = singleWord.getCid();
        passId =singleWord.getPass_id();
        // A word is unlocked when its pass id is at or below passNumber. With passNumber 5, pass 5
        // is unlocked and pass 6 is locked.
        if(singleWord.getPass_id()<=passNumber){
            ImageLoaderManager.getInstance().loadImage(singleWord.getBook_pic_path(),imageCard);
            moreToSeeMessage.setVisibility(View.VISIBLE);
            relearnBtn.setVisibility(View.VISIBLE);
        }else {
            imageCard.setImageResource(R.mipmap.word_library_book_word500_placeholder3x);
            moreToSeeMessage.setVisibility(View.INVISIBLE);
            relearnBtn.setVisibility(View.INVISIBLE);
        }

        ImageLoaderManager.getInstance().loadImage(singleWord.getBook_pic_path(),imageCard);
        moreToSeeMessage.setVisibility(View.VISIBLE);

    }

    /**
     * Rotates the arrow a further 180 degrees from mDegree. The pivot x is half the view height
     * and the pivot y is a third of its width, both computed in integers before conversion, so a
     * 13 px height gives a pivot x of 6.
     */
    private void playAnimRotateArrow(View iv_level_triangle) {

        float pX = iv_level_triangle.getHeight()/2;
        float pY = iv_level_triangle.getWidth()/3;

        mRotateAnimation = new RotateAnimation(mDegree, mDegree + 180, pX, pY);
        mRotateAnimation.setDuration(500);
        mRotateAnimation.setRepeatCount(0);
        // fillAfter keeps the final angle. Without it the arrow would jump back to where it
        // started.
        mRotateAnimation.setFillAfter(true);
        mRotateAnimation.setRepeatMode(0);

        iv_level_triangle.startAnimation(mRotateAnimation);

        mRotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // mDegree advances only when the animation ends, so the next rotation starts where
                // this one stopped.
                mDegree += 180;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Shows itemLevelList as a dropdown 180 dp by 240 dp, placed 5 dp below the level bar, and
     * logs the level click.
     */
    public void showLevelPop(){

        BaseCustomPopup basePopup = new BaseCustomPopup(this.mContext) {
            @Override
            protected void initAttributes() {

            }

            @Override
            protected void initViews(View view) {

                RecyclerView recyclerView = view.findViewById(R.id.rv_level_select);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                CommonAdapter<SearchLevel> adapter = new CommonAdapter<SearchLevel>(mContext, R.layout.word_sercher_pop_item, itemLevelList) {
                    @Override
                    protected void convert(ViewHolder holder, SearchLevel searchLevel, int position) {
                        holder.setText(R.id.tv_grade_name, searchLevel.getHint());
                        holder.setText(R.id.tv_level_name, searchLevel.getLevelTitle());
                        holder.setTextColor(R.id.tv_grade_name, ContextCompat.getColor(mContext, com.sylanix.businesslib.R.color.clr_d7a944));
                        holder.setTextColor(R.id.tv_level_name, ContextCompat.getColor(mContext, com.sylanix.businesslib.R.color.clr_d7a944));
                        // The all entry has no grade, so its grade text is hidden.
                        if ("all".equals(searchLevel.getHint())) {
                            holder.setVisible(R.id.tv_grade_name, false);
                        }
                    }
                };
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnRVItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView.Adapter adp, RecyclerView.ViewHolder holder, int position) {
                        if (adp != null) {
                            SearchLevel data = ((CommonAdapter<SearchLevel>) adp).getDatas().get(position);
                            if (data != null) {
                                tvTitleLevel.setText(data.getLevelTitle());
                            }
                            // Choosing all clears the level id; any other entry filters by its own
                            // id.
                            if ("all".equals(data.getLevelTitle())) {
                                searchCid="";
                            } else {
                                searchCid = data.getId();

                            }
                            // With an empty query the cache may answer without a request. With a
                            // query, the server is asked again for the chosen level.
                            if ("".equals(searchWordEdit.getText().toString().trim())) {
                                refreshScreenListData(searchCid);
                            } else if (!NetworkUtils.isConnected()) {
                                BizDialog.showInstance(NetworkErrorDialog.class.getName(), mContext);
                            } else {
                                searchWord(searchCid,searchWordEdit.getText().toString());
                            }

                            addPointWithParams(StatisticsMap.create()
                                    .setEventId("raz500WordsBoxLevelSwitch")
                                    .put("book_level",data.getLevelTitle()));
                        }
                        dismiss();
                    }
                });
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onPopupWindowDismiss() {
                // Rotates the arrow another 180 degrees, matching the rotation started when the
                // popup opened.
                playAnimRotateArrow(levelTriangle);
            }

        };
        basePopup.setContentView(R.layout.search_word_pop_layout)
                .setWidth(DensityUtils.dp2px(mContext, 180))
                .setHeight(DensityUtils.dp2px(mContext, 240))
                .setFocusAndOutsideEnable(true).createPopup()
                .showAsDropDown(level,0, DensityUtils.dp2px(mContext, 5));

        mWords500Delegate.handleBind("raz500WordsBoxLevelClick","");
    }


    /**
     * On a cache hit, copies that level's rows into the shared list and sets a new adapter. A miss
     * falls back to a network search with searchCid and the current query; this includes the all
     * entry, whose empty id is never cached, and the case where no adapter exists yet.
     */
    private void refreshScreenListData(String cid){
        ArrayList<ShowWordListBean>cidData = mapSeenData.get(cid);
        if (cidData!=null&&showSearchWordlist!=null&&multipleItemAdapter!=null){
            showSearchWordlist.clear();
            showSearchWordlist.addAll(cidData);
            multipleItemAdapter = new WordSearchAdapter(this, showSearchWordlist, this,mPlayWorker,passNumber,mWords500Delegate);
            recyclerView.setAdapter(multipleItemAdapter);
        }else {
            if (!NetworkUtils.isConnected()) {
                BizDialog.showInstance(NetworkErrorDialog.class.getName(), mContext);
                return;
            }
        searchWord(searchCid,searchWordEdit.getText().toString());
        }
    }

    private class EditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

            // Only the keyboard's search action triggers a query. Returning false in every case
            // leaves the event unconsumed, so default editor handling still runs.
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    if (!NetworkUtils.isConnected()) {
                        BizDialog.showInstance(NetworkErrorDialog.class.getName(), mContext);
                        return false;
                    }
                    String serch = searchWordEdit.getText().toString();
                    searchWord(searchCid,serch);

                    break;
                default:
                    break;
            }
            return false;
        }
    }

    @Override
    public void onUserLoginStatusChanged(UserEntity userEntity, int reason) {
        // Only reason 1001 reloads home data, which resets passNumber and the word count in
        // onDataLoadSucc.
        if (1001 == reason) {
            if (!NetworkUtils.isConnected()) {
                BizDialog.showInstance(NetworkErrorDialog.class.getName(), mContext);
            } else {
                mPresenter.getWordsHome();
            }
        }
    }

    /**
     * Returns the text only when it consists entirely of ASCII letters and spaces: regular,
     * no-break U+00A0 or ideographic U+3000. Anything else returns an empty string, including null
     * and empty input. For example, "ab c" is kept and "ab1" becomes empty.
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        String regEx = "[a-zA-Z\\u00A0\\u0020\\u3000 ]+";
        if(str!=null&&str.matches(regEx)){
            return  str;
        }else {
            return "";
        }
    }
    /**
     * Drops inserted text equal to a single space when the source start index is 0 or 1. Returning
     * null keeps all other input. setFilters replaces any filters already on the view.
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if ((start == 0 || start == 1) && source.equals(" "))
                    return "";
                return null;
            }
        };

        editText.setFilters(new InputFilter[]{filter});
    }

    @Override
    protected void onDestroy() {
        // Releases the audio worker before the activity is torn down.
        if (mPlayWorker != null) {
            mPlayWorker.release();
        }
        super.onDestroy();
    }

    /**
     * Forwards the event id and its parameters to the delegate, then returns the same map.
     */
    private StatisticsMap addPointWithParams(StatisticsMap statisticsMap) {
        mWords500Delegate.handleBind(statisticsMap.getEventId(),statisticsMap.getMap());
        return statisticsMap;
    }



    /**
     * Does nothing when the activity is finishing or destroyed. The dialog cannot be closed by
     * tapping outside it.
     */
    private void showNewVersionVipDialog(boolean isLogin, String discount) {
        if (this.isFinishing() || this.isDestroyed()) {
            return;
        }
        DialogV6.HeaderConfig headerConfig = new DialogV6.HeaderConfig();
        headerConfig.setTopRes(com.sylanix.businesslib.R.mipmap.dialogv6_top_vip);

        DialogV6.TitleConfig titleConfig = new DialogV6.TitleConfig();
        titleConfig.setText("开通VIP");

        DialogV6.ContentConfig contentConfig = new DialogV6.ContentConfig();
        contentConfig.setContent(getVipDialogContent(isLogin, discount));

        DialogV6.ButtonConfig midButton = new DialogV6.ButtonConfig();
        midButton.setText("开通VIP");
        midButton.setBackgroundResId(com.sylanix.businesslib.R.mipmap.dialogv6_yellow);
        midButton.setClickCallback(aBoolean -> {
            // cid comes from the last clicked word and is null if no word was picked.
            RouteDelegate.payment().withString("cid", cid).withInt("fromType", 8).jump();
            return null;
        });
        DialogV6.Builder builder = new DialogV6.Builder();
        //点击空白处不能关闭当前弹窗
        builder.setCancelOutside(false);
        builder.setHeaderConfig(headerConfig);
        builder.setTitleConfig(titleConfig);
        builder.setContentConfig(contentConfig);
        List<DialogV6.ButtonConfig> buttonConfigs = new ArrayList<>();
        // When isLogin is true, a login button is added ahead of the pay button.
        if (isLogin) {
            DialogV6.ButtonConfig leftButton = new DialogV6.ButtonConfig();
            leftButton.setText("登录");
            leftButton.setBackgroundResId(com.sylanix.businesslib.R.mipmap.dialogv6_blue_normal);
            leftButton.setClickCallback(aBoolean -> {
                RouteDelegate.login().withString("mode", "common").jump();
                return null;
            });
            buttonConfigs.add(leftButton);
        }
        buttonConfigs.add(midButton);
        builder.setButtons(buttonConfigs);
        // Closing the dialog only logs an event.
        builder.setCloseCallback(() -> {
            mWords500Delegate.handleBind("raz500WordsBoxVIPGoPayCloseClick","");
            return null;
        });
        DialogV6 dialogV6 = builder.build(this);
        dialogV6.show();
    }

    /**
     * Starts from the configured vip_notice, or a fallback when it is empty. A discount of "0"
     * adds no discount line; any other value, such as "8", is placed into the discount sentence.
     * When isLogin is true, a login hint is appended as well.
     */
    private String getVipDialogContent(boolean isLogin, String discount) {
        String content = DataManager.getConfigData().vip_notice;
        if (TextUtils.isEmpty(content)) {
            content = "开通VIP，享会员权益";
        }
        StringBuilder builder = new StringBuilder(content);
        if (isLogin) {
            if (TextUtils.equals(discount, "0")) {
                builder.append("\n若有已付费账号，建议您先去登录哦");
            } else {
                builder.append(String.format("\n现在开通有%s折优惠哦！\n若有已付费账号，建议您先去登录哦", discount));
            }
        } else {
            if (!TextUtils.equals(discount, "0")) {
                builder.append(String.format("\n现在开通有%s折优惠哦！", discount));
            }
        }
        return builder.toString();
    }
    /**
     * AutoSize scales this screen as if its width were 812 dp, because isBaseOnWidth returns true.
     */
    @Override
    public float getSizeInDp() {
        return 812;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
