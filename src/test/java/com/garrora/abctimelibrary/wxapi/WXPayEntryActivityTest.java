package com.garrora.abctimelibrary.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

/**
 * Unity's WeChat pay. The test does Unity's part, in Unity's order: make the API, ask for an
 * order id and the device's address, start the pay, read the code WeChat answered.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @After
    public void endProcess() {
        com.sylanix.host.TestApi.endProcess();
    }

    @Test
    public void unityPaysThroughWeChatAndReadsTheAnswer() {
        Activity unity = Robolectric.buildActivity(Activity.class).setup().get();
        WXPayEntryActivity pay = new WXPayEntryActivity();

        pay.CreateIWXAPI(unity, "WECHAT_APP_ID_PLACEHOLDER");
        assertNotNull(UUID.fromString(pay.GetUUID()));
        assertNotNull(pay.GetPsdnIp());
        // No WeChat on this device: the SDK does not send the pay request.
        assertFalse(pay.TuningUpPay("WECHAT_APP_ID_PLACEHOLDER", "1900000109", "wx201410272009395522657a690389285100",
                "Sign=WXPay", pay.GetUUID().replace("-", ""), "1412000000", "C380BEC2BFD727A4B6845133519F3AD6"));
        // Nothing answered yet.
        assertEquals(100, pay.GetErrCode());

        // WeChat's answer is kept; the latest one wins.
        PayResp cancelled = new PayResp();
        cancelled.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        pay.onResp(cancelled);
        assertEquals(-2, pay.GetErrCode());
        PayResp failed = new PayResp();
        failed.errCode = PayResp.ErrCode.ERR_COMM;
        pay.onResp(failed);
        assertEquals(-1, pay.GetErrCode());
        assertTrue(pay.GetPsdnIp().isEmpty() || pay.GetPsdnIp().matches("\\d+\\.\\d+\\.\\d+\\.\\d+"));
    }
}
