/*
 * Shows a list of strings as alternating rows. Even positions inflate item_sentences_left and odd
 * positions item_sentences_right, and both bind their string into tv_record. The adapter keeps the
 * caller's list rather than a copy, so changes to it show only after a notify call.
 */
package com.sylanix.game.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.game.R;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter{
    private ArrayList<String> mData;
    private Context mContext;

    public HistoryAdapter(ArrayList<String> data, Context context){
        this.mData=data;
        this.mContext=context;
    }

    @Override
    public int getItemViewType(int position) {
        // Row type comes from position parity: position 0 gives type 1 (left layout) and position
        // 3 gives type 2 (right layout).
        if (position%2==0){
            return 1;
        }else{
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // view would stay null for any other type, but getItemViewType only returns 1 or 2.
        View view=null;
        if (viewType==1){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sentences_left, parent, false);
        }else if (viewType==2){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sentences_right, parent, false);
        }

        HistoryHolder holder = new HistoryHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HistoryHolder holder1 = (HistoryHolder) holder;
        // Both layouts must contain tv_record, because the holder looks it up by that one id
        // whatever the row type.
        holder1.textView.setText(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class HistoryHolder extends RecyclerView.ViewHolder{
        TextView textView;
        public HistoryHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_record);
        }
    }
}
