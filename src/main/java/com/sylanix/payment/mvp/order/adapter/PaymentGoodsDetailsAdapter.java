/*
 * Feeds a RecyclerView with goods-detail items, each an image or a video chosen by its type.
 * Images are scaled to a target width, computed once from the screen size and orientation, and
 * keep their aspect ratio. Video rows get a controller, an ExoPlayer factory and a URL. They
 * register with VideoViewManager, post an EventBus message when playback starts, and are released
 * when detached. An optional listener receives click and long-click positions.
 */
package com.sylanix.payment.mvp.order.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.businesslib.data.EventBusPoster;
import com.sylanix.lib.imageloader.GlideApp;
import com.sylanix.lib_common.utils.AppContext;
import com.sylanix.payment.R;
import com.sylanix.payment.mvp.order.data.PaymentGoodsResourceBean;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dueeeke.videoplayer.controller.PortraitWhenFullScreenController;
import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PaymentGoodsDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Target image width in pixels, fixed at construction.
     */
    private int screenWidth;
    /**
     * Item from the most recent bind; onBindViewHolder overwrites it on every call.
     */
    private PaymentGoodsResourceBean data;
    private List<PaymentGoodsResourceBean> mList;
    private boolean isLand;
    private OnItemClickListener mOnItemClickListener;

    public PaymentGoodsDetailsAdapter(Context context, List<PaymentGoodsResourceBean> list, boolean isLand) {
        init(context, list, isLand, 1.0f);
    }

    public PaymentGoodsDetailsAdapter(Context context, List<PaymentGoodsResourceBean> list, boolean isLand, float widthRate) {
        init(context, list, isLand, widthRate);
    }

    private void init(Context context, List<PaymentGoodsResourceBean> list, boolean isLand, float widthRate) {
        this.mContext = context;
        this.mList = list;
        // 获取自然屏幕宽度
        DisplayMetrics dm = this.mContext.getApplicationContext().getResources().getDisplayMetrics();
        this.isLand = isLand;
        // Landscape uses the longer screen side scaled by widthRate. For example, a 1080x2340
        // display with widthRate 0.5 gives 1170. Portrait uses the shorter side, 1080, and ignores
        // widthRate.
        if (isLand) {
            screenWidth = (int) (Math.max(dm.widthPixels, dm.heightPixels) * widthRate);
        } else {
            screenWidth = Math.min(dm.widthPixels, dm.heightPixels);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type picks the layout in onCreateViewHolder.
        return mList.get(position).type;
    }

    /**
     * Type 1 gets the video layout; every other type falls back to the image layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //创建视图
        if (viewType == 1) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.payment_cell_goods_details_video, parent, false);
            return new VideoViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.payment_cell_goods_details_img, parent, false);
            return new ImageViewHolder(itemView);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        //赋值数据
        data = mList.get(position);
        if (holder instanceof ImageViewHolder) {
            final ImageView img = ((ImageViewHolder) holder).img;
            // Requests the bitmap at its original size so the listener sees its true pixel
            // dimensions. The load goes through the application context rather than mContext.
            GlideApp.with(AppContext.get()).asBitmap()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .load(data.resource)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
                            // Keeps the bitmap's aspect ratio at screenWidth. An 800x1200 bitmap
                            // with screenWidth 1080 gets 1080*1200/800 = 1620 px, and integer
                            // division truncates any remainder. Returning false still lets Glide
                            // put the image into the view.
                            layoutParams.height = screenWidth * height / width;
                            layoutParams.width = screenWidth;
                            img.setLayoutParams(layoutParams);
                            return false;
                        }
                    }).into(img);
        } else if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).tv_title.setVisibility(View.VISIBLE);
            ((VideoViewHolder) holder).tv_title.setText(data.title);
            // Video rows with an empty resource show only the title, and no player is set up.
            if (!TextUtils.isEmpty(data.resource)) {
                // 竖屏模式下锁定全屏
                PortraitWhenFullScreenController portraitWhenFullScreenController = new PortraitWhenFullScreenController(mContext);
                portraitWhenFullScreenController.addDefaultControlComponent("", false, false, data.thumb);
                portraitWhenFullScreenController.changeBottomContainerMargin(0);
                VideoView video_view = ((VideoViewHolder) holder).video_view;
                // Copied into a final local because the data field changes on later binds, so the
                // listener still posts this row's own URL.
                final String url = data.resource;
                if (video_view != null) {
                    video_view.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
                        @Override
                        public void onPlayerStateChanged(int playerState) {

                        }

                        @Override
                        public void onPlayStateChanged(int playState) {
                            // Each time playback reaches STATE_PLAYING, an EventBusPoster with
                            // code 101 and this URL is posted on the default bus.
                            if (playState == VideoView.STATE_PLAYING) {
                                EventBusPoster poster = new EventBusPoster();
                                poster.code = 101;
                                poster.str = url;
                                EventBus.getDefault().post(poster);
                            }
                        }
                    });
                    video_view.setPlayerFactory(ExoMediaPlayerFactory.create());
                    video_view.setVideoController(portraitWhenFullScreenController);
                    video_view.setUrl(data.resource);
                }
                // Registers the view under its URL with the shared VideoViewManager.
                VideoViewManager.instance().add(video_view, data.resource);
            }

        }
        // Listeners are attached only if one was set before this bind; setting one later affects
        // only rows bound afterwards.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's layout position at click time rather than the position
                    // passed to the bind.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.itemView, position);
                    // Returning false leaves the long press unconsumed, so the click callback can
                    // also fire when the finger lifts.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        //获取数据列表的长度
        return mList.size();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // 离开屏幕后将视频释放掉，避免滑动到其他页面时视频还在后台播放，
        // 但是又找不到视频实例。如果你想让视频一直在后台播放也可以
        // 不用写这一句
        if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).video_view.release();
        }
    }

    /**
     * Holds the row's VideoView and title view, looked up once when the holder is created.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder{
        private VideoView video_view;
        private TextView tv_title;
        public VideoViewHolder(View inflate) {
            super(inflate);
            this.video_view = (VideoView) inflate.findViewById(R.id.video_view);
            this.tv_title = ((TextView) inflate.findViewById(R.id.tv_title));
        }

        public TextView getTv_title() {
            return tv_title;
        }

        public VideoView getVideo_view() {
            return video_view;
        }
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        public ImageViewHolder(View inflate) {
            super(inflate);
            this.img = (ImageView) inflate.findViewById(R.id.img);
        }
    }

    /**
     * Callback for row clicks and long clicks; each receives the row view and its layout position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
