/*
 * Shows one quiz question and its options in a full-screen, centred dialog, marking the correct
 * option and any option with state 2. initView finds the views, creates the shared option list and
 * binds an adapter to it. setTopicTitle later fills that list and the title, so it relies on
 * initView having run first. onStart scrolls the list back to the top each time the dialog is
 * shown.
 */
package com.sylanix.quiz.mvp.result.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.businesslib.R;
import com.sylanix.lib.widget.BaseDialog;
import com.sylanix.lib_common.base.baseadapter.CommonAdapter;
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder;
import com.sylanix.lib_common.utils.font.FontUtils;
import com.sylanix.quiz.mvp.data.BookTest;

import java.util.ArrayList;
import java.util.List;

public class QuizResultDialog extends BaseDialog {
    /**
     * Row labels picked by adapter position, so row 0 shows A and row 2 shows C; only eleven
     * labels exist.
     */
    private String[] options = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K"};
    private RecyclerView mRecyclerView;
    private CommonAdapter<BookTest.TdataBean> adapter;
    /**
     * The adapter and setTopicTitle share this one list, so its contents are changed in place and
     * the list is never reassigned.
     */
    private List<BookTest.TdataBean> tdata;
    private TextView topicTExtView;

    public QuizResultDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    public void setTopicTitle(BookTest topic, int index) {
        // Clearing and refilling keeps the list object the adapter was built with; assigning a new
        // list would leave the adapter showing stale rows.
        tdata.clear();
        tdata.addAll(topic.tdata);
        topicTExtView.setText(topic.import_title);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public float getLayoutWidth() {
        return 1f;
    }

    @Override
    public float getLayoutHeight() {
        return 1f;
    }

    @Override
    public int getLayoutPosition() {
        return Gravity.CENTER;
    }

    @Override
    public int getAnimations() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return com.sylanix.quiz.R.layout.quiz_result_dialog;
    }

    @Override
    public void initView(View view) {
        // Created before the adapter because the adapter is built around this exact list object.
        tdata = new ArrayList<>();
        ImageView close = view.findViewById(com.sylanix.quiz.R.id.im_quiz_result_dialog_cancel);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mRecyclerView = view.findViewById(com.sylanix.quiz.R.id.dialog_result_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommonAdapter<BookTest.TdataBean>(getContext(), com.sylanix.quiz.R.layout.quiz_resultoption_item, tdata) {
            @Override
            protected void convert(ViewHolder holder, BookTest.TdataBean item, int position) {
                holder.setText(com.sylanix.quiz.R.id.quiz_resultoption_item_content, item.title);
                holder.setText(com.sylanix.quiz.R.id.quiz_resultoption_item_option, options[position]);
                // Visibility, selection and enabled state are reset on every bind because recycled
                // holders keep what an earlier row set.
                holder.setVisible(com.sylanix.quiz.R.id.quiz_resultoption_item_content_flag, true);
                View view = holder.getView(com.sylanix.quiz.R.id.quiz_resultoption_item_content);
                view.setSelected(false);
                view.setEnabled(true);
                // is_answer is checked first, so a correct option gets the green text and right
                // marker even if its state is 2; a state-2 option that is not the answer gets the
                // wrong marker; any other option hides the marker.
                if (tdata.get(position).is_answer) {
                    holder.setTextColor(com.sylanix.quiz.R.id.quiz_resultoption_item_content, ContextCompat.getColor(mContext, R.color.clr_64b02b));
                    holder.setBackgroundRes(com.sylanix.quiz.R.id.quiz_resultoption_item_content_flag, com.sylanix.quiz.R.mipmap.right_result);
                } else if (tdata.get(position).state == 2) {
                    holder.setTextColor(com.sylanix.quiz.R.id.quiz_resultoption_item_content, ContextCompat.getColor(mContext, R.color.clr_dc5338));
                    holder.setBackgroundRes(com.sylanix.quiz.R.id.quiz_resultoption_item_content_flag, com.sylanix.quiz.R.mipmap.wrong_result);
                } else {
                    holder.setVisible(com.sylanix.quiz.R.id.quiz_resultoption_item_content_flag, false);
                    holder.setTextColor(com.sylanix.quiz.R.id.quiz_resultoption_item_content, ContextCompat.getColor(mContext, R.color.clr_a74e10));
                }
            }
        };
        mRecyclerView.setAdapter(adapter);
        topicTExtView = view.findViewById(com.sylanix.quiz.R.id.quiz_result_dialog_title);
        FontUtils.changeFontTypeface("fzruisyjw_cu", topicTExtView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reopening a reused dialog would otherwise keep the previous scroll offset.
        mRecyclerView.scrollToPosition(0);
    }
}
