/*
 * Base fragment that ties a Dagger-injected presenter to the view's lifetime. onAttach keeps the
 * context and, when there is one, the host activity. onCreateView inflates getLayoutId() and keeps
 * the root in mView. onViewCreated injects, attaches the presenter, then calls initEventAndData,
 * and onDestroyView detaches it again. Loading dialogs go to the host activity when it is a
 * BaseView, and error messages are shown as short toasts.
 */
package com.sylanix.businesslib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sylanix.businesslib.di.module.FragmentModule;
import com.sylanix.lib_common.base.BasePresenter;
import com.sylanix.lib_common.base.BaseView;

/**
 * MVP fragment whose presenter is injected by Dagger in {@link #initInject()}. The view comes
 * from {@link #getLayoutId()}; the presenter is attached before initEventAndData and detached
 * when the view goes.
 */
public abstract class MvpFragment<T extends BasePresenter> extends Fragment implements BaseView {

    /**
     * Set by the subclass's initInject. If it stays null, the null checks below skip both attach
     * and detach.
     */
    public T mPresenter;
    protected View mView;
    protected Activity mActivity;
    protected Context mContext;

    protected abstract int getLayoutId();

    protected abstract void initInject();

    protected void initEventAndData() {
    }

    /**
     * By default this drops the saved state and calls the no-argument version, so a subclass
     * overrides whichever one it needs.
     */
    protected void initEventAndData(Bundle savedInstanceState) {
        initEventAndData();
    }

    protected FragmentModule getFragmentModule() {
        return new FragmentModule(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Nullable
    /** findViewById in the fragment's layout, typed by the caller's variable (the pages look views up with $(id)). */
    @SuppressWarnings("unchecked")
    protected <V extends View> V $(int id) {
        // Returns null before onCreateView has run. The cast is unchecked, so a wrong variable
        // type fails with a ClassCastException at the caller, not here.
        return mView == null ? null : (V) mView.findViewById(id);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(getLayoutId(), container, false);
        return mView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before attachView: otherwise mPresenter is still null here and the
        // presenter never gets a view.
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initEventAndData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Detaching is tied to the view, not the fragment, because the fragment can outlive its
        // view. A new view gets a fresh inject and attach in onViewCreated, and
        // RxPresenter.detachView clears pending requests.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public Context getContext() {
        // mContext is set in onAttach and never cleared. After detach this still returns the last
        // attached context, where super.getContext() would give null.
        return mContext != null ? mContext : super.getContext();
    }

    @Override
    public void showLoadingDialog(String msg) {
        // When the host is not a BaseView, both dialog calls do nothing.
        if (mActivity instanceof BaseView) {
            ((BaseView) mActivity).showLoadingDialog(msg);
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (mActivity instanceof BaseView) {
            ((BaseView) mActivity).hideLoadingDialog();
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        // Empty messages, and calls made before onAttach, are dropped without a toast.
        if (!TextUtils.isEmpty(msg) && mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoginStatusError() {
    }
}
