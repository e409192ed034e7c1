/*
 * Runs a network diagnosis against the API host and shows each step's result in a list. The list
 * starts with nine NetModel rows, one per HttpType. start runs on every resume, configures
 * HttpModelHelper and begins an asynchronous run, and its callbacks update rows by type, mark a
 * failed row, or end the run. isFinish records whether a run is in progress; it decides the share
 * dialog's text and whether teardown cancels the run. Tapping a row that has a result opens a
 * detail overlay, and a long press offers to zip the statistics log and open the socialize route.
 */
package com.sylanix.usercenter.new_version;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsHttp;
import com.sylanix.aoplib.aspect.statistics.utils.StatisticsFileUtil;
import com.sylanix.businesslib.BuildConfig;
import com.sylanix.businesslib.dialog.SimpleDialog;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.base.BaseMVPActivity;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.baseadapter.MultiItemTypeAdapter;
import com.sylanix.lib_common.utils.FileUtils;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.lib_common.utils.NetworkUtils;
import com.sylanix.lib_common.utils.zip.IZipCallback;
import com.sylanix.lib_common.utils.zip.ZipManager;
import com.sylanix.netdiag.HttpModelHelper;
import com.sylanix.netdiag.resource.HttpListener;
import com.sylanix.netdiag.resource.HttpType;
import com.sylanix.usercenter.R;
import com.sylanix.usercenter.mvp.net_diag.NetDiagAdapter;
import com.sylanix.usercenter.mvp.net_diag.NetModel;
import com.sylanix.usercenter.mvp.net_diag.OkHttpUrlLoader;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkDiagnosisNewActivity extends BaseMVPActivity<BasePresenter> implements HttpListener, MultiItemTypeAdapter.OnRVItemClickListener, MultiItemTypeAdapter.OnRVItemLongClickListener, CustomAdapt {
    private NetDiagAdapter mAdapter;
    private View mLayoutDialog;
    private TextView mDetail;
    /**
     * Starts as true, start sets it to false, and onFail or onFinish set it back to true.
     */
    private boolean isFinish = true;
    /**
     * Every diagnosis run targets this host.
     */
    private final static String HOST = BuildConfig.API_HOST;


    @Override
    protected int getLayout() {
        return R.layout.activity_network_diagnosis_new;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        ((RecyclerView) $(R.id.list)).setAdapter(mAdapter = new NetDiagAdapter(this, getAllData()));
        mLayoutDialog = $(R.id.layout_dialog);
        mDetail = $(R.id.tv_detail);
        // Lets long results scroll inside the detail text view.
        mDetail.setMovementMethod(ScrollingMovementMethod.getInstance());

        $(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon cancels a running diagnosis before closing. System back goes
                // through onBackPressed instead and leaves cancellation to onPreDestroy.
                HttpModelHelper.getInstance().cancelAsync();
                finish();
            }
        });
        // Tapping the overlay's backdrop hides it, and so does its close icon.
        mLayoutDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayoutDialog.setVisibility(View.GONE);
            }
        });
        $(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayoutDialog.setVisibility(View.GONE);
            }
        });
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The diagnosis starts again on every resume, for example after returning from the share
        // screen.
        start();
    }

    private void start() {
        // Having no connection only triggers a toast; the run still starts, and its failure comes
        // back through onFail.
        if (!NetworkUtils.isConnected()) {
            ToastUtil.shortShow(this, "网络未连接");
        }

        isFinish = false;
        HttpModelHelper.getInstance()
                .init(this)
                .setChina(false)
                .setModelLoader(new OkHttpUrlLoader())
                .setFactory()
                .addAll()
                .build().startAsync(HOST, this);
    }

    private List<NetModel> getAllData() {
        List<NetModel> models = new ArrayList<>();
        // Only the INDEX row gets a third argument. The second argument runs from 0 to 8 in list
        // order.
        models.add(new NetModel(HttpType.INDEX, 0, 1));
        models.add(new NetModel(HttpType.NET, 1));
        models.add(new NetModel(HttpType.PING, 2));
        models.add(new NetModel(HttpType.HTTP, 3));
        models.add(new NetModel(HttpType.HOST, 4));
        models.add(new NetModel(HttpType.MTU_SCAN, 5));
        models.add(new NetModel(HttpType.PORT_SCAN, 6));
        models.add(new NetModel(HttpType.TRACE_ROUTE, 7));
        models.add(new NetModel(HttpType.NSLOOKUP, 8));
        return models;
    }

    @Override
    public void onSuccess(HttpType httpType, JSONObject jsonObject) {
        // Each step result is written to the statistics log before it is displayed.
        new StatisticsHttp("Http Diagnosis " + httpType.getName() + " : " + jsonObject.toString()).write();
        try {
            // The result is shown pretty-printed with an indent of four spaces. If that throws,
            // the compact form is shown instead.
            mAdapter.change(httpType, jsonObject.toString(4));
        } catch (JSONException e) {
            mAdapter.change(httpType, jsonObject.toString());
        }
    }

    @Override
    public void onFail(String s) {
        isFinish = true;
        new StatisticsHttp("Http Diagnosis Fail: " + s).write();
        // Only the first row whose status is 1 is set to status -1 and given the failure message.
        // Every other row keeps its state.
        for (NetModel model : mAdapter.getDatas()) {
            if (model.status == 1) {
                model.status = -1;
                model.result = s;
                break;
            }
        }
        // The whole list is redrawn because the changed row's position is not tracked here.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish(boolean b, JSONObject jsonObject) {
        isFinish = true;
        new StatisticsHttp("Http Diagnosis onFinish: " + jsonObject.toString()).write();
        // The completion toast appears only when b is false.
        if (!b) {
            ToastUtil.shortShow(this, "网络诊断完成");
        }
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
        if (mAdapter != null) {
            NetModel model = mAdapter.getItemData(position);
            // A row that has no result yet does not open the overlay.
            if (model != null && model.result != null) {
                mDetail.setText(model.result);
                mLayoutDialog.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onItemLongClick(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
        // The dialog text depends on isFinish, so a long press during a run asks whether to share
        // an incomplete log.
        showNetShareDialog(isFinish ? "分享网络诊断日志" : "网络诊断未完成，是否分享");
        return false;
    }

    private void showNetShareDialog(final String msg) {
        new SimpleDialog().create(this, msg, "分享", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The log file is zipped to the same path with ".zip" added. Nothing happens if
                // the log file does not exist, and an existing zip is deleted first.
                final String srcFilePath = StatisticsFileUtil.fileSavePath;
                final String destFilePath = srcFilePath + ".zip";
                if (!FileUtils.isExists(srcFilePath)) {
                    return;
                }

                if (FileUtils.isExists(destFilePath)) {
                    FileUtils.delete(destFilePath);
                }

                ZipManager.zip(srcFilePath, destFilePath, "ZIP_PASSWORD_PLACEHOLDER", new IZipCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(int zipProgress) {
                        // Progress is only written to the log.
                        LogUtil.i("  zip  " + zipProgress);
                    }

                    @Override
                    public void onFinish(boolean isSuccess, Throwable throwable) {
                        // Navigates only when zipping succeeded.
                        if (!isSuccess) {
                            LogUtil.i("  zip failed  " + throwable);
                            return;
                        }
                        ARouter.getInstance().build("/socialize/main").withInt("SOCIALIZE_TYPE_KEY", -3333).navigation();
                    }
                });
            }
        }, "取消", null).show();
    }

    @Override
    protected void onPreDestroy() {
        super.onPreDestroy();
        // Only a run still in progress is cancelled, its listener removed and the cancellation
        // logged. A finished run needs none of this.
        if (!isFinish) {
            HttpModelHelper.getInstance().cancelAsync();
            HttpModelHelper.getInstance().removeListener();
            new StatisticsHttp("Http Diagnosis canceled").write();
        }
    }

    @Override
    public void onBackPressed() {
        // If the detail overlay is open, back only closes it. A second back leaves the screen.
        if (mLayoutDialog.getVisibility() == View.VISIBLE) {
            mLayoutDialog.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public float getSizeInDp() {
        // With isBaseOnWidth returning true, AutoSize scales this screen against a design width of
        // 812dp.
        return 812;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
