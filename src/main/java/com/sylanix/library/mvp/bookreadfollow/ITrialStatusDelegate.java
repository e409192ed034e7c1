/*
 * Callback receiving one flag when trial schedule completion changes.
 */
package com.sylanix.library.mvp.bookreadfollow;

public interface ITrialStatusDelegate {

  void onTrialStatusChanged(boolean isTrialSchedulesComplete);

}
