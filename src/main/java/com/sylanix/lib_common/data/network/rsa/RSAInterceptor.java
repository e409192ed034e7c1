/*
 * OkHttp interceptor that checks an RSA signature in the responses of four member and login
 * endpoints and stores the result in RsaCheckUtil. The request is sent first. When its URL
 * matches, the timestamp the client sent is read from the query string for GET or the form body
 * for POST. The response body is read once into a string, checked together with that timestamp,
 * and wrapped in a new body so later readers still get the content. Requests that do not match
 * pass through untouched.
 */
package com.sylanix.lib_common.data.network.rsa;

import android.text.TextUtils;
import android.util.Log;

import com.sylanix.lib_common.utils.GsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RSAInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        //原始请求
        Request request = chain.request();
        //根据请求判断是否进行rsa验证
        boolean isCheck = needRsaCheck(request.url().toString());
        //真正获取数据
        Response response = chain.proceed(request.newBuilder().build());
        // The check never blocks or changes the response content; its only effect is the state
        // flag stored in RsaCheckUtil.
        if (isCheck) {
            //request的请求参数中携带有timestamp 用于rsa验证所用
            String timeStamp = findTimeStamp(request);
            //response的body的内容，string之后，就不可用body，需要用string ，
            String bodyString = response.body().string();
            // If the body does not parse or its code is not 200, rsaCheck stores nothing and the
            // flag keeps its previous value.
            rsaCheck(bodyString, timeStamp);
            //bodyString再次作为内容并重新制造新的response 否则在读取之后response中的body就为null 返回的是string内容
            ResponseBody body = ResponseBody.create(response.body().contentType(), bodyString);
            //更新为新的response
            return  response.newBuilder().body(body).build();
        }

        return response;
    }

    /**
     * Rebuilds the text the server signed from the parsed data fields and the request timestamp.
     * When data is null, both the text and the signature stay empty, so doCheck returns false and
     * the flag is set to false.
     */
    private void rsaCheck(String result, String timeStamp) {
        RespContainer in = GsonUtil.GsonToBean(result, RespContainer.class);
        if (in != null && in.code == 200) {
            StringBuilder contentBuilder = new StringBuilder();
            CheckInfo info = in.getInfo();
            if (info != null) {
                // The signature only verifies if this string matches the signed string byte for
                // byte, so keep key order and spelling. Example:
                // level=3&member_id=42&subcribe=1&unlockNum=0&vip_left_days=30&timestamp=1700000000.
                contentBuilder.append("level=")
                        .append(info.level)
                        .append("&member_id=")
                        .append(info.member_id)
                        .append("&subcribe=")
                        .append(info.subcribe)
                        .append("&unlockNum=")
                        .append(info.unlockNum)
                        .append("&vip_left_days=")
                        .append(info.vip_left_days)
                        .append("&timestamp=")
                        .append(timeStamp);
            }
            //需要验证rsa的signature
            String signature = "";
            if (info != null && !TextUtils.isEmpty(info.signature)) {
                signature = info.signature;
            }
            boolean checkAns = RsaCheckUtil.doCheck(contentBuilder.toString(), signature);
            Log.d("RSAInterceptor", "-------rsaCheck------ checkAns:" + checkAns);
            // Overwrites the process-wide flag after every matched response with code 200, so the
            // latest such response decides its value.
            RsaCheckUtil.setLoginRsaState(checkAns);
        }
    }

    /**
     * Only GET and POST are searched; any other method gets an empty timestamp, so the signed text
     * ends with "timestamp=".
     */
    private String findTimeStamp(Request request) {
        if (request.method().equals("GET")) {
            return findGetTimeStamp(request);
        } else if (request.method().equals("POST")) {
            return findPostTimeStamp(request);
        }
        return "";
    }

    private String findGetTimeStamp(Request request) {
        String url = request.url().toString();
        String timeTamp = "";
        String[] split = url.split("&");
        if (split != null) {
            for (int i = 0; i < split.length; i++) {
                String s = split[i];
                if (s.contains("timestamp=")) {
                    String[] splitV1 = s.split("=");
                    // A matching piece with nothing after '=' or with more than one '=' is
                    // skipped, and the search moves on to later pieces.
                    if (splitV1 != null && splitV1.length == 2) {
                        timeTamp = splitV1[1];
                        Log.d("RSAInterceptor", "-------findGetTimeStamp------ timeStamp:" + timeTamp);
                        break;
                    }
                }
            }
        }
        return timeTamp;
    }

    private String findPostTimeStamp(Request request) {
        String timeTamp = "";
        RequestBody body = request.body();
        // Only form-encoded bodies are searched, so other POST bodies give an empty timestamp. The
        // name must be exactly "timestamp" in its encoded form, and the value is returned still
        // encoded.
        if (body instanceof FormBody) {
            FormBody tmp = (FormBody) body;
            for (int i = 0; i < tmp.size(); i++) {
                String name = tmp.encodedName(i);
                String value = tmp.encodedValue(i);
                if (name.equals("timestamp")) {
                    timeTamp = value;
                    Log.d("RSAInterceptor", "-------findPostTimeStamp------ timeStamp:" + timeTamp);
                    break;
                }
            }
        }
        return timeTamp;
    }

    /**
     * Substring match on the full URL, so any host, prefix or query string around a listed path
     * still matches.
     */
    private boolean needRsaCheck(String url) {
        List<String> needChecks = new ArrayList<>();
        needChecks.add("v2/member/member/info");
        needChecks.add("v2/member/passport/code-login");
        needChecks.add("v2/member/passport/guest-login");
        needChecks.add("v2/member/passport/email-login");

        for (int i = 0; i < needChecks.size(); i++) {
            if (url.contains(needChecks.get(i))) {
                Log.d("RSAInterceptor", "-------needsCheck------" + url);
                return true;
            }
        }
        return false;
    }
}
