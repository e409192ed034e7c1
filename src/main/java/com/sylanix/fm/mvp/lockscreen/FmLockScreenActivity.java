/*
 * Lock-screen activity that shows the current FM book and its lines of text, and sends playback
 * commands. It talks to the other end through a Connection from ConnectionPipe: it sends Body
 * commands, and Body messages that come back in onReceiver update the title, cover, play button
 * and highlighted line. Touches go to TouchMoveHelper, so a rightward swipe of the content view
 * slides it away and finishes the activity.
 */
package com.sylanix.fm.mvp.lockscreen;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.restreminder.IgnoreRestAfterLock;
import com.sylanix.fm.R;
import com.sylanix.fm.mvp.common.FMBookInfo;
import com.sylanix.fm.mvp.common.FmWordsAdapter;
import com.sylanix.fm.mvp.lockscreen.conn.Body;
import com.sylanix.fm.mvp.lockscreen.conn.Connection;
import com.sylanix.fm.mvp.lockscreen.conn.ConnectionPipe;
import com.sylanix.fm.mvp.lockscreen.conn.ConnectionReceiver;
import com.sylanix.lib.imageloader.ImageLoaderManager;
import com.sylanix.lib_common.base.BaseMVPActivity;
import com.sylanix.lib_common.base.baseadapter.utils.EmptyAdapterObserver;

@IgnoreRestAfterLock
public class FmLockScreenActivity extends BaseMVPActivity implements ConnectionReceiver, View.OnClickListener {

    private TextView mTvBookName;
    private ImageView mIvBookCover;
    private ImageView mIvPlanControl;
    private ImageView mIvPlayPre;
    private ImageView mIvPlayNext;
    private TextView mTvListEmpty;
    private RecyclerView mFmList;


    private LinearLayoutManager mFmListManager;
    /**
     * Decides the play button's icon and which command onClick sends. It is set both by incoming
     * messages and by the play button itself.
     */
    private boolean isPlaying;

    private Connection mConnection;

    /**
     * Static, so code outside the instance can read it. It is true from initEventAndData until the
     * swipe finishes the activity or onDestroy runs.
     */
    public static boolean isStartLock = false;

    private TouchMoveHelper mMoveHelper;

    private FmWordsAdapter mWordsAdapter;

    /**
     * Last book shown by setDetail; its userCanPlay flag can block the play button.
     */
    private FMBookInfo mCurrentData;

    @Override
    protected int getLayout() {
        return R.layout.activity_fm_lock_screen;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Lets the window show over the lock screen and asks to dismiss a non-secure keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        isStartLock = true;
        mMoveHelper = new TouchMoveHelper(new TouchMoveHelper.OnFinishCallback() {
            @Override
            public void moveToFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isStartLock = false;
                        finish();
                    }
                });

            }
        });
        // view_content is the view the swipe moves; it must be bound before any touch reaches
        // mMoveHelper.
        mMoveHelper.bindView(findViewById(R.id.view_content));
        // The connection and its receiver are set before initData, because initData sends the
        // first command through it.
        mConnection = ConnectionPipe.get().createConnection(2);
        mConnection.setReceiver(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mTvBookName = (TextView) findViewById(R.id.tv_book_name);
        mIvBookCover = (ImageView) findViewById(R.id.iv_book_cover);
        mIvPlanControl = (ImageView) findViewById(R.id.iv_play_control);
        mIvPlayPre = (ImageView) findViewById(R.id.iv_play_pre);
        mIvPlayNext = (ImageView) findViewById(R.id.iv_play_next);
        mTvListEmpty = (TextView) findViewById(R.id.tv_list_empty);
        mFmList = (RecyclerView) findViewById(R.id.recycler_fm_list);
        // User drags cannot scroll the list; positionHeight positions the rows itself.
        mFmListManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mFmList.setLayoutManager(mFmListManager);
        mWordsAdapter = new FmWordsAdapter(this);
        // The observer is given mTvListEmpty, whose text onReceiver switches between a loading and
        // an error message.
        EmptyAdapterObserver observer = new EmptyAdapterObserver(mWordsAdapter, mTvListEmpty);
        mWordsAdapter.registerAdapterDataObserver(observer);
        mFmList.setAdapter(mWordsAdapter);
    }

    private void initData() {
        mConnection.send(new Body(Body.ACTION_FLAY));
    }

    private void initListener() {
        mIvPlanControl.setOnClickListener(this);
        mIvPlayPre.setOnClickListener(this);
        mIvPlayNext.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any resume without an open connection finishes the activity, so the screen does not stay
        // up with no link.
        if (mConnection == null || !mConnection.isOpen()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isStartLock = false;
        // Closes the link and clears the field, so the null checks elsewhere treat it as gone.
        if (mConnection != null) {
            mConnection.close();
            mConnection = null;
        }
    }

    @Override
    public void onReceiver(Body body) {
        // ACTION_NEXT_AUDIO highlights line arg1, ACTION_PLAY marks playing, ACTION_PAUSE marks
        // paused, ACTION_ERROR shows the load error; other codes are only recorded.
        int code = body.code;
        // Every received code is recorded before dispatch, including codes that no branch handles.
        new StatisticsRecord("FLS oR " + code).write();
        if (code == Body.ACTION_NEXT_AUDIO) {
            //高亮变色
            int pos = body.arg1;
            positionHeight(pos);

        } else if (code == Body.ACTION_PLAY) {
            isPlaying = true;
            // body.data must be an FMBookInfo or null for play and pause messages; setDetail stops
            // early on null.
            FMBookInfo data = (FMBookInfo) body.data;
            setDetail(data);

        } else if (code == Body.ACTION_PAUSE) {
            isPlaying = false;
            FMBookInfo data = (FMBookInfo) body.data;
            setDetail(data);
            mTvListEmpty.setText(R.string.fm_words_loading);
        } else if (code == Body.ACTION_ERROR) {
            isPlaying = false;
            // On error only the button changes; the shown book and its lines are kept.
            changePlayState();
            mTvListEmpty.setText(R.string.fm_words_load_error);
        }
    }

    /**
     * Marks line pos as selected and scrolls so the row is centred. Example: with list height 800,
     * top padding 20 and row height 100, the offset is 400 - 50 - 20 = 330, so the row's top sits
     * 330 px below the padding and its centre lands at 400. A row not yet laid out counts as
     * height 0, so its top lands at the centre instead.
     */
    private void positionHeight(int pos) {
        mWordsAdapter.selectNext(pos);
        mWordsAdapter.notifyDataSetChanged();
        if (mFmListManager != null) {
            View view = mFmListManager.findViewByPosition(pos);
            int offset = mFmList.getHeight() / 2 -
                    (view == null ? 0 : view.getHeight() / 2) - mFmList.getPaddingTop();
            mFmListManager.scrollToPositionWithOffset(pos, offset);
        }
    }

    private void setDetail(FMBookInfo fmBookInfo) {
        changePlayState();
        if (fmBookInfo == null || fmBookInfo.data == null) {
            return;
        }
        mCurrentData = fmBookInfo;
        mTvBookName.setText(fmBookInfo.data.book_name);
        ImageLoaderManager.getInstance().loadCircleImage(fmBookInfo.data.pic, 0, mIvBookCover);
        mWordsAdapter.setmDatas(fmBookInfo.pages);
        mWordsAdapter.reset();
        mWordsAdapter.notifyDataSetChanged();
        positionHeight(0);
    }

    private void changePlayState() {
        mIvPlanControl.setImageDrawable(ContextCompat.getDrawable(this, isPlaying ? R.mipmap.ic_fm_lock_pause : R.mipmap.ic_fm_lock_play));
        mIvPlanControl.setContentDescription(getString(isPlaying ? R.string.fm_pause : R.string.fm_play));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_play_control) {
            // The play button does nothing while the list is empty or the shown book has
            // userCanPlay false.
            if (mWordsAdapter == null || mWordsAdapter.getItemCount() == 0) {
                return;
            }
            if (mCurrentData != null && !mCurrentData.userCanPlay){
                return;
            }
            // The local state flips at once instead of waiting for an ACTION_PLAY or ACTION_PAUSE
            // reply.
            mConnection.send(new Body(isPlaying ? Body.ACTION_PAUSE : Body.ACTION_PLAY));
            //默认状态自动切换
            isPlaying = !isPlaying;
            changePlayState();

        } else if (id == R.id.iv_play_pre) {
            // ACTION_PRE is sent for the previous button and ACTION_NEXT for the next button.
            mConnection.send(new Body(Body.ACTION_PRE));

        } else if (id == R.id.iv_play_next) {
            mConnection.send(new Body(Body.ACTION_NEXT));
        }
    }

    /**
     * Empty, so the back key does not close the lock screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press that starts inside the list goes to mMoveHelper and is consumed, so the list's
        // views never see it. Later events of that gesture go through super; since no view took
        // the press, they end up in onTouchEvent and so reach mMoveHelper as well.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchList(ev.getX(), ev.getY())){
                mMoveHelper.handleTouch(ev);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hit test in window coordinates, with edges counting as inside. Example: a list at (100, 300)
     * sized 500 by 800; a touch at (350, 1100) becomes (250, 800), which is inside.
     */
    private boolean isTouchList(float x, float y) {
        int[] location = new int[2];
        mFmList.getLocationInWindow(location);
        int width = mFmList.getWidth();
        int height = mFmList.getHeight();
        // 触摸过列表
        float touchX = x - location[0];
        float touchY = y - location[1];
        return  (touchX >= 0 && touchX <= width)
                && (touchY >= 0 && touchY <= height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity itself drives the swipe, and it is always reported
        // as handled.
        return mMoveHelper.handleTouch(event);
    }
}
