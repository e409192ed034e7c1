/*
 * Shows the level map as a TileView built from the home data the presenter loads, with a
 * NodeLayerAgent placing level nodes on it and a text line summarising progress. onCreate builds
 * the views and asks the presenter for home data. onDataLoadSucc then sizes the map to the current
 * scene, creates the agent and attaches it once layout has fixed the map's scale. onActivityResult
 * handles results for the two request codes: it updates the agent and the summary or, after a
 * login change, rebuilds the map from scratch. Background music loops while the screen is resumed,
 * and sound effects go through Words500SoundManager.
 */
package com.sylanix.words500.mvp.view.map;

import static android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.dialog.NetworkErrorDialog;
import com.sylanix.businesslib.event.impl.ILoginStatusNotify;
import com.sylanix.lib_common.base.BizDialog;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.lib_common.utils.NetworkUtils;
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;
import com.sylanix.words500.R;
import com.sylanix.words500.Words500Delegate;
import com.sylanix.words500.dl.DiHelper;
import com.sylanix.words500.mvp.contract.Words500Contract;
import com.sylanix.words500.mvp.data.HomeBean;
import com.sylanix.words500.mvp.presenter.Words500Presenter;
import com.sylanix.words500.uitls.Words500SoundManager;
import com.qozix.tileview.TileView;

public class Words500Activity extends MvpActivity<Words500Presenter> implements View.OnClickListener, Words500Contract.View, ILoginStatusNotify {
    /**
     * Request code whose result drives nodeAgent: result code 200 completes the node and any other
     * code goes to onActivityResult(); a returned home_info extra then refreshes the summary.
     */
    public static final int CODE_REQUEST_INFO = 100;
    /**
     * Request code used by toLibrary; on return the map either rebuilds after a login change or
     * moves to the returned pass id.
     */
    public static final int CODE_REQUEST_LIB = 101;
    /**
     * Map height passed to every setSize call; only the width changes from one scene to the next.
     */
    public static final int STANDARD = 750;
    protected PlayWorker mPlayWorker;

    /**
     * Map width for each scene index, read through showSecen and paired with STANDARD as the
     * height.
     */
    private final int[] SCENE = new int[]{4678, 9356, 14034, 18712, 23390, 25544};

    private TileView tileView;
    private TextView tvInfo;
    private FrameLayout contentView;
    private HomeBean home;
    /**
     * Current pass parsed from home.cur_pass; it is 0 when the value does not parse, and it is
     * reset to 0 before a reload.
     */
    private int initPass;
    private Words500Delegate mWords500Delegate;

    private NodeLayerAgent nodeAgent;


    /**
     * Index into SCENE of the scene currently laid out.
     */
    private int showSecen;
    /**
     * Set by a login-status change and consumed on the next library result, which rebuilds the
     * map.
     */
    private boolean isUserChange;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, com.sylanix.businesslib.R.color.clr_ffffff));
        super.onCreate(savedInstanceState);
        // Prepares the sound pool; Words500SoundManager play and stop requests do nothing until
        // this has run.
        Words500SoundManager.getInstance().initSound();
        contentView = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.activity_words_500_layout, null);

        tileView = new TileView(this);

        tvInfo = contentView.findViewById(R.id.words_map_tv);

        // Index 0 puts the map beneath the layout's other children, so the summary text and
        // buttons stay on top.
        contentView.addView(tileView, 0, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        setContentView(contentView);
        tileView.setSaveEnabled(true);
        findViewById(R.id.btn_words_back).setOnClickListener(this);
        // Home data arrives later in onDataLoadSucc, which builds the rest of the map.
        mPresenter.getWordsHome();
        mWords500Delegate = new Words500Delegate();
    }

    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

    }

    /**
     * Posting defers the scroll until the TileView has been laid out, so centring uses its real
     * size.
     */
    public void frameTo(double x, double y) {
        tileView.post(new Runnable() {
            @Override
            public void run() {
                tileView.scrollToAndCenter(x, y);
            }
        });
    }

    /**
     * Reveals the next scene by widening the map to the next SCENE width; the height stays
     * STANDARD.
     */
    public void addScene() {
        showSecen++;
        tileView.setSize(SCENE[showSecen], STANDARD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null agent means home data has not loaded yet; home is assigned before nodeAgent, so
        // past this check home is set.
        if (nodeAgent == null) {
            return;
        }
        switch (requestCode) {
            case CODE_REQUEST_INFO:
                // Result code 200 marks the node as completed; any other code, including a cancel,
                // only notifies the agent.
                if (resultCode == 200) {
                    nodeAgent.completeNode();
                } else {
                    nodeAgent.onActivityResult();
                }
                if (data == null) {
                    return;
                }
                HomeBean info = data.getParcelableExtra("home_info");
                if (info == null) {
                    return;
                }
                // Only the three fields shown in the summary are copied from the returned
                // HomeBean.
                home.learn_words = info.learn_words;
                home.over_user = info.over_user;
                home.pass_day = info.pass_day;
                setHomeInfoView();
                break;
            case CODE_REQUEST_LIB:
                // 学习库跳到地图
                if (isUserChange) {
                    // After a login change the old agent and TileView are torn down and a fresh
                    // TileView goes in at index 0, so the map reloads as it does on first launch.
                    nodeAgent.detach();
                    tileView.destroy();
                    contentView.removeView(tileView);
                    tileView = new TileView(this);
                    contentView.addView(tileView, 0, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
                    // 重置场景和关卡
                    showSecen = 0;
                    initPass = 0;
                    // The summary stays hidden until onDataLoadSucc fills it in again.
                    tvInfo.setVisibility(View.INVISIBLE);
                    mPresenter.getWordsHome();
                    isUserChange = false;
                } else if (resultCode == Activity.RESULT_OK && data != null) {
                    // A pass id of 0 or less, including a missing extra, leaves the map as it is.
                    int word = data.getIntExtra("word_now_pass_id", 0);
                    if (word <= 0) {
                        return;
                    }
                    nodeAgent.onActivityResult(word);
                }
                break;
        }
    }

    @Override
    public void initInject() {
        DiHelper.getActivityComponent(getActivityModule()).inject(this);
    }

    @Override
    public void onDataLoadSucc(int what, Object data) {
        // Only REQUEST_CODE_HOME, the home data, is handled.
        if (what == Words500Presenter.REQUEST_CODE_HOME) {
            home = (HomeBean) data;
            try {
                // A null or unparseable cur_pass falls back to pass 0.
                initPass = Integer.parseInt(home.cur_pass);
            } catch (Exception e) {
                initPass = 0;
            }
            // These limits last only until the posted task below sets both limits to the fitted
            // scale.
            tileView.setScaleLimits(1f, 3f);
            nodeAgent = new NodeLayerAgent(this);
            showSecen = nodeAgent.getSceneIndex(initPass);
            int startNode = nodeAgent.getSceneNodeStartIndex(showSecen);

            // A pass 20 or more nodes past its scene's first node also reveals the following
            // scene; for example, start node 40 and pass 62 give a difference of 22, so showSecen
            // moves up by one.
            if (initPass - startNode >= 20) {
                showSecen++;
            }


            tileView.setSize(SCENE[showSecen], STANDARD);

            // A single detail level; TileView fills the two %d slots of the asset path for each
            // tile.
            tileView.addDetailLevel(1f, "raz750/1000/%d_%d.webp");
            // Scale 0 lets scale-to-fit raise the scale to the point where the map fills the view.
            tileView.setScale(0);
            tileView.setShouldScaleToFit(true);

            // Anchor offsets of -0.5 centre each marker on its coordinates.
            tileView.setMarkerAnchorPoints(-0.5f, -0.5f);
            tileView.setShouldRenderWhilePanning(true);

            tileView.setShouldLoopScale(false);

            // Runs after layout, when the fitted scale is known; setting both limits to that scale
            // fixes the zoom, and only then is the agent attached.
            tileView.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.i("tile view scale " + tileView.getScale());
                    tileView.setScaleLimits(tileView.getScale(), tileView.getScale());
                    nodeAgent.attach(tileView, showSecen, initPass, mWords500Delegate);
                }
            });
            setHomeInfoView();
            // The library button is wired only after data has loaded, so toLibrary can rely on
            // home and nodeAgent being set.
            findViewById(R.id.btn_words_look).setOnClickListener(this);
        }
    }

    /**
     * Highlights the three values by offsets taken from the fixed text around them: learn_words
     * starts at 3, pass_day starts 5 characters after learn_words ends, and over_user starts 4
     * characters after pass_day ends. For example, learn_words "12" and pass_day "7" give the
     * spans 3–5 and 10–11, and over_user then starts at 15. Any change to the surrounding text
     * must change these offsets too.
     */
    private void setHomeInfoView() {
        int oranColor = Color.parseColor("#FFCC24");
        int redColor = Color.parseColor("#FF712C");
        String text = "已学习" + home.learn_words + "个词，闯关" + home.pass_day + "天，超过" + home.over_user + "的人";
        SpannableString infoText = new SpannableString(text);
        infoText.setSpan(new ForegroundColorSpan(oranColor), 3, home.learn_words.length() + 3,
                SPAN_INCLUSIVE_EXCLUSIVE);
        infoText.setSpan(new RelativeSizeSpan(1.2f), 3, home.learn_words.length() + 3,
                SPAN_INCLUSIVE_EXCLUSIVE);
        infoText.setSpan(new ForegroundColorSpan(redColor), home.learn_words.length() + 8,
                home.learn_words.length() + 8 + home.pass_day.length(), SPAN_INCLUSIVE_EXCLUSIVE);
        infoText.setSpan(new RelativeSizeSpan(1.2f), home.learn_words.length() + 8,
                home.learn_words.length() + 8 + home.pass_day.length(), SPAN_INCLUSIVE_EXCLUSIVE);
        infoText.setSpan(new ForegroundColorSpan(redColor),
                home.learn_words.length() + 8 + home.pass_day.length() + 4,
                home.learn_words.length() + 8 + home.pass_day.length() + 4 + home.over_user.length(), SPAN_INCLUSIVE_EXCLUSIVE);
        infoText.setSpan(new RelativeSizeSpan(1.2f),
                home.learn_words.length() + 8 + home.pass_day.length() + 4,
                home.learn_words.length() + 8 + home.pass_day.length() + 4 + home.over_user.length(), SPAN_INCLUSIVE_EXCLUSIVE);
        tvInfo.setVisibility(View.VISIBLE);
        tvInfo.setText(infoText);
    }

    @Override
    public void onDataLoadFailed(int what, ApiException e) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is cleared before pausing, so the completion callback cannot restart the
        // background track.
        tileView.pause();
        if (mPlayWorker != null && mPlayWorker.isPlaying()) {
            mPlayWorker.setOnMediaCompleteListener(null);
            mPlayWorker.pause();
        }
        Words500SoundManager.getInstance().stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        tileView.resume();
        // In silent mode no music starts and no player is created.
        if (!DataManager.isSilent()) {
            if (mPlayWorker == null) {
                mPlayWorker = MediaPlayerHelper.getInstance().createAudioWorker();
            }
            final Uri bgm = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.raz_map_home_bgm);
            mPlayWorker.play("");
            mPlayWorker.play(bgm.toString());
            // Replaying the track each time it completes keeps the background music looping.
            mPlayWorker.setOnMediaCompleteListener(new PlayWorker.OnMediaCompleteListener() {
                @Override
                public void onMediaComplete(String s) {
                    mPlayWorker.play(bgm.toString());
                }
            });
        }
    }

    @Override
    public void onPreDestroy() {
        tileView.destroy();
        // nodeAgent is still null if home data never loaded.
        if (nodeAgent != null) {
            nodeAgent.detach();
        }
        if (mPlayWorker != null) {
            mPlayWorker.release();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_words_look) {
            // Without a connection, a network-error dialog is shown instead of the library.
            if (!NetworkUtils.isConnected()) {
                BizDialog.showInstance(NetworkErrorDialog.class.getName(), this);
                return;
            }
            toLibrary();
        } else if (v.getId() == R.id.btn_words_back) {
            // Going back releases the shared sound pool, so the next onCreate has to rebuild it
            // through initSound.
            Words500SoundManager.getInstance().release();
            finish();
        }
    }

    private void toLibrary() {
        int numberWord = 0;
        // numberWord stays 0 when learn_words does not parse.
        try {
            numberWord = Integer.parseInt(home.learn_words);
        } catch (Exception e) {

        }
        // Opened for a result with CODE_REQUEST_LIB, so the return is handled in onActivityResult.
        RouteDelegate.build("/words500/search")
                .withInt("initPass", nodeAgent.getPassed())
                .withInt("numberword", numberWord)
                .jump(this, CODE_REQUEST_LIB);
        mWords500Delegate.handleBind("raz500WordsBoxClick", "");

    }

    @Override
    public void onUserLoginStatusChanged(UserEntity userEntity, int status) {
        // 从学习库页面返回时，地图需要清空重新加载
        if (status == 1001) {
            // Only status 1001 marks the change; the map is rebuilt on the next library result,
            // not here.
            isUserChange = true;
        }
    }
}
