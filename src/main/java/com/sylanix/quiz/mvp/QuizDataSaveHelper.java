/*
 * Records one chosen option position per question index and answers lookups and counts from that
 * record.
 */
package com.sylanix.quiz.mvp;

import java.util.HashMap;
import java.util.Map;

public class QuizDataSaveHelper {

    /**
     * Keys are the question index written out as a string, for example index 3 is stored under
     * "3".
     */
    private Map<String, Integer> response = new HashMap<>();

    public void saveCurrent(int index, int pos) {
        String indexStr = String.valueOf(index);
        // The first answer for an index wins: saveCurrent(2, 1) followed by saveCurrent(2, 3)
        // leaves the answer for question 2 at 1.
        if (response.containsKey(indexStr)) {
            return;
        }
        response.put(indexStr, pos);
    }

    public int getUserAnswer(int index){
        String indexStr = String.valueOf(index);
        if (response.containsKey(indexStr)) {
            return response.get(indexStr);
        }
        // -1 means no answer is recorded, so isSelectedOption is false for every option of an
        // unanswered question, as long as option positions are not -1.
        return -1;
    }

    public boolean isSelectedOption(int qPos, int optionPos) {
        return getUserAnswer(qPos) == optionPos;
    }

    public int getAnsweredNum() {
        // Counts distinct answered indices, since repeated saves for one index are ignored.
        return response.size();
    }

}
