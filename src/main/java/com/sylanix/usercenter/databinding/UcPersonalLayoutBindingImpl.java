/*
 * Concrete binding for uc_personal_layout: it finds each id-bearing view once, casts each to its
 * declared type and hands them all to the abstract parent. The static table maps each view id to a
 * slot number. The public constructor has the binding runtime walk the inflated hierarchy and fill
 * a 52-slot array from that table. The private constructor then reads the slots back in the
 * parent's parameter order. With no variables and no observable fields, the dirty flag only moves
 * between a pending value and zero, and executeBindings writes nothing to the views.
 */
package com.sylanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sylanix.usercenter.R;

/**
 * Created by the binding runtime through the public constructor once the layout has been inflated
 * or bound.
 */
public class UcPersonalLayoutBindingImpl extends UcPersonalLayoutBinding {

    /**
     * Null because the layout pulls in no other binding layouts through include, so mapBindings
     * has only plain views to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. Slot 0 is left out because the runtime
     * puts the root there, so the values run from 1 to 51 with no gaps or repeats.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indexes the private constructor reads: bg_group lands
        // in slot 1, and bindings[1] is what gets passed as bgGroup.
        sViewsWithIds.put(R.id.bg_group, 1);
        sViewsWithIds.put(R.id.plus_bg_group, 2);
        sViewsWithIds.put(R.id.uc_plus_right_bottom, 3);
        sViewsWithIds.put(R.id.uc_plus_right_top, 4);
        sViewsWithIds.put(R.id.uc_plus_pen, 5);
        sViewsWithIds.put(R.id.bg_bottom, 6);
        sViewsWithIds.put(R.id.uc_bg_slice_b, 7);
        sViewsWithIds.put(R.id.uc_bg_slice_c, 8);
        sViewsWithIds.put(R.id.uc_bg_slice_r, 9);
        sViewsWithIds.put(R.id.uc_bg_slice_lt, 10);
        sViewsWithIds.put(R.id.uc_left_bg, 11);
        sViewsWithIds.put(R.id.uc_back, 12);
        sViewsWithIds.put(R.id.op_container, 13);
        sViewsWithIds.put(R.id.uc_switch_level, 14);
        sViewsWithIds.put(R.id.uc_scan, 15);
        sViewsWithIds.put(R.id.uc_coupon, 16);
        sViewsWithIds.put(R.id.uc_online_customer_service, 17);
        sViewsWithIds.put(R.id.uc_more_settings, 18);
        sViewsWithIds.put(R.id.uc_userinfo_bg_2, 19);
        sViewsWithIds.put(R.id.uc_main_board_action_container, 20);
        sViewsWithIds.put(R.id.uc_change_level, 21);
        sViewsWithIds.put(R.id.uc_change_level_lvl, 22);
        sViewsWithIds.put(R.id.uc_protect_eyes_setting, 23);
        sViewsWithIds.put(R.id.uc_advice, 24);
        sViewsWithIds.put(R.id.uc_add_widgets, 25);
        sViewsWithIds.put(R.id.uc_main_board_parents_center, 26);
        sViewsWithIds.put(R.id.uc_main_board_study_report, 27);
        sViewsWithIds.put(R.id.uc_userinfo_bg_1, 28);
        sViewsWithIds.put(R.id.uc_main_board_user_icon_cont, 29);
        sViewsWithIds.put(R.id.uc_main_board_user_icon, 30);
        sViewsWithIds.put(R.id.uc_vip_type_name, 31);
        sViewsWithIds.put(R.id.uc_profile_edit, 32);
        sViewsWithIds.put(R.id.uc_main_board_user_name, 33);
        sViewsWithIds.put(R.id.uc_main_board_account_info, 34);
        sViewsWithIds.put(R.id.uc_main_board_click_for_login, 35);
        sViewsWithIds.put(R.id.uc_main_board_benefit_header, 36);
        sViewsWithIds.put(R.id.uc_crown, 37);
        sViewsWithIds.put(R.id.uc_main_board_benefit_container, 38);
        sViewsWithIds.put(R.id.uc_main_board_benefit_book, 39);
        sViewsWithIds.put(R.id.uc_main_board_benefit_book_dis, 40);
        sViewsWithIds.put(R.id.uc_main_board_benefit_spell, 41);
        sViewsWithIds.put(R.id.uc_main_board_benefit_spell_dis, 42);
        sViewsWithIds.put(R.id.uc_main_board_benefit_cartoon, 43);
        sViewsWithIds.put(R.id.uc_main_board_benefit_cartoon_dis, 44);
        sViewsWithIds.put(R.id.uc_main_board_ai_tutor, 45);
        sViewsWithIds.put(R.id.uc_main_board_ai_tutor_dis, 46);
        sViewsWithIds.put(R.id.uc_no_address, 47);
        sViewsWithIds.put(R.id.uc_no_address_tips, 48);
        // The renew popup and its two children take the last slots, 49 to 51. Adding slot 0 for
        // the root, the array needs 52 entries.
        sViewsWithIds.put(R.id.cl_member_renew_popup, 49);
        sViewsWithIds.put(R.id.tv_member_remainder_days, 50);
        sViewsWithIds.put(R.id.tv_member_renew_btn, 51);
    }

    /**
     * mapBindings scans root's hierarchy, placing the root at slot 0 and each view whose id
     * appears in sViewsWithIds at its mapped slot. The 52 is the array length, one more than the
     * highest slot.
     */
    public UcPersonalLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    /**
     * Java allows no statement before a super call, so the array built by mapBindings reaches
     * super through this delegated constructor's argument.
     */
    private UcPersonalLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are picked by slot, not by name: bindings[6] is bg_bottom and becomes bgBottom,
        // and bindings[0] (the root) becomes ucUserinfoBg3. If a view's type in the layout stops
        // matching its cast, construction throws ClassCastException. The 0 tells the parent that
        // no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (android.widget.TextView) bindings[50]
            , (com.sylanix.lib.widget.roundview.RoundTextView) bindings[51]
            , (com.sylanix.usercenter.view.UcIconView) bindings[25]
            , (com.sylanix.usercenter.view.UcIconView) bindings[24]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (com.sylanix.usercenter.view.UcIconView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (com.sylanix.usercenter.view.UcIconView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[34]
            , (android.widget.LinearLayout) bindings[20]
            , (com.sylanix.usercenter.view.UcIconView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (com.sylanix.usercenter.view.UcIconView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (com.sylanix.usercenter.view.UcIconView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[38]
            , (android.widget.FrameLayout) bindings[36]
            , (com.sylanix.usercenter.view.UcIconView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[35]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[27]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[30]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.TextView) bindings[33]
            , (com.sylanix.usercenter.view.UcIconView) bindings[18]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (com.sylanix.usercenter.view.UcIconView) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[32]
            , (com.sylanix.usercenter.view.UcIconView) bindings[23]
            , (com.sylanix.usercenter.view.UcIconView) bindings[15]
            , (com.sylanix.usercenter.view.UcIconView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[31]
            );
        // Resets the root's tag, which held the marker mapBindings used to recognise slot 0, now
        // that the mapping is done.
        this.ucUserinfoBg3.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can find it
        // later.
        setRootTag(root);
        // Marks the binding pending and schedules a pass; here that pass only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards mDirtyFlags in hasPendingBindings and executeBindings.
        synchronized(this) {
                // Bit 0 is the only flag in use; with no variables there is nothing else to mark,
                // so 1 just means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executePendingBindings; repeated calls before that pass
        // runs collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, since both the field's
            // initial all-ones value and invalidateAll's 1 are non-zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variableId as set and drops the value, since this class has no variable
        // fields to store it in.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the parent received a count of 0), so no change
        // notification can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, because no view properties are bound. The field below starts
            // as all ones, so the binding counts as pending even before invalidateAll runs.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
