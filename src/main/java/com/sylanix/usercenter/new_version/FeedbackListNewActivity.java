/*
 * Shows the user's feedback entries in a paged list with pull-to-refresh and load-more. Each
 * request goes through FeedbackPresenter.doGetMyFeedbackList with the current page. setView
 * appends the results, stores the total and unread count, and advances page. The list adapter sits
 * inside an empty-view wrapper inside a load-more wrapper, so change notifications go to the outer
 * wrapper. Tapping an entry opens its detail screen and, if the entry was unread, lowers the
 * shared unread badge count.
 */
package com.sylanix.usercenter.new_version;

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
import com.sylanix.usercenter.mvp.feedback.list.FeedbackListBean;
import com.sylanix.usercenter.mvp.feedback.list.FeedbackListNewAdapter;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CustomAdapt;

public class FeedbackListNewActivity extends MvpActivity<FeedbackPresenter> implements FeedbackContract.View, View.OnClickListener
        , LoadMoreWrapper.OnLoadMoreListener, MultiItemTypeAdapter.OnRVItemClickListener
        , SwipeRefreshLayout.OnRefreshListener, CustomAdapt {

    private RecyclerView mRv;
    private SwipeRefreshLayout mSwipeLayout;

    /**
     * Total entry count from the last list result; hasNext compares it with the number of loaded
     * entries.
     */
    public int total;
    /**
     * Unread count from the last list result. It is lowered locally when an unread entry is
     * opened, and pushed to the global red-point provider.
     */
    public int un_read_count;
    /**
     * The adapter reads this same list, so changes show after a notify on mLoadMoreWrapper.
     */
    private ArrayList<FeedbackListBean.Comment> mList;
    private LoadMoreWrapper mLoadMoreWrapper;
    private EmptyWrapper mEmptyWrapper;
    private View mEmptyView;
    private UserCenterDelegate mUserCenterDelegate;

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback_list_new;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mUserCenterDelegate = new UserCenterDelegate();
        mSwipeLayout = findViewById(R.id.swipe_layout);
        mRv = findViewById(R.id.feedback_rv);
        findViewById(R.id.btn_nav_bar_button).setOnClickListener(this);

        mList = new ArrayList<>();
        FeedbackListNewAdapter feedbackListAdapter = new FeedbackListNewAdapter(this, mList);
        feedbackListAdapter.setOnItemClickListener(this);
        // The RecyclerView gets the load-more wrapper, which wraps the empty wrapper, which wraps
        // the list adapter.
        mEmptyWrapper = new EmptyWrapper(feedbackListAdapter);
        mEmptyWrapper.setEmptyView(R.layout.layout_new_empty_feedback_list);
        mLoadMoreWrapper = new LoadMoreWrapper(mEmptyWrapper);
        mLoadMoreWrapper.setOnLoadMoreListener(this);
        mRv.setAdapter(mLoadMoreWrapper);
        mSwipeLayout.setColorSchemeResources(com.sylanix.businesslib.R.color.clr_d99663, com.sylanix.businesslib.R.color.clr_874415);
        mSwipeLayout.setOnRefreshListener(this);
        if (mSwipeLayout != null) {
            // The spinner shows for the first request, which loads page 1; setView or a failed
            // list request turns it off.
            mSwipeLayout.setRefreshing(true);
        }
        getList();
    }

    private void getList() {
        // Requests whatever page holds now: setView advances it after each successful result, and
        // onRefresh resets it to 1.
        mPresenter.doGetMyFeedbackList(page);
    }

    @Override
    public void initInject() {
        DiHelper.getActivityComponent(getActivityModule())
                .inject(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_nav_bar_button) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDataLoadSucc(int type, Object data) {
        // Only REQUEST_GET_MY_LIST, the list result, is handled; other types are ignored.
        if (type == FeedbackPresenter.REQUEST_GET_MY_LIST) {
            setView((FeedbackListBean) data);
        }
    }

    @Override
    public void onDataLoadFailed(int type, ApiException e) {
        if (type == FeedbackPresenter.REQUEST_GET_MY_LIST) {
            // Clearing isLoading lets the next load-more or refresh run. page is not advanced, so
            // the same page is asked for again.
            isLoading = false;
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Set while a load-more request is running; load-more and refresh both return early while it
     * is true.
     */
    private boolean isLoading = false;

    @Override
    public void onLoadMoreRequested() {

        if (isLoading) {
            return;
        }

        // When offline, a network error dialog is shown and no request is made.
        if (!NetworkUtils.isConnected()) {
            BizDialog.showInstance(NetworkErrorDialog.class.getName(), mContext);
            return;
        }

        // Loads only while fewer entries are held than total. For example, total 25 with 20 loaded
        // fetches the next page, while 25 loaded stops.
        if (mLoadMoreWrapper != null && hasNext()) {
            isLoading = true;
            getList();
        }
    }

    /**
     * Next page to request, starting at 1; after the first result it is 2.
     */
    public int page = 1;

    private void setView(FeedbackListBean feedbackListBean) {
        un_read_count = feedbackListBean.un_read_count;
        total = feedbackListBean.total;

        isLoading = false;
        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }

        // Page 1 means a first load or a refresh, so the old entries are dropped before the new
        // ones are added.
        if (page == 1) {
            mList.clear();
        }
        mList.addAll(feedbackListBean.list);

        // The load-more view is set only while more entries remain; 0 is passed once all entries
        // are loaded.
        if (hasNext()) {
            mLoadMoreWrapper.setLoadMoreView(com.sylanix.businesslib.R.layout.view_loadmore);
        } else {
            mLoadMoreWrapper.setLoadMoreView(0);
        }
        mLoadMoreWrapper.notifyDataSetChanged();
        updateRed();
        // page moves on only after a successful result, so the next request asks for the following
        // page.
        page++;
    }

    private void updateRed() {
        GlobalRedPointProvider.getInstance().setFeedback(un_read_count);
    }

    private boolean hasNext() {
        return total > mList.size();
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // is_readed chooses the labels sent with the click event: 0 gives the first type label and
        // any other value the second, and only 2 gives the first isLook label.
        String type = mList.get(position).is_readed == 0 ? "未回复" : "已回复";
        String isLook = mList.get(position).is_readed == 2 ? "是" : "否";
        addPointWithParams(StatisticsMap.create().setEventId("setPageMyAdviseListClick")
                .put("type",type)
                .put("isLook",isLook));
        // The detail screen receives the entry id as the id extra, which FeedbackInfoNewActivity
        // reads to load the entry.
        RouteDelegate.build("/usercenter/feedbackinfo_new_version")
                .withString("id", mList.get(position).id)
                .jump();
        // Only state 1 lowers the count, and the entry then becomes 2, so a second tap does not
        // count it again. For example, un_read_count 3 becomes 2 and the badge updates at once,
        // without a reload.
        if (mList.get(position).is_readed == 1) {
            un_read_count--;
            updateRed();
            mList.get(position).is_readed = 2;
            mLoadMoreWrapper.notifyItemChanged(position);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh is skipped while a load-more request is running, so the two do not write the
        // list at the same time.
        if (isLoading) {
            return;
        }

        // The load-more view is cleared before page 1 is reloaded; setView sets it again from the
        // new total.
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.setLoadMoreView(0);
        }
        page = 1;
        getList();

    }

    private StatisticsMap addPointWithParams(StatisticsMap statisticsMap) {
        // Sends the event id and its parameter map through the delegate, then returns the same
        // map.
        mUserCenterDelegate.handleBind(statisticsMap.getEventId(), statisticsMap.getMap());
        return statisticsMap;
    }

    @Override
    public float getSizeInDp() {
        // Because isBaseOnWidth returns false, AutoSize scales this screen against a design height
        // of 375 dp.
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

}
