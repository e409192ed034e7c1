/*
 * Factory that returns a new FmShowBeanAndBookBeanTransform on every invocation.
 */
package com.sylanix.fm.mvp.v6

import com.sylanix.fm.mvp.v6.data.FmShowBeanAndBookBeanTransform

private object ShowBeanTransformProvider : () -> FmShowBeanAndBookBeanTransform {
    override fun invoke() = FmShowBeanAndBookBeanTransform()
}
