/*
 * Application class that adds nothing to the base application.
 */
package com.sylanix.unity

import com.sylanix.businesslib.base.BaseApplication

class UnityApp : BaseApplication()
