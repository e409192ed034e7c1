/*
 * Static helpers for the words screens: they read a location asset as text, rescale coordinates,
 * convert dp to pixels, split lists into chunks and show or hide the soft keyboard. They keep no
 * state, so calls are independent of each other. getLocation catches its own I/O errors and
 * returns an empty string instead of throwing.
 */
package com.sylanix.words500.uitls;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.sylanix.lib_common.utils.AppContext;
import com.sylanix.words500.mvp.data.LocationBean;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utils {


    /**
     * Reads raz750/local/location_750_<type>.json from assets, so type 3 opens
     * location_750_3.json. readLine drops line breaks, so the lines are joined with none between
     * them; a missing file or a read error yields an empty string.
     */
    public static String getLocation(int type, Context context) {
        AssetManager assetManager = context.getAssets();
        String name = "";
        String path = String.format("raz750/local/location_750_%d.json", type);
        InputStream instream = null;
        try {
            instream = assetManager.open(path);
            if (instream != null) {
                BufferedReader buf = new BufferedReader(new InputStreamReader(instream));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = buf.readLine()) != null) {
                    sb.append(line);
                }
                name = sb.toString();
            }
        } catch (Exception e) {
        } finally {
            // The stream is closed in finally whether or not the read succeeded.
            if (instream != null) {
                try {
                    instream.close();
                } catch (Exception e) {
                }
            }
        }
        return name;
    }

    private static void parse() {
        String string = Utils.getLocation(0, AppContext.get());
        List<LocationBean> list = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(string);
            JSONArray jsonArray = object.getJSONArray("layers");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                JSONObject ksJson = json.getJSONObject("ks");
                JSONObject pJson = ksJson.getJSONObject("p");
                JSONArray jsonArray1 = pJson.getJSONArray("k");
                int x = jsonArray1.getInt(0);
                int y = jsonArray1.getInt(1);
                LocationBean locationBean = new LocationBean();
                LocationBean.Local local = new LocationBean.Local();
                local.x = calc(x);
                local.y = calc(y);
                locationBean.local = local;

                JSONObject aJson = ksJson.getJSONObject("a");
                JSONArray ajsonArray = aJson.getJSONArray("k");
                int w = ajsonArray.getInt(0);
                int h = ajsonArray.getInt(1);

                LocationBean.Size size = new LocationBean.Size();
                size.w = calc(w);
                size.h = calc(h);
                locationBean.size = size;
                list.add(locationBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Collections.reverse(list);

        list.remove(0);

    }


    /**
     * Rescales from a 1536-unit range to 750 with integer math, multiplying first so the ratio is
     * not lost to early truncation: 1536 becomes 750, 768 becomes 375, and 100 becomes 48 (48.8
     * truncated).
     */
    private static int calc(int a) {
        int b = 1536;
        return a * 750 / b;
    }


    /**
     * Adding 0.5 before truncating rounds to the nearest pixel; 10dp at density 2.75 gives 27.5 +
     * 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 拆分list
     */
    public static <T> List<List<T>> partList(List<T> datas, int size) {
        // Returns null for a null list or a size of 0. Otherwise it returns the full chunks first
        // and then one shorter chunk for the remainder; for example, 7 items with size 3 give
        // [0,3), [3,6) and [6,7). The chunks are subList views backed by datas.
        if (datas == null) {
            return null;
        }
        if (size == 0) {
            return null;
        }
        List<List<T>> result = new ArrayList<>();
        int count = datas.size();
        int mod = count % size;
        int part = count / size;
        for (int i = 0; i < part; i++) {
            result.add(datas.subList(i * size, (i + 1) * size));
        }

        if (mod > 0) {
            result.add(datas.subList(count - mod, count));
        }

        return result;
    }

    /**
     * toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown;
     * HIDE_NOT_ALWAYS leaves it open when it was forced open.
     */
    public static void showOrHide(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * This overload only hides the keyboard, using the window token of the given view.
     */
    public static void showOrHide(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * This overload only hides the keyboard, and HIDE_NOT_ALWAYS leaves a forced keyboard open.
     */
    public static void showOrHide(Context context, Activity activity) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window's token serves whether or not a view has focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Returns InputMethodManager.isActive(), which reports whether some view in the app is the
     * input method's current target.
     */
    public static boolean isShowing(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isActive();
    }
}
