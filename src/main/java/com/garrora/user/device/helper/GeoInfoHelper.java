/*
 * Keeps one GeoInfoHelper per Application object in a static map, so repeated getInstance calls
 * with the same Application return the first helper made for it; the helper itself only stores
 * that Application.
 */
package com.garrora.user.device.helper;

import android.app.Application;
import android.location.LocationManager;

import java.util.HashMap;
import java.util.Map;

public class GeoInfoHelper {

    private Application mApplication;
    private LocationManager locationManager;

    private static Map<Application, GeoInfoHelper> instances = new HashMap<>();

    private GeoInfoHelper(Application application){
        this.mApplication = application;
    }


    public static GeoInfoHelper getInstance(Application application){
        if(instances.containsKey(application)){
            return instances.get(application);
        }
        GeoInfoHelper instance = new GeoInfoHelper(application);
        instances.put(application, instance);
        return instance;
    }




}
