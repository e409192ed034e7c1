/*
 * Shows a fixed list of four privacy entries and sends each tap to a browser page or an in-app
 * route. initEventAndData runs view setup, listeners and data in that order. The adapter is
 * created in initView, so the other two steps depend on that order. The action for a tap depends
 * only on its position, so the order of privacyName and the click branches must stay in step.
 */
package com.sylanix.usercenter.mvp.privacyset.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.config.IncumbentOperators;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.lib_common.base.BaseMVPActivity;
import com.sylanix.lib_common.base.baseadapter.MultiItemTypeAdapter;
import com.sylanix.lib_common.base.baseadapter.wrapper.LinearLayoutManagerWrapper;
import com.sylanix.lib_common.utils.AppUtil;
import com.sylanix.usercenter.R;
import com.sylanix.usercenter.mvp.privacyset.view.adapter.PrivacySetData;
import com.sylanix.usercenter.mvp.privacyset.view.adapter.PrivacySetDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class PrivacyMainActivity extends BaseMVPActivity {

    private TextView mPrivacyTitle;
    private RecyclerView mPrivacyDataRv;
    private PrivacySetDataAdapter mRvAdapter;

    private List<PrivacySetData> privacySetDataList;
    /**
     * This order fixes the click mapping in initListener: positions 0 to 3 open the entry named at
     * the same index.
     */
    private String[] privacyName = {"用户个人信息保护政策", "用户个人信息保护政策摘要", "隐私设置", "儿童个人信息保护规则"};

    @Override
    protected int getLayout() {
        return R.layout.activity_privacy_set;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // initView creates mRvAdapter; initListener and initData would hit a null adapter if they
        // ran first.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        mPrivacyTitle = (TextView) $(R.id.tv_title);
        mPrivacyTitle.setText("隐私");
        mPrivacyDataRv = (RecyclerView) $(R.id.rv_data);
        mPrivacyDataRv.setLayoutManager(new LinearLayoutManagerWrapper(mContext));
        mRvAdapter = new PrivacySetDataAdapter(mContext);
        mPrivacyDataRv.setAdapter(mRvAdapter);
    }

    private void initListener() {
        $(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyMainActivity.this.finish();
            }
        });

        mRvAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnRVItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
                // Position 0 opens a URL from DataManager. Positions 1 and 3 open links looked up
                // by key from the operator link map.
                if (position == 0) {
                    String userInfoPrivacyUrl = DataManager.getUserInfoPrivacyUrl();
                    AppUtil.openBrowser(PrivacyMainActivity.this, userInfoPrivacyUrl);
                } else if (position == 1) {
                    // The map lookup gives null when the key is absent. The value is passed on
                    // unchanged.
                    AppUtil.openBrowser(PrivacyMainActivity.this, IncumbentOperators.INSTANCE.getContractLinkMap().get("PrivacyPolicy"));
                } else if (position == 2) {
                    // This entry goes through the in-app router instead of a browser.
                    RouteDelegate.jump("/usercenter/privacy_set");
                } else if (position == 3) {
                    // Uses the same lookup as position 1, with the key "ChildPrivacyPolicy".
                    AppUtil.openBrowser(PrivacyMainActivity.this, IncumbentOperators.INSTANCE.getContractLinkMap().get("ChildPrivacyPolicy"));
                }
            }
        });
    }

    private void initData() {
        privacySetDataList = new ArrayList<>();
        for (int i = 0; i < privacyName.length; i++) {
            PrivacySetData mData = new PrivacySetData();
            mData.name = privacyName[i];
            mData.status = 2;
            // Every row except the last gets a divider, so of the four names, rows 0 to 2 show one
            // and row 3 does not.
            if (i == privacyName.length - 1) {
                mData.divideLine = false;
            } else {
                mData.divideLine = true;
            }
            privacySetDataList.add(mData);
        }
        // The adapter receives the full list and is told to redraw every row.
        mRvAdapter.setmDatas(privacySetDataList);
        mRvAdapter.notifyDataSetChanged();
    }
}
