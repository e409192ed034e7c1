/*
 * Runs a network diagnosis against the configured API host and shows each step's progress in a
 * list. initEventAndData builds the nine rows and wires the clicks. Every onResume starts a fresh
 * run through HttpModelHelper, which calls back onSuccess for each step, onFail, or onFinish.
 * Those callbacks update rows through NetDiagAdapter and write each event to the statistics log. A
 * tap shows a row's result in an overlay, a long press offers to zip and share the log, and
 * leaving before the run ends cancels it.
 */
package com.sylanix.usercenter.mvp.net_diag;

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
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>desc   : 网络诊断页面 </p>
 */
public class NetworkDiagnosisActivity extends BaseMVPActivity implements HttpListener,
        MultiItemTypeAdapter.OnRVItemClickListener,
        MultiItemTypeAdapter.OnRVItemLongClickListener {

    private static final String HOST = BuildConfig.API_HOST;
    private NetDiagAdapter mAdapter;

    private View mLayoutDialog;
    private TextView mDetail;

    /**
     * False only while a run is in progress: start() clears it and onFail or onFinish set it. It
     * starts true, so destroying the screen before any run cancels nothing.
     */
    private boolean isFinish = true;

    @Override
    protected int getLayout() {
        return R.layout.activity_network_diagnosis;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) $(R.id.list);
        // The adapter must exist before the listeners below attach and before onResume starts a
        // run, because the run callbacks change it.
        recyclerView.setAdapter(mAdapter = new NetDiagAdapter(this, getAllData()));

        mLayoutDialog = $(R.id.layout_dialog);
        mDetail = (TextView) $(R.id.tv_detail);
        mDetail.setMovementMethod(ScrollingMovementMethod.getInstance());

        $(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the run before closing; the back key instead leaves cancellation to
                // onPreDestroy, which cancels only while isFinish is false.
                HttpModelHelper.getInstance().cancelAsync();
                finish();
            }
        });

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
        // Runs on every resume, so coming back from another screen starts a new diagnosis.
        start();
    }

    private void start() {
        // Only a toast is shown when offline; the run still starts.
        if (!NetworkUtils.isConnected()) {
            ToastUtil.shortShow(NetworkDiagnosisActivity.this, "网络未连接");
        }

        isFinish = false;
        // Rebuilds the helper configuration on each start and registers this activity as the
        // listener for the run against HOST.
        HttpModelHelper.getInstance()
                .init(this)
                .setChina(false)
                .setModelLoader(new OkHttpUrlLoader())
                .setFactory()
                .addAll()
                .build()
                .startAsync(HOST, this);
    }

    private List<NetModel> getAllData() {
        List<NetModel> result = new ArrayList<>();
        // Only the first row starts at status 1, so its spinner shows before any callback. Each
        // pos equals its list index, which NetDiagAdapter.change uses to start the next row.
        result.add(new NetModel(HttpType.INDEX, 0, 1));
        result.add(new NetModel(HttpType.NET, 1));
        result.add(new NetModel(HttpType.PING, 2));
        result.add(new NetModel(HttpType.HTTP, 3));
        result.add(new NetModel(HttpType.HOST, 4));
        result.add(new NetModel(HttpType.MTU_SCAN, 5));
        result.add(new NetModel(HttpType.PORT_SCAN, 6));
        result.add(new NetModel(HttpType.TRACE_ROUTE, 7));
        result.add(new NetModel(HttpType.NSLOOKUP, 8));

        return result;
    }

    @Override
    public void onSuccess(HttpType httpType, JSONObject msg) {
        // The log gets the compact JSON while the row shows the 4-space indented form; if
        // indenting throws, the compact text is shown instead.
        new StatisticsHttp("Http Diagnosis " + httpType.getName() + " : " + msg.toString()).write();
        try {
            mAdapter.change(httpType, msg.toString(4));
        } catch (JSONException e) {
            mAdapter.change(httpType, msg.toString());
        }
    }

    @Override
    public void onFail(String msg) {
        isFinish = true;
        new StatisticsHttp("Http Diagnosis Fail: " + msg).write();

        // Marks only the first running row as failed; later change() calls keep its status at -1.
        for (NetModel model : mAdapter.getDatas()) {
            if (model.status == 1) {
                model.status = -1;
                model.result = msg;
                break;
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish(boolean status, JSONObject msg) {
        isFinish = true;
        new StatisticsHttp("Http Diagnosis onFinish: " + msg.toString()).write();

        // The completion toast appears only when the reported status is false.
        if (!status) {
            ToastUtil.shortShow(NetworkDiagnosisActivity.this, "网络诊断完成");
        }
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
        if (mAdapter != null) {
            NetModel data = mAdapter.getItemData(position);
            // Rows that have no result yet open nothing.
            if (data != null && data.result != null) {
                mDetail.setText(data.result);
                mLayoutDialog.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onItemLongClick(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
        // Picks the prompt from isFinish; sharing is offered even while a run is still going.
        showNetShareDialog(isFinish ? "分享网络诊断日志" : "网络诊断未完成，是否分享");
        return false;
    }

    private void showNetShareDialog(String msg) {
        new SimpleDialog()
                .create(this, msg,
                        "分享", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Shares the statistics log at fileSavePath, zipped to the same
                                // path plus .zip; nothing happens when the log file does not
                                // exist.
                                String srcFileName = StatisticsFileUtil.fileSavePath;
                                String zipFileName = srcFileName + ".zip";

                                if (!FileUtils.isExists(srcFileName)) {
                                    return;
                                }

                                // Removes an earlier archive so the zip is rebuilt from the
                                // current log.
                                if (FileUtils.isExists(zipFileName)) {
                                    FileUtils.delete(zipFileName);
                                }

                                // Zip progress is only written to the log.
                                ZipManager.zip(srcFileName,
                                        zipFileName,
                                        "<zip-password>", new IZipCallback() {
                                            @Override
                                            public void onProgress(int progress) {
                                                LogUtil.i("  zip  " + progress);
                                            }

                                            @Override
                                            public void onStart() {

                                            }

                                            // Navigates only when zipping succeeded.
                                            @Override
                                            public void onFinish(boolean isSuccess, Throwable throwable) {
                                                if (!isSuccess) {
                                                    LogUtil.i("  zip failed  " + throwable);
                                                    return;
                                                }
                                                // Opens the share route with a fixed type value; the
                                                // zip path is not passed along.
                                                ARouter.getInstance()
                                                        .build("/socialize/main")
                                                        .withInt("SOCIALIZE_TYPE_KEY", -3333)
                                                        .navigation();
                                            }
                                        });
                            }
                        },
                        "取消",
                        null).show();
    }

    @Override
    protected void onPreDestroy() {
        super.onPreDestroy();
        // Only an unfinished run is cancelled and detached from this activity, and the cancel is
        // logged.
        if (!isFinish) {
            HttpModelHelper.getInstance().cancelAsync();
            HttpModelHelper.getInstance().removeListener();
            new StatisticsHttp("Http Diagnosis canceled").write();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the detail overlay and leaves the screen only when the overlay is
        // already hidden.
        if (mLayoutDialog.getVisibility() == View.VISIBLE) {
            mLayoutDialog.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
