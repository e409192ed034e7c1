/*
 * Shows a centered dialog, 60% of the screen wide and 80% high, holding a vertical list of levels
 * read from the global config data. The size, layout, gravity and animation overrides supply
 * values to BaseDialog. initView fills the list. Each row reads the level name, then " -- level ",
 * then the level number.
 */
package com.sylanix.usercenter.mvp.child.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.businesslib.R;
import com.sylanix.businesslib.data.ConfigResponse;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.lib.widget.BaseDialog;
import com.sylanix.lib_common.base.baseadapter.CommonAdapter;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;
import com.sylanix.usercenter.mvp.child.view.adapter.UserCenterChildLevelDialogBean;

import java.util.ArrayList;
import java.util.List;

public class UserCenterChildLevelDialog extends BaseDialog {

    private List<UserCenterChildLevelDialogBean> dataList = new ArrayList<>();

    /**
     * 设置宽度，屏幕宽度的百分比
     */
    private final float scale_w = 0.6f;
    /**
     * 设置高度，屏幕高度的百分比
     */
    private final float scale_h = 0.8f;

    public UserCenterChildLevelDialog(Context context) {
        // The theme comes from the business library's resources, while the layout and view ids
        // come from the usercenter module's R.
        super(context, R.style.dialogStyle);
    }

    @Override
    public int getLayoutId() {
        return com.sylanix.usercenter.R.layout.user_center_child_level_dialog;
    }

    @Override
    public float getLayoutWidth() {
        return scale_w;
    }

    @Override
    public float getLayoutHeight() {
        return scale_h;
    }

    @Override
    public int getLayoutPosition() {
        return Gravity.CENTER;
    }

    @Override
    public int getAnimations() {
        return 0;
    }

    @Override
    public void initView(View view) {


        RecyclerView recyclerView = (RecyclerView) view.findViewById(com.sylanix.usercenter.R.id.recl_user_center_child_level_dialog_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets its own list holding copies of the config entries. When getConfigData
        // returns null the list stays empty, and the dialog opens with no rows.
        List<ConfigResponse.LevelListBean> testList = new ArrayList<ConfigResponse.LevelListBean>();
        if (DataManager.getConfigData() != null) {
            testList.addAll(DataManager.getConfigData().androidLevelList);
        }

        recyclerView.setAdapter(new CommonAdapter<ConfigResponse.LevelListBean>(context, com.sylanix.usercenter.R.layout.user_center_child_dialog_level_item, testList) {
            @Override
            protected void convert(ViewHolder holder, ConfigResponse.LevelListBean bean, int position) {
                // For example, a bean with name "Gold" and level 3 gives the row text "Gold --
                // level 3".
                String itemText = bean.name + " -- level " + bean.level;
                holder.setText(com.sylanix.usercenter.R.id.tv_user_center_child_dialog_level_item_text, itemText);

            }
        });
    }
}
