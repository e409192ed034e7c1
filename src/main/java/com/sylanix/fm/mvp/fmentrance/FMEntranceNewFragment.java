/*
 * Runs a list-based audio player page. It asks the presenter for a list of ids, then for the books
 * behind them, and selects a starting row. For the selected book it plays page data taken from
 * FMCacheLogic or fetched from the presenter. Playback is driven by messages sent through a
 * Messenger to the bound FmService, whose replies come back through mMessenger and update the play
 * button, list position and highlighted word. isPlaying, isCircle and isDetail mirror the last
 * state set on the buttons, and the loop mode and last started book are saved per member id
 * through SPHelper.
 */
package com.sylanix.fm.mvp.fmentrance;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.aoplib.aspect.statistics.StatisticsMap;
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.base.MvpFragment;
import com.sylanix.businesslib.data.BookLockEvent;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.dialog.NetworkErrorDialog;
import com.sylanix.businesslib.event.EventBusUtil;
import com.sylanix.businesslib.event.IMessageInvoke;
import com.sylanix.businesslib.event.impl.ILoginStatusNotify;
import com.sylanix.businesslib.event.impl.rest.IRestStatusNotify;
import com.sylanix.businesslib.manager.BookUnlockStatus;
import com.sylanix.businesslib.mvp.book.BookData;
import com.sylanix.fm.R;
import com.sylanix.fm.di.DiHelper;
import com.sylanix.fm.mvp.FMDelegate;
import com.sylanix.fm.mvp.common.FMBookInfo;
import com.sylanix.fm.mvp.common.FmPageData;
import com.sylanix.fm.mvp.fmentrance.adapter.FMCacheLogic;
import com.sylanix.fm.mvp.fmentrance.adapter.FMNewAdapter;
import com.sylanix.fm.mvp.fmentrance.adapter.SelectLogic;
import com.sylanix.fm.mvp.fmentrance.contract.FMContract;
import com.sylanix.fm.mvp.fmentrance.data.FMNewListData;
import com.sylanix.fm.mvp.fmentrance.delegate.FmViewDelegate;
import com.sylanix.fm.mvp.fmentrance.event.FmMediaEvent;
import com.sylanix.fm.mvp.fmentrance.presenter.FMPresenter;
import com.sylanix.fm.mvp.fmentrance.view.FmVipWarningDialog;
import com.sylanix.fm.service.FmService;
import com.sylanix.lib_common.base.BizDialog;
import com.sylanix.lib_common.base.baseadapter.MultiItemTypeAdapter;
import com.sylanix.lib_common.data.SPHelper;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.lib_common.utils.NetworkUtils;
import com.sylanix.lib_common.utils.sys.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the presenter callbacks, click handling for the player buttons and list rows, and the
 * rest-status and login-status notifications; it also subscribes on the default EventBus for
 * BookLockEvent.
 */
public class FMEntranceNewFragment extends MvpFragment<FMPresenter> implements FMContract.View, View.OnClickListener, MultiItemTypeAdapter.OnRVItemClickListener,IRestStatusNotify, ILoginStatusNotify {


    /**
     * Implemented by the host activity when it supplies scale and control views; handed to
     * FmViewDelegate and left null if the host does not implement it.
     */
    public interface ControlViewProvider {
        View getScale();
        View getControl();
    }

    /**
     * True when single-item loop is on; changed only through setCircleMode.
     */
    private boolean isCircle = false;
    /**
     * Changed through setShowMode, which stores the inverse of its argument.
     */
    private boolean isDetail = false;
    /**
     * Set by playAndSend to the inverse of its isPlay argument, so it is true after a play step
     * and false after a pause step; the checkVip early return leaves it unchanged.
     */
    private boolean isPlaying = false;
    /**
     * Set when a new id list arrives; the next playWithInfo hands that book to the service paused
     * instead of starting it, then clears the flag, and pausePlayer is skipped while it is set.
     */
    private boolean isFirstPlay = false;
    private ControlViewProvider mControlViewProvider;

    private RecyclerView mRecyclerFmList;
    private LinearLayoutManager mLinearManager;
    private FmViewDelegate mViewDelegate;
    private FMNewAdapter mAdapter;

    private BookData mCurrentBookData;

    //LoginAndNet
    private UserEntity mUserInfo;

    //Logic
    private SelectLogic mViewLogic;
    /**
     * Holds page lists by book id, so a revisited book plays without a new request.
     */
    private FMCacheLogic mCacheLogic;

    /**
     * Created lazily and reused while it exists.
     */
    private FmVipWarningDialog mGotoVipDialog;

    public static FMEntranceNewFragment newInstance() {
        FMEntranceNewFragment fragment = new FMEntranceNewFragment();
        return fragment;
    }

    private ImageView mIvPlayControl;
    private ImageView mIvPlayMode;
    private ImageView mIvShowMode;
    /**
     * Wall-clock start of the current play session in milliseconds, 0 when none is open;
     * pausePlayer turns it into a duration.
     */
    private long mStartPlayTime;
    /**
     * Set when the login notification brings a different member, consumed by
     * onBookLockStatusChanged to reload the list once.
     */
    private boolean mUserinfoChanged;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement the interface leave the provider null.
        if (context instanceof ControlViewProvider) {
            mControlViewProvider = (ControlViewProvider) context;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fm_new;
    }

    @Override
    public void initInject() {
        DiHelper.getFragmentComponent(getFragmentModule()).inject(this);
    }

    @Override
    protected void initEventAndData() {
        // The service is bound first; until onServiceConnected runs, isConn is false and
        // sendMsgToServer drops every message.
        bindServiceInvoked();
        EventBusUtil.register(mFmEvent);
        EventBus.getDefault().register(this);
        // mFmDelegate is created before listeners are attached because the click handlers report
        // through it.
        mFmDelegate = new FMDelegate();
        // Views, adapter, logic and delegate are set up before initData issues the first request,
        // since its results are written into them.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mIvPlayControl = $(R.id.iv_play_control);
        mIvPlayMode = $(R.id.iv_play_mode);
        mIvShowMode = $(R.id.iv_show_mode);
        mRecyclerFmList = $(R.id.recycler_fm_list);
        //logic
        mViewLogic = new SelectLogic();
        mCacheLogic = new FMCacheLogic();
        //list
        mAdapter = new FMNewAdapter(mContext,mViewLogic,mCacheLogic);
        mLinearManager = new LinearLayoutManager(mContext);
        mRecyclerFmList.setLayoutManager(mLinearManager);
        mRecyclerFmList.setAdapter(mAdapter);
        //delegate
        mViewDelegate = new FmViewDelegate(mView, mControlViewProvider);
    }

    private void initData() {
        // The member is remembered so onUserLoginStatusChanged can tell when a different user logs
        // in.
        mUserInfo = DataManager.getUserInfo();
        // Starts the load chain: REQ_FM_LIST, then REQ_ALL_BOOK, then REQ_FM_INFO for the chosen
        // book.
        mPresenter.getFmIdList();
    }

    private void initListener() {
        $(R.id.iv_play_pre).setOnClickListener(this);
        $(R.id.iv_play_next).setOnClickListener(this);
        $(R.id.bg_right_circle_menu).setOnClickListener(this);
        mIvPlayControl.setOnClickListener(this);
        mIvPlayMode.setOnClickListener(this);
        mIvShowMode.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    //=================================== Call Back ====================================================================

    @Override
    public void onDataLoadSucc(int codeType, Object data) {
        switch (codeType) {
            // The saved default id must be set on mViewLogic before the book list arrives, because
            // case REQ_ALL_BOOK picks the starting position from it.
            case FMPresenter.REQ_FM_LIST://获取fmid列表
                FMNewListData listData = (FMNewListData) data;
                List<String> fmIds = listData.list;
                mViewDelegate.setupListCount(listData.count);
                // Marks the first book of this list to be loaded paused rather than started.
                isFirstPlay = true;
                setupDefaultBook();
                mPresenter.getBookList(fmIds);
                break;

            case FMPresenter.REQ_ALL_BOOK://获取书籍列表
                List<BookData> bookList = (List<BookData>) data;
                // The book list replaces the adapter data and the selection range is resized to
                // match before the position is advanced.
                mAdapter.setFmList(bookList);
                mViewLogic.setTotalSize(bookList.size());
                // The return value is ignored here; unlike nextPlay, no message is shown when
                // nextPos cannot move.
                mViewLogic.nextPos();
                mAdapter.notifyDataSetChanged();
                // With isFirstPlay still true, this book ends up loaded but paused.
                playBookData(mAdapter.getItemData(mViewLogic.getCurrentPos()));
                // The scroll runs 200 ms later on mHandler, after notifyDataSetChanged has had
                // time to lay out the rows so scrollToPos can measure the selected child;
                // onDestroyView removes the callback if the view goes first.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollToPos(mViewLogic.getCurrentPos());
                    }
                },200);
                break;

            case FMPresenter.REQ_FM_INFO://加载书籍内容 获得url
                // Entries without audio or text are dropped before anything uses the list.
                List<FmPageData> infos = checkEmpty((List<FmPageData>) data);
                // Pages of a book left while they loaded are not played or cached as the current one.
                if (mCurrentBookData == null || !mCurrentBookData.id.equals(mInfoBookId)) break;
                playWithInfo(new FMBookInfo(mCurrentBookData, infos));
                mViewDelegate.setupShowWords(infos);
                mCacheLogic.saveInfo(mCurrentBookData.id + "", infos);
                mViewDelegate.dismissDialog();
                // A successful load clears the error marker, so the play button goes back to a
                // plain toggle.
                mCurrentLoadErrorBookId = null;
                break;
        }
    }

    /**
     * Returns a new list holding only entries that are non-null and have both audio_path and
     * content; for three entries where the second has an empty content, the result holds the first
     * and third in order, and the input list is left as it was.
     */
    private List<FmPageData> checkEmpty(List<FmPageData> infos){
        List<FmPageData> result=new ArrayList<>();
        for (FmPageData info : infos) {
            if (info==null||TextUtils.isEmpty(info.audio_path)||TextUtils.isEmpty(info.content)){
                continue;
            }
            result.add(info);
        }
        return result;
    }

    /**
     * Id of the book whose page load last failed; while set, pressing play reloads that book
     * through playBookData instead of toggling.
     */
    private String mCurrentLoadErrorBookId;
    // The book whose pages were last requested.
    private String mInfoBookId;

    @Override
    public void onDataLoadFailed(int codeType, ApiException e) {
        // When offline the network dialog is shown for any failed request, and the per-request
        // error toast below is then skipped, so the two do not both appear.
        if (!NetworkUtils.isConnected()) {
            BizDialog.showInstance(NetworkErrorDialog.class.getName(), mContext);
        }

        switch (codeType) {
            case FMPresenter.REQ_ALL_BOOK:
                if (NetworkUtils.isConnected()){
                    showErrorMsg(getString(R.string.hint_book_load_error));
                }
                break;

            case FMPresenter.REQ_FM_INFO:
                // The loading dialog is closed before the stale check, so it closes on a failure
                // for any book.
                mViewDelegate.dismissDialog();
                if (mCurrentBookData == null || !mCurrentBookData.id.equals(mInfoBookId)) break;
                if (NetworkUtils.isConnected()){
                    showErrorMsg(getString(R.string.hint_book_load_error));
                }
                // Recording the failing book lets playClick retry it, and the service is then told
                // of the error.
                mCurrentLoadErrorBookId = mCurrentBookData == null ? null : mCurrentBookData.id;
                mViewDelegate.loadWordsError();
                sendMsgToServer(FmService.MSG_PLAY_STATUS_ERROR,null);
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView.Adapter parent, RecyclerView.ViewHolder view, int position) {
        // Tapping the row already selected does nothing, so playback is not restarted.
        if (mViewLogic.getCurrentPos() == position) {
            return;
        }
        mViewLogic.setCurrentPos(position);
        mAdapter.notifyDataSetChanged();

        listClick(position);
        scrollToPos(position);
    }

    /**
     * Plays the row's book, reports the tap under fmBookListClick with the book name (empty for a
     * null row), and returns that name.
     */
    private String listClick(int position) {
        BookData data=mAdapter.getItemData(position);
        playBookData(data);
        String bookNmae=data==null? "" :data.book_name;
        mFmDelegate.handleBind("fmBookListClick",bookNmae);
        return bookNmae;
    }

    /**
     * Scrolls so the row's centre sits at the list's vertical centre: offset = list height / 2 -
     * row height / 2, so a 1000 px list and a 120 px row give 500 - 60 = 440. A row not yet laid
     * out is given a half height of 20 dp.
     */
    private void scrollToPos(int position) {
        if (mLinearManager!=null){
            View child = mLinearManager.findViewByPosition(position);
            int half=child==null?DensityUtils.dp2px(mContext,20):child.getHeight()/2;
            int offset = mRecyclerFmList.getHeight()/2 - half;

            LogUtil.e("scrollToPos "+offset);

            mLinearManager.scrollToPositionWithOffset(position,offset);
        }
    }

    //================================================ listener ====================================
    @Override
    public void onClick(View v) {
        // Dispatches on view id; play, loop-mode and show-mode presses report through mFmDelegate
        // in their handlers, while previous, next and the menu do not.
        int id = v.getId();
        if (id == R.id.iv_play_pre) {//上一个
            prePlay();

        } else if (id == R.id.iv_play_next) {//下一个
            nextPlay();

        } else if (id == R.id.bg_right_circle_menu) {//打开listview
            toggleMenu();

        } else if (id == R.id.iv_play_control) {//播放暂停
            // isPlaying is passed as the current state, so a press while playing pauses and a
            // press while paused starts.
            playClick(isPlaying);

        } else if (id == R.id.iv_play_mode) {//循环模式
            clickCircleMode();

        } else if (id == R.id.iv_show_mode) {//fm or 文字
            clickDetailMode();

        }
    }

    /**
     * Closes the current play session: reports book name and elapsed seconds under fmPlay and
     * resets mStartPlayTime to 0, so a second call with no new start reports 0.
     */
    private Map<String, String> pausePlayer() {
        String bookName= mCurrentBookData==null?"":mCurrentBookData.book_name;
        // play duration in whole seconds, rounded
        long offset=mStartPlayTime==0?0:(long)((System.currentTimeMillis()-mStartPlayTime)*1.0f/1000+0.5f);
        mStartPlayTime=0;
        HashMap<String, String> stringStringMap = StatisticsMap.create().put("book_name", bookName).put("event_duration", String.valueOf(offset)).getMap();
        mFmDelegate.handleBind("fmPlay",stringStringMap);
        return stringStringMap;
    }

    private void toggleMenu() {
        // Once the opening animation ends, only the selected row is rebound.
        mViewDelegate.toggleMenu(new FmViewDelegate.OnMenuAnimFinishListener() {
            @Override
            public void onMenuFinished(boolean isOpen) {
                if (isOpen) {
                    mAdapter.notifyItemChanged(mViewLogic.getCurrentPos());
                }
            }
        });
    }

    //================================================ Play ========================================
    private void playBookData(BookData data) {

        new StatisticsRecord("FM playBookData data=" + data).write();

        // The current book is set before the null check, so a null row clears it and the stale
        // checks on REQ_FM_INFO then drop any pending page load.
        mCurrentBookData = data;
        if (data == null) return;

        // Puts the UI into the paused state without telling the service (isReal false); when
        // isFirstPlay is false this also closes the previous play session through pausePlayer.
        playAndSend(true, null,  false);

        LogUtil.w("FmService playBookData bookName " + data.book_name);

        mViewDelegate.setupShowDetail(data);

        // A cache hit plays at once. A miss shows the loading dialog and waits for the REQ_FM_INFO
        // result, and the service is told about the book (MSG_PLAY_STATUS_CLEAR) with no pages
        // yet.
        List<FmPageData> cacheInfo = mCacheLogic.getInfo(data.id);
        if (cacheInfo != null && !cacheInfo.isEmpty()) {
            playWithInfo(new FMBookInfo(mCurrentBookData, cacheInfo));
            mViewDelegate.setupShowWords(cacheInfo);
            mViewDelegate.dismissDialog();

        } else {
            mViewDelegate.showDialog();
            // Recorded before the request so the reply can be matched to this book even if the
            // user has moved on.
            mInfoBookId = data.id;
            mPresenter.getBookInfo(data.id);
            sendMsgToServer(FmService.MSG_PLAY_STATUS_CLEAR, new FMBookInfo(data, null));
            mViewDelegate.setupShowWords(null);

        }
    }

    /**
     * Returns true when starting should be blocked: false for a null book; with getLoginRsaState
     * true, only a book whose unlock status is LOCKED is blocked; otherwise every book is blocked.
     */
    private boolean checkVip(BookData bookData) {
        if (bookData == null) return false;
        if (DataManager.getLoginRsaState()) return bookData.bookUnlockStatus == BookUnlockStatus.LOCKED;

        return true;
    }


    private void showVipDialog() {
        if (mGotoVipDialog == null) {
            mGotoVipDialog = new FmVipWarningDialog().create(mContext, new FmVipWarningDialog.ClickCallback() {
                @Override
                public void btnClick() {
                    StatisticsHelper.getHelper().customEventTrack("FMVIPAlertClick", "", new HashMap<>());

                    RouteDelegate.payment().jump();

                    // Dropping the reference makes the next warning create a fresh dialog.
                    mGotoVipDialog = null;
                }
            });
        }
        // A dialog already on screen is not shown again, so the show event is tracked once per
        // display.
        if (mGotoVipDialog.isShowing()) return;

        mGotoVipDialog.show();
        StatisticsHelper.getHelper().customEventTrack("FMVIPAlertShow", "", new HashMap<>());

    }

    /**
     * Passes isReal true, so the service is told about the change.
     */
    private void togglePlay(boolean isPlay, FMBookInfo info) {
        playAndSend(isPlay, info, true);
    }

    /**
     * Central state switch. isPlay true moves to paused: play icon, MSG_PLAY_STATUS_PAUSE when
     * isReal, and the session closed unless isFirstPlay. isPlay false moves to playing: pause
     * icon, MSG_PLAY_STATUS_PLAY when isReal, a new session start and the book id saved. isReal
     * false only updates this page, which is how service replies are shown without being sent
     * back.
     */
    private void playAndSend(boolean isPlay, FMBookInfo info, boolean isReal) {
        // Starting is blocked when checkVip says so; a real request carrying page info first sends
        // message 1 with userCanPlay false, then the warning shows and no state changes.
        if (!isPlay && checkVip(mCurrentBookData)) {
            if (info != null&&isReal) {
                info.userCanPlay = false;
                sendMsgToServer(1, info);
            }
            showVipDialog();
            return;
        } else {
            // Any allowed step closes a visible warning and marks the info as playable.
            if (mGotoVipDialog != null && mGotoVipDialog.isShowing()) {
                mGotoVipDialog.dismiss();
            }
            if (info != null) {
                info.userCanPlay = true;
            }
        }

        if (isPlay) {
            mIvPlayControl.setImageResource(R.mipmap.ic_fm_lock_play);
            mIvPlayControl.setContentDescription(mIvPlayControl.getResources().getString(R.string.fm_play));
            if (isReal) sendMsgToServer(FmService.MSG_PLAY_STATUS_PAUSE, info);

            if (!isFirstPlay)pausePlayer();
        } else {
            mIvPlayControl.setImageResource(R.mipmap.ic_fm_lock_pause);
            mIvPlayControl.setContentDescription(mIvPlayControl.getResources().getString(R.string.fm_pause));
            if (isReal) sendMsgToServer(FmService.MSG_PLAY_STATUS_PLAY, info);
            mStartPlayTime = System.currentTimeMillis();
            if (mCurrentBookData != null) {
                // Saving only on start makes the last started book the default on the next list
                // load.
                saveBookId(mCurrentBookData.id);
            }
        }

        isPlaying = !isPlay;
    }

    private void nextPlay() {
        // Advances the selection; when nextPos refuses, nothing changes and a message is shown.
        if (mViewLogic.nextPos()) {
            mAdapter.notifyDataSetChanged();
            scrollToPos(mViewLogic.getCurrentPos());

            playBookData(mAdapter.getItemData(mViewLogic.getCurrentPos()));
        } else {
            showErrorMsg("当前是第一个");
        }
    }

    private void prePlay() {
        // Moves the selection back; when prePos refuses, nothing changes and a message is shown.
        if (mViewLogic.prePos()) {
            mAdapter.notifyDataSetChanged();
            scrollToPos(mViewLogic.getCurrentPos());

            playBookData(mAdapter.getItemData(mViewLogic.getCurrentPos()));
        } else {
            showErrorMsg("当前是最后一个");
        }
    }

    /**
     * Each message carries mMessenger as replyTo so the service can answer on this page's handler.
     * While disconnected the message is dropped without notice, and a RemoteException is only
     * logged.
     */
    private void sendMsgToServer(int type, FMBookInfo obj) {
        Message message = Message.obtain(null, type);
        message.replyTo=mMessenger;
        message.obj = obj;
        if (!isConn) return;
        try {
            mService.send(message);

        } catch (RemoteException e) {
            LogUtil.i("FmService sendMsgToServer " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The first book after a list load is sent paused; later ones are started, subject to
     * checkVip.
     */
    private void playWithInfo(FMBookInfo info) {

        new StatisticsRecord("FM playWithInfo() isFirstPlay=" + isFirstPlay).write();

        if (isFirstPlay) {
            //第一次播放
            togglePlay(true, info);
            isFirstPlay = false;
        } else {
            togglePlay(false, info);
        }
    }


    /**
     * Returns the label reported under fmControlClick, chosen from the state before the press.
     */
    private String playClick(boolean isPlay) {
        if (!isPlay) {
            // After a failed page load, play retries the load for the current book instead of
            // asking the service to play.
            if (TextUtils.isEmpty(mCurrentLoadErrorBookId)){
                togglePlay(false, null);
            }else {
                playBookData(mCurrentBookData);
            }
        } else {
            togglePlay(true, null);
        }

        String clickBtnName=isPlay?"播放":"暂停";
        mFmDelegate.handleBind("fmControlClick",clickBtnName);
        return clickBtnName;
    }

    private String clickCircleMode() {
        // setCircleMode flips isCircle, which is then saved; the label reflects the new state.
        setCircleMode(isCircle);
        saveCircleMode();

        String clickBtnName = isCircle ? "顺序播放" : "单曲循环";
        mFmDelegate.handleBind("fmControlClick",clickBtnName);
        return clickBtnName;
    }

    private String clickDetailMode() {
        // Flips the words display; the label reflects the new isDetail.
        setShowMode(isDetail);

        String clickBtnName = isDetail ? "无词模式" : "有词模式";
        mFmDelegate.handleBind("fmControlClick",clickBtnName);
        return clickBtnName;
    }

    //=============================== Circle mode ==========================================================

    private void setCircleMode(boolean circleMode) {
        // circleMode is the state being left: true switches the service to list order with the
        // loop icon, false to single-item loop with the single icon; isCircle ends up the inverse
        // of the argument.
        if (circleMode) {//列表
            sendMsgToServer(FmService.MSG_PLAY_STATUS_CANCEL_CIRCLE, null);
            mIvPlayMode.setImageResource(R.mipmap.ic_fm_play_mode_loop);
            mIvPlayMode.setContentDescription(mIvPlayMode.getResources().getString(R.string.fm_repeat_all));
        } else {//单曲
            sendMsgToServer(FmService.MSG_PLAY_STATUS_CIRCLE, null);
            mIvPlayMode.setImageResource(R.mipmap.ic_fm_play_mode_single);
            mIvPlayMode.setContentDescription(mIvPlayMode.getResources().getString(R.string.fm_repeat_one));
        }
        isCircle = !circleMode;
    }

    /**
     * Sets the icon and description for shoWordMode, stores isDetail as its inverse and lets
     * FmViewDelegate switch the display.
     */
    private void setShowMode(boolean shoWordMode) {
        mIvShowMode.setImageResource(shoWordMode ? R.mipmap.ic_fm_play_show_word : R.mipmap.ic_fm_play_show_detail);
        mIvShowMode.setContentDescription(mIvShowMode.getResources().getString(shoWordMode ? R.string.fm_show_word : R.string.fm_show_detail));
        isDetail = !shoWordMode;

        mViewDelegate.toggleShowMode(shoWordMode);
    }

    /**
     * Restores the saved mode for the current member, with an empty key suffix when logged out.
     * Passing the inverse leaves isCircle at the saved value and tells the service: saved true
     * gives setCircleMode(false), MSG_PLAY_STATUS_CIRCLE and isCircle true. It needs a live
     * connection, which is why onServiceConnected calls it.
     */
    private void setupCircleMode() {
        UserEntity userInfo = DataManager.getUserInfo();
        String userId = userInfo == null ? "" : String.valueOf(userInfo.member_id);
        isCircle = (Boolean) SPHelper.get(mContext, "UserFMCircleMode_" + userId, false);
        setCircleMode(!isCircle);
    }

    private void saveCircleMode() {
        UserEntity userInfo = DataManager.getUserInfo();
        String userId = userInfo == null ? "" : String.valueOf(userInfo.member_id);
        // Stored under the same per-member key that setupCircleMode reads.
        SPHelper.put(mContext, "UserFMCircleMode_" + userId, isCircle);
    }


    /**
     * Loads the last started book id for this member, an empty string when none, and hands it to
     * mViewLogic.
     */
    private void setupDefaultBook() {
        UserEntity userInfo = DataManager.getUserInfo();
        String userId = userInfo == null ? "" : String.valueOf(userInfo.member_id);
        String id = (String) SPHelper.get(mContext, "UserFMLastBookId_New_" + userId, "");

        if (mViewLogic != null) {
            mViewLogic.setDefaultId(id);
        }
    }

    private void saveBookId(String id) {
        // Empty ids are not stored, so a book without an id never replaces the saved default.
        if (TextUtils.isEmpty(id)) return;

        UserEntity userInfo = DataManager.getUserInfo();
        String userId = userInfo == null ? "" : String.valueOf(userInfo.member_id);
        SPHelper.put(mContext, "UserFMLastBookId_New_" + userId, id);
    }

    /**
     * Used by every reporting call; created in initEventAndData.
     */
    private FMDelegate mFmDelegate;

    //=============================== Bind and Communicate ================================================

    private FmMediaEvent mFmEvent = new FmMediaEvent(new IMessageInvoke<FmMediaEvent>() {
        @Override
        public void eventBus(FmMediaEvent busEntity) {
            boolean isStart = busEntity.mStart;
            //没有冲突就不执行
            if (isPlaying == isStart) return;

            // mStart true starts playback through togglePlay(false), subject to checkVip; false
            // pauses; both are sent to the service.
            if (isStart) {
                togglePlay(false, null);
            } else {
                togglePlay(true, null);
            }
        }
    });

    /**
     * Null while no connection is open; isConn guards its use in sendMsgToServer.
     */
    private Messenger mService;
    private boolean isConn;
    private ServiceConnection mConn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            new StatisticsRecord("FM connect Service").write();
            mService = new Messenger(service);
            // isConn must be set before the restore calls below, since sendMsgToServer drops
            // messages while it is false.
            isConn = true;
            setupCircleMode();
            // Each connection resets the show mode with argument true, leaving isDetail false.
            setShowMode(true);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            new StatisticsRecord("FM disconnect Service").write();
            mService = null;
            isConn = false;
            // mMessenger is kept, so replies reach this page again after the next connection.
        }
    };

    /**
     * Receives replies from FmService. The play and pause cases update this page with isReal
     * false, so nothing is sent back, and returning false also lets the Handler run its own
     * handleMessage.
     */
    private Messenger mMessenger = new Messenger(new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int what = msg.what;
            Object msgObj = msg.obj;

            new StatisticsRecord("FM handleMessage what=" + what).write();

            switch (what) {
                case FmService.MSG_BACK_STATUS_PLAY:
                    // The service reports playing: the UI switches to playing, still subject to
                    // checkVip.
                    playAndSend(false, null, false);
                    break;

                case FmService.MSG_BACK_STATUS_PAUSE:
                // A page-load failure (MSG_PLAY_STATUS_ERROR), after being sent to the service,
                // also comes back here and leaves the UI paused.
                case FmService.MSG_PLAY_STATUS_ERROR:
                    playAndSend(true, null, false);
                    break;


                case FmService.MSG_BACK_STATUS_NEXT:
                    // Next and previous from the service move the list exactly as the buttons do,
                    // including the message at either end.
                    nextPlay();
                    break;

                case FmService.MSG_BACK_STATUS_PRE:
                    prePlay();
                    break;


                case FmService.MSG_BACK_NEXT_AUDIO:
                    // MSG_BACK_NEXT_AUDIO must carry an Integer word index. A null or other type fails on the
                    // cast or unboxing.
                    int runIndex = (Integer) msgObj;
                    mViewDelegate.moveToNextWord(runIndex);
                    break;


                case FmService.MSG_BACK_STATUS_NO_NET:
                    // The dialog text is the message object, or empty when it is null; the UI is
                    // then paused.
                    String msg1 = (msgObj==null)?"" :(String)msgObj;
                    BizDialog.showInstance(NetworkErrorDialog.class.getName(), mContext,msg1);
                    playAndSend(true,null,false);
                    break;
            }
            return false;
        }
    }));

    /**
     * Runs the delayed scroll; its callbacks are cleared in onDestroyView.
     */
    private Handler mHandler = new Handler();

    private void bindServiceInvoked() {
        // The Intent names FmService explicitly and sets action and package; BIND_AUTO_CREATE
        // starts the service if it is not running.
        Intent intent = new Intent(mActivity, FmService.class);
        intent.setAction("com.sylanix.fmservice");
        intent.setPackage("com.sylanix.fm");
        if (mActivity != null)
            mActivity.bindService(intent, mConn, Context.BIND_AUTO_CREATE);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        new StatisticsRecord("FM onHiddenChanged " + hidden).write();

        // Hiding pauses and tells the service; showing again reloads the id list and resets the
        // selection logic.
        if (hidden) {
            togglePlay(true, null);
        } else {
            mPresenter.getFmIdList();
            if (mViewLogic!=null){
                mViewLogic.reset();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only when the activity is finishing while playing is playback paused, through playClick
        // so the pause is also reported.
        if (mActivity != null && mActivity.isFinishing() && isPlaying) {
            playClick(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Both buses are unregistered before teardown so no event reaches the destroyed views.
        EventBusUtil.unregister(mFmEvent);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        if (mActivity != null) mActivity.unbindService(mConn);
        mControlViewProvider = null;
        mViewDelegate.destroy();

        // An open play session is reported before the view goes.
        if (mStartPlayTime>0){
            pausePlayer();
        }

        mHandler.removeCallbacksAndMessages(null);
    }



    @Override
    public void onRestStatusChanged(int topStatus) {
        new StatisticsRecord("FM onRestStatusChanged action=" + topStatus).write();

        switch (topStatus){
            // Code 1001 pauses playback and tells the service; other codes are ignored.
            case 1001:
                togglePlay(true,null);
                break;
        }
    }

    //============================================ Login ==============================================================

    @Override
    public void onUserLoginStatusChanged(UserEntity userEntity, int loginState) {
        switch (loginState){
            // On code 1001, a different member id or no previous user marks the list for reload;
            // other codes are ignored.
            case 1001:
                if (mUserInfo==null||mUserInfo.member_id!=userEntity.member_id){
                    mUserinfoChanged=true;
                }

                mUserInfo=userEntity;
                break;
        }
    }

    @Subscribe
    public void onBookLockStatusChanged(BookLockEvent message) {
        // The reload happens once per user change, on the next BookLockEvent; the flag is cleared
        // first.
        if (mUserinfoChanged){
            mUserinfoChanged=false;
            mPresenter.getFmIdList();
        }
    }
}
