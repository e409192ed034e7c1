/*
 * Wraps an IWXAPI handle so a caller can start a payment and later read its outcome. CreateIWXAPI
 * must run first, because it creates and registers the api that TuningUpPay sends its PayReq
 * through. The class implements IWXAPIEventHandler, so onResp stores the response code that
 * GetErrCode returns. GetUUID and GetPsdnIp are standalone helpers that supply a random identifier
 * and the device's first non-loopback IPv4 address.
 */
package com.garrora.abctimelibrary.wxapi;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.UUID;

public class WXPayEntryActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    // 100 until a response has been received
    private int errCode = 100;

    @Override
    public void onResp(BaseResp resp) {
    	errCode = resp.errCode;
    }
    
    public int GetErrCode() {
    	
    	return errCode;
	}
    
    /**
     * Each call replaces any earlier api; the boolean returned is registerApp's result for the
     * same id.
     */
    public boolean CreateIWXAPI(Activity active, String APP_ID) {	//APP_ID 为微信ID
    	api = WXAPIFactory.createWXAPI(active, APP_ID, false);
    	    	    	
    	return api.registerApp(APP_ID);
	}
    
	// 吊起微信支付
	public boolean TuningUpPay(String APP_ID, String partnerid, String prepayid, 
			String packageStr, String noncestr, String timestamp, String sign) {
		
		PayReq payReq = new PayReq();
		payReq.appId = APP_ID;
		payReq.partnerId = partnerid;
		payReq.prepayId = prepayid;
		payReq.packageValue = packageStr;
		payReq.nonceStr = noncestr;
		payReq.timeStamp = timestamp;
		payReq.sign = sign;
		
		// Returns sendReq's boolean, not the payment result; the result is stored only when onResp
		// runs.
		return api.sendReq(payReq);
	}
	
	public String GetUUID() {
		
        String s = UUID.randomUUID().toString();
		
		return s;
	}
	
	// 获得运行WXPayEntryActivity Android手机的ip地址
    public String GetPsdnIp() {
    	
        try {
            // Walks every interface in enumeration order and returns the first non-loopback IPv4
            // address, skipping IPv6 ones. If none matches, or the enumeration throws, the empty
            // string is returned.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception ex) {
        }
        return "";
    }

	@Override
	public void onReq(BaseReq arg0) {
	}
}
