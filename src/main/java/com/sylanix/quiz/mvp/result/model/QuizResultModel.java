/*
 * Model for the result screen with no members; it only fills the contract's Model role.
 */
package com.sylanix.quiz.mvp.result.model;

import com.sylanix.quiz.mvp.result.contract.QuizResultContract;

public class QuizResultModel implements QuizResultContract.Model {
}
