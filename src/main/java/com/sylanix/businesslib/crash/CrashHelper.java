/*
 * A lazily created singleton that forwards each init, setUserId and postCatchedException call to
 * every crash reporter in a fixed list. Reporters are called in the order they were added.
 */
package com.sylanix.businesslib.crash;

import android.content.Context;

import com.sylanix.businesslib.crash.impl.BuglyCrash;
import com.sylanix.businesslib.crash.impl.SensorsCrash;

import java.util.ArrayList;
import java.util.List;

public class CrashHelper {
    private static CrashHelper mInstance=null;
    private List<ICrash> crashList = new ArrayList<>();

    /**
     * The reporter list is built only here, so adding a reporter means adding it in this
     * constructor.
     */
    private CrashHelper() {

        crashList.add(new BuglyCrash());

        crashList.add(new SensorsCrash());

    }

    public static CrashHelper getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops a second
        // instance when two threads pass the outer check together.
        if (mInstance == null) {
            synchronized (CrashHelper.class) {
                if (mInstance == null) {
                    mInstance = new CrashHelper();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context, boolean isDebug, AppInfo appInfo){

        if (crashList!=null){
            for (ICrash crash : crashList) {
                crash.init(context,isDebug,appInfo);
            }
        }
    }


    public void setUserId(String userId){

        if (crashList!=null){
            for (ICrash crash : crashList) {
                crash.setUserId(userId);
            }
        }
    }

    /**
     * Nothing is caught here, so an exception from one reporter stops the reporters after it.
     */
    public void postCatchedException(Throwable throwable){

        if (crashList!=null){
            for (ICrash crash : crashList) {
                crash.postCatchedException(throwable);
            }
        }
    }

}
