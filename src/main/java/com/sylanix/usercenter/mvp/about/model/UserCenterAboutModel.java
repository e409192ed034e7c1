/*
 * Empty model for the about screen, adding nothing to its contract role.
 */
package com.sylanix.usercenter.mvp.about.model;

import com.sylanix.usercenter.mvp.about.contract.UserCenterAboutContract;

public class UserCenterAboutModel implements UserCenterAboutContract.Model {

}
