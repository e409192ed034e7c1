/*
 * Shows a full-screen rest cover over an Activity's decor view, plays a spoken prompt, and removes
 * the cover again. show inflates the layout, makes the backdrop swallow taps, fills in the minute
 * count, and starts a 3-second countdown on the close button. Only when that countdown ends does
 * the button hide the cover, call the caller's listener and log a click. The view is held weakly
 * and the MediaPlayer statically, so a new show first removes any showing cover and stops the
 * previous player.
 */
package com.sylanix.businesslib.restreminder;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.businesslib.R;
import com.sylanix.lib_common.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class RestCover {
    /**
     * Held weakly so a cover left on a gone window does not keep its view alive; hide and
     * isShowing treat a cleared reference as nothing shown.
     */
    private static WeakReference<View> cover = new WeakReference<>(null);
    private static MediaPlayer player = null;

    public static boolean show(Activity activity, int minutes, View.OnClickListener onButtonClick) {
        if (isShowing()) {
            hide();
        }
        LogUtil.d("休息提醒:展示提示");
        // Returns false without showing anything; RestReminderHelper retries 2 seconds later in
        // that case.
        if (activity == null || activity.isDestroyed() || activity.isFinishing())
            return false;

        ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView();
        View v = LayoutInflater.from(activity).inflate(R.layout.rest_dialog, parent, false);
        cover = new WeakReference<>(v);
        v.setBackgroundColor(Color.parseColor("#88000000"));
        // This empty listener lets the full-screen cover consume taps, so views underneath cannot
        // be used while it is up.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        TextView tips = v.findViewById(R.id.rest_tips_text);
        tips.setText("真棒！已经连续学习" + minutes + "分钟了， 快去休息一会吧～");
        TextView buttonText = v.findViewById(R.id.rest_close_btn);

        staticsShow(minutes + "分钟");
        // The tag carries the minute label to staticsClick, which reports it as using_time.
        buttonText.setTag(minutes + "分钟");
        // Starting at 3, the label counts 3s, 2s, 1s one second apart, and the button becomes
        // active after about 3 seconds.
        count(buttonText, 3, onButtonClick);
        parent.addView(v, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Any value other than 30 or 45 plays the 15-minute clip; for example, minutes = 20 uses
        // rest_tips_15.
        int recordId = R.raw.rest_tips_15;
        if (minutes == 30) {
            recordId = R.raw.rest_tips_30;
        } else if (minutes == 45) {
            recordId = R.raw.rest_tips_45;
        }
        if (player != null) {
            // Calling stop on a player that is already released throws IllegalStateException; it
            // is ignored so the new player is still created.
            try {
                player.stop();
                player.release();
            } catch (IllegalStateException e) {
            }
        }
        player = MediaPlayer.create(activity, recordId);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                postRelease(v, mp);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                postRelease(v, mp);
                // Returning false lets MediaPlayer also call the completion listener, so release can
                // be posted twice; releasing a released player does nothing.
                return false;
            }
        });
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                try {
                    mp.start();
                } catch (Throwable e) {

                }
            }
        });
        try {
            // Start failures are swallowed so an audio problem never stops the cover; show still
            // returns true.
            player.start();
        } catch (Throwable e) {

        }

        return true;
    }

    /**
     * Releases the finished player on the view's thread, and clears the static reference when it
     * still points at that player, so a newer one is kept.
     */
    private static void postRelease(View v, MediaPlayer mp) {
        v.post(new Runnable() {
            @Override
            public void run() {
                try {
                    mp.release();
                } catch (Throwable e) {

                }
                if (player == mp) {
                    player = null;
                }
            }
        });
    }

    private static void staticsShow(String usingTime) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("using_time", usingTime);
            StatisticsHelper.getHelper().customEventTrack("restReminderPopView", "护眼提醒弹窗曝光", map);
        } catch (Exception e) {

        }
    }

    private static void staticsClick(View view) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("button_name", "关闭");
            map.put("using_time", "" + view.getTag());
            StatisticsHelper.getHelper().customEventTrack("restReminderPopClick", "护眼提醒弹窗点击", map);
        } catch (Exception e) {

        }

    }

    /**
     * Counts down recursively. Each call either shows the remaining seconds and reschedules itself
     * one second later with time - 1, or, at zero, switches the button to its enabled background
     * and attaches the real click handler.
     */
    private static void count(TextView textView, int time, View.OnClickListener onClickListener) {
        if (time <= 0) {
            textView.setText("关闭");
            textView.setBackgroundResource(R.mipmap.rest_dialog_btn_enable);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                    if (onClickListener != null)
                        onClickListener.onClick(v);
                    staticsClick(v);
                }
            });
            return;
        }
        textView.setText("关闭" + time + "s");
        textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                count(textView, time - 1, onClickListener);
            }
        }, 1000);
    }

    public static void hide() {
        if (cover == null) {
            return;
        }
        View view = cover.get();
        if (view != null) {
            // A view that is already detached has no parent and is skipped, so hide can safely be
            // called more than once.
            ViewParent parent = view.getParent();
            if (parent != null) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(view);
            }
        }
    }

    public static boolean isShowing() {
        // The view must also be attached, so a cover whose window has gone counts as not showing
        // even while the reference is still set.
        return cover != null && cover.get() != null && cover.get().isAttachedToWindow();
    }
}
