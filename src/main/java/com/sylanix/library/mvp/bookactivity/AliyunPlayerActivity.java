/*
 * Plays one Aliyun VOD video, given by vid, play auth and region intent extras, on a SurfaceView,
 * with a tap-toggled control panel, a percent-based seek bar and an optional Chinese/English
 * audio-track chooser. onCreate reads the extras, then initUI binds the views, play creates the
 * player, registers its callbacks, sets the source and prepares it, and initListener wires the
 * controls; initUI must run first because every player callback touches those views. Playback
 * callbacks push position, completion, loading and track data into the UI. The play/pause button
 * keeps its state in its view tag ("play", "pause" or "completion"). Study reports are sent on
 * create (event 63) and, at most once per activity, on completion or back (event 59).
 */
package com.sylanix.library.mvp.bookactivity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.businesslib.BuildConfig;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.DataManagerV5;
import com.sylanix.businesslib.data.req.ReqReportCommon;
import com.sylanix.businesslib.data.utils.StudyDurationReportManager;
import com.sylanix.ktx.dialog.LoadingDialog;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.base.BaseActivity;
import com.sylanix.lib_common.utils.AppContext;
import com.sylanix.lib_common.utils.NoDoubleClickUtils;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.library.R;
import com.sylanix.library.R.id;
import com.sylanix.library.mvp.libraryentrance.vm.CommBookLatestVm;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.AliPlayerGlobalSettings;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.Definition;
import com.aliyun.player.source.VidAuth;
import com.tencent.bugly.crashreport.CrashReport;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Implements CustomAdapt so the screen-adaptation library scales layouts by screen width against
 * an 812 dp design width.
 */
public class AliyunPlayerActivity extends BaseActivity implements CustomAdapt {

    /**
     * EN and ZH are matched as substrings of a track's definition or description text, so any
     * label containing them counts.
     */
    private static final String EN = "English";
    private static final String ZH = "中文";
    private static final String TAG = "AliyunPlayerActivity";
    private SurfaceView surfaceView;
    private AliPlayer aliPlayer;
    private AppCompatSeekBar seekBar;
    private TextView textCurProgress, textAllProgress, buttonEn, buttonCh;
    private ImageView imagePlayOrPause;
    private View layoutPanel, layoutAnim, layoutContainer, textChEn;
    /**
     * Hides the control panel; it is posted 2000 ms after the panel is shown, and any pending post
     * is cleared before a new one so only one timer runs.
     */
    private Runnable gonePanelRunnable;
    private static final boolean DEBUG = BuildConfig.DEBUG;
    private String vid;
    private String playAuth;
    private String region;
    /**
     * Wall-clock start in milliseconds, set in onCreate; commonReport subtracts it to get the
     * viewing time.
     */
    private long startTime;
    /**
     * Guards commonReport so completion followed by back sends only one event-59 report.
     */
    private boolean isCommonReport = false;
    /**
     * Defaults to 0 when the intent has no "bookId" extra, and 0 is then what the reports carry.
     */
    private int bookId;

    private CommBookLatestVm commBookLatestVm = null;
    private LoadingDialog loadingDialog;

    /**
     * Opens the player with a fixed playAuth, vid and region, and limits the intent to this app's
     * own package.
     */
    public static void testAudioChannel(Context context) {
        Intent intent = new Intent(context, AliyunPlayerActivity.class);
        intent.putExtra("playAuth", "eyJTZWN1cml0eVRva2VuIjoiQ0FJU2h3TjFxNkZ0NUIyeWZTaklyNWFNQ2ZURXI2MWIzYW03U1d2ZWlWSm1UZVJobm9mR2pEejJJSDCMCPxTp4JkMTB4TSJ1fpbaOmtpk7Qdko7iIda9OBdZiJVBDFV6sNRnFv7NcmTUxCqEx3KxUmPbBLeaw7IKdphiYQ0dEPPmnlxUJMATIuHdpUZXBKxRFUhZCz9vRMQ1PZ3sB7osZMJQBXxUUgDMeGf3Q2DSm29Ow7O4VQqRh5frcVkVp6wqRmBbUKCqILlNJIEAMMzXR5amJREIXImuwulfU7jwYsa6TKP5R1GAWGOhFrbqXKT1fS59GPutGZJPc6OzOcsykXyrjHott8VfZ9z4R1L5AaNbuPeFMNtjisxusSc7i8NPEZK4Jhz9nSyRDRgIP8maQIyqiRV9YjQgXyiRBHPiJEYRv6CJsB9LRde4JHD7XSnWhEfjEKgorOrATQEuDRm1HJwPQUP7J2t1EU0ABI88OGjmZ7o1FmiaFJz2wKyAFQ6EoDV0P6rdRSXNsuE6QBrqPYBGFDcCXKc1IxP9IGKTRGQmEQXAZ2VyV1JsKZ3uqxmtelDJDREUqfo1p9CCJ1gRLVJKQ1F0BJTGFPdnHLVZrAmco5XSfJXAJIjJBeLDKavXDCk2RIm0oLKGFOerUsHDVIX4O5VeXNEtXUbpGjLylAA9PB33QFOXcDAZE3acdcrBL67CYnoDFlvXqwCJTuF5w5ZtEUbbH22LDmZfG9xMDKdAnLceSKL7LI8uusvUNuQJIRIzYiiSt96RGcJnQvAcQ2IyXtp4ZeNKOlGnW4I8JgGWYAOCL9DnN0AIIdxNBGITQQ3LI73HAQzlUQlQLFtopfVdmzQQwDxbSNA0P2lCtUQbs155KPURrX0NTVT5HO81FYnaCHYpFkn0QKKvL5ZvPk0YJ6DBUrFCfYMeqcyxBB3fHZVQpFVhYY1nukB7XvyvQqEOGYN2XIOvpOujSVK2EC8JXMoRNOweQxVuWGdlS9pqFNT2C7PYPIRSP0wdE0icMIuAOGADG66TLpOEOsQ0ckqyMoQOW8lrHAUNfbSzUpCOU8pePSn5CzqvoiS5AjMNaQDwBlFqc0NWMGQhFoTUP06KPT1pNfglHbDglZerzcevBfqpJeuRVBKDJefKD3TUkAGZAC4CLQ3bPTQCUCBRCTC0q1wrFtt5DJyym25dXL4yRjmlAtO5cNxxQBDpcDNpOgbqLjHtMgTsNAXmNrKIHUk9Jap5BwGnDFSkKJDDIKIwFBgtOVU0ZZMgGJS9JXj1YiSyNTB8CPG7HMr5ZtP7CGBuINTrOLZ0VDbzYClcLCeazJHhpOZdtaxqReomQIkkhwLjYtWbC4BvtVWhM30qZJUsNMQOyLtfJJF0zdTdBwnsBwZNQL9LcEPTAOxHY3orOKWZXKOEMQElUEzOED0hIo2zGHPCyUMfi62siBPeXtmkD0OzfAZeKqozMj2hxNUxMejqQtczDU8BBBL1JmOwNnc7OzEfJHHbDXC9DXp1WVp1ZRY4IHUaUFPuKFGgNltxQOf7pAPdSvEYRCDKQh4isjNgFyRktmHxXQKOGjjtiOQ9eGM8Nw3jtDIeLf6dQPBsrHxsKI8io33pZJAbCgN9VLL3ZTI7VJPfRPd9Jpp5SEgoMoN8OKHgFUEyk49vnUQbq4VdTnA0OHUjJQChRKxuKNHcPQS1VAiiYMK2BJCmMwN3ZWSfKWJfESF9XlxvBcWfCmO6qxB0fA5iBrgmSkrvPFi0vQmsTTSkTYThH4M2CKGeMiUVBKQuTwP3Ia6pTfV7crpJB35ywKYiIWnUeTPltyXlPwYiZMtBm73unB2jMdZjmFGoQi8eVQDbnLzzNR1uo15gGGLIO9Ske1UHENmWBUQxDTZuYmY7QcZbK9f9C6i7HPmKXNFTsIscK6dkqrIQv0D1jwEgrkiERK5XSbBpG6LrLTHfJaHkU6tpxnF0QvRpNSYqnQkdiueaTVSDjTB0m23ylzlbFkslHIy9DQv2RgF7UyPfIKDttD==");
        intent.putExtra("vid", "ae27574351e445a8997744902151ed4e");
        intent.putExtra("region", "cn-beijing");
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_aliyun_player);

        // HTTP/2 switch from remote config
        if (DataManager.getConfigData() != null) {
            // The remote config value 1 turns HTTP/2 on for all players; any other value turns it
            // off. Without config data the global setting is left unchanged.
            AliPlayerGlobalSettings.setUseHttp2(DataManager.getConfigData().ali_player_global_use_http2 == 1);
        }

        loadingDialog = new LoadingDialog();
        // initUI must run before play, because the player callbacks use seekBar, the text views,
        // imagePlayOrPause and textChEn.
        initUI();

        // A missing playAuth makes play stop before setting a data source, so nothing is prepared
        // and only a toast appears.
        playAuth = getIntent().getStringExtra("playAuth");
        vid = getIntent().getStringExtra("vid");
        region = getIntent().getStringExtra("region");
        bookId = getIntent().getIntExtra("bookId", 0);

        // initListener runs after play, so the control handlers always find aliPlayer created,
        // even when play returned early.
        play();
        initListener();

        Map<String, String> customParam = new HashMap<>();
        customParam.put("book_id", vid);
        // Start-of-play tracking event keyed by vid; onBackPressed sends the same event again with
        // a progress percentage.
        StatisticsHelper.getHelper().customEventTrack("AiLessonPlay", "伴读动画播放", customParam);

        // startTime is set after play() returns; preparation finishes asynchronously, so the
        // measured time starts close to this moment.
        startTime = System.currentTimeMillis();
        // Sends the event-63 study report for this book as soon as the screen opens, apart from
        // the event-59 duration report.
        uploadStudyReportBook(bookId);
    }


    /**
     * Builds an event-59 report with the member id, bookId and elapsed milliseconds since
     * startTime, and hands it to the duration report manager. For example, a startTime of 10000
     * and a current time of 70000 report 60000.
     */
    private void commonReport() {
        if (isCommonReport) {
            return;
        }
        isCommonReport = true;
        ReqReportCommon report = new ReqReportCommon();
        report.setUid(DataManagerV5.INSTANCE.getMemberId());
        report.setContent_id(bookId);
        report.setEvent_id(59);

        // Fallback so a report made before startTime was set gives a cost time near 0 and not the
        // whole epoch time.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }

        // The long difference is cast to int; it fits for any realistic viewing time.
        report.setCost_time((int) (System.currentTimeMillis() - startTime));
        StudyDurationReportManager.INSTANCE.reportEventBean(report);
    }


    /**
     * Wires the language chooser: textChEn slides in the overlay, the full-screen click sensor or
     * either button hides it again, and the buttons switch the audio track.
     */
    private void initAudioChannelUILogic() {
        layoutAnim = findViewById(id.layout_anim);
        layoutContainer = findViewById(id.layout_click_sensor);
        // Tapping anywhere on the sensor layer dismisses the chooser without changing the track.
        layoutContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutContainer.setVisibility(View.GONE);
            }
        });
        if (DEBUG) {
            Log.e(TAG, " textChEn.setOnClickListener");
        }
        textChEn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止疯狂点击！
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (DEBUG) {
                    Log.e(TAG, " textChEn.setOnClickListener : onClick");
                }


                // 812 dp matches getSizeInDp, so the screen width in design units is used as the
                // off-screen start x.
                int phoneWidth = DensityUtils.dp2px(AliyunPlayerActivity.this, 812);
                layoutContainer.setVisibility(View.VISIBLE);
                layoutAnim.setY(0);
                layoutAnim.setX(phoneWidth);
                // Slides the panel left by 280 dp, from x = width to x = width - 280 dp, while it
                // fades in from 0 to 1 opacity; both run together for 400 ms.
                ObjectAnimator moveIn = ObjectAnimator.ofFloat(layoutAnim, "x", phoneWidth, phoneWidth - DensityUtils.dp2px(AliyunPlayerActivity.this, 280));
                ObjectAnimator alpha = ObjectAnimator.ofFloat(layoutAnim, "alpha", 0.0f, 1f);
                AnimatorSet animatorSet = new AnimatorSet();  //组合动画
                animatorSet.play(alpha).with(moveIn);               //这两个动画同时播放
                animatorSet.setDuration(400);                //动画时间
                animatorSet.start();                                //启动动画
            }
        });
        buttonEn = findViewById(id.button_en);
        buttonCh = findViewById(id.button_ch);
        // Each button switches to the matching track, if one exists in audioInfos, and closes the
        // chooser either way.
        buttonEn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectEnAudio();
                layoutContainer.setVisibility(View.GONE);
            }
        });
        buttonCh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectChAudio();
                layoutContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Lazily creates the view model and uploads an event-63 report as a map of uid, event_id and
     * content_id.
     */
    private void uploadStudyReportBook(int bookId) {
        if (commBookLatestVm == null) {
            commBookLatestVm = new CommBookLatestVm();
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", DataManagerV5.INSTANCE.getMemberId());
        hashMap.put("event_id", 63);
        hashMap.put("content_id", bookId);
        commBookLatestVm.uploadStudyReportBook(hashMap);
    }

    /**
     * The selected language button turns red and the other white, so exactly one shows as active.
     */
    private void selectChChannelUI() {
        buttonCh.setTextColor(Color.RED);
        buttonEn.setTextColor(Color.WHITE);
    }

    private void selectEnChannelUI() {
        buttonEn.setTextColor(Color.RED);
        buttonCh.setTextColor(Color.WHITE);
    }

    /**
     * Binds the playback views and schedules the panel to hide 2000 ms after start, so controls
     * show briefly at launch.
     */
    private void initUI() {
        surfaceView = findViewById(id.surface_view);
        seekBar = findViewById(id.progress_bar);
        textCurProgress = findViewById(id.text_cur_progress);
        textAllProgress = findViewById(id.text_all_progress);
        imagePlayOrPause = findViewById(id.image_play_or_pause);
        layoutPanel = findViewById(id.layout_panel);
        gonePanelRunnable = new Runnable() {
            @Override
            public void run() {
                // Removes itself from the queue before hiding, in case it was posted more than
                // once.
                layoutPanel.removeCallbacks(gonePanelRunnable);
                layoutPanel.setVisibility(View.GONE);
            }
        };
        layoutPanel.postDelayed(gonePanelRunnable, 2000);
        textChEn = findViewById(id.text_ch_en);
    }

    /**
     * Wires the play/pause button, seek bar and surface tap; the button's tag is read as a String,
     * so the layout's initial tag decides the first click.
     */
    private void initListener() {
        imagePlayOrPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag "play" resumes, "pause" pauses, and "completion" restarts from 0; each
                // branch sets the icon, accessibility text and tag for the next click.
                if (((String) v.getTag()).equals("play")) {
                    aliPlayer.start();
                    imagePlayOrPause.setImageResource(R.drawable.ic_pause_24dp);
                    imagePlayOrPause.setContentDescription(getString(R.string.library_pause));
                    imagePlayOrPause.setTag("pause");
                } else if (((String) v.getTag()).equals("pause")) {
                    aliPlayer.pause();
                    imagePlayOrPause.setImageResource(R.drawable.ic_play_24dp);
                    imagePlayOrPause.setContentDescription(getString(R.string.library_play));
                    imagePlayOrPause.setTag("play");
                } else if (((String) v.getTag()).equals("completion")) {
                    aliPlayer.seekTo(0);
                    aliPlayer.start();
                    imagePlayOrPause.setImageResource(R.drawable.ic_pause_24dp);
                    imagePlayOrPause.setContentDescription(getString(R.string.library_pause));
                    imagePlayOrPause.setTag("pause");
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback pauses while the thumb is dragged, so position events do not move the
                // bar under the finger.
                aliPlayer.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is treated as a percentage of duration in milliseconds: progress 25
                // with duration 200000 seeks to 50000, then playback resumes and the button shows
                // pause.
                int progress = seekBar.getProgress();
                float percent = (progress * 1.0f) / 100.f;
                float duration = aliPlayer.getDuration();
                long target = (long) (percent * duration);
                aliPlayer.seekTo(target);
                aliPlayer.start();
                imagePlayOrPause.setImageResource(R.drawable.ic_pause_24dp);
                imagePlayOrPause.setContentDescription(getString(R.string.library_pause));
                imagePlayOrPause.setTag("pause");
            }
        });
        // Tapping the video toggles the panel; showing it restarts the 2000 ms auto-hide, while
        // hiding it leaves any pending post to run harmlessly.
        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutPanel == null) {
                    return;
                }
                if (layoutPanel.getVisibility() == View.GONE) {
                    layoutPanel.setVisibility(View.VISIBLE);
                    layoutPanel.removeCallbacks(gonePanelRunnable);
                    layoutPanel.postDelayed(gonePanelRunnable, 2000);
                } else if (layoutPanel.getVisibility() == View.VISIBLE) {
                    layoutPanel.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Creates a new player and registers error, prepared, completion, info, track, and loading
     * listeners before the source is set, so no early callback is missed.
     */
    public void play() {
        aliPlayer = AliPlayerFactory.createAliPlayer(this);
        aliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                ErrorCode errorCode = errorInfo.getCode();
                String errorMsg = errorInfo.getMsg();
                // On error the overlay shows the error code and message, the player stops, and the
                // error is sent to Bugly as a caught exception.
                View layoutWrongMsg = findViewById(id.layout_wrong_msg);
                layoutWrongMsg.setVisibility(View.VISIBLE);
                View refresh = findViewById(id.text_refresh);
                // Refresh reloads the same source and hides the overlay; with no playAuth it only
                // shows a toast, since no source was ever set.
                refresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(playAuth)) {
                            ToastUtil.show(AppContext.get(), "获取播放auth错误，请返回重试");
                            return;
                        }
                        aliPlayer.reload();
                        ((View) findViewById(id.layout_wrong_msg)).setVisibility(View.GONE);
                    }
                });
                TextView wrongMsg = findViewById(id.text_wrong_msg);
                wrongMsg.setText("errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                aliPlayer.stop();
                CrashReport.postCatchedException(new Throwable("AliPlayerError errorCode : " + errorCode + ", errorMsg : " + errorMsg));
            }
        });
        // Duration is in milliseconds, so it is divided by 1000 for calculateTime; start is called
        // here as well as through autoplay.
        aliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                textAllProgress.setText(calculateTime(aliPlayer.getDuration() / 1000));
                aliPlayer.start();
            }
        });
        // On completion the panel stays visible with no auto-hide, the button gets the
        // "completion" tag so the next tap restarts from 0, and the duration report is sent.
        aliPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                layoutPanel.setVisibility(View.VISIBLE);
                layoutPanel.removeCallbacks(gonePanelRunnable);
                aliPlayer.pause();
                imagePlayOrPause.setImageResource(R.drawable.ic_play_24dp);
                imagePlayOrPause.setContentDescription(getString(R.string.library_play));
                imagePlayOrPause.setTag("completion");
                commonReport();
            }
        });
        aliPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                InfoCode infoCode = infoBean.getCode();
                String msg = infoBean.getExtraMsg();
                long value = infoBean.getExtraValue();
                // Only CurrentPosition events are used: for example, 50000 ms of a 200000 ms
                // duration shows 00:00:50 and sets the bar to 25.
                if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    long curProgress = infoBean.getExtraValue();
                    textCurProgress.setText(calculateTime(curProgress / 1000));
                    float percent = curProgress * 1.0f / aliPlayer.getDuration();
                    int progress = (int) (percent * 100);
                    seekBar.setProgress(progress);
                }
            }
        });
        // Runs when track info is known: it shows the chooser only if some track's definition
        // contains ZH, keeps only ZH and EN tracks in audioInfos, and then prefers English.
        aliPlayer.setOnTrackReadyListener(new IPlayer.OnTrackReadyListener() {
            @Override
            public void onTrackReady(MediaInfo mediaInfo) {
                List<TrackInfo> allAudioTrack = mediaInfo.getTrackInfos();
                if (allAudioTrack == null || allAudioTrack.size() == 0) {
                    return;
                }

                boolean hasChInner = false;
                for (TrackInfo track : allAudioTrack) {
                    if (track.getVodDefinition().contains(ZH)) {
                        hasChInner = true;
                        break;
                    }
                }

                // textChEn is shown and wired only when a Chinese track exists; otherwise the
                // chooser stays hidden.
                if (hasChInner) {
                    textChEn.setVisibility(View.VISIBLE);
                    initAudioChannelUILogic();
                }


                // Replaced on every track-ready callback; selectChAudio and selectEnAudio search
                // only this list.
                audioInfos = new ArrayList<>(2);
                for (TrackInfo trackInfo : allAudioTrack) {
                    if (trackInfo.getVodDefinition().contains(ZH)
                            || trackInfo.getVodDefinition().contains(EN)) {
                        audioInfos.add(trackInfo);
                    }
                }
                // With no tracks labelled ZH or EN there is nothing to choose, and the player
                // keeps its default track.
                if (audioInfos.size() == 0) {
                    return;
                }

                // If the first kept track is not described as English, the English track is
                // actively selected. Otherwise the track is left as is and only the English button
                // is highlighted.
                if (!audioInfos.get(0).getDescription().contains(EN)) {
                    selectEnAudio();
                } else {
                    selectEnChannelUI();
                }

                if (DEBUG) {
                    for (TrackInfo audioTrack : allAudioTrack) {
                        Log.e(TAG, "name:" + audioTrack.getVodDefinition() + ", " + audioTrack);
                    }
                }
            }
        });
        // The loading dialog covers buffering from begin to end; progress is only logged.
        aliPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                loadingDialog.show(getSupportFragmentManager());
            }

            @Override
            public void onLoadingProgress(int percent, float v) {
                Log.e("TAG", "percent:" + percent);
            }

            @Override
            public void onLoadingEnd() {
                loadingDialog.dismiss();
            }
        });
        // Runs after all listeners and the player are set up, so an empty auth still leaves a
        // player for onPause and onDestroy to use.
        if (TextUtils.isEmpty(playAuth)) {
            ToastUtil.show(AppContext.get(), "获取播放auth错误，请返回重试");
            return;
        }
        // Builds the VOD source from vid, auth and region, with automatic definition as the only
        // requested quality.
        VidAuth vidAuth = new VidAuth();
        vidAuth.setVid(vid);
        vidAuth.setPlayAuth(playAuth);
        vidAuth.setRegion(region);
        List<Definition> definitionList = new ArrayList<Definition>();
        //设置默认清晰度
        definitionList.add(Definition.DEFINITION_AUTO);
        vidAuth.setDefinition(definitionList);
        aliPlayer.setDataSource(vidAuth);
        // The player can render only while the surface exists: it gets the surface when created,
        // is told about size changes, and is detached on destroy.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            //SurfaceView创建完成，surface创建完成，准备好操作surface。
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                aliPlayer.setSurface(holder.getSurface());
            }

            //SurfaceView尺寸变化回调。
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                aliPlayer.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                aliPlayer.setSurface(null);
            }
        });
        // Autoplay with prepare makes playback start once preparation completes, without a button
        // press.
        aliPlayer.setAutoPlay(true);
        aliPlayer.prepare();
    }

    /**
     * Null until the first track-ready callback, in which case both select methods do nothing.
     */
    private List<TrackInfo> audioInfos;

    /**
     * Picks the first track whose description contains ZH, selects it by index and highlights the
     * Chinese button; with no match neither the track nor the UI changes.
     */
    private void selectChAudio() {
        if (audioInfos != null) {
            for (TrackInfo info : audioInfos) {
                if (info.getDescription().contains(ZH)) {
                    aliPlayer.selectTrack(info.getIndex());
                    selectChChannelUI();
                    return;
                }
            }
        }
    }

    /**
     * Same as selectChAudio but for EN; note that it matches descriptions, while audioInfos was
     * filtered by definition text.
     */
    private void selectEnAudio() {
        if (audioInfos != null) {
            for (TrackInfo info : audioInfos) {
                if (info.getDescription().contains(EN)) {
                    aliPlayer.selectTrack(info.getIndex());
                    selectEnChannelUI();
                    return;
                }
            }
        }
    }

    /**
     * Leaving the screen pauses playback and sets the button to "play", so returning needs a tap
     * to resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        aliPlayer.pause();
        imagePlayOrPause.setImageResource(R.drawable.ic_play_24dp);
        imagePlayOrPause.setContentDescription(getString(R.string.library_play));
        imagePlayOrPause.setTag("play");
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Reports how far the viewer got, based on the seek bar position rather than the player
     * position, then sends the duration report.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        long duration = aliPlayer.getDuration();
        // Long arithmetic: progress 37 with duration 120000 gives 44400 ms.
        long curProgressRealTime = seekBar.getProgress() * duration / 100;
        String percent;
        // A zero duration or position reports "0" and avoids dividing by zero.
        if (duration == 0 || curProgressRealTime == 0) {
            percent = "0";
        } else {
            // The ratio is rounded to two decimals, half up: 44400 / 120000 gives "0.37".
            percent = new BigDecimal(curProgressRealTime * 1.0f / duration)
                    .setScale(2, RoundingMode.HALF_UP).toString();
        }

        Map<String, String> customParam = new HashMap<>();
        customParam.put("book_id", vid);
        customParam.put("progress_percent", percent);
        StatisticsHelper.getHelper().customEventTrack("AiLessonPlay", "伴读动画播放", customParam);

        commonReport();
    }

    /**
     * Stops and releases the player before super, so native player resources are freed while the
     * activity still exists.
     */
    @Override
    protected void onDestroy() {
        aliPlayer.stop();
        aliPlayer.release();
        super.onDestroy();
    }

    /**
     * Formats seconds as hh:mm:ss, each part zero-padded to two digits: 3725 gives 01:02:05. Whole
     * days are subtracted from the hours and never printed, so 90000 gives 01:00:00.
     */
    public static String calculateTime(long time) {
        int days = (int) TimeUnit.SECONDS.toDays(time);
        // Each part is the total in that unit minus the part already carried into the next larger
        // unit.
        long hours = TimeUnit.SECONDS.toHours(time) - (days * 24);
        long minutes = TimeUnit.SECONDS.toMinutes(time) - (TimeUnit.SECONDS
                .toHours(time) * 60);
        long second = TimeUnit.SECONDS.toSeconds(time) - (TimeUnit.SECONDS
                .toMinutes(time) * 60);
        StringBuilder stringBuilder = new StringBuilder();
        if (hours < 10) {
            stringBuilder.append("0");
        }
        stringBuilder.append(hours);
        stringBuilder.append(":");

        if (minutes < 10) {
            stringBuilder.append("0");
        }
        stringBuilder.append(minutes);
        stringBuilder.append(":");

        if (second < 10) {
            stringBuilder.append("0");
        }
        stringBuilder.append(second);

        return stringBuilder.toString();
    }

    /**
     * 以宽度为准
     */
    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    /**
     * Design width in dp for the screen-adaptation library; the chooser animation uses the same
     * 812 value.
     */
    @Override
    public float getSizeInDp() {
        return 812;
    }

}
