/*
 * Hosts the FM screen. It adds FMEntranceNewFragment on first creation, closes when the back icon
 * is tapped, and gives the fragment its title views through ControlViewProvider.
 */
package com.sylanix.fm.mvp.fmentrance;

import android.os.Bundle;
import android.view.View;

import com.sylanix.fm.R;
import com.sylanix.lib_common.base.BaseMVPActivity;

public class FMEntranceActivity extends BaseMVPActivity implements FMEntranceNewFragment.ControlViewProvider {

    private View mGroupTitle;
    private View mControlTitle;

    @Override
    protected int getLayout() {
        return R.layout.activity_fm;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // After recreation the FragmentManager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, FMEntranceNewFragment.newInstance())
                    .commitAllowingStateLoss();
        }

        $(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mControlTitle = $(R.id.iv_title);
        mGroupTitle = $(R.id.group_title_bg);
    }

    /**
     * Both views are looked up in initEventAndData, so these getters return null if called before
     * it runs.
     */
    @Override
    public View getControl() {
        return mControlTitle;
    }

    @Override
    public View getScale() {
        return mGroupTitle;
    }
}
