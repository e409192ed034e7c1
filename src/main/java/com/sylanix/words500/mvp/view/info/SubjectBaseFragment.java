/*
 * The base for quiz subject fragments. Its host must implement OnSubjectCallbackListener and is
 * cast to WordsInfoActivity to obtain the delegate. It owns an audio PlayWorker for each view
 * lifetime and an optional delayed JPEG snapshot of a view; release, run from onDestroyView,
 * disposes both. onViewCreated recreates the worker before super so subclass setup finds it.
 */
package com.sylanix.words500.mvp.view.info;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.annotation.Nullable;

import com.sylanix.lib_common.base.BaseFragment;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;
import com.sylanix.words500.Words500Delegate;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

public abstract class SubjectBaseFragment extends BaseFragment {
	protected static final String ARG_PARAM = "subject";
	protected static final String ARG_PASS = "pass";
	protected OnSubjectCallbackListener mListener;

	protected int mChooseIndex = 0;
	/**
	 * savePic writes a picture only when its title number is greater than mPass.
	 */
	protected int mPass = 0;
	protected PlayWorker mPlayWorker;
	/**
	 * Time at onCreate, kept for subclasses.
	 */
	protected long mStartTimeMills;
	protected Words500Delegate mWords500Delegate;

	/**
	 * The pending delayed snapshot; release disposes it so the timer cannot draw a destroyed view.
	 */
	protected Disposable disposable;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof OnSubjectCallbackListener) {
			mListener = (OnSubjectCallbackListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}

		if (mActivity != null) {
			// Any host other than WordsInfoActivity fails this cast.
			WordsInfoActivity act = (WordsInfoActivity) mActivity;
			mWords500Delegate = act.getWords500Delegate();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The audio worker is created here and again for each new view; release() clears it when
		// the view is destroyed.
		if (mPlayWorker == null) {
			mPlayWorker = MediaPlayerHelper.getInstance().createAudioWorker();
		}
		mStartTimeMills = System.currentTimeMillis();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// Before super: its initEventAndData sets listeners on the worker.
		if (mPlayWorker == null) {
			mPlayWorker = MediaPlayerHelper.getInstance().createAudioWorker();
		}
		super.onViewCreated(view, savedInstanceState);
	}

	public void setPlayCompleteListener(PlayWorker.OnMediaCompleteListener listener) {
		if (mPlayWorker != null) {
			mPlayWorker.setOnMediaCompleteListener(listener);
		}
	}

	public void removePlayCompleteListener() {
		if (mPlayWorker != null) {
			mPlayWorker.setOnMediaCompleteListener(null);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so nothing calls back into a detached host.
		mListener = null;
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Worker and timer are dropped with the view; onViewCreated creates a new worker next
		// time.
		release();
	}

	public interface OnSubjectCallbackListener {
		void onSubjectComplete(int pass);

		void onSwicthButtons(boolean enable);

		void onOpenNext(int pass);
	}

	public interface CallBack {
		void callback();
	}

	public void playAudio(String audio) {
		if (mPlayWorker != null) {
			mPlayWorker.play("");
			mPlayWorker.playNet(audio);
		}
	}

	/**
	 * Waits on the io scheduler, then draws on the main thread, where views must be drawn. The
	 * mPass check is repeated at save time.
	 */
	protected void savePic(View mRootView, final int title, int delayed) {
		if (mRootView == null) {
			return;
		}
		if (mPass >= title) {
			return;
		}
		disposable = Observable.timer(delayed, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Long>() {
					@Override
					public void accept(Long aLong) throws Exception {
						savePic(mRootView, title);
					}
				});
	}

	protected void savePic(View mRootView, final int title) {
		if (mRootView == null) {
			return;
		}
		if (mPass >= title) {
			return;
		}
		LogUtil.i("save pic start");
		try {
			Bitmap bmapShot;

			float mLongSide = 340f;//设置最长 宽或者高
			float ratio;
			int longSide = mRootView.getHeight();
			// Scales height to 340 px whatever the width. A 1080x1920 view gives ratio about 0.177
			// and a bitmap of about 191x340. A zero height makes the sizes invalid, and the
			// exception is caught below.
			ratio = mLongSide / longSide;//分辨率压缩比例

			// RGB_565 drops alpha and uses two bytes per pixel.
			bmapShot = Bitmap.createBitmap((int) (mRootView.getWidth() * ratio), (int) (mRootView.getHeight() * ratio), Bitmap.Config.RGB_565);

			Canvas canvas = new Canvas(bmapShot);
			canvas.scale(ratio, ratio);
			// Scaled first, then shifted, so scrolled content lands at the bitmap origin.
			canvas.translate(-mRootView.getScrollX(), -mRootView.getScrollY());
			mRootView.draw(canvas);

			// getExternalFilesDir can return null when storage is unavailable; the resulting
			// exception is caught and logged.
			String dirPath = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
			// One file per title number; a later save for the same title overwrites it.
			File file = new File(dirPath, "ABC_Reading_RAZ_500_" + title + ".jpg");
			FileOutputStream fos = new FileOutputStream(file);
			bmapShot.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			fos.flush();
			fos.close();
			bmapShot.recycle();
			LogUtil.i("save pic complete " + ratio);
		} catch (Exception ex) {
			LogUtil.i("save pic complete error");
			ex.printStackTrace();
		}
	}

	public void release() {
		if (disposable != null) {
			disposable.dispose();
			disposable = null;
		}

		if (mPlayWorker != null) {
			mPlayWorker.release();
			mPlayWorker = null;
		}
	}


}
