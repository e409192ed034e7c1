/*
 * Shows a paged banner of ActiveBean entries. initView inflates a layout holding an
 * AutoScrollViewPager. notifyDataChange replaces the data and builds one inflated item view per
 * entry. The inner BannerAdapter binds each page by loading the entry's pic2_path image through
 * ImageLoaderManager and reporting clicks on it to the registered listener. mData and mDataView
 * stay index-aligned, and the adapter reads both at the same position.
 */
package com.sylanix.businesslib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sylanix.businesslib.R;
import com.sylanix.businesslib.data.ActiveBean;
import com.sylanix.lib.imageloader.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class BannerLayoutV4 extends RelativeLayout {
    private Context mContext;
    private AutoScrollViewPager mViewPager;
    /**
     * One item view per entry, at the same index as mData; the adapter's page count comes from
     * this list.
     */
    private List<FrameLayout> mDataView = new ArrayList<>();
    private List<ActiveBean> mData = new ArrayList<>();
    private OnBannerViewClickListener mOnBannerViewClickListener;

    public BannerLayoutV4(Context context) {
        super(context);
        initView();
    }

    public BannerLayoutV4(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BannerLayoutV4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mContext = getContext();
        LayoutInflater.from(mContext).inflate(R.layout.view_banner, this);
        mViewPager = findViewById(R.id.view_banner_viewpager);
        mViewPager.setStopScrollWhenTouch(false);
        mViewPager.setSlideBorderMode(0);
        // This first adapter sees both lists empty, so the pager starts with zero pages until
        // notifyDataChange runs.
        mViewPager.setAdapter(new BannerAdapter());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    protected FrameLayout createItemView() {
        // Inflated with no parent, so the view is unattached until the adapter adds it to the
        // pager.
        return (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.item_view_banner, null);
    }

    public void notifyDataChange(List<ActiveBean> list) {
        // Null or empty input only hides the banner; the previous data and pages stay in place.
        if (list == null || list.size() == 0) {
            setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
            requestLayout();
            mData.clear();
            mData.addAll(list);
            // Every refresh builds fresh item views, one per entry, so mDataView.size() always
            // equals mData.size() afterwards.
            mDataView.clear();
            for (ActiveBean activeBean : list) {
                FrameLayout frameLayout = createItemView();
                mDataView.add(frameLayout);
            }
            // Old pages are removed and a new adapter is set, so the pager rebuilds every page
            // from the new lists.
            mViewPager.removeAllViews();
            mViewPager.setAdapter(new BannerAdapter());
            // With more than one entry it opens on the second page (index 1) and starts
            // auto-scrolling; a single entry stays on index 0 with no auto-scroll.
            if (list.size() > 1) {
                mViewPager.setCurrentItem(1);
                mViewPager.startAutoScroll();
            } else {
                mViewPager.setCurrentItem(0);
            }
        }
    }

    class BannerAdapter extends PagerAdapter {

        public BannerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same FrameLayout is reused for a position every time it is instantiated;
            // destroyItem removes it from the container first, so it can be added again.
            final FrameLayout frameLayout = mDataView.get(position);
            ImageView img = ((ImageView) frameLayout.findViewById(R.id.view_banner_image));
            final ActiveBean activeBean = mData.get(position);
            ImageLoaderManager.getInstance().loadImage(activeBean.pic2_path,img);
            frameLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still gets the
                    // click.
                    if (mOnBannerViewClickListener != null) {
                        mOnBannerViewClickListener.onBannerClick(activeBean);
                    }
                }
            });
            container.addView(frameLayout);
            return frameLayout;
        }

        @Override
        public int getCount() {
            return mDataView.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page's key object is its view, so identity is the match.
            return view == object;
        }
    }

    public void setOnBannerViewClickListener(OnBannerViewClickListener onBannerViewClickListener) {
        mOnBannerViewClickListener = onBannerViewClickListener;
    }

    public interface OnBannerViewClickListener {
        void onBannerClick(ActiveBean data);
    }
}
