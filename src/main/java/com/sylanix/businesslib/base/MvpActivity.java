package com.sylanix.businesslib.base;

import android.content.Intent;
import android.os.Bundle;

import com.sylanix.businesslib.di.module.ActivityModule;
import com.sylanix.lib_common.base.BaseMVPActivity;
import com.sylanix.lib_common.base.BasePresenter;

/**
 * MVP page whose presenter is injected by Dagger: {@link #initInject()} runs first (the module
 * components call MvpActivity_MembersInjector), then {@link #onPrepareIntent(Intent)} reads the
 * extras, and BaseMVPActivity sets the layout, attaches the presenter and calls
 * initEventAndData.
 */
public abstract class MvpActivity<T extends BasePresenter> extends BaseMVPActivity<T> {

    /** Injects {@code mPresenter}; called before the layout is set. */
    protected abstract void initInject();

    /** Reads the launch intent before the layout is chosen. */
    protected void onPrepareIntent(Intent intent) {
    }

    protected ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initInject();
        onPrepareIntent(getIntent());
        super.onCreate(savedInstanceState);
    }
}
