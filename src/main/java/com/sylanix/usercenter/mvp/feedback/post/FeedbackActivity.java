package com.sylanix.usercenter.mvp.feedback.post;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.GlobalRedPointProvider;
import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.logreport.LogReportManager;
import com.sylanix.businesslib.permission_safe.PermissionCheckUtilForPhoto;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.usercenter.R;
import com.sylanix.usercenter.di.DiHelper;
import com.sylanix.usercenter.mvp.UserCenterDelegate;
import com.sylanix.usercenter.mvp.feedback.FeedbackContract;
import com.sylanix.usercenter.mvp.feedback.FeedbackPresenter;
import com.sylanix.usercenter.mvp.feedback.FeedbackSendSucDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 */
public class FeedbackActivity extends MvpActivity<FeedbackPresenter> implements FeedbackContract.View, View.OnClickListener, ChooseImgDialog.ClickListener {

    /**
     * Feedback form with a category tab, content, an optional phone number and optional images. It
     * also links to the feedback list.
     */
    private ChooseImgDialog chooseImgDialog;
    private FeedbackImgAdapter mAdapter;
    private HorTabBar mTab;
    private RecyclerView mRv;
    private TextView tvCount;
    private EditText inputContent;
    private EditText inputTel;
    private TextView btnAddPic;
    private TextView btnCommit;
    private View mFeedbackPoint;
    private String curType;
    /**
     * Becomes true once a category tab is selected. Commit is refused until then.
     */
    private boolean flag = false;
    private UserCenterDelegate mUserCenterDelegate;

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mTab = (HorTabBar) findViewById(R.id.feedback_tablayout);
        mRv = (RecyclerView) findViewById(R.id.feedback_rv);
        tvCount = (TextView) findViewById(R.id.feedback_word_count);
        inputContent = (EditText) findViewById(R.id.feedback_input_content);
        inputTel = (EditText) findViewById(R.id.feedback_input_tel);
        btnAddPic = (TextView) findViewById(R.id.feedback_item_pic_add);
        btnCommit = (TextView) findViewById(R.id.feedback_commit);
        mFeedbackPoint = findViewById(R.id.view_feedback_hot);
        findViewById(R.id.btn_nav_bar_button).setOnClickListener(this);
        findViewById(R.id.feedback_list).setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        btnAddPic.setOnClickListener(this);
        mAdapter = new FeedbackImgAdapter(this, new ArrayList<>(), btnAddPic);
        mRv.setAdapter(mAdapter);

        // Categories arrive in onDataLoadSucc as REQUEST_GET_CAT.
        mPresenter.doGetFeedbackCat();
        mUserCenterDelegate = new UserCenterDelegate();
    }

    @Override
    public void initInject() {
        DiHelper.getActivityComponent(getActivityModule()).inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume so the dot reflects items read in the list screen.
        if (GlobalRedPointProvider.getInstance().getFeedback() > 0) {
            mFeedbackPoint.setVisibility(View.VISIBLE);
        } else {
            mFeedbackPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_nav_bar_button) {
            finish();
        } else if (id == R.id.feedback_commit) {
            if (flag) {
                commit();
            } else {
                ToastUtil.shortShow(this, "请选择意见反馈类型");
            }
        } else if (id == R.id.feedback_item_pic_add) {
            // Created once and reused for later taps.
            if (chooseImgDialog == null) {
                chooseImgDialog = new ChooseImgDialog(this);
                chooseImgDialog.setClickListener(this);
            }
            chooseImgDialog.show();

        } else if (id == R.id.feedback_list) {
            goToList();
        }
    }

    /**
     * 跳转列表界面
     */
    private void goToList() {
        RouteDelegate.jump("/usercenter/feedbacklist");
        mUserCenterDelegate.handleBind("setPageMyAdviseClick", "");
    }

    /**
     * 提交
     */
    private void commit() {
        String content = inputContent.getText().toString();
        String tel = "";
        // Empty content is rejected before any params are built. Phone, type and model are sent
        // only when non-empty.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.shortShow(this, "请输入反馈内容");
            return;
        }
        Map<String, String> params = new HashMap<>();
        tel = inputTel.getText().toString();
        params.put("content", content);
        if (!TextUtils.isEmpty(tel)) {
            params.put("phone", tel);
        }
        if (!TextUtils.isEmpty(curType)) {
            params.put("type", curType);
        }
        // SDK level as a decimal string, for example "30".
        params.put("system_version", String.valueOf(android.os.Build.VERSION.SDK_INT));
        String model = android.os.Build.MODEL;
        if (!TextUtils.isEmpty(model)) {
            params.put("models_info", model);
        }

        // Disabled to stop duplicate submits. Only a type-10 failure enables it again. On success
        // the dialog closes the activity.
        btnCommit.setEnabled(false);
        // Without images the feedback is posted directly. Otherwise the same params go through the
        // image upload path together with the chosen images.
        if (mAdapter.getDatas().isEmpty()) {
            new StatisticsRecord("用户反馈提交 无图").write();
            mPresenter.doPostFeedback(params);
        } else {
            new StatisticsRecord("用户反馈提交 有图").write();
            mPresenter.doPostImageToQiniu(params, mAdapter.getDatas());
        }


    }

    @Override
    public void onLeftButtonClick() {
        PermissionCheckUtilForPhoto.requestCameraPermission(this);
    }

    @Override
    public void onRightButtonClick() {
        PermissionCheckUtilForPhoto.requestAlbumPermission(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with these two request codes and a non-empty "path" extra add an image.
        if ((requestCode == 52 || requestCode == 51) && data != null) {
            String path = data.getStringExtra("path");
            if (!TextUtils.isEmpty(path)) {
                mAdapter.addItem(path);
            }
        }
    }

    @Override
    public void onDataLoadSucc(int requestType, Object t) {
        if (requestType == FeedbackPresenter.REQUEST_GET_CAT) {
            ArrayList<FeedbackTypeBean> cats = (ArrayList<FeedbackTypeBean>) t;
            // With no categories, no tabs or listener are added, so flag stays false and commit is
            // never possible.
            if (cats.isEmpty()) {
                return;
            }
            for (int i = 0; i < cats.size(); i++) {
                mTab.addItem(new HorTabBar.TabItem(mContext, cats.get(i).name));
            }
            mTab.setOnTabSelectedListener(new HorTabBar.OnTabSelectedListener() {
                @Override
                public void onTabSelected(int pos, int lastSelectedPos) {
                    // pos indexes cats in the same order the tabs were added.
                    curType = cats.get(pos).id;
                    btnCommit.setBackground(getResources().getDrawable(R.drawable.feedback_on));
                    flag = true;
                }
            });
        } else if (requestType == FeedbackPresenter.REQUEST_SUBMIT) {
            // REQUEST_SUBMIT is a successful feedback post.
            showSuccDialog();
            LogReportManager.INSTANCE.reportLog(2);
        }
    }

    private void showSuccDialog() {
        FeedbackSendSucDialog dialog = new FeedbackSendSucDialog();
        dialog.create(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming closes both the dialog and the form.
                dialog.dismiss();
                finish();
            }
        }).show();
        mUserCenterDelegate.handleBind("setPageAdviseSubmissionSuccess", "");
    }

    @Override
    public void onDataLoadFailed(int requestType, ApiException apiException) {
        // Only a failed post re-enables commit. A failed category load leaves the form unchanged.
        if (requestType == FeedbackPresenter.REQUEST_SUBMIT) {
            btnCommit.setEnabled(true);
        }

    }

}
