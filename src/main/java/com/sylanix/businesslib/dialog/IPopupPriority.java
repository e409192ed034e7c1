/*
 * Lets a popup report an identifying tag and a numeric priority.
 */
package com.sylanix.businesslib.dialog;

public interface IPopupPriority {

    String getTag();

    int getPriority();
}
