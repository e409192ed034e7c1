/*
 * Connects this module's layout resources to the binding classes that wrap their inflated views,
 * for the AndroidX data binding framework. A resource id is first turned into a small local number
 * from 1 to 19 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that number,
 * checks the root view's tag against the one string expected for that layout, and constructs the
 * matching binding. getLayoutId runs the other way, from tag string to resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString names binding ids through InnerBrLookup.
 * collectDependencies lists the mappers of other modules for layouts this one does not handle, and
 * every lookup table is static and filled once when its class is initialized.
 */
package com.sylanix.usercenter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.usercenter.databinding.ActivityAccountInfoLayoutBindingImpl;
import com.sylanix.usercenter.databinding.ActivityLogconfgBindingImpl;
import com.sylanix.usercenter.databinding.DialogChooseAreaBindingImpl;
import com.sylanix.usercenter.databinding.DialogGeographicalLocationBindingImpl;
import com.sylanix.usercenter.databinding.DialogOneKeyReloginIntroBindingImpl;
import com.sylanix.usercenter.databinding.DialogOneKeyReloginVerifyBindingImpl;
import com.sylanix.usercenter.databinding.UcAboutUsNewLayoutBindingImpl;
import com.sylanix.usercenter.databinding.UcAboutUsNewLayoutV6BindingImpl;
import com.sylanix.usercenter.databinding.UcGiftLayoutBindingImpl;
import com.sylanix.usercenter.databinding.UcPersonalBonusLayoutBindingImpl;
import com.sylanix.usercenter.databinding.UcPersonalLayoutBindingImpl;
import com.sylanix.usercenter.databinding.UcProtectEyesDlgBindingImpl;
import com.sylanix.usercenter.databinding.UcSettingsLayoutBindingImpl;
import com.sylanix.usercenter.databinding.UserCenterActivityAccountInfoBindingImpl;
import com.sylanix.usercenter.databinding.UserCenterActivityBindNewPhoneBindingImpl;
import com.sylanix.usercenter.databinding.UserCenterActivityHomeBindingImpl;
import com.sylanix.usercenter.databinding.UserCenterActivityLawAndPrivacyBindingImpl;
import com.sylanix.usercenter.databinding.UserCenterActivityVerfyOldPhoneBindingImpl;
import com.sylanix.usercenter.databinding.UserCenterMadelFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats a result above 0 as "this layout belongs here"; a constant of 0 would
   * make its layout look unknown.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTINFOLAYOUT = 1;

  private static final int LAYOUT_ACTIVITYLOGCONFG = 2;

  private static final int LAYOUT_DIALOGCHOOSEAREA = 3;

  private static final int LAYOUT_DIALOGGEOGRAPHICALLOCATION = 4;

  private static final int LAYOUT_DIALOGONEKEYRELOGININTRO = 5;

  private static final int LAYOUT_DIALOGONEKEYRELOGINVERIFY = 6;

  private static final int LAYOUT_UCABOUTUSNEWLAYOUT = 7;

  private static final int LAYOUT_UCABOUTUSNEWLAYOUTV6 = 8;

  private static final int LAYOUT_UCGIFTLAYOUT = 9;

  private static final int LAYOUT_UCPERSONALBONUSLAYOUT = 10;

  private static final int LAYOUT_UCPERSONALLAYOUT = 11;

  private static final int LAYOUT_UCPROTECTEYESDLG = 12;

  private static final int LAYOUT_UCSETTINGSLAYOUT = 13;

  private static final int LAYOUT_USERCENTERACTIVITYACCOUNTINFO = 14;

  private static final int LAYOUT_USERCENTERACTIVITYBINDNEWPHONE = 15;

  private static final int LAYOUT_USERCENTERACTIVITYHOME = 16;

  private static final int LAYOUT_USERCENTERACTIVITYLAWANDPRIVACY = 17;

  private static final int LAYOUT_USERCENTERACTIVITYVERFYOLDPHONE = 18;

  private static final int LAYOUT_USERCENTERMADELFRAGMENT = 19;

  /**
   * Keys are R.layout ids and values are the local constants above. The capacity of 19 equals the
   * number of entries put in the static block, and each of the values 1 to 19 has its own case in
   * getDataBinder.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Each R.layout id must be distinct; a second put with the same key would overwrite the
    // earlier value, leaving one local number with no layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_info_layout, LAYOUT_ACTIVITYACCOUNTINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logconfg, LAYOUT_ACTIVITYLOGCONFG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_area, LAYOUT_DIALOGCHOOSEAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_geographical_location, LAYOUT_DIALOGGEOGRAPHICALLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_one_key_relogin_intro, LAYOUT_DIALOGONEKEYRELOGININTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_one_key_relogin_verify, LAYOUT_DIALOGONEKEYRELOGINVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uc_about_us_new_layout, LAYOUT_UCABOUTUSNEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uc_about_us_new_layout_v6, LAYOUT_UCABOUTUSNEWLAYOUTV6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uc_gift_layout, LAYOUT_UCGIFTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uc_personal_bonus_layout, LAYOUT_UCPERSONALBONUSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uc_personal_layout, LAYOUT_UCPERSONALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uc_protect_eyes_dlg, LAYOUT_UCPROTECTEYESDLG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uc_settings_layout, LAYOUT_UCSETTINGSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_center_activity_account_info, LAYOUT_USERCENTERACTIVITYACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_center_activity_bind_new_phone, LAYOUT_USERCENTERACTIVITYBINDNEWPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_center_activity_home, LAYOUT_USERCENTERACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_center_activity_law_and_privacy, LAYOUT_USERCENTERACTIVITYLAWANDPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_center_activity_verfy_old_phone, LAYOUT_USERCENTERACTIVITYVERFYOLDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_center_madel_fragment, LAYOUT_USERCENTERMADELFRAGMENT);
  }

  /**
   * Returns null for a layout id this module does not know, returns a new binding when the id is
   * known and the tag matches, and throws when the id is known but the tag is null or different.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id from another module, or any unknown int, yields 0, skips the whole block and reaches
    // the null return at the end; a known id such as R.layout.uc_gift_layout yields 9.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known, so views of other modules are never checked
      // here; a null tag is rejected before the switch, so the per-case messages only ever report
      // a tag that is present but wrong.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTINFOLAYOUT: {
          // The constant is the receiver of equals, so a tag of any type can be compared without a
          // cast; a non-String tag, or a String with any other suffix such as "_1", fails and
          // reaches the throw below.
          if ("layout/activity_account_info_layout_0".equals(tag)) {
            return new ActivityAccountInfoLayoutBindingImpl(component, view);
          }
          // A known layout with a wrong tag is an error, not a miss, so it throws instead of
          // returning null; the message names the layout and the tag actually received.
          throw new IllegalArgumentException("The tag for activity_account_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGCONFG: {
          if ("layout/activity_logconfg_0".equals(tag)) {
            return new ActivityLogconfgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logconfg is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHOOSEAREA: {
          if ("layout/dialog_choose_area_0".equals(tag)) {
            return new DialogChooseAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_area is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGEOGRAPHICALLOCATION: {
          if ("layout/dialog_geographical_location_0".equals(tag)) {
            return new DialogGeographicalLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_geographical_location is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGONEKEYRELOGININTRO: {
          if ("layout/dialog_one_key_relogin_intro_0".equals(tag)) {
            return new DialogOneKeyReloginIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_one_key_relogin_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGONEKEYRELOGINVERIFY: {
          if ("layout/dialog_one_key_relogin_verify_0".equals(tag)) {
            return new DialogOneKeyReloginVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_one_key_relogin_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_UCABOUTUSNEWLAYOUT: {
          if ("layout/uc_about_us_new_layout_0".equals(tag)) {
            return new UcAboutUsNewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uc_about_us_new_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UCABOUTUSNEWLAYOUTV6: {
          if ("layout/uc_about_us_new_layout_v6_0".equals(tag)) {
            return new UcAboutUsNewLayoutV6BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uc_about_us_new_layout_v6 is invalid. Received: " + tag);
        }
        case  LAYOUT_UCGIFTLAYOUT: {
          if ("layout/uc_gift_layout_0".equals(tag)) {
            return new UcGiftLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uc_gift_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UCPERSONALBONUSLAYOUT: {
          if ("layout/uc_personal_bonus_layout_0".equals(tag)) {
            return new UcPersonalBonusLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uc_personal_bonus_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UCPERSONALLAYOUT: {
          if ("layout/uc_personal_layout_0".equals(tag)) {
            return new UcPersonalLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uc_personal_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UCPROTECTEYESDLG: {
          if ("layout/uc_protect_eyes_dlg_0".equals(tag)) {
            return new UcProtectEyesDlgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uc_protect_eyes_dlg is invalid. Received: " + tag);
        }
        case  LAYOUT_UCSETTINGSLAYOUT: {
          if ("layout/uc_settings_layout_0".equals(tag)) {
            return new UcSettingsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uc_settings_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_USERCENTERACTIVITYACCOUNTINFO: {
          if ("layout/user_center_activity_account_info_0".equals(tag)) {
            return new UserCenterActivityAccountInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_center_activity_account_info is invalid. Received: " + tag);
        }
        case  LAYOUT_USERCENTERACTIVITYBINDNEWPHONE: {
          if ("layout/user_center_activity_bind_new_phone_0".equals(tag)) {
            return new UserCenterActivityBindNewPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_center_activity_bind_new_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_USERCENTERACTIVITYHOME: {
          if ("layout/user_center_activity_home_0".equals(tag)) {
            return new UserCenterActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_center_activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_USERCENTERACTIVITYLAWANDPRIVACY: {
          if ("layout/user_center_activity_law_and_privacy_0".equals(tag)) {
            return new UserCenterActivityLawAndPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_center_activity_law_and_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_USERCENTERACTIVITYVERFYOLDPHONE: {
          if ("layout/user_center_activity_verfy_old_phone_0".equals(tag)) {
            return new UserCenterActivityVerfyOldPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_center_activity_verfy_old_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_USERCENTERMADELFRAGMENT: {
          if ("layout/user_center_madel_fragment_0".equals(tag)) {
            return new UserCenterMadelFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_center_madel_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Only an unknown id reaches this line, because each of the 19 local values returns or throws
    // in its own case.
    return null;
  }

  /**
   * The multi-view overload: for an array of root views it checks the first view's tag in the same
   * way, then returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id translation as the single-view overload; an unknown id skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other entries are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Whether or not the id is known, each path that does not throw ends here, so this overload
    // returns null for every layout id.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its R.layout id, with 0 standing for "not a
   * layout of this module".
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as an unknown tag, so callers need only one "not found"
    // check.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/uc_gift_layout_0" gives R.layout.uc_gift_layout, while
    // "layout/uc_gift_layout_1" is absent, gives null and becomes 0. The null test comes before
    // unboxing, so a missing key never causes a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only ids 0 ("_all") and 1 ("progress") are known here. SparseArray.get returns null for any other id, and
   * that null is passed on to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, with nine or ten mappers depending on whether the reflective
   * entry can be built.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 10 equals the largest number of entries added below, so filling the list
    // never makes it grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sylanix.businesslib.DataBinderMapperImpl());
    result.add(new com.sylanix.component.DataBinderMapperImpl());
    // This entry is looked up by class name instead of being constructed directly, so the call
    // compiles and runs whether or not that class exists; when it is missing, the list holds nine
    // mappers instead of ten.
    addIfPresent(result, "com.sylanix.lib.imageload.DataBinderMapperImpl");
    result.add(new com.sylanix.lib.uikit.DataBinderMapperImpl());
    result.add(new com.sylanix.lib_common.DataBinderMapperImpl());
    result.add(new com.sylanix.lib_opensource.DataBinderMapperImpl());
    result.add(new com.sylanix.netdiag.DataBinderMapperImpl());
    result.add(new com.sylanix.screenmatch.DataBinderMapperImpl());
    result.add(new com.sylanix.talusercenter.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class is initialized only on its first use, so this table is built on the
   * first convertBrIdToString call, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 2 covers the two ids put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "progress");
    }
  }

  /**
   * Also a lazily initialized holder, built on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A requested capacity of 19 is rounded up to a 32-slot table with a resize threshold of 24 at
     * the default load factor of 0.75, so the 19 entries below never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      // Each key must match, character for character, the tag string that getDataBinder compares
      // for the same layout. Changing one without the other makes getLayoutId and getDataBinder
      // disagree about that layout.
      sKeys.put("layout/activity_account_info_layout_0", R.layout.activity_account_info_layout);
      sKeys.put("layout/activity_logconfg_0", R.layout.activity_logconfg);
      sKeys.put("layout/dialog_choose_area_0", R.layout.dialog_choose_area);
      sKeys.put("layout/dialog_geographical_location_0", R.layout.dialog_geographical_location);
      sKeys.put("layout/dialog_one_key_relogin_intro_0", R.layout.dialog_one_key_relogin_intro);
      sKeys.put("layout/dialog_one_key_relogin_verify_0", R.layout.dialog_one_key_relogin_verify);
      sKeys.put("layout/uc_about_us_new_layout_0", R.layout.uc_about_us_new_layout);
      sKeys.put("layout/uc_about_us_new_layout_v6_0", R.layout.uc_about_us_new_layout_v6);
      sKeys.put("layout/uc_gift_layout_0", R.layout.uc_gift_layout);
      sKeys.put("layout/uc_personal_bonus_layout_0", R.layout.uc_personal_bonus_layout);
      sKeys.put("layout/uc_personal_layout_0", R.layout.uc_personal_layout);
      sKeys.put("layout/uc_protect_eyes_dlg_0", R.layout.uc_protect_eyes_dlg);
      sKeys.put("layout/uc_settings_layout_0", R.layout.uc_settings_layout);
      sKeys.put("layout/user_center_activity_account_info_0", R.layout.user_center_activity_account_info);
      sKeys.put("layout/user_center_activity_bind_new_phone_0", R.layout.user_center_activity_bind_new_phone);
      sKeys.put("layout/user_center_activity_home_0", R.layout.user_center_activity_home);
      sKeys.put("layout/user_center_activity_law_and_privacy_0", R.layout.user_center_activity_law_and_privacy);
      sKeys.put("layout/user_center_activity_verfy_old_phone_0", R.layout.user_center_activity_verfy_old_phone);
      sKeys.put("layout/user_center_madel_fragment_0", R.layout.user_center_madel_fragment);
    }
  }

  /**
   * Adds a module's mapper only when that module is in the build (imageload may not be), as the
   * businesslib mapper does.
   */
  private static void addIfPresent(List<DataBinderMapper> result, String mapperClassName) {
    try {
      // The class must have a no-argument constructor. Each reflective failure, including class
      // not found, no such constructor, failed access or an exception thrown by the constructor,
      // is caught here and swallowed, so that module is just left out of the list.
      result.add((DataBinderMapper) Class.forName(mapperClassName).getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException ignored) {
    }
  }
}
