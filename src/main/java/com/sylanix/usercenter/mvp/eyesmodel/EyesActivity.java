/*
 * Settings screen for two eye-care options: a rest reminder with a 15, 30 or 45 minute interval,
 * and a blue-light switch. Choices are saved in DataManager. The reminder is started or stopped
 * through RestReminderHelper, the blue-light change goes through EyeProtectHelper.controlLayer,
 * and each user action sends a statistics event through UserCenterDelegate. initEventAndData
 * restores the saved state into the views before attaching the switch listeners, so restoring does
 * not fire them. The three click methods only repaint the buttons to mark the chosen interval;
 * they neither save nor start anything.
 */
package com.sylanix.usercenter.mvp.eyesmodel;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.sylanix.aoplib.aspect.statistics.StatisticsMap;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.eyeprotect.EyeProtectHelper;
import com.sylanix.businesslib.restreminder.RestReminderHelper;
import com.sylanix.lib_common.base.BaseMVPActivity;
import com.sylanix.usercenter.R;
import com.sylanix.usercenter.mvp.UserCenterDelegate;

public class EyesActivity extends BaseMVPActivity {
    private TextView btnBack;
    private TextView fifteenMinutes;
    private TextView fortyFiveMinutes;
    private TextView halfHour;
    private UserCenterDelegate mUserCenterDelegate;
    private TextView restLayoutTv;
    private TextView tvTitle;
    private TextView contentTv;
    private RelativeLayout timeLayout;
    private Switch switchBulue;
    private Switch switchRest;
    /**
     * Shared by the three interval buttons and the back button. Each interval branch saves its
     * code (1 for 15, 2 for 30, 3 for 45 minutes), sends a setPageRestWarnClick event labelled
     * with the duration, repaints the buttons and restarts the reminder with the matching
     * Duration.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        public void onClick(View v) {
            if (v.getId() == R.id.fifteen_minutes) {
                DataManager.setCheckoutRestTime(1);
                EyesActivity.this.addPointWithParams("setPageRestWarnClick", "15分钟");
                EyesActivity.this.clickFifteenMinutes();
                RestReminderHelper.start(RestReminderHelper.Duration.FIFTEEN);
            } else if (v.getId() == R.id.half_hour) {
                DataManager.setCheckoutRestTime(2);
                EyesActivity.this.addPointWithParams("setPageRestWarnClick", "30分钟");
                EyesActivity.this.clickHalfHour();
                RestReminderHelper.start(RestReminderHelper.Duration.THIRTY);
            } else if (v.getId() == R.id.forty_five_minutes) {
                DataManager.setCheckoutRestTime(3);
                EyesActivity.this.addPointWithParams("setPageRestWarnClick", "45分钟");
                EyesActivity.this.clickFortyFiveMinutes();
                RestReminderHelper.start(RestReminderHelper.Duration.FORTY_FIVE);
            } else if (v.getId() == R.id.btn_back) {
                EyesActivity.this.onBackPressed();
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_eyes;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        this.btnBack = (TextView) findViewById(R.id.btn_back);
        this.btnBack.setOnClickListener(this.listener);
        this.fifteenMinutes = (TextView) findViewById(R.id.fifteen_minutes);
        this.halfHour = (TextView) findViewById(R.id.half_hour);
        this.fortyFiveMinutes = (TextView) findViewById(R.id.forty_five_minutes);
        this.tvTitle = (TextView) findViewById(R.id.tv_title);
        this.tvTitle.setText("护眼模式");
        this.fifteenMinutes.setOnClickListener(this.listener);
        this.fortyFiveMinutes.setOnClickListener(this.listener);
        this.halfHour.setOnClickListener(this.listener);
        this.switchRest = (Switch) findViewById(R.id.switch_rest);
        this.switchBulue = (Switch) findViewById(R.id.switch_bulue);
        this.restLayoutTv = (TextView) findViewById(R.id.rest_layout_tv);
        this.contentTv = (TextView) findViewById(R.id.content_tv);
        this.timeLayout = (RelativeLayout) findViewById(R.id.time_layout);
        // setChecked runs before the listener is attached below, so restoring the saved state
        // triggers no reminder restart and no event. Attaching the listener first would also call
        // addPointWithParams before mUserCenterDelegate exists.
        this.switchRest.setChecked(DataManager.isRest());
        // The rest text, the description and the interval row are shown only while the reminder is
        // on.
        if (DataManager.isRest()) {
            this.restLayoutTv.setVisibility(View.VISIBLE);
            this.contentTv.setVisibility(View.VISIBLE);
            this.timeLayout.setVisibility(View.VISIBLE);
        } else {
            this.restLayoutTv.setVisibility(View.GONE);
            this.contentTv.setVisibility(View.GONE);
            this.timeLayout.setVisibility(View.GONE);
        }
        // Turning the switch off hides the interval views, resets the show flag to 0 and stops the
        // reminder. Turning it on shows the views, and when the flag is 0 it sets the flag to 5
        // and restarts the reminder with the saved interval.
        this.switchRest.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    DataManager.setRest(isChecked);
                    EyesActivity.this.restLayoutTv.setVisibility(View.GONE);
                    EyesActivity.this.contentTv.setVisibility(View.GONE);
                    EyesActivity.this.timeLayout.setVisibility(View.GONE);
                    DataManager.setCheckoutRestTimeShow(0);
                    RestReminderHelper.stop();
                    EyesActivity.this.addPointWithParams("setPageRestWarnClick", "关闭");
                } else {
                    DataManager.setRest(isChecked);
                    EyesActivity.this.restLayoutTv.setVisibility(View.VISIBLE);
                    EyesActivity.this.contentTv.setVisibility(View.VISIBLE);
                    EyesActivity.this.timeLayout.setVisibility(View.VISIBLE);
                    // The flag is 0 after every switch-off, so each off-to-on change restarts the
                    // reminder here. With a saved code outside 1 to 3, no reminder is started, but
                    // the 15-minute button is still highlighted below.
                    if (DataManager.isCheckoutRestTimeShow() == 0) {
                        DataManager.setCheckoutRestTimeShow(5);
                        if (DataManager.isCheckoutRestTime() == 1) {
                            DataManager.setCheckoutRestTime(1);
                            EyesActivity.this.addPointWithParams("setPageRestWarnClick", "15分钟");
                            RestReminderHelper.start(RestReminderHelper.Duration.FIFTEEN);
                            EyesActivity.this.clickFifteenMinutes();
                        } else if (DataManager.isCheckoutRestTime() == 2) {
                            DataManager.setCheckoutRestTime(2);
                            EyesActivity.this.addPointWithParams("setPageRestWarnClick", "30分钟");
                            RestReminderHelper.start(RestReminderHelper.Duration.THIRTY);
                            EyesActivity.this.clickHalfHour();
                        } else if (DataManager.isCheckoutRestTime() == 3) {
                            DataManager.setCheckoutRestTime(3);
                            EyesActivity.this.addPointWithParams("setPageRestWarnClick", "45分钟");
                            RestReminderHelper.start(RestReminderHelper.Duration.FORTY_FIVE);
                            EyesActivity.this.clickFortyFiveMinutes();
                        }
                    }
                    // Highlights the saved interval. Any other code, including one never set,
                    // falls back to the 15-minute highlight.
                    if (DataManager.isCheckoutRestTime() == 1) {
                        EyesActivity.this.clickFifteenMinutes();
                    } else if (DataManager.isCheckoutRestTime() == 2) {
                        EyesActivity.this.clickHalfHour();
                    } else if (DataManager.isCheckoutRestTime() == 3) {
                        EyesActivity.this.clickFortyFiveMinutes();
                    } else {
                        EyesActivity.this.clickFifteenMinutes();
                    }
                }
                // Sent in both directions, after the off branch has already sent its own
                // setPageRestWarnClick event.
                EyesActivity.this.addPointWithParams("setPageEyeCareRestClick", isChecked ? "开" : "关");
            }
        });
        // Restored before the listener is attached, for the same reason as the rest switch.
        this.switchBulue.setChecked(DataManager.isBulueLight());
        this.switchBulue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches store isChecked the same way, and controlLayer is called only
                // after the flag is stored.
                if (!isChecked) {
                    DataManager.setBulueLight(isChecked);
                } else {
                    DataManager.setBulueLight(isChecked);
                }
                EyeProtectHelper.controlLayer(EyesActivity.this);
                EyesActivity.this.addPointWithParams("setPageEyeCareBlueClick", isChecked ? "开" : "关");
            }
        });
        // Repaints the saved interval on entry without restarting the reminder. With rest off,
        // this code highlights no button.
        if (DataManager.isRest()) {
            if (DataManager.isCheckoutRestTime() == 1) {
                DataManager.setCheckoutRestTime(1);
                clickFifteenMinutes();
            } else if (DataManager.isCheckoutRestTime() == 2) {
                clickHalfHour();
            } else if (DataManager.isCheckoutRestTime() == 3) {
                clickFortyFiveMinutes();
            } else {
                clickFifteenMinutes();
            }
        }
        // Created last, but used only from listeners that run on later user input, after this
        // method has returned.
        this.mUserCenterDelegate = new UserCenterDelegate();
    }

    /**
     * Gives the 15-minute button the selected background and white text, and resets the other two
     * to the normal background and clr_4D5A70. clickHalfHour and clickFortyFiveMinutes do the same
     * for their own buttons.
     */
    private void clickFifteenMinutes() {
        this.fifteenMinutes.setBackground(getResources().getDrawable(R.mipmap.icon_xiuxi_sel3x));
        this.halfHour.setBackground(getResources().getDrawable(R.mipmap.icon_xiuxi_nor3x));
        this.fortyFiveMinutes.setBackground(getResources().getDrawable(R.mipmap.icon_xiuxi_nor3x));
        this.fifteenMinutes.setTextColor(getResources().getColor(com.sylanix.businesslib.R.color.clr_ffffff));
        this.halfHour.setTextColor(getResources().getColor(com.sylanix.businesslib.R.color.clr_4D5A70));
        this.fortyFiveMinutes.setTextColor(getResources().getColor(com.sylanix.businesslib.R.color.clr_4D5A70));
    }

    private void clickHalfHour() {
        this.fifteenMinutes.setBackground(getResources().getDrawable(R.mipmap.icon_xiuxi_nor3x));
        this.halfHour.setBackground(getResources().getDrawable(R.mipmap.icon_xiuxi_sel3x));
        this.fortyFiveMinutes.setBackground(getResources().getDrawable(R.mipmap.icon_xiuxi_nor3x));
        this.fifteenMinutes.setTextColor(getResources().getColor(com.sylanix.businesslib.R.color.clr_4D5A70));
        this.halfHour.setTextColor(getResources().getColor(com.sylanix.businesslib.R.color.clr_ffffff));
        this.fortyFiveMinutes.setTextColor(getResources().getColor(com.sylanix.businesslib.R.color.clr_4D5A70));
    }

    private void clickFortyFiveMinutes() {
        this.fifteenMinutes.setBackground(getResources().getDrawable(R.mipmap.icon_xiuxi_nor3x));
        this.halfHour.setBackground(getResources().getDrawable(R.mipmap.icon_xiuxi_nor3x));
        this.fortyFiveMinutes.setBackground(getResources().getDrawable(R.mipmap.icon_xiuxi_sel3x));
        this.fifteenMinutes.setTextColor(getResources().getColor(com.sylanix.businesslib.R.color.clr_4D5A70));
        this.halfHour.setTextColor(getResources().getColor(com.sylanix.businesslib.R.color.clr_4D5A70));
        this.fortyFiveMinutes.setTextColor(getResources().getColor(com.sylanix.businesslib.R.color.clr_ffffff));
    }

    /**
     * Takes the event id and the parameter map from two separate StatisticsMap instances that hold
     * the same event name and one "params" entry, and passes both to handleBind. It returns a
     * third, equal map, which the callers here ignore.
     */
    private StatisticsMap addPointWithParams(String eventName, String params) {
        this.mUserCenterDelegate.handleBind(StatisticsMap.create().setEventId(eventName).put("params", params).getEventId(), StatisticsMap.create().setEventId(eventName).put("params", params).getMap());
        return StatisticsMap.create().setEventId(eventName).put("params", params);
    }
}
