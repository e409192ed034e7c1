/*
 * Implements LibraryService by handing a library JSON array to DataManager for local saving; init
 * does nothing.
 */
package com.sylanix.library.service;

import android.content.Context;

import com.sylanix.businesslib.arouter.LibraryService;
import com.sylanix.businesslib.data.DataManager;
import com.google.gson.JsonArray;

public class LibrayServiceImpl implements LibraryService {

    @Override
    public void saveLibraryTolocal(JsonArray array) {
        DataManager.saveLibraryData(array);
    }

    @Override
    public void init(Context context) {

    }

}
