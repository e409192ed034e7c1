package com.sylanix.businesslib;

import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;

/**
 * Access to the signed-in user for code that holds a manager instance; the user itself is kept by
 * DataManager.
 */
public class UserDataManager {

    private static final UserDataManager INSTANCE = new UserDataManager();

    private UserDataManager() {
    }

    public static UserDataManager getInstance() {
        return INSTANCE;
    }

    /** The signed-in user, or null when nobody is logged in. */
    public UserEntity getUser() {
        return DataManager.getUserInfo();
    }
}
