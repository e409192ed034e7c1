package com.sylanix.lib_common.data.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {

    private static final Gson GSON = new Gson();

    /**
     * Work on the io scheduler, results on the main thread.
     */
    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Re-reads each item as the given type (through its JSON form), for answers declared loosely.
     */
    public static <T> FlowableTransformer<Object, T> rxGsonFormat(TypeToken<T> typeToken) {
        return upstream -> upstream.map(item -> GSON.<T>fromJson(GSON.toJson(item), typeToken.getType()));
    }
}
