/*
 * A/B flags for a user. use_new_version is a boxed Boolean so it can be null, true or false.
 * isRevertUser treats only an explicit false as a revert.
 */
package com.sylanix.businesslib.data;

public class UserAbConfig {
    /**
     * Boxed so null can mean not set, which is kept apart from an explicit false.
     */
    public Boolean use_new_version;
    public boolean is_v5_new_user;

    public UserAbConfig(Boolean use_new_version, boolean is_v5_new_user) {
        this.use_new_version = use_new_version;
        this.is_v5_new_user = is_v5_new_user;
    }

    public Boolean getUse_new_version() {
        return use_new_version;
    }

    public void setUse_new_version(Boolean use_new_version) {
        this.use_new_version = use_new_version;
    }

    public boolean isIs_v5_new_user() {
        return is_v5_new_user;
    }

    public void setIs_v5_new_user(boolean is_v5_new_user) {
        this.is_v5_new_user = is_v5_new_user;
    }

    public boolean isRevertUser() {
        // The null check must come first, because comparing a null Boolean with false unboxes it
        // and throws. Null and true both give false.
        return use_new_version != null && use_new_version == false;
    }

}
