/*
 * A text view that inserts its own line breaks so that no line is wider than its content area.
 * setAdaptiveText first stores the raw text, then replaces it with the wrapped result.
 * adaptiveText rebuilds the text paragraph by paragraph, measuring one character at a time with
 * the view's Paint.
 */
package com.sylanix.words500.mvp.view.lib;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class WordSearchMessageView extends AppCompatTextView {
    public WordSearchMessageView(Context context) {
        super(context);
    }

    public WordSearchMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WordSearchMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The first setText is needed because adaptiveText reads the text back from the view rather
     * than taking the argument.
     */
    public void setAdaptiveText(String text) {
        setText(text);
        setText(adaptiveText(this));
    }

    /**
     * 以TextView本身的边界为准做切割
     */
    private String adaptiveText(TextView tv) {
        String a = tv.getText().toString();
        Paint paint = tv.getPaint();
        // The width comes from the current layout. Before the view is laid out, getWidth() is 0,
        // so this is zero or negative and each character lands on its own line.
        float width = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        a = a.replaceAll("\r", ""); // 过滤换行符
        // split drops trailing empty strings, so blank lines at the end of the text are lost.
        String[] strings = a.split("\n"); // 切割成段落

        StringBuilder b = new StringBuilder();
        for (String string : strings) {
            float measureText = paint.measureText(string);
            if (measureText <= width) {
                b.append(string);
            } else {
                float w = 0;
                // Example with width 100 and 40-px characters: w runs 40, 80, then 120, so the
                // third character triggers a break. i-- retries that character on the new line
                // with w reset to 0.
                for (int i = 0; i != string.length(); i++) {
                    char c = string.charAt(i);

                    float measureText2 = paint.measureText(String.valueOf(c));

                    w += measureText2;
                    // 行首字符即使超宽也要放下，否则会无限换行
                    if (w <= width || w == measureText2) {
                        b.append(c);
                    } else {
                        b.append("\n");
                        i--;
                        w = 0;
                    }
                }
            }
            // A newline is appended after every paragraph, and the final one is trimmed below.
            b.append("\n");
        }
        if (b.length() > 0) {
            b.setLength(b.length() - 1);
        }
        return b.toString();
    }

}
