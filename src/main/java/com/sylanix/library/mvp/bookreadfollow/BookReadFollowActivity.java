/*
 * Screen that hosts one read-along mode chosen from the launch intent and passes nearly all of its
 * lifecycle and view callbacks to that mode object. onPrepareIntent reads the plan ids, book data
 * and flags, then asks ReadModeFactory for a product matching the mode string; with no book data
 * it finishes instead. initEventAndData attaches the product and restores its state. After that
 * the lifecycle, presenter result, back, touch and save callbacks are forwarded only while the
 * product is non-null. The mode field is cleared when the activity is destroyed or memory runs
 * low, which turns later forwards into no-ops.
 */
package com.sylanix.library.mvp.bookreadfollow;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.aoplib.aspect.statistics.StatisticsMap;
import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.lib_common.base.screenadapter.oldpage.OldPageAdaptManager;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.library.di.DiHelper;
import com.sylanix.library.mvp.bookactivity.data.NewBookInfo;
import com.sylanix.library.mvp.bookreadfollow.contract.ReadFollowContract;
import com.sylanix.library.mvp.bookreadfollow.factory.IReadProduct;
import com.sylanix.library.mvp.bookreadfollow.factory.ReadModeFactory;
import com.sylanix.library.mvp.bookreadfollow.presenter.ReadFollowPresenter;

import me.jessyan.autosize.internal.CustomAdapt;

public class BookReadFollowActivity extends MvpActivity<ReadFollowPresenter>
                                    implements ReadFollowContract.View, CustomAdapt
{
    private int mPlanId;
    private int mNewPlanId;
    private NewBookInfo mBookData;
    private boolean mFromQRCode;
    private IReadProduct mReadProduct;
    private int mInteract;
    private boolean mHasQuiz;


    @Override
    public void initInject()
    {
        DiHelper.getActivityComponent(getActivityModule()).inject(this);
    }

    @Override
    protected int getLayout()
    {
        // Layout 0 comes back when no product exists, for example when bookInfo was missing and
        // the activity is finishing.
        return null != mReadProduct ? mReadProduct.getLayoutId() : 0;
    }

    @Override
    protected void onPrepareIntent(Intent intent)
    {
        mPlanId = getIntent().getIntExtra("planId", 0);
        mNewPlanId = getIntent().getIntExtra("newPlanId", 0);
        mBookData = (NewBookInfo) intent.getSerializableExtra("bookInfo");
        String mode = intent.getStringExtra("mode");
        mInteract = intent.getIntExtra("interact", 0);
        mHasQuiz = intent.getBooleanExtra("hasQuiz", false);
        mFromQRCode = intent.getBooleanExtra("fromQRCode", false);
        if (null != mBookData)
        {
            // The mode string is passed as given, so a null or unknown mode yields whatever the
            // factory returns for it.
            mReadProduct = ReadModeFactory.create(mode);
        }
        else
        {
            finish();
        }
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState)
    {
        if (null != mReadProduct)
        {
            // Passes the intent values and the presenter to the product, so the product must be
            // attached before it handles any forwarded callback.
            mReadProduct.attachView(mBookData, mFromQRCode, this, mPresenter, mPlanId, mNewPlanId,
                                    mInteract, mHasQuiz);
            // Restore runs after attach, so the product already has its book and presenter when it
            // reads the saved state.
            mReadProduct.onRestoreSavedInstanceState(savedInstanceState);
        }
        pointUser();
    }

    private StatisticsMap pointUser()
    {
        StatisticsMap statisticsMap = StatisticsMap.create();
        // Falls back to a fixed placeholder string when the book data or its category name is
        // missing or empty.
        statisticsMap = statisticsMap.put("level", (mBookData != null && !TextUtils.isEmpty(mBookData.cat_name)) ? mBookData.cat_name : "\u65e0");
        StatisticsHelper.getHelper().userSet(statisticsMap.getMap());
        return statisticsMap;
    }

    @Override
    public void onBackPressed()
    {
        // super is not called, so the activity never closes itself on back; closing is left
        // entirely to the product.
        if (null != mReadProduct)
        {
            mReadProduct.onBackPressed();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (null != mReadProduct)
        {
            mReadProduct.onResume();
        }
    }

    @Override
    protected void onPause()
    {
        // The product pauses before the base class does, the reverse of onResume.
        if (null != mReadProduct)
        {
            mReadProduct.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onPreDestroy()
    {
        // Clearing the field here means onDestroy later skips the product's onDestroy, so the
        // product receives only one of the two teardown calls.
        super.onPreDestroy();
        if (null != mReadProduct)
        {
            mReadProduct.preDestroy();
            mReadProduct = null;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (null != mReadProduct)
        {
            mReadProduct.onDestroy();
            mReadProduct = null;
        }
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        if (null != mReadProduct)
        {
            // Tears down the product early, and every forwarded callback after this, including
            // onResume, does nothing.
            mReadProduct.onDestroy();
            mReadProduct = null;
        }
    }

    @Override
    public void onDataLoadSucc(int tag, Object o)
    {
        if (null != mReadProduct)
        {
            mReadProduct.onDataLoadSucc(tag, o);
        }
    }

    @Override
    public void onDataLoadFailed(int tag, ApiException e)
    {
        if (null != mReadProduct)
        {
            mReadProduct.onDataLoadFailed(tag, e);
        }
    }

    @Override
    public void onUploadProgressChange(long writeSize, long totalSize)
    {
        if (null != mReadProduct)
        {
            mReadProduct.onUploadProgressChange(writeSize, totalSize);
        }
    }

    @Override
    public void onCancelScoreUpLoad()
    {
        if (null != mReadProduct)
        {
            mReadProduct.onCancelScoreUpLoad();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if (null != mReadProduct)
        {
            // The product's follow-up book info is stored under a fixed key before the product
            // writes its own state into the same bundle.
            outState.putSerializable("mFollowUpBookInfo", mReadProduct.getFollowUpBookInfo());
            mReadProduct.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != mReadProduct)
        {
            mReadProduct.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        if (null != mReadProduct)
        {
            // The product sees every touch but cannot consume it, because the base dispatch always
            // runs and supplies the result.
            mReadProduct.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isBaseOnWidth()
    {
        return OldPageAdaptManager.INSTANCE.isBaseOnWidth();
    }

    @Override
    public float getSizeInDp()
    {
        return OldPageAdaptManager.INSTANCE.getAdaptDensity();
    }
}
