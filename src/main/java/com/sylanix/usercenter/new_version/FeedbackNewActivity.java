/*
 * Shows a feedback form where the user picks a category tab, writes content, optionally gives a
 * phone number and attaches pictures, then submits through FeedbackPresenter. At startup the
 * activity asks the presenter for categories, and onDataLoadSucc turns the answer into tabs.
 * Selecting a tab sets curType and flag, and the submit click requires flag before commit runs.
 * commit builds the request map and either posts it directly or hands it over with the picture
 * paths, and the presenter answers through onDataLoadSucc or onDataLoadFailed, keyed by request
 * type. A successful submit sets mIsCommit, which onDestroy reports together with score when the
 * screen was opened from the rank page.
 */
package com.sylanix.usercenter.new_version;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.GlobalRedPointProvider;
import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.logreport.LogReportManager;
import com.sylanix.businesslib.permission_safe.PermissionCheckUtilForPhoto;
import com.sylanix.businesslib.utils.ScoreEvaluateDataUtils;
import com.sylanix.lib.widget.dialog.DialogV6;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.usercenter.R;
import com.sylanix.usercenter.di.DiHelper;
import com.sylanix.usercenter.mvp.UserCenterDelegate;
import com.sylanix.usercenter.mvp.feedback.FeedbackContract;
import com.sylanix.usercenter.mvp.feedback.FeedbackPresenter;
import com.sylanix.usercenter.mvp.feedback.post.ChooseImgDialog;
import com.sylanix.usercenter.mvp.feedback.post.FeedbackImgAdapter;
import com.sylanix.usercenter.mvp.feedback.post.FeedbackTypeBean;
import com.sylanix.usercenter.mvp.feedback.post.HorTabBar;
import com.sylanix.usercenter.mvp.feedback.post.NewHorTabBar;
import com.sylanix.usercenter.new_version.dialog.UcChoosePictureDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Acts as the presenter's view, handles its own clicks, serves as the picture chooser's two-button
 * listener, and supplies AutoSize with its design size.
 */
public class FeedbackNewActivity extends MvpActivity<FeedbackPresenter> implements FeedbackContract.View, View.OnClickListener, ChooseImgDialog.ClickListener, CustomAdapt {

    private NewHorTabBar mTab;
    private TextView tvCount;
    private EditText inputContent;
    private EditText inputTel;
    private RecyclerView mRv;
    private FeedbackImgAdapter mAdapter;
    private TextView btnAddPic;
    private TextView btnCommit;
    private ChooseImgDialog chooseImgDialog;
    private View mFeedbackPoint;
    private UserCenterDelegate mUserCenterDelegate;
    /**
     * ARouter fills this and score from the intent extras of the same names at the start of
     * initEventAndData, so each is null when its extra was not passed.
     */
    public String from;
    public String score;
    private BasePopupView choosePicturePopupView;

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback_new;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // This must run before from or score is read, because it is what sets them.
        ARouter.getInstance().inject(this);
        mTab = findViewById(R.id.feedback_tablayout);
        mRv = findViewById(R.id.feedback_rv);
        tvCount = findViewById(R.id.feedback_word_count);
        inputContent = (EditText) findViewById(R.id.feedback_input_content);
        inputTel = (EditText) findViewById(R.id.feedback_input_tel);
        btnAddPic = findViewById(R.id.feedback_item_pic_add);
        btnCommit = (TextView) findViewById(R.id.feedback_commit);
        mFeedbackPoint = findViewById(R.id.view_feedback_hot);

        findViewById(R.id.btn_nav_bar_button).setOnClickListener(this);
        findViewById(R.id.feedback_list).setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        btnAddPic.setOnClickListener(this);
        // The adapter starts with no pictures. onActivityResult appends paths to it, and commit
        // checks its list to choose between the two submit paths.
        mAdapter = new FeedbackImgAdapter(FeedbackNewActivity.this, new ArrayList<>(), btnAddPic);
        mRv.setAdapter(mAdapter);
        // The categories come back in onDataLoadSucc under REQUEST_GET_CAT. Until then no tab
        // exists, so submitting is refused.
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
        // This is checked again on every resume, so the hot-point view is visible only while the
        // global feedback count is above zero.
        if (GlobalRedPointProvider.getInstance().getFeedback() > 0) {
            mFeedbackPoint.setVisibility(View.VISIBLE);
        } else {
            mFeedbackPoint.setVisibility(View.GONE);
        }

    }

    /**
     * Becomes true when any category tab is selected, and nothing in this class sets it back to
     * false.
     */
    private boolean flag = false;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_nav_bar_button) {
            finish();
        } else if (v.getId() == R.id.feedback_commit) {
            // If no category has been selected, a toast is shown and no request is sent.
            if (flag) {
                commit();
            } else {
                ToastUtil.shortShow(FeedbackNewActivity.this, "请选择意见反馈类型");
            }
        } else if (v.getId() == R.id.feedback_item_pic_add) {
            // The popup is built on the first click and kept, so later clicks only show it again.
            if (choosePicturePopupView == null) {
                choosePicturePopupView = new XPopup.Builder(this)
                        .shadowBgColor(Color.argb(179, 0, 0, 0))
                        .isViewMode(true).hasShadowBg(true)
                        .asCustom(new UcChoosePictureDialog(this, new Function1<Integer, Unit>() {
                            @Override
                            public Unit invoke(Integer integer) {
                                if (integer == 1) {//拍照
                                    onLeftButtonClick();
                                } else {//相册
                                    onRightButtonClick();
                                }
                                return null;
                            }
                        }));
                choosePicturePopupView.show();
            } else {
                choosePicturePopupView.show();
            }
        } else if (v.getId() == R.id.feedback_list) {
            goToList();
        }
    }

    private void goToList() {
        // Opens the feedback list by route path, then reports the click through the user-center
        // delegate.
        RouteDelegate.jump("/usercenter/feedbacklist_new_version");

        mUserCenterDelegate.handleBind("setPageMyAdviseClick", "");
    }

    private void commit() {
        // Only content is required. Phone, type and model are added only when they are non-empty,
        // so the map holds between two keys (content, system_version) and five.
        String content = inputContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.shortShow(FeedbackNewActivity.this, "请输入反馈内容");
            return;
        }
        Map<String, String> map = new HashMap<>();
        String phone = inputTel.getText().toString();
        map.put("content", content);
        if (!TextUtils.isEmpty(phone)) {
            map.put("phone", phone);
        }
        if (!TextUtils.isEmpty(curType)) {
            map.put("type", curType);
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // The SDK level is sent as a decimal string, for example 33 becomes "33".
        map.put("system_version", String.valueOf(sdkInt));
        String model = Build.MODEL;
        if (!TextUtils.isEmpty(model)) {
            map.put("models_info", model);
        }
        // Disabled before the request to block double submits. It is re-enabled only by
        // onDataLoadFailed with REQUEST_SUBMIT. On success the activity finishes from the dialog.
        btnCommit.setEnabled(false);
        // With no attached pictures the map is posted directly. Otherwise the presenter gets the
        // same map plus the list of picture paths.
        if (mAdapter.getDatas().isEmpty()) {
            new StatisticsRecord("用户反馈提交 无图").write();
            mPresenter.doPostFeedback(map);
        } else {
            new StatisticsRecord("用户反馈提交 有图").write();
            mPresenter.doPostImageToQiniu(map, mAdapter.getDatas());
        }

    }

    /*
     * 拍照
     * */
    @Override
    public void onLeftButtonClick() {
        // This only asks for camera permission through the helper.
        PermissionCheckUtilForPhoto.requestCameraPermission(this);
    }

    /*
     * 相册
     * */
    @Override
    public void onRightButtonClick() {
        PermissionCheckUtilForPhoto.requestAlbumPermission(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 51 and 52 are handled the same way: a non-empty "path" extra is appended
        // to the picture list, while a null intent or an empty path changes nothing.
        if (requestCode == 52 || requestCode == 51) {
            if (data == null) {
                return;
            }
            String path = data.getStringExtra("path");
            if (!TextUtils.isEmpty(path)) {
                mAdapter.addItem(path);
            }
        }
    }

    @Override
    public void onDataLoadSucc(int type, Object obj) {
        switch (type) {
            case FeedbackPresenter.REQUEST_GET_CAT:
                // The cast relies on the presenter sending a FeedbackTypeBean list for this
                // request type. An empty list adds no tabs, so flag stays false and submit stays
                // refused.
                final List<FeedbackTypeBean> cats = (List<FeedbackTypeBean>) obj;
                if (cats.isEmpty()) {
                    return;
                }
                for (int i = 0; i < cats.size(); i++) {
                    // One tab is added per category in list order, so tab index i matches
                    // cats.get(i).
                    NewHorTabBar.TabItem item = new NewHorTabBar.TabItem(mContext, cats.get(i).name);
                    mTab.addItem(item);
                }
                mTab.setOnTabSelectedListener(new HorTabBar.OnTabSelectedListener() {

                    @Override
                    public void onTabSelected(int index, int lastIndex) {
                        // The listener keeps a reference to cats, so the selected index gives that
                        // category's id, which commit sends as "type". The button drawable also
                        // switches to the submit image.
                        curType = cats.get(index).id;
                        btnCommit.setBackground(getResources().getDrawable(R.mipmap.uc_feedback_submit_btn));
                        flag = true;

                    }
                });
                break;
            case FeedbackPresenter.REQUEST_SUBMIT:
                // When the screen was opened from the score-evaluation dialog, the evaluation data
                // is set to the THIRTY clear-time option.
                if (TextUtils.equals("ScoreEvaluateDialog", from)) {
                    ScoreEvaluateDataUtils.Companion.getInstance().new Builder()
                            .updateClearTime(ScoreEvaluateDataUtils.ClearTimeDay.THIRTY);
                }

                showSuccDialog();
                LogReportManager.INSTANCE.reportLog(2);

                break;
            default:
                break;
        }
    }

    /**
     * Set only in showSuccDialog, which runs only after a successful submit. onDestroy turns it
     * into the is_feedback value.
     */
    private boolean mIsCommit = false;
    /**
     * Id of the selected category. It stays null until a tab is selected, and in that case commit
     * leaves "type" out.
     */
    private String curType;

    /**
     * The dialog has no close button and ignores taps outside it, so its confirm button, which
     * finishes the activity, is how the user leaves it.
     */
    private void showSuccDialog() {
        DialogV6.Builder builder = new DialogV6.Builder();
        DialogV6.TitleConfig title = new DialogV6.TitleConfig();
        title.setText("提交成功");
        DialogV6.ContentConfig content = new DialogV6.ContentConfig();
        content.setContent("感谢您的反馈，我们将尽快根据您的反馈进行回复");
        DialogV6.ButtonConfig buttonConfig = new DialogV6.ButtonConfig();
        buttonConfig.setText("确定");
        buttonConfig.setBackgroundResId(com.sylanix.businesslib.R.mipmap.dialogv6_yellow);
        buttonConfig.setClickCallback(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                finish();
                return null;
            }
        });
        List<DialogV6.ButtonConfig> btnList = new ArrayList<>();
        btnList.add(buttonConfig);
        builder.setShowClose(false);
        builder.setCancelOutside(false);
        builder.setTitleConfig(title);
        builder.setContentConfig(content);
        builder.setButtons(btnList);
        builder.build(this).show();
        mIsCommit = true;

        // Tracks the submit event with an empty property map.
        StatisticsHelper.getHelper().customEventTrack("feedbackSubmitClick", "意见反馈提交", new HashMap<>());

        mUserCenterDelegate.handleBind("setPageAdviseSubmissionSuccess", "");
    }

    @Override
    public void onDataLoadFailed(int requestCode, ApiException e) {
        // Only a failed submit request re-enables the button. Other failures leave it alone.
        if (requestCode == FeedbackPresenter.REQUEST_SUBMIT) {
            btnCommit.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        // The score report happens only when the screen was opened from the rank page. For
        // example, a user who leaves without submitting is reported with is_feedback "0", and one
        // who submitted successfully with "1".
        if (TextUtils.equals("rankPage", from)) {
            UserEntity userInfo = DataManager.getUserInfo();
            Map<String, String> map = new HashMap<>();
            map.put("member_id", userInfo.member_id + "");
            map.put("score", score);
            if (mIsCommit) {
                map.put("is_feedback", "1"); //反馈提交成功为1，其他为0
            } else {
                map.put("is_feedback", "0");
            }
            mPresenter.reportScore(map);
        }
        super.onDestroy();
    }

    /**
     * With isBaseOnWidth returning false, AutoSize scales this screen against a design height of
     * 375dp.
     */
    @Override
    public float getSizeInDp() {
        return 375.0f;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
