/*
 * Draws a guide overlay: a half-transparent dark layer over the view with an oval hole cut over
 * one target rectangle at a time, advanced by taps. start stores the rectangles, resets mIndex to
 * -1 and hands off to the subclass's begin. Each tap, while nextAble is true, calls skip. skip
 * moves to the next rectangle, lets the subclass reposition its views through setLocation inside
 * invalidate, then calls next. After the last rectangle it clears the list and calls complete.
 * Subclasses supply begin, findviews, setLocation and next.
 */
package com.sylanix.businesslib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylanix.businesslib.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGuideLayerLayout extends FrameLayout implements View.OnClickListener{


    protected Context mContext;
    /**
     * Last window visibility reported to this view, kept for subclasses to read.
     */
    protected int visibility;

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        this.visibility = visibility;
    }

    private final String TAG = "==BaseGuideLayerLayout==";

    protected Paint paint;
    protected PorterDuffXfermode xfermode;

    protected TextView mTv;
    protected ImageView mBtn;
    protected View div;
    protected View viewA;

    protected GuideClickLisenter mGuideClickLisenter;

    /**
     * -1 means no rectangle is shown yet; the first tap moves it to 0.
     */
    protected int mIndex = -1;
    protected List<RectF> mRectFs;

    public BaseGuideLayerLayout(Context context) {
        super(context);
    }

    public BaseGuideLayerLayout(Context context,AttributeSet attrs){
        super(context, attrs);
        // Unlike the one-argument constructor, this one stores the context and runs init, which
        // inflates the base layout and creates the paint.
        mContext = context;
        init(context);
    }

    public boolean nextAble = true;

    public void setNextAble(boolean nextAble) {
        this.nextAble = nextAble;
    }

    protected void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_guide_base,this);

        paint = new Paint();
        paint.setAntiAlias(true);
        // CLEAR makes every pixel it draws fully transparent, which is how the oval punches a hole
        // in the dark layer.
        xfermode =new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    }


    public void start(List<RectF> locations,GuideClickLisenter lisenter){
        mGuideClickLisenter = lisenter;
        // The caller's list is stored as is, not copied, so release later clears that same list.
        mRectFs = locations;
        mIndex = -1;

        begin(locations,lisenter);
    }

    /**
     * Wraps a single rectangle into a one-item list so both entry points share one path.
     */
    public void start(RectF rectF,GuideClickLisenter lisenter){
        List<RectF> list = new ArrayList<>();
        list.add(rectF);

        start(list,lisenter);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        div = findViewById(R.id.guide_div);
        viewA = findViewById(R.id.guide_a);
        mTv = findViewById(R.id.guide_tv);
        mBtn = findViewById(R.id.guide_btn);
        findviews();
        // The whole overlay takes taps, so a tap anywhere advances the guide.
        setOnClickListener(this);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //保存图层信息
        int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        //画覆盖整个视图的半透明色
        canvas.drawColor(Color.parseColor("#80000000"));
        //在刚才画好的颜色上“挖洞”
        if(!isEmpty(mRectFs)) {
            // At -1 (before the first tap) only the dark layer is drawn, with no hole.
            if (mIndex > -1) {
                RectF rectF = mRectFs.get(mIndex);
                if(rectF != null) {
                    //设置图形修饰器，从底部全透明图层到顶部的“洞”图层是一个从无到有的擦除过程
                    paint.setXfermode(xfermode);
                    //画出“洞”
                    canvas.drawOval(rectF, paint);
                    //清除图形修饰器
                    paint.setXfermode(null);
                }
            }
        }

        //擦除颜色和绘制”洞“操作要保持在同一个图层。合并操作完毕，刷新缓存。
        canvas.restoreToCount(sc);
    }

    @Override
    public void onClick(View v) {
        if(nextAble){
            skip();
        }
    }

    protected void skip(){
        if(mRectFs == null){
            return;
        }
        // With two rectangles, taps give index 0, then 1, then 2, which is past the end and
        // finishes the guide.
        mIndex ++;
        if(mIndex >= mRectFs.size()){
            // Clearing the list empties isEmpty checks, so onDraw and invalidate stop using the
            // index afterwards.
            release();
            if(mGuideClickLisenter != null) {
                mGuideClickLisenter.complete();
            }
        } else {
            invalidate();
            next();
        }


        addPoint();
    }

    protected void release(){
        if(mRectFs != null){
            mRectFs.clear();
        }
    }

    @Override
    public void invalidate() {
        // setLocation runs only for a valid index with a non-null rectangle, so subclasses never
        // position against a missing target.
        if(!isEmpty(mRectFs)) {
            if (mIndex > -1 && mRectFs.get(mIndex) != null) {
                //定位位置 控件位置
                setLocation();
            }
        }
        super.invalidate();
    }


    protected abstract void begin(List<RectF> rectFs,GuideClickLisenter lisenter);
    protected abstract void findviews();
    protected abstract void setLocation();
    protected abstract void next();

    protected boolean isEmpty(List list){
        // Null and zero-size lists count as empty alike.
        return list == null || list.size() <1;
    }

    private String addPoint() {
        String point = "home_guide_step_" + mIndex;
        return point;
    }

    public interface GuideClickLisenter{
        void complete();
    }
}
