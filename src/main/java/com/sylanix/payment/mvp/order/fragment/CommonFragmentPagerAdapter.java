/*
 * A FragmentStatePagerAdapter base that rebuilds every page whenever the data set changes. It
 * keeps a position-to-fragment map of the pages currently attached. Subclasses supply the page
 * count and create each page. instantiateItem records the fragment the superclass returns and
 * destroyItem drops it, so getFragmentByPosition finds only pages that are currently instantiated.
 */
package com.sylanix.payment.mvp.order.fragment;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 更新fragment时，状态不丢失
 *
 */
public abstract class CommonFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Kept only so getFragments can query the manager this adapter was built with.
     */
    private FragmentManager mFragmentManager;
    // 当前位置上的Fragment
    private SparseArray<Fragment> mPositionFragments;

    public CommonFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        mPositionFragments = new SparseArray<Fragment>();
        this.mFragmentManager = fm;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);// 得到缓存的fragment
        // Record the fragment under this position so getFragmentByPosition can find the live
        // fragment later: this state adapter adds its fragments without a tag.
        mPositionFragments.put(position, fragment);
        return fragment;
    }

    /**
     * 始终返回POSITION_NONE，刷新数据时重新创建fragment
     *
     * @return POSITION_NONE
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // After removal, getFragmentByPosition returns null for this position until the page is
        // instantiated again.
        mPositionFragments.remove(position);
    }

    /**
     * 得到缓存的fragment
     */
    public Fragment getFragmentByPosition(int position) {
        return mPositionFragments.get(position);
    }

    /**
     * @return 将所有的fragment全部返回
     */
    public List<Fragment> getFragments() {
        // Returns every fragment held by the manager, which can include fragments this adapter did
        // not create.
        return mFragmentManager.getFragments();
    }

    @Override
    public Fragment getItem(int position) {
        return generateFragment(position);
    }

    @Override
    public int getCount() {
        return getItemCount();
    }

    /**
     * Backs getCount; the subclass decides how many pages exist.
     */
    protected abstract int getItemCount();

    protected abstract Fragment generateFragment(int position);
}
