/*
 * Shows short custom toasts from any context. Static entry points lazily create one shared
 * ToastUtil per layout style, each holding one reusable AToast built on the application context.
 * AToast queues each message with a display time (3500 ms for LENGTH_LONG, otherwise 2000 ms) and
 * shows them one at a time on the main thread. It adds its content view to the decor view of the
 * top activity, found by reflection, and falls back to a platform toast when no live activity is
 * found or the add fails. A delayed callback after each display time removes the view and shows
 * the next message.
 */
package com.sylanix.lib.widget.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.sylanix.lib.uikit.R;
import com.sylanix.lib_common.utils.LogUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ToastUtil
{


    /**
     * Reused across calls; it is recreated only while type differs from NORMAL, which holds only
     * before the first show, since both show paths set NORMAL.
     */
    private AToast mToast;
    private Context mContext;
    private String type;


    /**
     * Two singletons keep the two layouts apart: sharedToast serves show and shortShow,
     * sharedToastV2 serves showV2. Each is created on first use.
     */
    private static ToastUtil sharedToast;
    private static ToastUtil sharedToastV2;

    private static final String NORMAL = "normal";

    public static void show(Context context,int messageResId){
        // Requires a non-null context; the string id is resolved through the application context.
        show(context.getApplicationContext(),context.getApplicationContext().getString(messageResId));
    }
    public static void show(Context context, String message) {
        if (context != null){
            // Skips empty text and the literal "null" in any case, such as "NULL"; toLowerCase
            // cannot meet null because isEmpty is checked first.
            if ( TextUtils.isEmpty(message) || TextUtils.equals("null",message.toLowerCase()) ){
                return;
            }
            if (sharedToast == null) {
                sharedToast = new ToastUtil(context);
            }
            try{
                sharedToast.show(message);
            }
            catch (Exception e){
                LogUtil.w("ToastUtil show exception = "+e.getMessage());
            }
        }
    }

    public static void shortShow(Context context, String message) {
        // Unlike the other show overload, the text "null" is shown, and any Throwable is caught
        // and logged.
        if (context != null && context.getApplicationContext() != null && !TextUtils.isEmpty(message)) {
            if (sharedToast == null) {
                sharedToast = new ToastUtil(context);
            }
            try {
                sharedToast.show(message);
            } catch (Throwable e) {
                LogUtil.w("ToastUtil shortShow exception = " + e.getMessage());
            }
        }
    }


    public static void showV2(Context context, String message) {
        if (context != null && context.getApplicationContext() != null && !TextUtils.isEmpty(message)) {
            if (sharedToastV2 == null) {
                sharedToastV2 = new ToastUtil(context);
            }
            try {
                sharedToastV2.showV2(message);
            } catch (Exception e) {
                LogUtil.w("ToastUtil show2 exception = " + e.getMessage());
            }
        }
    }

    public AToast createV2(){
        // Version 2 selects setupV2 and its layout.
        return new AToast(mContext,2);
    }

    public void showV2(String text) {
        if (mContext == null){
            return;
        }

        if (mToast == null || !TextUtils.equals(type, NORMAL)){
            mToast = createV2();
            type = NORMAL;
        }
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setText(text);

        try {
            mToast.show();
        }
        catch (Exception eeeeeeeeee){
            // 将crash提交到bugly
            CrashReport.postCatchedException(new Throwable("ToastUtil showV2 exception.", eeeeeeeeee));
        }
    }

    /**
     * Cancels only the first-style toast; a toast shown through showV2 is not affected.
     */
    public static void cancel(){
        if (sharedToast != null && sharedToast.mToast != null)
        {
            sharedToast.mToast.cancel();
        }
    }

    public ToastUtil(Context context) {
        // Stores the application context, not the caller's, so the shared instance holds no
        // activity.
        mContext = context.getApplicationContext();
    }

    public AToast create(){
        return new AToast(mContext);
    }

    public void show(String text) {
        if (mContext == null){
            return;
        }

        if (mToast == null || !TextUtils.equals(type, NORMAL)){
            mToast = create();
            type = NORMAL;
        }
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setText(text);
        try {
            mToast.show();
        }
        catch (Exception eeeeeeeeee){
            eeeeeeeeee.printStackTrace();
            Log.e("ToastUtil",eeeeeeeeee.getMessage());
        }
    }

    private static class AToast extends Toast {
        private View mContentView;
        private TextView tvMsg;
        private String mText;
        private Handler mHandler;
        private Context context;
        private static class ToastInfo{
            long duration;
            String msg;
        }
        /**
         * Concurrent queue because show may enqueue from any thread while the main thread polls.
         */
        private Queue<ToastInfo> mMsgList = new ConcurrentLinkedQueue<>();
        private Method mActivityUtilCurrentTopActivityMethod = null;
        private Object mActivityUtilCurrentInstance = null;

        /**
         * On failure the stored method stays null, so every message takes the platform toast path
         * in show(ToastInfo).
         */
        private void reflectActivityUtil(){
            try {
                Class mActivityUtilClazz = Class.forName("com.sylanix.ktx.utils.ActivityUtil");
                Class mActivityUtilCompanionClass = Class.forName("com.sylanix.ktx.utils.ActivityUtil$Companion");

                // Companion is a static field, so Field.get ignores its argument here.
                Field field = mActivityUtilClazz.getField("Companion");

                Object mActivityUtilCompanionInstance = field.get(mActivityUtilClazz);

                Method mActivityUtilGetInstanceMethod = mActivityUtilCompanionClass.getMethod("getInstance");

                mActivityUtilCurrentInstance = mActivityUtilGetInstanceMethod.invoke(mActivityUtilCompanionInstance);
                mActivityUtilCurrentTopActivityMethod = mActivityUtilClazz.getMethod("currentTopActivityOrNull");
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        public AToast(Context context) {
            super(context);
            setup(context);
            this.context = context;
            reflectActivityUtil();
        }

        public AToast(Context context, int version){
            super(context);
            this.context = context;
            if (version == 2){
                setupV2(context);
            }
            else{
                setup(context);
            }
            reflectActivityUtil();
        }

        private void setupV2(Context context){
            mContentView = View.inflate(context,R.layout.layout_dialog_toast_v2, null);
            tvMsg = (TextView)mContentView.findViewById(R.id.tv_toast_msg);
            tvMsg.setTypeface(ResourcesCompat.getFont(context,R.font.my_custom_font));
            // Replaced by a new main-looper Handler before each post anyway.
            mHandler = new Handler(context.getMainLooper());
            setView(mContentView);
            setGravity(Gravity.CENTER, 0, 0);
        }

        private void setup(Context context) {
            mContentView = View.inflate(context,R.layout.layout_dialog_toast, null);
            tvMsg = (TextView)mContentView.findViewById(R.id.tv_toast_msg);
            tvMsg.setTypeface(ResourcesCompat.getFont(context,R.font.my_custom_font));
            mHandler = new Handler(context.getMainLooper());
            // Unlike setupV2 this does not set the view; superShow sets it right before a platform
            // show.
            setGravity(Gravity.CENTER, 0, 0);
        }

        /**
         * Used when no activity can host the view: if the content view is already attached, the
         * text is applied after its next layout and the platform toast is shown; otherwise a plain
         * platform toast without the custom layout shows the message.
         */
        private void superShow(final ToastInfo toastInfo){
            super.setView(mContentView);
            super.setGravity(Gravity.CENTER, 0, 0);
            super.setDuration(Toast.LENGTH_SHORT);

            if (mContentView.isAttachedToWindow()) {
                mContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        tvMsg = mContentView.findViewById(R.id.tv_toast_msg);
                        if (tvMsg != null) {
                            tvMsg.setText(toastInfo.msg);
                        }
                    }
                });
                super.show();
            }else {
                Toast.makeText(context, toastInfo.msg, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void show() {
            if (TextUtils.isEmpty(mText)){
                return;
            }
            LogUtil.e( "text:" + mText);
            final ToastInfo toastInfo = new ToastInfo();
            toastInfo.msg = mText;
            if(getDuration() == Toast.LENGTH_LONG){
                toastInfo.duration = 3500;
            }
            else{
                toastInfo.duration = 2000;
            }
            // The message waits in the queue when another is still displayed; the timer callback
            // of the current one shows it later.
            mMsgList.add(toastInfo);

            checkToast();


        }

        private ViewGroup.LayoutParams createLayoutParams(){
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            return lp;
        }

        /**
         * Starts at construction time; show(ToastInfo) sets it at each display and the timer
         * resets it to 0.
         */
        private long lastShowTime = System.currentTimeMillis();

        private volatile boolean mShowPending = false;

        /**
         * Reports showing if a show is already posted, or if a message is waiting, less than its
         * duration has passed since the last show, and the view is attached. A new message then
         * waits for the timer.
         */
        private boolean isShowing(){
            if (mContentView == null){
                return false;
            }
            if (mShowPending){
                return true;
            }
            ToastInfo toastInfo = mMsgList.peek();
            if (toastInfo == null){
                return false;
            }

            // Example: a message queued 500 ms after the last display, with 2000 ms duration, is
            // still in time, so showing depends only on whether the view has a parent.
            if (System.currentTimeMillis() - lastShowTime >= toastInfo.duration){
                return false;
            }

            return mContentView.getParent() != null;
        }


        /**
         * Synchronized because show can call this on any thread while the timer calls it on the
         * main thread.
         */
        private synchronized void checkToast(){
            if(isShowing()){
                return;
            }

            removeToast();


            if (!mMsgList.isEmpty()) {
                mHandler = new Handler(Looper.getMainLooper());
                // The pending flag makes isShowing report true until the post runs, so only one
                // show is posted at a time.
                mShowPending = true;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mShowPending = false;
                        try{
                            // poll returns null if cancel emptied the queue in between;
                            // show(ToastInfo) then only removes the view.
                            show(mMsgList.poll());
                        }
                        catch (Exception e){
                            e.printStackTrace();
                            mMsgList.clear();
                            removeToast();
                        }
                    }
                });

            } else {
                removeToast();
            }
        }

        private void removeToast(){
            if(mContentView.getParent() != null){
                try{
                    ((ViewGroup) mContentView.getParent()).removeView(mContentView);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }

        private void show(final ToastInfo toastInfo) {
            // Removing first ensures the same view is never added to two parents.
            removeToast();
            if (toastInfo == null){
                return;
            }

            setDuration((int) toastInfo.duration);

            // Marks the display start that isShowing compares against the display time.
            lastShowTime = System.currentTimeMillis();

            Activity activity = null;

            if (mActivityUtilCurrentTopActivityMethod != null){
                try{
                    activity = (Activity) mActivityUtilCurrentTopActivityMethod.invoke(mActivityUtilCurrentInstance);
                }
                catch (Exception e){
                    e.printStackTrace();
                }

                // Tried only when the reflective lookup exists and returned no activity.
                if (activity == null && context instanceof Activity){
                    activity = (Activity) context;
                }
            }

            // A missing, destroyed or finishing activity cannot host the view, so the platform
            // toast path is used.
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                LogUtil.e("activity is null or isDestroyed or isFinishing ----------isAttachedToWindow："+mContentView.isAttachedToWindow());
                superShow(toastInfo);
            }else {
                try {
                    ((ViewGroup) activity.getWindow().getDecorView()).addView(mContentView,createLayoutParams());

                    // The text is applied on the next global layout, and the listener removes
                    // itself so it runs once.
                    tvMsg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            tvMsg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            tvMsg.setText(toastInfo.msg);
                        }
                    });
                }
                catch (Throwable t){
                    // Any failure while adding to the decor view falls back to the platform toast
                    // path.
                    superShow(toastInfo);
                }
            }



            mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Resetting to 0 makes the elapsed check in isShowing pass. Example: with 2000
                    // ms duration, at the callback now - 0 >= 2000, so checkToast removes the view
                    // and posts the next message.
                    lastShowTime = 0;
                    checkToast();
                }
            },toastInfo.duration);
        }

        @Override
        public void cancel() {
            // Clearing first makes any later posted show or timer callback find an empty queue and
            // only remove the view.
            mMsgList.clear();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    removeToast();
                }
            });
            super.cancel();
        }

        @Override
        public void setText(CharSequence s) {
            // Null or empty text becomes "", which the queueing show ignores.
            if (!TextUtils.isEmpty(s)){
                mText = s.toString();
            }
            else{
                mText = "";
            }
        }
    }
}
