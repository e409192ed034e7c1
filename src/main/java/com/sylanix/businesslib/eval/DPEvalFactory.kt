package com.sylanix.businesslib.eval

import android.content.Context
import com.sylanix.businesslib.eval.api.IDPEval
import com.sylanix.businesslib.eval.constants.SdkType
import com.sylanix.businesslib.eval.impl.iflytek.IflytekDPEval
import com.sylanix.businesslib.eval.impl.tal.TalDPEval
import com.sylanix.businesslib.eval.impl.tencent.TAIOralEval

/**
 * Builds the evaluation engine for an SdkType key. An unknown key falls back to the TAL engine,
 * the one DPEvalManager uses by default.
 */
object DPEvalFactory {

    @JvmStatic
    fun createEval(context: Context, type: String): IDPEval {
        return when (type) {
            SdkType.IFLYTEK.type -> IflytekDPEval(context)
            SdkType.TAIORAL.type -> TAIOralEval(context)
            else -> TalDPEval(context)
        }
    }
}
