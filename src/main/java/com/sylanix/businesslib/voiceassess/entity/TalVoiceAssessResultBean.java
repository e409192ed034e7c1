package com.sylanix.businesslib.voiceassess.entity;

/**
 * Evaluation result as the engine returns it: {"code", "msg", "requestId", "data"}. Codes 1000,
 * 1002 and 4009 carry a score in data.
 */
public class TalVoiceAssessResultBean {
    public int code;
    public String msg;
    public String requestId;
    public EvalDataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getRequestId() {
        return requestId;
    }

    public EvalDataBean getData() {
        return data;
    }
}
