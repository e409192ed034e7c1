/*
 * Checks a video request and launches VideoActivity with the configuration as a JSON string extra
 * named video_config. The VideoConfig overload serializes the object with the shared Gson
 * instance, then passes through the Activity/String overload to playVideoWithContext, which does
 * the launch. Each failed check sends the listener a JSON-serialized VideoEvent with its own code
 * (3 null activity, 4 empty config text, 5 null config object, 6 serialization failure, 7 null
 * context), logs the same message and stops; with a null listener the failure is only logged.
 */
package com.prisania.plugin.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.prisania.plugin.video.config.VideoConfig;
import com.prisania.plugin.video.config.VideoEvent;
import com.google.gson.Gson;

public class VideoUtil {

    public static Gson gson = new Gson();
    /**
     * Set only when a launch is about to start; each such call replaces the listener held from any
     * earlier call, while failed checks leave it unchanged.
     */
    public static OnVideoEventListener mVideoEventListener = null;

    /**
     * 播放视频<br/>
     *
     * @param videoConfig     视频对应的配置(JSON),具体配置参考VideoConfig中的定义<br/>
     * @param videoEventListener 视频播放结果事件的回调,回调信息具体请参考VideoEvent类<br/>
     */
    public static void playVideo(Activity activity, String videoConfig, OnVideoEventListener videoEventListener) {
        // 检查Activity实例是否为空
        if (activity == null) {
            // 创建一个视频事件信息对象
            if (videoEventListener != null) {
                VideoEvent videoEventInfo = new VideoEvent();
                // 设置错误码
                videoEventInfo.setCode(3);
                // 设置错误信息
                videoEventInfo.setMessage("Activity is null");

                // 将JSON字符串发送给监听器
                videoEventListener.onEvent(gson.toJson(videoEventInfo, VideoEvent.class));
            }
            // 记录错误信息
            Log.e("VideoUtil", "Activity is null");
            return;
        }

        // An Activity passes as the Context here, so the new-task flag is not added.
        playVideoWithContext(activity, videoConfig, videoEventListener);
    }

    /**
     * Serializes the config and funnels into the String overload, so both entry points share the
     * same activity and config checks.
     */
    public static void playVideo(Activity activity, VideoConfig videoConfig, OnVideoEventListener videoEventListener) {
        // 检查视频配置对象是否为空
        if (videoConfig == null) {
            if (videoEventListener != null) {
                // 创建一个视频事件信息对象
                VideoEvent videoEventInfo = new VideoEvent();
                // 设置错误码
                videoEventInfo.setCode(5);
                // 设置错误信息
                videoEventInfo.setMessage("Video config is null");

                // 将JSON字符串发送给监听器
                videoEventListener.onEvent(gson.toJson(videoEventInfo, VideoEvent.class));
            }
            // 记录错误信息
            Log.e("VideoUtil", "Video config is null");
            return;
        }

        String videoConfigJson;
        try {
            // Any exception while serializing is reported to the listener as code 6 rather than
            // thrown to the caller.
            videoConfigJson = gson.toJson(videoConfig, VideoConfig.class);
        } catch (Exception e) {
            if (videoEventListener != null) {
                // 创建一个视频事件信息对象
                VideoEvent videoEventInfo = new VideoEvent();
                // 设置错误码
                videoEventInfo.setCode(6);
                // 设置错误信息
                videoEventInfo.setMessage("Video config is invalid");

                // 将JSON字符串发送给监听器
                videoEventListener.onEvent(gson.toJson(videoEventInfo, VideoEvent.class));
            }
            Log.e("VideoUtil", "Video config is invalid");
            return;
        }

        // 调用Activity播放视频方法
        playVideo(activity, videoConfigJson, videoEventListener);
    }

    /**
     * Accepts any Context, such as an application context; a null or empty config string is
     * rejected with code 4 before the listener is stored.
     */
    public static void playVideoWithContext(Context context, String videoConfig, OnVideoEventListener videoEventListener) {
        // 检查Context实例是否有效
        if (context == null) {
            if (videoEventListener != null) {
                // 创建一个视频事件信息对象
                VideoEvent videoEventInfo = new VideoEvent();
                // 设置错误码
                videoEventInfo.setCode(7);
                // 设置错误信息
                videoEventInfo.setMessage("Context is null");

                // 将JSON字符串发送给监听器
                videoEventListener.onEvent(gson.toJson(videoEventInfo, VideoEvent.class));
            }
            // 记录错误信息
            Log.e("VideoUtil", "Context is null");
            return;
        }

        // 检查视频配置是否有效
        if (TextUtils.isEmpty(videoConfig)) {
            if (videoEventListener != null) {
                // 创建一个视频事件信息对象
                VideoEvent videoEventInfo = new VideoEvent();
                // 设置错误码
                videoEventInfo.setCode(4);
                // 设置错误信息
                videoEventInfo.setMessage("Video config is empty or null");

                // 将JSON字符串发送给监听器
                videoEventListener.onEvent(gson.toJson(videoEventInfo, VideoEvent.class));
            }
            // 记录错误信息
            Log.e("VideoUtil", "Video config is empty or null");
            return;
        }

        // 设置视频事件监听器
        mVideoEventListener = videoEventListener;
        // 创建一个启动视频活动的Intent
        Intent intent = new Intent(context, VideoActivity.class);
        // 将视频配置添加到Intent的Extras中
        intent.putExtra("video_config", videoConfig);
        // 如果传入的Context不是Activity，添加FLAG_ACTIVITY_NEW_TASK标志
        if (!(context instanceof Activity)) {
            // Android requires this flag when an activity is started from outside an Activity
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // 启动视频活动
        context.startActivity(intent);
    }
}
