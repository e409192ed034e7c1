package com.sylanix.words500.mvp.view.map;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A node marker of the word map: its label is the pass number, and it keeps the index of the
 * pass it stands for, which a tap on it opens.
 */
public class NodeView extends AppCompatTextView {

    private int pos;

    public NodeView(Context context) {
        super(context);
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
