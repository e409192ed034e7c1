/*
 * Lists scored items. Each row shows its content text and its score, and the score's background
 * colour is chosen by the band the number falls in. The list is kept by reference, so updates need
 * a notify call to appear.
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
import com.sylanix.game.mvp.data.ScoreData;

import java.util.ArrayList;

public class ScoreResultAdapter extends RecyclerView.Adapter {
    private ArrayList<ScoreData> mData;
    private Context mContext;

    public ScoreResultAdapter(Context context,ArrayList<ScoreData> data){
        this.mContext=context;
        this.mData=data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_result_score, parent, false);
        ScoreHolder holder=new ScoreHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ScoreHolder holder1 = (ScoreHolder) holder;
        holder1.mTvContent.setText(mData.get(position).content);
        TextView mTvScore = holder1.mTvScore;
        // score is stored as a String. It must be a decimal integer, since Integer.parseInt throws
        // NumberFormatException on null, empty or non-numeric text.
        int score = Integer.parseInt(mData.get(position).score);
        // Bands: 0 to 60 gives blue, 61 to 85 green, and 86 to 100 violet, so a score of 72 gets
        // green. Outside 0 to 100 no background is set here, and the view keeps whatever
        // background it already had.
        if (score>=0&&score<=60){
            mTvScore.setBackgroundResource(R.drawable.shape_round_blue);
        }else if (score>60&&score<=85){
            mTvScore.setBackgroundResource(R.drawable.shape_round_green);
        }else if (score>85&&score<=100){
            mTvScore.setBackgroundResource(R.drawable.shape_round_violet);
        }
        holder1.mTvScore.setText(mData.get(position).score);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ScoreHolder extends RecyclerView.ViewHolder{

        private TextView mTvContent;
        private TextView mTvScore;

        public ScoreHolder(View itemView) {
            super(itemView);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_content);
            mTvScore = (TextView) itemView.findViewById(R.id.tv_score);
        }
    }
}
