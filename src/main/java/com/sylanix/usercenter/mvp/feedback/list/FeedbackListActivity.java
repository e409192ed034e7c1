package com.sylanix.usercenter.mvp.feedback.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sylanix.aoplib.aspect.statistics.StatisticsMap;
import com.sylanix.businesslib.GlobalRedPointProvider;
import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.dialog.NetworkErrorDialog;
import com.sylanix.lib_common.base.BizDialog;
import com.sylanix.lib_common.base.baseadapter.MultiItemTypeAdapter;
import com.sylanix.lib_common.base.baseadapter.wrapper.EmptyWrapper;
import com.sylanix.lib_common.base.baseadapter.wrapper.LoadMoreWrapper;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.NetworkUtils;
import com.sylanix.lib_common.utils.NoDoubleClickUtils;
import com.sylanix.usercenter.R;
import com.sylanix.usercenter.di.DiHelper;
import com.sylanix.usercenter.mvp.UserCenterDelegate;
import com.sylanix.usercenter.mvp.feedback.FeedbackContract;
import com.sylanix.usercenter.mvp.feedback.FeedbackPresenter;

import java.util.ArrayList;

/**
 * Paged list of the user's feedback, with pull-to-refresh and a load-more footer. Opening an
 * unread item lowers the global feedback red-point count.
 */
public class FeedbackListActivity extends MvpActivity<FeedbackPresenter> implements FeedbackContract.View, View.OnClickListener,
        LoadMoreWrapper.OnLoadMoreListener, MultiItemTypeAdapter.OnRVItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private ArrayList<FeedbackListBean.Comment> mList;
    private EmptyWrapper mEmptyWrapper;
    private LoadMoreWrapper mLoadMoreWrapper;
    private View mEmptyView;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRv;
    private boolean isLoading = false;
    public int page = 1;
    public int total;
    public int un_read_count;
    private UserCenterDelegate mUserCenterDelegate;

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback_list;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mUserCenterDelegate = new UserCenterDelegate();
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        mRv = (RecyclerView) findViewById(R.id.feedback_rv);
        findViewById(R.id.btn_nav_bar_button).setOnClickListener(this);

        mList = new ArrayList<>();
        FeedbackListAdapter mAdater = new FeedbackListAdapter(this, mList);
        mAdater.setOnItemClickListener(this);
        // The adapter is wrapped in EmptyWrapper, then LoadMoreWrapper, and the outermost wrapper
        // is set on the RecyclerView. All notify calls below therefore go through
        // mLoadMoreWrapper.
        mEmptyWrapper = new EmptyWrapper(mAdater);
        mEmptyWrapper.setEmptyView(R.layout.layout_empty_feedback_list);
        mLoadMoreWrapper = new LoadMoreWrapper(mEmptyWrapper);
        mLoadMoreWrapper.setOnLoadMoreListener(this);
        mRv.setAdapter(mLoadMoreWrapper);

        mSwipeLayout.setColorSchemeResources(com.sylanix.businesslib.R.color.clr_d99663,
                com.sylanix.businesslib.R.color.clr_874415);
        mSwipeLayout.setOnRefreshListener(this);

        //进入页面时显示刷新状态
        if (mSwipeLayout != null) {
            // Show the spinner while the first page loads. setView or onDataLoadFailed hides it
            // again.
            mSwipeLayout.setRefreshing(true);
        }
        getList();

    }

    private void getList() {
        mPresenter.doGetMyFeedbackList(page);
    }

    @Override
    public void initInject() {
        DiHelper.getActivityComponent(getActivityModule()).inject(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_nav_bar_button) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDataLoadSucc(int requestType, Object t) {
        // Only REQUEST_GET_MY_LIST, the list request, is handled here. Other results are ignored.
        if (requestType == FeedbackPresenter.REQUEST_GET_MY_LIST) {
            setView((FeedbackListBean) t);
        }
    }

    @Override
    public void onDataLoadFailed(int requestType, ApiException apiException) {
        if (requestType == FeedbackPresenter.REQUEST_GET_MY_LIST) {
            // Reset so later load-more or refresh calls are not blocked. page is not advanced on
            // failure, so the next request asks for the same page again.
            isLoading = false;
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Skip while a load-more request is still pending, so the same page is not requested
        // twice.
        if (isLoading) {
            return;
        }
        if (!NetworkUtils.isConnected()) {
            BizDialog.showInstance(NetworkErrorDialog.class.getName(), mContext);
        } else if (mLoadMoreWrapper != null && hasNext()) {
            isLoading = true;
            getList();
        }
    }

    private void setView(FeedbackListBean bean) {
        un_read_count = bean.un_read_count;
        total = bean.total;
        isLoading = false;
        //结束下拉刷新
        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        // Page 1 replaces the list, for the first load or a refresh. Later pages are appended.
        if (page == 1) {
            mList.clear();
        }
        mList.addAll(bean.list);
        // Keep the footer only while the server reports more items than are loaded.
        // setLoadMoreView(0) removes it.
        if (hasNext()) {
            mLoadMoreWrapper.setLoadMoreView(com.sylanix.businesslib.R.layout.view_loadmore);
        } else {
            mLoadMoreWrapper.setLoadMoreView(0);
        }
        mLoadMoreWrapper.notifyDataSetChanged();
        updateRed();
        // Advanced only after a successful load. For example, after page 1 arrives, the next
        // load-more asks for page 2.
        page++;
    }

    private void updateRed() {
        GlobalRedPointProvider.getInstance().setFeedback(un_read_count);
    }

    private boolean hasNext() {
        // Example: total 25 with 20 loaded gives true. Total 0 with an empty list gives false.
        return total > mList.size();
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // For the statistics event, 0 maps to "未回复" and any other value to "已回复". isLook is "是"
        // only for READED (2).
        String type = mList.get(position).is_readed == 0 ? "未回复" : "已回复";
        String isLook = mList.get(position).is_readed == 2 ? "是" : "否";
        addPointWithParams(StatisticsMap.create().setEventId("setPageMyAdviseListClick").put("type", type).put("isLook", isLook));
        RouteDelegate.build("/usercenter/feedbackinfo").withString("id", mList.get(position).id).jump();
        // Only UN_READ items lower the count. Marking the item READED right after means a second
        // tap does not lower it again.
        if (mList.get(position).is_readed == FeedbackListBean.Comment.UN_READ) {
            un_read_count--;
            updateRed();
            mList.get(position).is_readed = FeedbackListBean.Comment.READED;
            mLoadMoreWrapper.notifyItemChanged(position);

        }
    }

    @Override
    public void onRefresh() {
        if (isLoading) {
            return;
        }
        if (mLoadMoreWrapper != null) {
            // Remove the footer during refresh. page 1 makes setView clear the old items.
            mLoadMoreWrapper.setLoadMoreView(0);
        }
        page = 1;
        getList();
    }
    private StatisticsMap addPointWithParams(StatisticsMap statisticsMap) {
        mUserCenterDelegate.handleBind(statisticsMap.getEventId(), statisticsMap.getMap());
        return statisticsMap;
    }
}
