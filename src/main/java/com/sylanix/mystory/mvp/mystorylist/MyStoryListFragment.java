/*
 * Shows the user's stories in a two-column grid with full-width group headers, loading them page
 * by page from the presenter. When the count is zero it switches to a panel of three recommended
 * books. Page loads start from loadData (first open, swipe refresh, lock-change events) or from
 * the load-more footer, and go through RequestPageInfo to the presenter. Answers come back by tag
 * to onDataLoadSucc or onDataLoadFailed, which feed MyStoryListDataManager and notify the wrapper.
 * isLoading and mCurPage are shared by all these paths so that overlapping page requests are
 * skipped. Sharing a story asks the presenter to record it, then adds a star and plays a coin
 * animation and sound.
 */
package com.sylanix.mystory.mvp.mystorylist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sylanix.businesslib.GlobalUserStarProvider;
import com.sylanix.businesslib.UserDataManager;
import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.base.MvpFragment;
import com.sylanix.businesslib.data.BookLockEvent;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.dialog.NetworkErrorDialog;
import com.sylanix.businesslib.dialog.VipBookDialog;
import com.sylanix.businesslib.manager.BookUnlockStatus;
import com.sylanix.businesslib.mvp.book.BookData;
import com.sylanix.businesslib.mvp.book.BookQuery;
import com.sylanix.lib.imageloader.ImageLoaderManager;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.base.BizDialog;
import com.sylanix.lib_common.base.baseadapter.wrapper.LoadMoreWrapper;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.lib_common.utils.NetworkUtils;
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.mystory.R;
import com.sylanix.mystory.di.DiHelper;
import com.sylanix.mystory.mvp.mystorylist.contract.MyStoryListContract;
import com.sylanix.mystory.mvp.mystorylist.data.MyStoryItem;
import com.sylanix.mystory.mvp.mystorylist.data.MyStoryList;
import com.sylanix.mystory.mvp.mystorylist.presenter.MyStoryListPresenter;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyStoryListFragment extends MvpFragment<MyStoryListPresenter> implements MyStoryListContract.View {
    private RecyclerView mRecyclerView;
    private GridLayoutManager mRecyclerLm;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private MyStoryListAdapter mMyStoryListAdapter;
    /**
     * Created once and handed to the adapter, which reads its rows.
     */
    private MyStoryListDataManager mMyStoryListDataManager;
    /**
     * Holds the page to request next. loadData resets it to 1, and each successful load of tag
     * REQ_INFO increments it.
     */
    private int mCurPage = 1;
    /**
     * Page size sent with every list request.
     */
    private final int mRow = 6;
    private int mPlanId;
    private TextView mTotalnum;
    private TextView mBookText;
    private View mRecommendView;
    /**
     * Audio player for the share sound, created in initEventAndData and released in onDestroy.
     */
    public PlayWorker mPlayWorker;
    /**
     * Blocks overlapping page requests. It is set before a request and cleared when tag REQ_INFO
     * succeeds or fails, and in setRecommendView.
     */
    private boolean isLoading = false;
    /**
     * Wraps the adapter and is what the RecyclerView shows, so data changes are notified through
     * it.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    private LottieAnimationView mShareAnim;


    /**
     * Request code that onActivityResult requires before it asks for a star.
     */
    private final int  SHARE_RESULT_CODE = 101;
    private final int Back_FROM_BOOK = 105;
    //是否已加载推荐书本
    private boolean isLoadRecommend = false;

    @Override
    public void initInject() {
        DiHelper.getFragmentComponent(getFragmentModule()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mystroylist;
    }

    @Override
    protected void initEventAndData() {

        // Paired with the unregister in onDestroy. It is needed for onBookLockStatusChanged to
        // receive events.
        EventBus.getDefault().register(this);
        mPlayWorker = MediaPlayerHelper.getInstance().createAudioWorker();
        mShareAnim = $(R.id.lottie_share);
        mBookText = $(R.id.tv_books);
        mTotalnum = $(R.id.tv_mystory_totalnum);
        mRecommendView = $(R.id.id_mystory_recommnd);

        if (mMyStoryListDataManager == null) {
            mMyStoryListDataManager = new MyStoryListDataManager();
        }

        mRecyclerView = $(R.id.mystorty_recycler);
        mSwipeRefreshLayout = $(R.id.swipe_refresh_layout);

        mRecyclerLm = new GridLayoutManager(getContext(), 2);
        // Keeps up to three spare views of view type 0 in the pool.
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 3);
        mMyStoryListAdapter = new MyStoryListAdapter(getContext(), this, R.layout.mystory_dateline, R.layout.mystorylist_item, mMyStoryListDataManager);
        mRecyclerView.addItemDecoration(new MyStorySpaceItemDecoration(mMyStoryListAdapter, DensityUtils.dp2px(mContext, 30), DensityUtils.dp2px(mContext, 15)));
        mRecyclerLm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Rows of view type 1 take both spans, so each header fills a full row while books
                // sit two to a row.
                if (mMyStoryListAdapter != null && mMyStoryListAdapter.getItemViewType(position) == 1) {
                    return 2;
                }
                return 1;
            }
        });


        mRecyclerView.setLayoutManager(mRecyclerLm);
        mLoadMoreWrapper = new LoadMoreWrapper(mMyStoryListAdapter);
        mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                if (!NetworkUtils.isConnected()){
                    BizDialog.showInstance(NetworkErrorDialog.class.getName(), mContext);
                    return;
                }

                // Skips the request while a refresh or another page request runs, or when the
                // adapter reports no more pages. isLoading is set before the request so that
                // repeated footer callbacks don't send the same page twice.
                if (mSwipeRefreshLayout.isRefreshing() || isLoading) return;
                if (mMyStoryListAdapter == null || !mMyStoryListAdapter.hasmore()) return;
                isLoading = true;
                RequestPageInfo(mCurPage);
            }
        });


        mRecyclerView.setAdapter(mLoadMoreWrapper);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (!NetworkUtils.isConnected()){
                    // Stops the spinner that the gesture started, since no load will end it.
                    if( mSwipeRefreshLayout.isRefreshing())
                    {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    BizDialog.showInstance(NetworkErrorDialog.class.getName(), mContext);
                    return;
                }
                // If a load is already running, its success or failure handler stops this spinner.
                if (!isLoading) {
                    loadData();
                }
            }
        });

        mMyStoryListAdapter.setOnShareClickListener(new MyStoryListAdapter.OnShareClickListener() {
            @Override
            public void onShareCircle() {
                pushShareData();///朋友圈分享
            }

            @Override
            public void onShareWechat() {
                pushShareData();//wechat
            }
        });
        loadData();
    }

    /**
     * Restarts at page 1, so the answer replaces the stored data instead of merging into it.
     */
    private void loadData(){
        isLoading = true;
        mCurPage = 1;
        mSwipeRefreshLayout.setRefreshing(true);
        RequestPageInfo(mCurPage);
    }

    private void playShareAnimation(final Context context) {
        if (mShareAnim == null) {
            return;
        }

        // Plays once, using images from share_images. The JSON loads asynchronously, while the
        // coin sound starts at once.
        mShareAnim.setImageAssetsFolder("share_images/");
        mShareAnim.setVisibility(View.VISIBLE);
        mShareAnim.setRepeatCount(0); // play once
        mShareAnim.useHardwareAcceleration(true);

        loadJsonAndPlay(mShareAnim, context, "getcoin.json");
        playAudio(context, R.raw.getcoin);
    }

    private void loadJsonAndPlay(final LottieAnimationView view, Context context, String jsonFile) {
        // A null composition leaves the view without playing.
        LottieComposition.Factory.fromAssetFileName(context, jsonFile, new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                if (composition == null) {
                    return;
                }
                view.setComposition(composition);
                view.playAnimation();
            }
        });
    }

    private void playAudio(Context context, int resId) {

        mPlayWorker.stop();
        if (DataManager.isSilent()) return;
        Uri uri = Uri.parse(new StringBuilder()
                .append("android.resource://")
                .append(context.getPackageName())
                .append("/")
                .append(resId)
                .toString()
        );

        mPlayWorker.play(uri.toString());
    }

    /**
     * Reloads the list from page 1 so the shown books pick up their new lock states. It does
     * nothing while another page load is running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookLockStatusChanged(BookLockEvent event) {
        if (!isLoading) {
            loadData();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mShareAnim != null) {
            mShareAnim.cancelAnimation();
            mShareAnim.removeAllAnimatorListeners();
            mShareAnim = null;
        }
        if (mPlayWorker != null) {
            mPlayWorker.release();
        }
    }

    /**
     * Success comes back as REQ_DELETE, which removes readyTODeleteSN through the manager.
     */
    public void RequestDelete(String strReportSN){
        mPresenter.doDeleteMyStory(strReportSN);
    }

    public void RequestPageInfo(int curPage) {

        mPresenter.doGetMyStoryList(curPage, mRow);
    }


    private void showLoadMore() {

        // Once the adapter reports no more pages, the footer layout is set to 0 instead of the
        // loading layout.
        if (mMyStoryListAdapter != null && !mMyStoryListAdapter.hasmore()) {
            mLoadMoreWrapper.setLoadMoreView(0);
        } else {
            mLoadMoreWrapper.setLoadMoreView(R.layout.layout_loading_dialog);
        }
    }


    /**
     * Tag REQ_INFO is a page load, REQ_DELETE a delete, and REQ_CLICK_SHARE a share that earns one
     * star.
     */
    @Override
    public void onDataLoadSucc(int tag, Object data) {
        switch (tag) {
            case MyStoryListPresenter.REQ_INFO:
                isLoading = false;
                // The spinner is stopped before the null check, so an empty answer still ends the
                // refresh.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                if (data == null) return;
                if( data instanceof MyStoryList) {
                    MyStoryList myStoryList = (MyStoryList) data;
                        if (mMyStoryListDataManager != null) {
                            // A page-1 answer replaces the stored sortedMap; a later page is
                            // merged into it.
                            mMyStoryListDataManager.ClearData(mCurPage == 1);
                            // Incremented after ClearData, which must still see the page number
                            // just answered. For example, page 1 arrives, the store is replaced,
                            // and the next request asks for page 2.
                            mCurPage++;
                            mMyStoryListDataManager.addNewStoryListInto(myStoryList);
                            // Copied onto the stored object because later pages merge into the
                            // first page's object, whose total would otherwise stay as it was.
                            mMyStoryListDataManager.getMyStoryOriginData().total_num = myStoryList.total_num;
                            showLoadMore();
                            changeStateByBookNum();
                            mLoadMoreWrapper.notifyDataSetChanged();
                        }
                    }
                break;
                case MyStoryListPresenter.REQ_DELETE:
                    // Removes the pending book from the store and the rows, then lowers the count.
                    mMyStoryListDataManager.deleteBookData(mMyStoryListDataManager.readyTODeleteSN);
                    if( mMyStoryListDataManager.getMyStoryOriginData().total_num>0)
                    {
                        mMyStoryListDataManager.getMyStoryOriginData().total_num --;
                        // Reaching zero shows the empty state instead of refreshing the hidden
                        // grid. A count that was already zero skips both.
                        if(mMyStoryListDataManager.getMyStoryOriginData().total_num == 0) {
                            changeStateByBookNum();
                            break;
                        }
                    }
                    else{
                        break;
                    }
                    mLoadMoreWrapper.notifyDataSetChanged();
                    break;
            case MyStoryListPresenter.REQ_CLICK_SHARE:
                // A recorded share adds one star and plays the coin animation and sound.
                GlobalUserStarProvider.getInstance().add(1);
                playShareAnimation(mContext);
                break;
        }
    }

    private void changeStateByBookNum() {
        // With zero books the count is hidden and the grid is removed from the layout. The
        // recommendation panel is built once by setRecommendView and only shown again after that.
        // Otherwise the count is shown: 1 gives "1 Book" and 3 gives "3 Books".
        if(mMyStoryListDataManager.getMyStoryOriginData().total_num == 0) {
            mTotalnum.setVisibility(View.INVISIBLE);
            mBookText.setVisibility(View.INVISIBLE);

            if(isLoadRecommend) {
                mRecommendView.setVisibility(View.VISIBLE);
            } else {
                setRecommendView();
            }

            mRecyclerView.setVisibility(View.GONE);
        } else { // 重新设置数量和文字
            mTotalnum.setText(String.valueOf(mMyStoryListDataManager.getMyStoryOriginData().total_num));
            mBookText.setText(mMyStoryListDataManager.getMyStoryOriginData().total_num == 1 ? "Book" : "Books");
            mTotalnum.setVisibility(View.VISIBLE);
            mBookText.setVisibility(View.VISIBLE);

            mRecommendView.setVisibility(View.INVISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setRecommendView() {
        // Overrides a supertype method, so it can also end a load. It clears isLoading and the
        // spinner, and marks the panel as built so that changeStateByBookNum only shows it later.
        isLoading = false;
        isLoadRecommend = true;
        showLoadMore();

        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // The panel is built only when there is no data or the count is zero.
        if ((mView != null && mMyStoryListDataManager == null)||
                (mMyStoryListDataManager.getMyStoryOriginData() == null || mMyStoryListDataManager.getMyStoryOriginData().total_num == 0)) {

            $(R.id.id_mystory_recommnd).setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);

            ImageView iv_book_img = $(R.id.iv_book_img);
            ImageView iv_book_img1 = $(R.id.iv_book_img1);
            ImageView iv_book_img2 = $(R.id.iv_book_img2);

            if (DataManager.getUserInfo() != null) {
                final List<BookData> bookDataList = BookQuery.getInstance().queryBookList("5",String.valueOf(3), "3");
                // With fewer than three books the panel stays visible without images, names or
                // click handlers.
                if (bookDataList == null || bookDataList.size() <= 2) return;

                ImageLoaderManager.getInstance().loadImage(bookDataList.get(0).pic, iv_book_img);
                ImageLoaderManager.getInstance().loadImage(bookDataList.get(1).pic, iv_book_img1);
                ImageLoaderManager.getInstance().loadImage(bookDataList.get(2).pic, iv_book_img2);
                TextView tv_book_name = $(R.id.tv_book_name);
                TextView tv_book_name1 = $(R.id.tv_book_name1);
                TextView tv_book_name2 = $(R.id.tv_book_name2);
                tv_book_name.setText(bookDataList.get(0).book_name);
                tv_book_name1.setText(bookDataList.get(1).book_name);
                tv_book_name2.setText(bookDataList.get(2).book_name);

                // Each listener captures the final list, so it opens the book shown in its own
                // slot.
                $(R.id.iv_book_bg).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        viewBook(bookDataList.get(0));
                    }
                });

                $(R.id.iv_book_bg1).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        viewBook(bookDataList.get(1));
                    }
                });
                $(R.id.iv_book_bg2).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        viewBook(bookDataList.get(2));

                    }
                });
            }
        }
    }

    private void viewBook(BookData bookData) {
        // A locked book opens the VIP dialog, treating a missing user as a guest. Any other book
        // routes to the book page with its id and cid.
        if(bookData.bookUnlockStatus != null && bookData.bookUnlockStatus == BookUnlockStatus.LOCKED) {
            UserEntity userInfo = UserDataManager.getInstance().getUser();
            showVipDialog(userInfo == null || userInfo.isGuestLogin());
        } else {
            RouteDelegate.build("/library/book_active")
                    .withString("bookId", bookData.id)
                    .withString("cid", bookData.cid)
                    .jump();
        }
    }

    /**
     * The left button, which leads to login, is shown only for guests. The VIP button leads to
     * payment.
     */
    private void showVipDialog(boolean isGuest) {
        VipBookDialog.Builder builder = new VipBookDialog.Builder(mActivity);
        builder.setLoginListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteDelegate.login().jump();
            }
        }).setVipButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteDelegate.payment().jump();
            }
        }).setShowLeftButton(isGuest);
        BizDialog.showInstance(VipBookDialog.class.getName(), getContext(),builder);
    }

    @Override
    public void onDataLoadFailed(int tag, ApiException e) {

        switch (tag){
            case MyStoryListPresenter.REQ_INFO:
                // Clears isLoading so the next request can run. mCurPage is unchanged, so a retry
                // asks for the same page.
                isLoading = false;
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                break;
            case MyStoryListPresenter.REQ_CLICK_SHARE:
                ToastUtil.show(getContext(), "分享成功");
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A star is asked for only when the request code is SHARE_RESULT_CODE and the result code
        // matches its one accepted value.
        if(SHARE_RESULT_CODE == requestCode && resultCode != 559365 && resultCode == 559364) {
            mPresenter.addStar();
        }
    }

    /**
     * Both share buttons end here. The presenter records the share using the report_sn of the
     * adapter's shared item, and success arrives as REQ_CLICK_SHARE. With no shared item nothing
     * is sent, but the click is still logged.
     */
    private void pushShareData(){
        if(mMyStoryListAdapter != null && mMyStoryListAdapter.getSharedItemData() != null){
            MyStoryItem curData = mMyStoryListAdapter.getSharedItemData();
            mPresenter.myStoryShareNum(curData.mMyStorybean.report_sn);
        }
        LogUtil.i("MyStoryListFragment share click");
    }

}
