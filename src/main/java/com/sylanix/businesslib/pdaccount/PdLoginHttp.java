/*
 * Builds one Retrofit client for the account-check service and hands out cached service proxies.
 * The private constructor runs once, for the static instance. It pins certificates, sets body
 * logging and picks the base URL. create then returns one proxy per interface, building it on
 * first request and keeping it in a concurrent map.
 */
package com.sylanix.businesslib.pdaccount;

import com.sylanix.businesslib.BuildConfig;
import com.sylanix.lib_common.data.network.OkHttpCertificatePinner;

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PdLoginHttp {

    /**
     * Static but assigned in the constructor; it is set while the class initializes, when the
     * instance field below is created.
     */
    private static Retrofit mRetrofit;
    private static PdLoginHttp instance = new PdLoginHttp();
    private ConcurrentHashMap mServiceMap= new ConcurrentHashMap();

    private static final String ENV_DEV="https://uc-api-dev.example";
    private static final String ENV_PRE="https://uc-api-pre.example";
    private static final String ENV_LIVE="https://uc-api.example";
    private static final String ENV_KEY_DEV="1";
    private static final String ENV_KEY_PRE="2";
    private static final String ENV_KEY_LIVE="3";

    public static PdLoginHttp getInstance() {
        return instance;
    }

    /**
     * The system property PD_ACCOUNT_HOST, when set, is the base URL. Otherwise maps
     * BuildConfig.PD_ACCOUNT_ENV to a base URL: "2" gives pre, "3" gives live, and any other
     * value falls back to dev.
     */
    private static String getPandaEnv(){
        String host = System.getProperty("PD_ACCOUNT_HOST");
        if(host!=null)return host;
        String envConfig= BuildConfig.PD_ACCOUNT_ENV;
        if(ENV_KEY_PRE.equals(envConfig))return ENV_PRE;
        if(ENV_KEY_LIVE.equals(envConfig))return ENV_LIVE;
        return ENV_DEV;
    }

    private PdLoginHttp(){
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(BuildConfig.PD_ACCOUNT_ENV != "3"?
                HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.certificatePinner(OkHttpCertificatePinner.Companion.getOkHttpCertificatePinner());

        httpClientBuilder.addInterceptor(logging).build();

        mRetrofit = new Retrofit.Builder()
                .client(httpClientBuilder.build())
                .baseUrl(getPandaEnv())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public  <T> T create(Class<T> service) {
        // A null class fails here with a RuntimeException instead of reaching Retrofit.
        if (service == null) {
            throw new RuntimeException("Api service is null!");
        }
        T apiService = null;
        if(mServiceMap!=null){
            // Keyed by fully qualified interface name: the first call builds the proxy with
            // mRetrofit and stores it, and later calls return the stored proxy.
            if(mServiceMap.containsKey(service.getName())){
                apiService = (T)mServiceMap.get(service.getName());
            }else{
                apiService = mRetrofit.create(service);
                mServiceMap.put(service.getName(),apiService);
            }
        }
        return apiService;
    }
}
