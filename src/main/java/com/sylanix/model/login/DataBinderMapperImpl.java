/*
 * Lets the data binding framework turn this module's five layouts into generated binding objects,
 * and map tags and property ids back to layout ids and names. A layout id is first narrowed to a
 * local code through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag must then match one exact
 * layout tag before the matching binding class is built. Reverse lookups use two lazily built
 * holder classes. collectDependencies hands back the mappers of the other modules for requests
 * this one answers with null or 0.
 */
package com.sylanix.model.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylanix.model.login.databinding.ActivityEmailFindPwdNewBindingImpl;
import com.sylanix.model.login.databinding.ActivityEmailFindPwdResultNewBindingImpl;
import com.sylanix.model.login.databinding.ActivityLoginEmailNewBindingImpl;
import com.sylanix.model.login.databinding.ActivityLoginEmailRegistNewBindingImpl;
import com.sylanix.model.login.databinding.ActivityVerificationHintIn72NewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as not this module's layout.
   */
  private static final int LAYOUT_ACTIVITYEMAILFINDPWDNEW = 1;

  private static final int LAYOUT_ACTIVITYEMAILFINDPWDRESULTNEW = 2;

  private static final int LAYOUT_ACTIVITYLOGINEMAILNEW = 3;

  private static final int LAYOUT_ACTIVITYLOGINEMAILREGISTNEW = 4;

  private static final int LAYOUT_ACTIVITYVERIFICATIONHINTIN72NEW = 5;

  /**
   * A layout added to this module needs an entry here, a constant above, a case in getDataBinder
   * and a tag in InnerLayoutIdLookup, or it falls through to null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_find_pwd_new, LAYOUT_ACTIVITYEMAILFINDPWDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_find_pwd_result_new, LAYOUT_ACTIVITYEMAILFINDPWDRESULTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_email_new, LAYOUT_ACTIVITYLOGINEMAILNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_email_regist_new, LAYOUT_ACTIVITYLOGINEMAILREGISTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verification_hint_in_72_new, LAYOUT_ACTIVITYVERIFICATIONHINTIN72NEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_login_email_new gives 3, while a layout from another module
    // gives 0 and goes straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A mapped layout whose root has no tag is an error, not a miss: it throws rather than
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEMAILFINDPWDNEW: {
          // The tag must equal this literal exactly; any other tag on a mapped layout throws
          // IllegalArgumentException instead of falling back to null.
          if ("layout/activity_email_find_pwd_new_0".equals(tag)) {
            return new ActivityEmailFindPwdNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_find_pwd_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILFINDPWDRESULTNEW: {
          if ("layout/activity_email_find_pwd_result_new_0".equals(tag)) {
            return new ActivityEmailFindPwdResultNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_find_pwd_result_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINEMAILNEW: {
          if ("layout/activity_login_email_new_0".equals(tag)) {
            return new ActivityLoginEmailNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_email_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINEMAILREGISTNEW: {
          if ("layout/activity_login_email_regist_new_0".equals(tag)) {
            return new ActivityLoginEmailRegistNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_email_regist_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFICATIONHINTIN72NEW: {
          if ("layout/activity_verification_hint_in_72_new_0".equals(tag)) {
            return new ActivityVerificationHintIn72NewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verification_hint_in_72_new is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and each path of this method ends in null or this
      // exception.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same value that marks a miss in
    // INTERNAL_LAYOUT_ID_LOOKUP.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 1 are registered, so every other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the ten candidates below; the list holds nine when the imageload mapper class
    // cannot be loaded.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sylanix.businesslib.DataBinderMapperImpl());
    result.add(new com.sylanix.component.DataBinderMapperImpl());
    // Loaded by name instead of constructed directly, so this class still compiles and runs when
    // that mapper class is absent.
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
   * Adds a module's mapper only when that module is in the build (imageload may not be), as the
   * businesslib mapper does.
   */
  private static void addIfPresent(List<DataBinderMapper> result, String mapperClassName) {
    try {
      result.add((DataBinderMapper) Class.forName(mapperClassName).getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException ignored) {
    }
  }

  /**
   * Holder class whose static block runs on first access, so the names are built only when a
   * property name is asked for. Keys must match the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "progress");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each tag maps back to the layout id it is checked
   * against there, so both must change together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_email_find_pwd_new_0", R.layout.activity_email_find_pwd_new);
      sKeys.put("layout/activity_email_find_pwd_result_new_0", R.layout.activity_email_find_pwd_result_new);
      sKeys.put("layout/activity_login_email_new_0", R.layout.activity_login_email_new);
      sKeys.put("layout/activity_login_email_regist_new_0", R.layout.activity_login_email_regist_new);
      sKeys.put("layout/activity_verification_hint_in_72_new_0", R.layout.activity_verification_hint_in_72_new);
    }
  }
}
