package com.sylanix.businesslib.eval.impl.tal.entity;

import java.util.List;

/**
 * 评测结果对外接口
 */
public interface IEvalResult {

    /**
     * 错误码
     */
    int getErrorCode();

    /**
     * 错误文本信息
     */
    String getErrorMsg();

    /**
     * 总分
     */
    int getTotalScore();

    /**
     * 返回单词结果列表
     */
    List<EvalWordsBean> getWordsList();

    /**
     * 是否有结果
     */
    boolean hasResult();
}
