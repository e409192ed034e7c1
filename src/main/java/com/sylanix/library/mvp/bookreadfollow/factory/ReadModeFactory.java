/*
 * Picks the reading product for a configuration id. Exactly "read" gives the read-only variant,
 * and any other value, including null, gives the follow-reading variant. The createV5 overloads
 * follow the same rule, and one of them passes a trial-status delegate into the constructor.
 */
package com.sylanix.library.mvp.bookreadfollow.factory;

import android.text.TextUtils;

import com.sylanix.library.mvp.bookreadfollow.ITrialStatusDelegate;

public class ReadModeFactory {

  public static IReadProduct create(String confId) {
    if (TextUtils.equals("read", confId)) {
      return new ReadOnlyProduct();
    } else {
      return new ReadFollowProductV2();
    }
  }

  public static IReadProductV5 createV5(String confId, ITrialStatusDelegate statusDelegate) {
    if (TextUtils.equals("read", confId)) {
      return new ReadOnlyProductV5(statusDelegate);
    } else {
      return new ReadFollowProductV5(statusDelegate);
    }
  }

  public static IReadProductV5 createV5(String confId) {
    if (TextUtils.equals("read", confId)) {
      return new ReadOnlyProductV5();
    } else {
      return new ReadFollowProductV5();
    }
  }
}
