/*
 * Builds the concrete main page binding. mapBindings first fills 22 slots, then the abstract
 * constructor receives them cast by position. Slots 1 to 6 hold the child bindings created for the
 * six included layouts, and slots 7 to 21 hold views found by id. Each child is registered as a
 * contained binding, and invalidation, pending-binding checks, lifecycle owner and execution are
 * forwarded to every child. A change reported by a child as BR._all sets that child's dirty bit.
 * executeBindings clears every bit and then runs the children's bindings in turn.
 */
package com.garrora.studyflow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.studyflow.BR;

public class FlowActivityMainPage202411BindingImpl extends FlowActivityMainPage202411Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot count of 22 must match the count passed to mapBindings. setIncludes(0, ...)
        // places the includes inside the slot-0 view, and the three arrays line up by position, so
        // flow_activity_main_page_202411_shop goes to slot 3 and tasks goes to slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, 
            new String[] {"flow_activity_main_page_202411_background", "flow_activity_main_page_202411_center", "flow_activity_main_page_202411_shop", "flow_activity_main_page_202411_docker", "flow_activity_main_page_202411_invite_welfare", "flow_activity_main_page_202411_tasks"},
            new int[] {1, 2, 3, 4, 5, 6},
            new int[] {com.garrora.studyflow.R.layout.flow_activity_main_page_202411_background, com.garrora.studyflow.R.layout.flow_activity_main_page_202411_center, com.garrora.studyflow.R.layout.flow_activity_main_page_202411_shop, com.garrora.studyflow.R.layout.flow_activity_main_page_202411_docker, com.garrora.studyflow.R.layout.flow_activity_main_page_202411_invite_welfare, com.garrora.studyflow.R.layout.flow_activity_main_page_202411_tasks});
        // Ids map to slots 7 through 21. Each slot number is the index the constructor later casts
        // from.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrora.studyflow.R.id.userinfo, 7);
        sViewsWithIds.put(com.garrora.studyflow.R.id.space_count_down_top, 8);
        sViewsWithIds.put(com.garrora.studyflow.R.id.count_down_view, 9);
        sViewsWithIds.put(com.garrora.studyflow.R.id.expiring, 10);
        sViewsWithIds.put(com.garrora.studyflow.R.id.cl_main_right_bottom_btn, 11);
        sViewsWithIds.put(com.garrora.studyflow.R.id.cl_to_last_read, 12);
        sViewsWithIds.put(com.garrora.studyflow.R.id.iv_last_read_location, 13);
        sViewsWithIds.put(com.garrora.studyflow.R.id.pk_button, 14);
        sViewsWithIds.put(com.garrora.studyflow.R.id.toto_button, 15);
        sViewsWithIds.put(com.garrora.studyflow.R.id.clock_status_layout, 16);
        sViewsWithIds.put(com.garrora.studyflow.R.id.tv_to_study_pop, 17);
        sViewsWithIds.put(com.garrora.studyflow.R.id.fl_guide, 18);
        sViewsWithIds.put(com.garrora.studyflow.R.id.guide_1, 19);
        sViewsWithIds.put(com.garrora.studyflow.R.id.guide_2, 20);
        sViewsWithIds.put(com.garrora.studyflow.R.id.guide_3, 21);
    }

    public FlowActivityMainPage202411BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and fills a 22-element array with the root,
        // the six child bindings and the fifteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FlowActivityMainPage202411BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the casts must follow the abstract constructor's parameter order, not the
        // slot order. For example, clMainRightBottomBtn comes third but reads slot 11.
        super(bindingComponent, root, 6
            , (com.garrora.studyflow.databinding.FlowActivityMainPage202411BackgroundBinding) bindings[1]
            , (com.garrora.studyflow.databinding.FlowActivityMainPage202411CenterBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.garrora.studyflow.view.taskprogress.ClockStatusView202411) bindings[16]
            , (com.sylanix.businesslib.view.countdownview.CountdownView) bindings[9]
            , (com.garrora.studyflow.databinding.FlowActivityMainPage202411DockerBinding) bindings[4]
            , (com.garrora.studyflow3.view.ExpiringRemindView) bindings[10]
            , (android.widget.FrameLayout) bindings[18]
            , (com.sylanix.library.view.pictureBookGuide.PictureBookGuideView) bindings[19]
            , (com.sylanix.library.view.pictureBookGuide.PictureBookGuideView) bindings[20]
            , (com.sylanix.library.view.pictureBookGuide.PictureBookGuideView) bindings[21]
            , (com.garrora.studyflow.databinding.FlowActivityMainPage202411InviteWelfareBinding) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (com.garrora.studyflow.home202411.CustomHomeImageBtnView) bindings[14]
            , (android.view.View) bindings[8]
            , (com.garrora.studyflow.databinding.FlowActivityMainPage202411ShopBinding) bindings[3]
            , (com.garrora.studyflow.databinding.FlowActivityMainPage202411TasksBinding) bindings[6]
            , (com.garrora.studyflow.home202411.CustomHomeTotoBtnView) bindings[15]
            , (com.garrora.studyflow.home202411.CustomHomeToStudyPopView) bindings[17]
            , (com.garrora.studyflow3.view.UserInfoView) bindings[7]
            );
        // Each child is registered with this binding as its container, so that the child's rebind
        // requests and changes are routed through the parent.
        setContainedBinding(this.background);
        setContainedBinding(this.center);
        // clRoot is the only view found by tag, so it is the only one whose tag is cleared; the
        // id-mapped views keep their tags.
        this.clRoot.setTag(null);
        setContainedBinding(this.docker);
        setContainedBinding(this.invite);
        setContainedBinding(this.svgShop);
        setContainedBinding(this.tasks);
        // Tags the root with this binding so that a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40L is flag 6, the bit tied to no child. It marks this binding itself as
                // needing a bind before each child is invalidated too.
                mDirtyFlags = 0x40L;
        }
        background.invalidateAll();
        center.invalidateAll();
        svgShop.invalidateAll();
        docker.invalidateAll();
        invite.invalidateAll();
        tasks.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first, then each child in a fixed order, and the first child
        // reporting pending work ends the check.
        if (background.hasPendingBindings()) {
            return true;
        }
        if (center.hasPendingBindings()) {
            return true;
        }
        if (svgShop.hasPendingBindings()) {
            return true;
        }
        if (docker.hasPendingBindings()) {
            return true;
        }
        if (invite.hasPendingBindings()) {
            return true;
        }
        if (tasks.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to every child so that LiveData observed in included layouts follows
        // the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        background.setLifecycleOwner(lifecycleOwner);
        center.setLifecycleOwner(lifecycleOwner);
        svgShop.setLifecycleOwner(lifecycleOwner);
        docker.setLifecycleOwner(lifecycleOwner);
        invite.setLifecycleOwner(lifecycleOwner);
        tasks.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId numbering differs from slot numbering: 0 is invite, 1 docker, 2 background,
        // 3 svgShop, 4 tasks and 5 center, matching dirty bits 0x1L through 0x20L. An unknown id
        // returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeInvite((com.garrora.studyflow.databinding.FlowActivityMainPage202411InviteWelfareBinding) object, fieldId);
            case 1 :
                return onChangeDocker((com.garrora.studyflow.databinding.FlowActivityMainPage202411DockerBinding) object, fieldId);
            case 2 :
                return onChangeBackground((com.garrora.studyflow.databinding.FlowActivityMainPage202411BackgroundBinding) object, fieldId);
            case 3 :
                return onChangeSvgShop((com.garrora.studyflow.databinding.FlowActivityMainPage202411ShopBinding) object, fieldId);
            case 4 :
                return onChangeTasks((com.garrora.studyflow.databinding.FlowActivityMainPage202411TasksBinding) object, fieldId);
            case 5 :
                return onChangeCenter((com.garrora.studyflow.databinding.FlowActivityMainPage202411CenterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInvite(com.garrora.studyflow.databinding.FlowActivityMainPage202411InviteWelfareBinding InviteObj, int fieldId) {
        // Only a whole-object change, BR._all, dirties the field; any other fieldId returns false.
        // For example, a change from invite turns a zero mDirtyFlags into 0x1L.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDocker(com.garrora.studyflow.databinding.FlowActivityMainPage202411DockerBinding DockerObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackground(com.garrora.studyflow.databinding.FlowActivityMainPage202411BackgroundBinding BackgroundObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSvgShop(com.garrora.studyflow.databinding.FlowActivityMainPage202411ShopBinding SvgShopObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTasks(com.garrora.studyflow.databinding.FlowActivityMainPage202411TasksBinding TasksObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCenter(com.garrora.studyflow.databinding.FlowActivityMainPage202411CenterBinding CenterObj, int fieldId) {
        // If center reports BR._all while the flags hold 0x1L, the flags become 0x21L.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock before the children run. A change that arrives while
        // the children execute therefore sets a fresh bit rather than being wiped out.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Each child runs its own pending bindings in this order; this binding has no expressions
        // of its own to evaluate.
        executeBindingsOn(background);
        executeBindingsOn(center);
        executeBindingsOn(svgShop);
        executeBindingsOn(docker);
        executeBindingsOn(invite);
        executeBindingsOn(tasks);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invite
        flag 1 (0x2L): docker
        flag 2 (0x4L): background
        flag 3 (0x8L): svgShop
        flag 4 (0x10L): tasks
        flag 5 (0x20L): center
        flag 6 (0x40L): null
    flag mapping end*/
}
