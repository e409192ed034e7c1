/*
 * ARouter provider contract that hands a Gson JsonArray to the library side to save locally.
 */
package com.sylanix.businesslib.arouter;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.google.gson.JsonArray;

public interface LibraryService extends IProvider {

    void saveLibraryTolocal(JsonArray jsonArray);
}
