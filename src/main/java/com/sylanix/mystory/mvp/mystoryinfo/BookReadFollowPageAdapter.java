/*
 * Supplies one ReadFollowView per story page to the pager, creating each view from its page entry
 * with its text and a layout orientation. Live views are tracked by position, so the activity can
 * load a page's image on demand through setImage. Destroyed pages drop out of that table, so
 * images load only for pages the pager currently holds.
 */
package com.sylanix.mystory.mvp.mystoryinfo;

import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.sylanix.mystory.mvp.mystoryinfo.data.MyStoryInfoData;

import java.util.List;

public class BookReadFollowPageAdapter extends PagerAdapter {

    private List<MyStoryInfoData.AttrListBean> mbookPageInfos;
    /**
     * Holds only instantiated views; entries are added in createReadFollowView and deleted in
     * destroyItem.
     */
    private SparseArray<ReadFollowView> mReadFollowViewList = new SparseArray<>();
    private int mOrientation;

    public BookReadFollowPageAdapter(List<MyStoryInfoData.AttrListBean> data, int orientation) {
        this.mbookPageInfos = data;
        this.mOrientation = orientation;
    }

    @Override
    public int getCount() {
        return mbookPageInfos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position);
        container.addView(view);
        return view;
    }

    private View getView(ViewGroup container, int position) {
        ReadFollowView view = createReadFollowView(container, position);
        return view;
    }

    private ReadFollowView createReadFollowView(ViewGroup container, int position) {
        MyStoryInfoData.AttrListBean pageInfo = mbookPageInfos.get(position);
        ReadFollowView view = new ReadFollowView(container.getContext(), getOrientation(pageInfo));
        mReadFollowViewList.put(position, view);
        view.setText(pageInfo.content);
        return view;
    }

    private int getOrientation(MyStoryInfoData.AttrListBean pageInfo) {
        // A page's own orientation wins when it is set and not "0". Otherwise a page without a
        // picture uses layout 3, and the rest fall back to the book-wide value. For example, "4"
        // gives 2, while "0" with an empty pic_path gives 3.
        int orientation = mOrientation;
        if (!TextUtils.isEmpty(pageInfo.orientation) && !TextUtils.equals(pageInfo.orientation, "0")) {
            orientation = getOrientation(pageInfo.orientation);
        } else if (TextUtils.isEmpty(pageInfo.pic_path)) {
            orientation = 3;
        }
        return orientation;
    }

    /**
     * 将页面方向字段转换为布局方向
     */
    private int getOrientation(String orientation) {
        if (TextUtils.isEmpty(orientation)) {
            return 1;
        }
        int result = 1;
        // Codes "3" and "4" map to 2, "7" and "8" map to 3, and every other code maps to 1.
        switch (orientation) {
            case "3":
            case "4":
                result = 2;
                break;
            case "7":
            case "8":
                result = 3;
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        if (object instanceof ReadFollowView) {
            ((ReadFollowView) object).destroy();
            mReadFollowViewList.delete(position);
        }
        container.removeView((View) object);
    }

    /**
     * 加载第一页的图片
     */
    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        if (container.getContext() == null) {
            return;
        }
        // Runs after each pager update, so the first page's image is set once its view exists; the
        // activity sets images for other pages when they are selected.
        setImage(0);
    }

    public ReadFollowView getReadViewByPos(int position) {
        return mReadFollowViewList.get(position);
    }

    public void setImage(int position) {

        ReadFollowView view =  getReadViewByPos(position);
        // Does nothing when the page's view is not instantiated or the page has no picture path.
        if (view != null && mbookPageInfos.get(position).pic_path != null) {
            view.setImage(Uri.parse((mbookPageInfos.get(position).pic_path)));
        }
    }

}
