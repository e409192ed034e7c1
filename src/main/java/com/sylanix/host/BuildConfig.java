package com.sylanix.host;

public final class BuildConfig {

    public static final boolean DEBUG = false;
    public static final String ABC_ENV = "3";
    public static final String PD_ACCOUNT_ENV = "3";

    public static final Integer VERSION_CODE = 70350;
    public static final String VERSION_NAME = "7.3.50";
    public static final String API_HOST = "https://api.readingapp.example";
    public static final String PARAM_SIGN_KEY = "PARAM_SIGN_KEY_PLACEHOLDER";
    public static final String BEGINNER_TEST_LINK = "https://h5.readingapp.example/prod/#/game/raz-test";

    public static final String APPLICATION_ID = "com.garrora.abctimelibrary";
    public static final String BUILD_TYPE = "release";

    public static void sync(Class target){
        try {
            String[] fields = "DEBUG,API_HOST,PARAM_SIGN_KEY,PD_ACCOUNT_ENV,VERSION_NAME,BEGINNER_TEST_LINK".split(",");
            for (String field : fields) {
                try {
                    target.getField(field).set(null, BuildConfig.class.getField(field).get(null));
                } catch (Exception e) {
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
