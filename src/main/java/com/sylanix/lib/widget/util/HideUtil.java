/*
 * Hides the soft keyboard when a touch goes down outside the focused EditText. Construction,
 * through either init overload, puts a touch listener on the given container, or on the activity's
 * content view when none is given, and on each ScrollView, AbsListView and RecyclerView found by
 * walking its descendants. Each listener forwards the event to dispatchTouchEvent and returns
 * false, so the views still handle their touches normally. On ACTION_DOWN the focused view is
 * compared with the raw touch point; if the touch is outside it, or the focus is not an EditText,
 * the keyboard for its window is hidden.
 */
package com.sylanix.lib.widget.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 功能：辅助点击空白处隐藏软键盘
 */

public class HideUtil {

    public static void init(Activity activity) {
        // The instance is not stored; it stays alive only through the listeners that reference it.
        new HideUtil(activity, null);
    }

    public static void init(Activity activity, ViewGroup scrollableView) {
        new HideUtil(activity, scrollableView);
    }

    private HideUtil(final Activity activity, ViewGroup scrollView) {
        if (scrollView == null) {
            scrollView = activity.findViewById(android.R.id.content);
        }
        getScrollView(scrollView, activity);//递归给可滚动的子view设置触摸监听
        // A view holds a single OnTouchListener, so this replaces any listener already set on the
        // container; the same holds for each scrollable child.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dispatchTouchEvent(activity, event);
                // Returning false leaves the event unconsumed so normal touch dispatch continues.
                return false;
            }
        });
    }

    /**
     * 递归获取容器子类的对应view 作用，获取子view 的点击事件
     * @param root
     * @param activity
     */
    private void getScrollView(ViewGroup root, final Activity activity) {
        if (root == null) return;
        for (int i = 0; i < root.getChildCount(); i++) {
            View view = root.getChildAt(i);
            if (view instanceof ScrollView) {
                ((ScrollView) view).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        dispatchTouchEvent(activity, event);
                        return false;
                    }
                });
            } else if (view instanceof AbsListView) {
                ((AbsListView) view).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        dispatchTouchEvent(activity, event);
                        return false;
                    }
                });
            } else if (view instanceof RecyclerView) {
                ((RecyclerView) view).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        dispatchTouchEvent(activity, event);
                        return false;
                    }
                });
            } else if (view instanceof ViewGroup) {
                getScrollView((ViewGroup) view, activity);
            }

        }
    }

    /**
     * touch事件触发，通过触发位置辅助判断是否隐藏软键盘
     * @param activity
     * @param ev
     * @return
     */
    public boolean dispatchTouchEvent(Activity activity, MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a drag or scroll triggers at most one hide, at its
        // start.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = activity.getCurrentFocus();
            if (view != null && isShouldHideInput(view, ev)) {
                hideSoftInput(activity, view.getWindowToken());
            }
        }
        // Always false, so callers never treat the event as consumed.
        return false;
    }

    /**
     * 辅助判断点击是否在edit控件之内，如果在，不隐藏
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Any focused view that is not an EditText yields true. Example: an EditText at screen
        // (100,200) sized 300x50 gives the rect (100,200)-(400,250); a touch at (150,220) is
        // inside and keeps the keyboard, one at (150,260) hides it.
        if (v != null && (v instanceof EditText)) {
            int[] loc = new int[2];
            v.getLocationOnScreen(loc);
            Rect l = new Rect(loc[0], loc[1], loc[0] + v.getWidth(), loc[1] + v.getHeight());
            if (l.contains((int) event.getRawX(),(int) event.getRawY())) {
                return false;
            }
        }
        return true;
    }

    private void hideSoftInput(Activity activity, IBinder token) {
        // A null token, as for a view not attached to a window, skips hiding.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED open.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
