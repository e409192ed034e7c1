/*
 * Sends HTTP(S) requests for the SDK with HttpURLConnection: form-encoded POSTs through sendPost
 * and multipart file uploads through realUpload, both returning a TalHttpResponse that holds a
 * status code and body text. Every request opens its connection through getConn, which sets up a
 * TLS context with default trust and, when useIp is set and the call is not a first attempt, swaps
 * the URL host for an address from getHost while sending the original name in the Host header and
 * checking the certificate against it. sendPost follows 3xx redirects by calling itself with
 * isFirst false and AES-decodes a body the server marks. The last hostname verifier and its host
 * are kept in fields across calls.
 */
package com.garrora.user.device.http;

import android.text.TextUtils;

import com.garrora.user.device.openapi.TalDeviceSdk;
import com.garrora.user.device.utils.TalDeviceAES;
import com.garrora.user.device.utils.TalDeviceLoggerFactory;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocketFactory;

import tal.auth.fusion.tal_device_sdk.R;

public class TalDeviceBaseHttp {

    static final String CHARSET = "utf-8";
    /**
     * Both timeouts are in milliseconds, 10000 each; sendPost halves its defaults to 5000 when
     * useIp is set.
     */
    int CONNECT_TIME = 10 * 1000; // 10s
    int WRITE_READ_TIME = 10 * 1000; // 10s

    /**
     * When true and getConn gets isFirst false, requests go to the address from getHost instead of
     * the URL's host name; sendPost also halves its default timeouts.
     */
    protected boolean useIp;

    private SSLSocketFactory mSSLSocketFactory;

    private HostnameVerifier mHostnameVerifier;

    /**
     * Host that the cached mHostnameVerifier was built for; a different host makes
     * getHostnameVerifier build a new one.
     */
    private String lastHost;

    private final String TAL_NEED_DECRYPT = "Tal-Need-Decrypt";

    /**
     * 真正上传文件操作
     *
     * @param strUrlPath
     * @param params
     * @return
     */
    public TalHttpResponse realUpload(String strUrlPath, TalHttpRequestParams params) throws Exception {
        // A fresh random UUID per request, so the separator is unlikely to occur inside the
        // uploaded content.
        String BOUNDARY = UUID.randomUUID().toString();  //边界标识 随机生成
        String PREFIX = "--", LINE_END = "\r\n";
        String CONTENT_TYPE = "multipart/form-data";   //内容类型


        URL url = new URL(strUrlPath);
        // isFirst false lets getConn take the address path when useIp is set.
        HttpURLConnection conn = getConn(url, false);
        conn.setReadTimeout(WRITE_READ_TIME);
        conn.setConnectTimeout(CONNECT_TIME);

        conn.setDoInput(true);  //允许输入流
        conn.setDoOutput(true); //允许输出流
        conn.setUseCaches(false);  //不允许使用缓存
        conn.setRequestMethod("POST");  //请求方式
        conn.setRequestProperty("Charset", CHARSET);  //设置编码
        conn.setRequestProperty("connection", "keep-alive");
        conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);

        // Caller headers are set after the defaults, so a caller header with the same name,
        // including Content-Type with its boundary, replaces the default value.
        if (null != params.getHeaderParam() && !params.getHeaderParam().isEmpty()) {
            for (final Map.Entry<String, String> entry : params.getHeaderParam().entrySet()) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }

        try {
        OutputStream outputSteam = conn.getOutputStream();
        DataOutputStream dos = new DataOutputStream(outputSteam);

        // 表单文本参数
        if (params.getBodyParam() != null) {
            // Each text field becomes one part: boundary line, Content-Disposition with the key as
            // name, two text/plain headers, an empty line, the value and a line end. For key "uid"
            // with value "7" the part ends with an empty line followed by 7 and CRLF.
            StringBuilder postParmas = new StringBuilder();
            for (final Map.Entry<String, String> entry : params.getBodyParam().entrySet()) {
                postParmas.append(PREFIX);
                postParmas.append(BOUNDARY);
                postParmas.append(LINE_END);
                postParmas.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
                postParmas.append("Content-Type: text/plain; charset=" + CHARSET + LINE_END);
                postParmas.append("Content-Transfer-Encoding: 8bit" + LINE_END);
                postParmas.append(LINE_END);
                postParmas.append(entry.getValue());
                postParmas.append(LINE_END);
            }
            // getBytes uses the platform default charset, which on Android is UTF-8, matching the
            // declared charset.
            dos.write(postParmas.toString().getBytes());
        }

        // 文件参数
        for (final Map.Entry<String, String> entry : params.getFileParam().entrySet()) {
            // A null or nonexistent path returns code 13202 with "param error" without reading any
            // response; parts written before it are already in the stream, and the finally block
            // disconnects.
            if(entry.getValue()==null || !new File(entry.getValue()).exists()){
                TalHttpResponse talResponse = new TalHttpResponse(13202, "param error");
                return talResponse;
            }
            // The local file path itself is sent as the filename, and the file part carries no
            // Content-Type header of its own.
            StringBuffer sb = new StringBuffer();
            // 1. 最开始的分割线
            sb.append(PREFIX);
            sb.append(BOUNDARY);
            sb.append(LINE_END);
            // 2. 服务器判断的参数及文件名
            sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + entry.getValue() + "\"" + LINE_END);

            // 3. 发送已选文件(文件输入流)
            sb.append(LINE_END);

            // 将文件信息写入os流
            dos.write(sb.toString().getBytes());

            // Copies the file in 1024-byte chunks; the finally block closes the file stream even
            // when a write fails.
            InputStream is = new FileInputStream(entry.getValue());
            try {
            int len = 0;
            byte[] bytes = new byte[1024];
            while ((len = is.read(bytes)) != -1) {
                dos.write(bytes, 0, len);
            }
            // 表单数据已上传完毕
            // 写入换行
            dos.write(LINE_END.getBytes());
            } finally {
                is.close();
            }
        }

        // 定义请求结束的数据
        byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
        // The closing delimiter is the boundary with "--" on both sides followed by CRLF, which
        // tells the server no more parts follow.
        dos.write(end_data);
        dos.flush();

        TalHttpResponse talResponse;

        // getResponseCode sends the request if needed and waits for the status; only 200 reads the
        // body, and any other code carries the localized network-error string instead.
        int res = conn.getResponseCode();
        if (res == 200) {
            InputStream inptStream = conn.getInputStream();
            talResponse = new TalHttpResponse(res, dealResponseResult(inptStream));
        } else {
            talResponse = new TalHttpResponse(res, TalDeviceSdk.getInstance().getDeviceApplication().getResources().getString(R.string.tal_device_net_error));
        }
        return talResponse;
        } finally {
            // Disconnect runs on every exit, including the early param-error return and any thrown
            // exception.
            conn.disconnect();
        }
    }

    /**
     * 通过post请求访问接口
     *
     * @param strUrlPath
     * @param params
     * @return
     */
    public TalHttpResponse sendPost(String strUrlPath, TalHttpRequestParams params) throws Exception {
        // Starts with isFirst true, so the first attempt always connects to the URL's host name as
        // given.
        return sendPost(strUrlPath, params, true);
    }

    /**
     * 通过post请求访问接口
     *
     * @param strUrlPath
     * @param params
     * @return
     */
    public TalHttpResponse sendPost(String strUrlPath, TalHttpRequestParams params, boolean isFirst) throws Exception {
        // The body is built before the connection is opened; a null or empty body map gives an
        // empty string and a Content-Length of 0.
        String query = getRequestData(params.getBodyParam());
        byte[] data = query.getBytes();

        URL url = new URL(strUrlPath);
        HttpURLConnection httpURLConnection = getConn(url, isFirst);

        // Timeouts are written back into params only when they are 0, so a redirect call reusing
        // params keeps the value from the first pass instead of halving again. With useIp, 0
        // becomes 10000, then 5000.
        if (params.getConnectTime() == 0) {
            params.setConnectTime(CONNECT_TIME);
            if (useIp && params.getConnectTime() > 5) {
                params.setConnectTime(params.getConnectTime() / 2);
            }
        }
        if (params.getReadTime() == 0) {
            params.setReadTime(WRITE_READ_TIME);
            if (useIp && params.getReadTime() > 5) {
                params.setReadTime(params.getReadTime() / 2);
            }
        }

        httpURLConnection.setConnectTimeout(params.getConnectTime());
        httpURLConnection.setReadTimeout(params.getReadTime());
        httpURLConnection.setDoInput(true);
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setUseCaches(false);

        if (null != params.getHeaderParam() && !params.getHeaderParam().isEmpty()) {
            for (final Map.Entry<String, String> entry : params.getHeaderParam().entrySet()) {
                httpURLConnection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }

        // Set after the caller headers, so these two always win over a caller value of the same
        // name.
        httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        httpURLConnection.setRequestProperty("Content-Length", String.valueOf(data.length));

        try {
        OutputStream outputStream = httpURLConnection.getOutputStream();
        outputStream.write(data);
        // Closing the stream ends the body before getResponseCode waits for the reply.
        outputStream.close();

        TalHttpResponse talResponse;

        int response = httpURLConnection.getResponseCode();
        if (response == HttpURLConnection.HTTP_OK) {
            InputStream inptStream = httpURLConnection.getInputStream();
            talResponse = new TalHttpResponse(response, dealResponseResult(inptStream));

            // Scans response header names for Tal-Need-Decrypt after trimming spaces, with an
            // exact case-sensitive match; the null key that HttpURLConnection uses for the status
            // line is skipped.
            Map<String, List<String>> headerFields = httpURLConnection.getHeaderFields();
            Set<String> headerFieldsSet = headerFields.keySet();
            Iterator<String> hearFieldsIter = headerFieldsSet.iterator();
            while (hearFieldsIter.hasNext()) {
                String headerFieldKey = hearFieldsIter.next();
                if (headerFieldKey != null && TextUtils.equals(TAL_NEED_DECRYPT, headerFieldKey.trim())) {
                    List<String> headerFieldValue = headerFields.get(headerFieldKey);
                    if (headerFieldValue != null && headerFieldValue.size() > 0) {
                        // Only the first value counts: "1" replaces the result with its
                        // AES-decoded form, any other value leaves it as it is, and either way the
                        // loop stops at the first matching name.
                        String neddDecryPt = headerFieldValue.get(0);
                        if (TextUtils.equals("1", neddDecryPt)) {
                            String old = talResponse.getResult();
                            String decodeContent = TalDeviceAES.aesDecode(old);
                            talResponse.setResult(decodeContent);
                            break;
                        }
                    }
                    break;
                }
            }

        } else if (response >= 300 && response < 400) {
            String location = httpURLConnection.getHeaderField("Location");
            if (!TextUtils.isEmpty(location) && !strUrlPath.equals(location)) {
                talResponse = sendPost(new URL(url, location).toString(), params, false);
            } else {
                talResponse = new TalHttpResponse(response, "net error,redirect:" + location);
            }
        } else {
            // Any status other than 200 and 3xx returns the localized server-error text, and the
            // body is not read.
            talResponse = new TalHttpResponse(response, TalDeviceSdk.getInstance().getDeviceApplication().getResources().getString(R.string.tal_device_server_error));
        }

        return talResponse;
        } finally {
            httpURLConnection.disconnect();
        }

    }

    /**
     * 生成请求的参数 按照key的字典排序，逐个对key-value进行url编码，编码不能失败，拼接成key1=value1&key2=value2&key3=value3
     *
     * @param params
     * @return
     */
    private String getRequestData(Map<String, String> params) {
        // Keys are sorted in natural String order and only values are URL-encoded; empty or null
        // values become empty. {b:"x y", a:null} gives "a=&b=x+y". The trailing "&" is removed at
        // the end, and an exception is logged while the text built so far is returned.
        if (null == params || params.isEmpty())
            return "";
        StringBuffer stringBuffer = new StringBuffer();
        List<String> arr = new ArrayList<String>();
        try {
            for (final Map.Entry<String, String> entry : params.entrySet()) {
                arr.add(entry.getKey());
            }
            Collections.sort(arr);
            for (String key : arr) {
                String v = params.get(key);
                if(TextUtils.isEmpty(v)){v="";}else{
                    v = URLEncoder.encode(v);
                }

                stringBuffer.append(key).append("=").append(v).append("&");
            }
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        } catch (Exception e) {
            TalDeviceLoggerFactory.getLogger("TalDevice").i("getReqData:" + e);
        }
        return stringBuffer.toString();
    }

    /**
     * 通过url获取响应内容
     *
     * @param inputStream
     * @return
     */
    private String dealResponseResult(InputStream inputStream) {
        // Reads the whole stream in 1024-byte chunks; on an IOException the bytes read so far are
        // kept, the error is logged, and the text is decoded with the platform default charset.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int len = 0;
        try {
            while ((len = inputStream.read(data)) != -1) {
                byteArrayOutputStream.write(data, 0, len);
            }
        } catch (IOException e) {
            TalDeviceLoggerFactory.getLogger("TalDevice").i("readResponse:" + e);
        }
        String resultData = new String(byteArrayOutputStream.toByteArray());
        return resultData;
    }

    /**
     * A new verifier is built only when none exists or the host differs from lastHost; otherwise
     * the cached one is reused. It checks the server certificate against the given host rather
     * than the connected address, and falls back to the connection's own host name when host is
     * empty.
     */
    private HostnameVerifier getHostnameVerifier(final String host) {
        if (mHostnameVerifier == null || !TextUtils.equals(lastHost, host)) {
            lastHost = host;
            mHostnameVerifier = new HostnameVerifier() {
                @Override
                public boolean verify(String urlHostName, SSLSession session) {
                    String expectedHost = TextUtils.isEmpty(host) ? urlHostName : host;
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(expectedHost, session);
                }
            };
        }

        return mHostnameVerifier;
    }

    private HttpURLConnection getConn(URL url, boolean isFirst) throws Exception {
        // A fresh context per connection; a session timeout of 0 means cached sessions have no
        // time limit, and init with nulls uses the platform's default key and trust managers.
        SSLContext sc = SSLContext.getInstance("SSL");
        SSLSessionContext sslsc = sc.getServerSessionContext();
        sslsc.setSessionTimeout(0);

        // 使用系统默认的证书校验
        sc.init(null, null, null);

        String ip = "";
        // The address lookup happens only on retries or redirects; on a first attempt ip stays
        // empty and the URL is used unchanged.
        if (!isFirst) {
            ip = getHost(url.getHost());
        }

        final HttpURLConnection httpURLConnection;
        if (useIp && !TextUtils.isEmpty(ip)) {
            URL newUrl = new URL(url.toString().replaceFirst(url.getHost(), ip));
            if ("https".equals(newUrl.getProtocol())) {
                httpURLConnection = (HttpsURLConnection) newUrl.openConnection();
                ((HttpsURLConnection) httpURLConnection).setSSLSocketFactory(sc.getSocketFactory());
                ((HttpsURLConnection) httpURLConnection).setHostnameVerifier(getHostnameVerifier(url.getHost()));
            } else {
                httpURLConnection = (HttpURLConnection) newUrl.openConnection();
            }
            httpURLConnection.setRequestProperty("Host", url.getHost());
        } else {
            if ("https".equals(url.getProtocol())) {
                httpURLConnection = (HttpsURLConnection) url.openConnection();
                ((HttpsURLConnection) httpURLConnection).setSSLSocketFactory(sc.getSocketFactory());
                System.out.println(((HttpsURLConnection) httpURLConnection).getSSLSocketFactory());
                System.out.println(sc.getSocketFactory());
                ((HttpsURLConnection) httpURLConnection).setHostnameVerifier(getHostnameVerifier(url.getHost()));
            } else {
                httpURLConnection = (HttpURLConnection) url.openConnection();
            }
        }
        return httpURLConnection;
    }

    /**
     * Called by getConn with the URL's host name; a non-empty result becomes the connection target
     * when useIp is set.
     */
    public String getHost(String name) {
        // The address of the device service comes from the setting (TalDeviceApi: system property
        // API_HOST, e.g. the stand-in server on this machine); without one the name is used as it is.
        return TalDeviceApi.settingAddress();
    }

}
