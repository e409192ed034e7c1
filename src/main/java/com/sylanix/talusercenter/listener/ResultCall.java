package com.sylanix.talusercenter.listener;

import com.sylanix.talusercenter.data.ErrorResp;

/**
 * Callback of the TalUCApi session calls: exactly one of the two methods runs per call. onError
 * may receive null when the account SDK answered without a payload.
 */
public abstract class ResultCall<T> {

    public abstract void onSuccess(T data);

    public abstract void onError(ErrorResp error);
}
