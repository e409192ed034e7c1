/*
 * Registers one shared receiver with the application for battery changed, low and okay broadcasts,
 * turns each broadcast into a text summary plus a raw charge level, and hands both to the single
 * static listener. initBatteryChanged must run first: it stores the listener and registers the
 * receiver, and only after that does onReceive fire. ACTION_BATTERY_CHANGED is a sticky broadcast,
 * so the receiver gets the current battery state right after registration, not only on the next
 * change. The listener field and the receiver are static, so every caller shares them.
 */
package com.garrora.user.device.utils;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.garrora.user.device.listener.BatteryChangedListener;

public class BatterChangedUtils {

    /**
     * The values of these constants equal fragments that onReceive appends to its message, so a
     * listener can look for them in msg, e.g. msg.contains(BATTERY_USB) when charging over USB.
     */
    public static final String BATTERY_CHARGING = "BATTERY_STATUS_CHARGING";  //	正在充电
    public static final String BATTERY_CHARGING_FULL = "BATTERY_STATUS_FULL";  //		充电满了

    public static final String BATTERY_USB = "BATTERY_PLUGGED_USB";

    /**
     * Stays null until initBatteryChanged gets a non-null listener. A later call with null keeps
     * the listener already set, and broadcasts that arrive while it is null are dropped.
     */
    public static BatteryChangedListener battery = null;
    /**
     * One instance is created when the class loads, and each registration hands this same object
     * to the application.
     */
    public static BatteryChangedReceiver receiver = new BatteryChangedReceiver();

    public static void initBatteryChanged(Application application, BatteryChangedListener mBatteryListener) {
        if (mBatteryListener != null)
            battery = mBatteryListener;

        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        mIntentFilter.addAction(Intent.ACTION_BATTERY_LOW);
        mIntentFilter.addAction(Intent.ACTION_BATTERY_OKAY);

        application.registerReceiver(receiver, mIntentFilter);
    }

    static class BatteryChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // 从intent当中获得广播对应的操作(action)
            String action = intent.getAction();

            // Stays 0 for low and okay broadcasts, and 0 is then what the listener receives.
            int level = 0;

            String msg = "";
            // 判断action是否为ACTION_BATTERY_CHANGED
            if (action.equalsIgnoreCase(Intent.ACTION_BATTERY_CHANGED)) {
                // No comma follows this fragment, so the next one joins it directly, e.g.
                // "BATTERY_CHANGED_ACTIONBATTERY_HEALTH_GOOD,BATTERY_PLUGGED_USB,BATTERY_STATUS_CHARGING,".
                msg += "BATTERY_CHANGED_ACTION";
                // 获得电池的Voltage参数，即电压值
                int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);

                // 获得电池健康参数
                int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
                // Health values with no case here, including -1 for a missing extra, add nothing
                // to msg.
                switch (health) {
                    case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                        msg += "BATTERY_HEALTH_UNKNOWN,";
                        break;
                    case BatteryManager.BATTERY_HEALTH_GOOD:
                        msg += "BATTERY_HEALTH_GOOD,";
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                        msg += "BATTERY_HEALTH_OVERHEAT,";
                        break;
                    case BatteryManager.BATTERY_HEALTH_DEAD:
                        msg += "BATTERY_HEALTH_DEAD,";
                        break;
                    case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                        msg += "BATTERY_HEALTH_OVER_VOLTAGE,";
                        break;
                    case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                        msg += "BATTERY_HEALTH_UNSPECIFIED_FAILURE,";
                        break;
                    case BatteryManager.BATTERY_HEALTH_COLD:
                        msg += "BATTERY_HEALTH_COLD,";
                        break;
                }

                // 获得当前电池电量
                level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);

                // 获得当前电池电量级别
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

                // 获得充电插头状态
                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                // Only AC and USB are named. 0 for unplugged, other plug types and -1 for a
                // missing extra all leave msg unchanged, so a listener cannot tell them apart from
                // msg.
                switch (plugged) {
                    // 代表使用充电器充电
                    case BatteryManager.BATTERY_PLUGGED_AC:
                        msg += "BATTERY_PLUGGED_AC,";
                        break;
                    // 代表使用USB充电
                    case BatteryManager.BATTERY_PLUGGED_USB:
                        msg += "BATTERY_PLUGGED_USB,";
                        break;
                }

                // 获得充电状态
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                switch (status) {
                    case BatteryManager.BATTERY_STATUS_UNKNOWN:
                        msg += "BATTERY_STATUS_UNKNOWN,";
                        break;
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        msg += "BATTERY_STATUS_CHARGING,";
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        msg += "BATTERY_STATUS_DISCHARGING,";
                        break;
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        msg += "BATTERY_STATUS_NOT_CHARGING,";
                        break;
                    case BatteryManager.BATTERY_STATUS_FULL:
                        msg += "BATTERY_STATUS_FULL,";
                        break;
                }

                // 获得电池技术（目前主要有“镍氢电池”"锂电池"）
                String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
                // 获取电池温度
                int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);

                // Level is logged with its scale because it is a raw count, not a percentage:
                // level 45 with scale 100 is 45%, and the listener gets only the raw level.
                // Voltage is in millivolts and temperature in tenths of a degree Celsius, so 312
                // means 31.2 °C.
                TalDeviceLoggerFactory.getLogger("TalDevice").i("voltage = " + voltage + " technology = " + technology + " temperature = " + temperature + " level = " + level + " scale = " + scale);
                // 代表BATTERY_LOW操作，当电池电量偏低的时候将会出现此操作。

            } else if (action.equalsIgnoreCase(Intent.ACTION_BATTERY_LOW)) {
                // Low and okay broadcasts yield a message with only this fragment and a level of
                // 0.
                msg += "BATTERY_LOW---,";
            }
            // 判断如果是在电池电量变量正常时将会出现的BATTERY_OKAY操作
            else if (action.equalsIgnoreCase(Intent.ACTION_BATTERY_OKAY)) {
                msg += "BATTERY_OKAY---,";
            }

            // Runs for every broadcast that matches the filter, including those where none of the
            // switches matched.
            if (null != battery) {
                battery.onInitSuccess(msg, level);
            }
        }
    }

}
