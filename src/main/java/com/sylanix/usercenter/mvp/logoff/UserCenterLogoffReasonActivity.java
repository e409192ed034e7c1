/*
 * Second step of account logoff: shows the reasons the presenter loads, enables the logoff button
 * once one is picked, and then routes to "/usercenter/verify" with the chosen reasonId.
 * initEventAndData wires the adapter and its selection listener, then requests the reasons.
 * onDataLoadSucc passes the list to the adapter, the adapter reports picks through
 * onSelectedChanged, and the button click reads the chosen ReasonData back from the adapter. The
 * chosen reason's text is reported through UserCenterDelegate under "setPageLogoffReasonClick".
 */
package com.sylanix.usercenter.mvp.logoff;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.usercenter.R;
import com.sylanix.usercenter.di.DiHelper;
import com.sylanix.usercenter.mvp.UserCenterDelegate;
import com.sylanix.usercenter.mvp.logoff.adapter.LogoffReasonAdapter;
import com.sylanix.usercenter.mvp.logoff.contract.UserLogoffReasonContract;
import com.sylanix.usercenter.mvp.logoff.presenter.UserLogoffReasonPresenter;

import java.util.List;
import java.util.Map;

public class UserCenterLogoffReasonActivity extends MvpActivity<UserLogoffReasonPresenter> implements View.OnClickListener, UserLogoffReasonContract.View, LogoffReasonAdapter.OnListSelectedChangedListener {


    private TextView mBtnLogoff;
    private LogoffReasonAdapter mLogoffAdapter;

    private UserCenterDelegate userCenterDelegate;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_center_logoff_reason;
    }

    @Override
    public void initInject() {
        DiHelper.getActivityComponent(getActivityModule()).inject(this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        ((TextView) $(R.id.tv_nav_bar_text_view)).setText(R.string.hint_account_logoff);
        ((RecyclerView) $(R.id.rv_logoff_reason)).setAdapter(mLogoffAdapter = new LogoffReasonAdapter(this));
        (mBtnLogoff = $(R.id.btn_logoff)).setOnClickListener(this);
        $(R.id.btn_nav_bar_button).setOnClickListener(this);

        // Registered before the request is made, so no selection from the loaded list can be
        // missed.
        mLogoffAdapter.setOnListSelectedChangedListener(this);
        mPresenter.getLogoffReasons();


        // The button starts disabled at alpha 0.7 and stays so until onSelectedChanged gets a
        // non-empty value.
        mBtnLogoff.setEnabled(false);
        mBtnLogoff.setAlpha(0.7f);
        userCenterDelegate = new UserCenterDelegate();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // One listener serves both buttons, so dispatch is by view id; other ids are ignored.
        if (id == R.id.btn_logoff) {
            commitLogoffReason();

        } else if (id == R.id.btn_nav_bar_button) {
            finish();
        }
    }

    /**
     * Returns the chosen reason's text after routing and reporting, or "" with no route and no
     * report when the reason id is null or empty.
     */
    private String commitLogoffReason() {
        final ReasonData reasonData = mLogoffAdapter.getReasonData();
        String reason_id = reasonData.reason_id;
        if (!TextUtils.isEmpty(reason_id)) {
            RouteDelegate.build("/usercenter/verify")
                    .withString("reasonId", reason_id)
                    .jump();

            // Reported after the jump, with the reason text, not its id.
            userCenterDelegate.handleBind("setPageLogoffReasonClick", reasonData.reason_content);
            return reasonData.reason_content;
        }

        return "";
    }

    @Override
    public void onSelectedChanged(String value) {
        // An empty value never disables the button, so once enabled it stays enabled for the rest
        // of this screen.
        if (!TextUtils.isEmpty(value)) {
            mBtnLogoff.setEnabled(true);
            mBtnLogoff.setAlpha(1f);
        }
    }

    @Override
    public void onDataLoadSucc(int whatNumber, Object data) {
        // Only REQ_REASON_LIST is handled. Its data is cast unchecked to a map, and a missing
        // "list" key passes null to setList.
        if (whatNumber == UserLogoffReasonPresenter.REQ_REASON_LIST) {
            final Map<String, List<ReasonData>> reasonListMap = ((Map<String, List<ReasonData>>) data);
            List<ReasonData> reasonDataList = reasonListMap.get("list");
            mLogoffAdapter.setList(reasonDataList);
        }
    }

    @Override
    public void onDataLoadFailed(int whatNumber, ApiException exception) {

    }
}
