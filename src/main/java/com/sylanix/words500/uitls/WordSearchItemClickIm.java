/*
 * Callback that receives the SingleWord behind a clicked item.
 */
package com.sylanix.words500.uitls;

import com.sylanix.words500.mvp.data.SingleWord;

public interface WordSearchItemClickIm {
    void clickItem(SingleWord word);
}
