/*
 * Guide layer for the read page: begin stores "spReadOnlyGuideShowed" as true through SPHelper and
 * skips at once, while setLocation places viewA beside the current highlight rectangle according
 * to orientation.
 */
package com.sylanix.library.mvp.bookreadfollow.customview;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.sylanix.businesslib.view.BaseGuideLayerLayout;
import com.sylanix.lib_common.data.SPHelper;
import com.sylanix.library.R;

import java.util.List;

public class ReadGuideLayerLayout extends BaseGuideLayerLayout {
    private int orientation;

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public ReadGuideLayerLayout(Context context) {
        super(context);
    }

    public ReadGuideLayerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void begin(List<RectF> rectFs, GuideClickLisenter listener) {
        SPHelper.put(getContext(), "spReadOnlyGuideShowed", true);
        skip();

    }

    @Override
    protected void findviews() {

    }

    @Override
    protected void next() {

    }

    /**
     * Example: orientation 0 with rect left 400, top 100, bottom 300 and viewA 200 wide gives left
     * 400-150=250 (integer 200/4*3) and top 300-50=250; otherwise right 500, top 100 gives left
     * 500, top 85.
     */
    @Override
    protected void setLocation() {
        int la = 0;
        double ta = 0;
        if(orientation == 0){
            RectF r = mRectFs.get(mIndex);
            la = (int) r.left - viewA.getWidth() / 4 * 3;
            ta = r.bottom - (r.bottom - r.top) * 0.25;
        }else{
            RectF r = mRectFs.get(mIndex);
            la = (int) r.right;
            ta = r.top * 0.85;
        }
        int ta2 = (int) ta;
        mTv.setText(mContext.getResources().getString(R.string.guide_read_str));
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewA.getLayoutParams();
        lp.leftMargin = la;
        lp.topMargin = ta2;
        viewA.setLayoutParams(lp);
    }
}
