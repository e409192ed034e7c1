package com.sylanix.lib_common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Plain page fragment: inflates getLayoutId() into mView, then calls initEventAndData once the
 * view exists.
 */
public abstract class BaseFragment extends Fragment {

    protected View mView;
    protected Context mContext;
    protected Activity mActivity;

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(getLayoutId(), container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEventAndData();
    }

    /** findViewById on the fragment's view, typed by the caller's variable. */
    protected <V extends View> V $(int id) {
        return mView.findViewById(id);
    }

    /** True once the fragment has no live page: detached, or its activity finishing or gone. */
    protected boolean assertDestroyed() {
        return !isAdded() || mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed();
    }
}
