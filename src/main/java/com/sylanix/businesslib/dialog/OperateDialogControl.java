/*
 * Delegates entirely to OperateDialog, passing the whole argument array to setContent and
 * returning the result of build().
 */
package com.sylanix.businesslib.dialog;

import android.app.Dialog;
import android.content.Context;

public class OperateDialogControl extends AbsDialog<OperateDialogControl> {

    @Override
    protected Dialog createDialog(Context context, Object... objects) {
        return new OperateDialog(context).setContent(objects).build();
    }
}
