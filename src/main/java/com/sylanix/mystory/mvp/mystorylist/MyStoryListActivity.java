/*
 * Hosts MyStoryListFragment in the container view and closes itself when the navigation back
 * button is pressed. It takes its screen adaptation settings from OldPageAdaptManager. It also
 * passes every activity result on to the fragment it created, so results from screens opened with
 * this activity reach the list code.
 */
package com.sylanix.mystory.mvp.mystorylist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sylanix.lib_common.base.BaseMVPActivity;
import com.sylanix.lib_common.base.screenadapter.oldpage.OldPageAdaptManager;
import com.sylanix.mystory.R;

import me.jessyan.autosize.internal.CustomAdapt;

public class MyStoryListActivity extends BaseMVPActivity implements CustomAdapt {

    private MyStoryListFragment mMyStoryListFragment;

    @Override
    protected int getLayout() {
        return R.layout.activity_mystory_entrance;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mMyStoryListFragment = new MyStoryListFragment();
        // commitAllowingStateLoss lets the replace go through even if the activity state was
        // already saved. If that happens, the fragment transaction may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, mMyStoryListFragment).commitAllowingStateLoss();
        $(R.id.btn_nav_bar_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isBaseOnWidth() {
        // Both adaptation values come from OldPageAdaptManager, so this screen scales the same way
        // as other pages that use it.
        return OldPageAdaptManager.INSTANCE.isBaseOnWidth();
    }

    @Override
    public float getSizeInDp() {
        return OldPageAdaptManager.INSTANCE.getAdaptDensity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment is added in initEventAndData, and the null check only covers a result that
        // arrives before that has run.
        if (mMyStoryListFragment != null) {
            mMyStoryListFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
