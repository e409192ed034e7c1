/*
 * Binds the home layout's views by id and tracks whether a rebind is pending. The public
 * constructor calls mapBindings to walk the root view once and fill a 55-slot array: slot 0 for
 * the root and slots 1 to 54 for the ids in sViewsWithIds. The private constructor casts each slot
 * to its field type and passes them to the superclass in parameter order. The layout has no
 * variables or observed fields, so setVariable, onFieldChange and executeBindings do no view work.
 * The only shared state is mDirtyFlags, guarded by this object's monitor, which invalidateAll sets
 * and executeBindings clears.
 */
package com.sylanix.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylanix.usercenter.R;

public class UserCenterActivityHomeBindingImpl extends UserCenterActivityHomeBinding  {

    /**
     * Null because no included layouts are bound separately; mapBindings accepts null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. For example, R.id.ctp_progress maps to
     * 54, so mapBindings stores that view in bindings[54] and the constructor reads ctpProgress
     * from there. Slot 0 is absent because it holds the root. A new view needs a new unique slot
     * and a larger array size in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_user_info, 1);
        sViewsWithIds.put(R.id.layout_avatar, 2);
        sViewsWithIds.put(R.id.iv_login_avatar, 3);
        sViewsWithIds.put(R.id.decorate_img_view, 4);
        sViewsWithIds.put(R.id.linear_layout_sub_msg, 5);
        sViewsWithIds.put(R.id.linear_layout_username, 6);
        sViewsWithIds.put(R.id.tv_username, 7);
        sViewsWithIds.put(R.id.medal_image_view, 8);
        sViewsWithIds.put(R.id.linear_layout_vip, 9);
        sViewsWithIds.put(R.id.text_view_vip_remain, 10);
        sViewsWithIds.put(R.id.tv_user_data, 11);
        sViewsWithIds.put(R.id.layout_user_logout, 12);
        sViewsWithIds.put(R.id.iv_logout_avatar, 13);
        sViewsWithIds.put(R.id.tv_user_login, 14);
        sViewsWithIds.put(R.id.layout_scan, 15);
        sViewsWithIds.put(R.id.image_scan, 16);
        sViewsWithIds.put(R.id.layout_customer, 17);
        sViewsWithIds.put(R.id.image_customer, 18);
        sViewsWithIds.put(R.id.layout_report, 19);
        sViewsWithIds.put(R.id.layout_user_manager, 20);
        sViewsWithIds.put(R.id.layout_coupon, 21);
        sViewsWithIds.put(R.id.layout_giftcard, 22);
        sViewsWithIds.put(R.id.layout_vip_shop, 23);
        sViewsWithIds.put(R.id.layout_voice, 24);
        sViewsWithIds.put(R.id.switch_voice, 25);
        sViewsWithIds.put(R.id.layout_tv, 26);
        sViewsWithIds.put(R.id.layout_eyes, 27);
        sViewsWithIds.put(R.id.tv_cache_num, 28);
        sViewsWithIds.put(R.id.tv_clear_cache, 29);
        sViewsWithIds.put(R.id.layout_msg_push, 30);
        sViewsWithIds.put(R.id.tv_msg_push, 31);
        sViewsWithIds.put(R.id.switch_push, 32);
        sViewsWithIds.put(R.id.deliver_learning_plan, 33);
        sViewsWithIds.put(R.id.ll_learning_plan, 34);
        sViewsWithIds.put(R.id.sw_learning_plan, 35);
        sViewsWithIds.put(R.id.tv_know_more, 36);
        sViewsWithIds.put(R.id.layout_frequent_quesents, 37);
        sViewsWithIds.put(R.id.view_frequent_quesents, 38);
        sViewsWithIds.put(R.id.layout_feedback, 39);
        sViewsWithIds.put(R.id.view_feedback_hot, 40);
        sViewsWithIds.put(R.id.layout_user_agreement, 41);
        sViewsWithIds.put(R.id.layout_user_info_collect_list, 42);
        sViewsWithIds.put(R.id.layout_third_shar_info_list, 43);
        sViewsWithIds.put(R.id.layout_app_permission_desc, 44);
        sViewsWithIds.put(R.id.layout_about_us, 45);
        sViewsWithIds.put(R.id.layout_net_diagnosis, 46);
        sViewsWithIds.put(R.id.layout_contact_us, 47);
        sViewsWithIds.put(R.id.tv_contact_us, 48);
        sViewsWithIds.put(R.id.user_center_contact_image_background, 49);
        sViewsWithIds.put(R.id.iv_user_center_contact_us, 50);
        sViewsWithIds.put(R.id.btn_customer, 51);
        sViewsWithIds.put(R.id.iv_logout, 52);
        sViewsWithIds.put(R.id.iv_back, 53);
        sViewsWithIds.put(R.id.ctp_progress, 54);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public UserCenterActivityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 55 is the array length mapBindings fills: the highest slot, 54, plus one for the root at
        // index 0, so it must stay one more than the largest value in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    private UserCenterActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, since nothing observable is tracked, then the cast
        // views in the superclass constructor's order. For example, the first view argument,
        // btnCustomer, is bindings[51] because R.id.btn_customer maps to 51.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[51]
            , (com.sylanix.businesslib.view.progress.CircleTouchProgressView) bindings[54]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[33]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.Switch) bindings[35]
            , (android.widget.Switch) bindings[32]
            , (android.widget.Switch) bindings[25]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[38]
            );
        // The root is slot 0 and is held as a RelativeLayout, so the layout's top element has to
        // be that type for this cast to succeed.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag mapBindings read from the root so it is not left on the view; setRootTag
        // then attaches this binding to the root so it can later be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the first rebind request is made only after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the dirty flag under the lock, then calls requestRebind outside it; 0x1 is the only
        // flag value this class writes, and any nonzero value marks pending work.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use; returns true from an invalidateAll call until
        // executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and returns true without storing the value, as this class keeps no
        // variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Always false, so a change in an observed object never triggers a rebind; with a local
        // field count of 0 none are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the dirty flags under the lock, since there are no expressions to apply to
        // views; hasPendingBindings then returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
