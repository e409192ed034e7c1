/*
 * Lists the collected rewards, and each row shows the reward's count as text and its picture,
 * which Glide loads from pictureUrl.
 */
package com.garrora.studyflow.adapter

import android.content.Context
import android.widget.ImageView
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.bumptech.glide.Glide
import com.garrora.studyflow.R
import com.garrora.studyflow.entity.Reward

class ResultAwardAdapter(context: Context, datas: MutableList<Reward>?) : CommonAdapter<Reward>(context, R.layout.flow_item_collect_award, datas) {
    override fun convert(holder: ViewHolder?, item: Reward, position: Int) {
        val num = item.num
        holder?.setText(R.id.tvWord, "$num")
        // The cast is nullable, so a null holder or a null view skips the image load.
        val view = holder?.getView(R.id.ivPic) as ImageView?
        view?.let {
            Glide.with(mContext).load(item.pictureUrl).into(it)
        }
    }
}
