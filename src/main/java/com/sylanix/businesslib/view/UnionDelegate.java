/*
 * Works out which vendor store channels are active for this build. The constructor asks ARouter
 * for each vendor's service by path. A flag is set only when the result is that vendor's service
 * type, and then only if the build is debug or the channel matches the vendor; Huawei uses
 * ChannelUtils' own check. The Lenovo service object is kept for getLenovoService. handleBind,
 * inherited from BaseDelegate, sends payParentLockClick to a statistics event.
 */
package com.sylanix.businesslib.view;

import android.content.Context;
import android.text.TextUtils;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.businesslib.BuildConfig;
import com.sylanix.businesslib.arouter.honor.HonorService;
import com.sylanix.businesslib.arouter.huawei.HuaweiPayService;
import com.sylanix.businesslib.arouter.lenovo.LenovoService;
import com.sylanix.businesslib.arouter.oppo.OppoService;
import com.sylanix.businesslib.arouter.vivo.VivoService;
import com.sylanix.businesslib.arouter.xiaomi.XiaoMiService;
import com.sylanix.businesslib.statistics.BaseDelegate;
import com.sylanix.lib_common.utils.ChannelUtils;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * @desc 公用的代理方法
 */
public class UnionDelegate extends BaseDelegate {

    private boolean isHuawei;
    private boolean isOppo;
    private boolean isVivo;
    private boolean isLenovo;
    private boolean isHonor;
    private boolean isXiaomi;
    private LenovoService mLenovoService;

    public UnionDelegate(Context context) {
        String channelName = ChannelUtils.getChannelName(context);
        boolean isDebug = BuildConfig.DEBUG;
        // A null result or one of another type fails instanceof, so that vendor's flag stays
        // false.
        Object poolService = ARouter.getInstance().build("/huawei/service").navigation();
        if (poolService instanceof HuaweiPayService) {
            // In a debug build, having the service is enough; otherwise the channel must match.
            isHuawei = isDebug || ChannelUtils.isHuaWeiChannel(context);
        }

        poolService = ARouter.getInstance().build("/oppo/service").navigation();
        if (poolService instanceof OppoService) {
            isOppo = isDebug || TextUtils.equals(channelName, "oppo");
        }
        poolService = ARouter.getInstance().build("/vivo/service").navigation();
        if (poolService instanceof VivoService) {
            isVivo = isDebug || TextUtils.equals(channelName, "vivo");
        }
        poolService = initLenovoService();
        if(poolService instanceof LenovoService){
            // Kept so callers can reach the Lenovo service later through getLenovoService.
            mLenovoService = (LenovoService) poolService;
            isLenovo = isDebug || TextUtils.equals(channelName, "lenovo");
        }
        poolService = ARouter.getInstance().build("/xiaomi/service").navigation();
        if (poolService instanceof XiaoMiService) {
            isXiaomi = isDebug || TextUtils.equals(channelName, "xiaomi");
        }
        poolService = ARouter.getInstance().build("/honor/service").navigation();
        if (poolService instanceof HonorService) {
            isHonor = isDebug || TextUtils.equals(channelName, "honor");
        }
    }

    public boolean isHonor() {
        return isHonor;
    }

    public boolean isHuawei() {
        return isHuawei;
    }

    public boolean isOppo() {
        return isOppo;
    }

    public boolean isVivo() {
        return isVivo;
    }

    public boolean isXiaomi() {
        return isXiaomi;
    }
    public boolean isLenovo() {
        return isLenovo;
    }

    public boolean isUnion() {
        // isHonor is not in this check, so a build where only isHonor is true returns false.
        return isHuawei || isOppo || isVivo || isLenovo || isXiaomi;
    }

    @Override
    public void handleBind(String functionName, Object param) {
        // Only this function name is handled; any other name is ignored.
        if ("payParentLockClick".equals(functionName)) {
            payParentLockClick(param);
        }
    }

    public LenovoService getLenovoService() {
        return mLenovoService;
    }

    private void payParentLockClick(Object param) {
        // Records the click as a custom statistics event named payParentLockClick.
        StatisticsHelper.getHelper().customEventTrack("payParentLockClick", "", null);
    }

    private Object initLenovoService(){
        return ARouter.getInstance().build("/lenovo/service").navigation();
    }
}
