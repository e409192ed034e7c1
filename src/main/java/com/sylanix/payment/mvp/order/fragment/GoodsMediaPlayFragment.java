/*
 * A pager page that plays one goods video through an Exo-backed VideoView, with a controller that
 * shows the resource's thumbnail. It exchanges EventBusPoster messages on the default EventBus.
 * While registered, it pauses playback when a code 100 poster arrives, and it posts a code 101
 * poster carrying the video URL when the play state becomes 3. Registration happens in initView
 * and is undone in onDestroyView, which also releases the player. Playback is additionally paused
 * whenever the fragment pauses.
 */
package com.sylanix.payment.mvp.order.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.sylanix.businesslib.data.EventBusPoster;
import com.sylanix.lib_common.base.BaseFragment;
import com.sylanix.payment.R;
import com.sylanix.payment.mvp.order.data.PaymentGoodsResourceBean;
import com.dueeeke.videoplayer.controller.PortraitWhenFullScreenController;
import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.dueeeke.videoplayer.player.VideoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsMediaPlayFragment extends BaseFragment {
    public static String KEY_RESOURCE = "resource";

    private PaymentGoodsResourceBean bean;
    private VideoView mPlayer;
    private PortraitWhenFullScreenController controller;

    public static GoodsMediaPlayFragment newInstance(PaymentGoodsResourceBean bean) {
        GoodsMediaPlayFragment goodsMediaPlayFragment = new GoodsMediaPlayFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_RESOURCE, bean);
        goodsMediaPlayFragment.setArguments(args);
        return goodsMediaPlayFragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusPoster(EventBusPoster poster) {
        // Posters with any other code are ignored. Pausing is skipped when the player is missing
        // or not playing.
        if (poster != null && poster.code == 100) {
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.pause();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_default_player_view;
    }

    @Override
    protected void initEventAndData() {
        handleArguments(getArguments());
        initView();
        initPlayerWithResource(bean);
    }

    private void initView() {
        // The isRegistered check keeps a repeated initialisation from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mPlayer = (VideoView) $(R.id.player);
    }

    private void handleArguments(Bundle args) {
        if (args != null) {
            bean = (PaymentGoodsResourceBean) args.getSerializable(KEY_RESOURCE);
        }
    }

    private void initPlayerWithResource(PaymentGoodsResourceBean resource) {
        // When the resource or its URL is null or empty, nothing is configured and the VideoView
        // gets no URL.
        if (resource != null && !TextUtils.isEmpty(resource.resource)) {
            controller = new PortraitWhenFullScreenController(requireContext());
            controller.addDefaultControlComponent("", false, resource.thumb);
            if (mPlayer != null) {
                // Factory, controller and listener are all attached before setUrl below.
                mPlayer.setPlayerFactory(ExoMediaPlayerFactory.create());
                mPlayer.setVideoController(controller);
                mPlayer.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
                    @Override
                    public void onPlayerStateChanged(int playerState) {

                    }

                    @Override
                    public void onPlayStateChanged(int playState) {
                        // Only play state 3 triggers the poster; the URL lets subscribers tell
                        // which resource it came from.
                        if (playState == 3) {
                            EventBusPoster poster = new EventBusPoster();
                            poster.code = 101;
                            poster.str = resource.resource;
                            EventBus.getDefault().post(poster);
                        }
                    }
                });
                mPlayer.setUrl(resource.resource);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mPlayer.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPlayer != null) {
            // Releasing here frees the player with the view, and unregistering stops later posters
            // from reaching this fragment.
            mPlayer.release();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
