/*
 * Runs one word-practice pass split into three units: it reads pass_id from the intent, asks the
 * presenter for the subject data, and on success shows the unit fragment for mCurrentUnit.
 * Fragments report back through the callback interface. onSubjectComplete raises mPass, requests a
 * one-star reward and, after the third unit, submits the elapsed seconds. onOpenNext either
 * advances a unit or shows the win popup. The popup's share button renders an off-screen poster
 * from cached images, saves it as a JPEG and hands it to the share dialog. A connectivity
 * receiver, registered at start and removed in onDestroy, shows a dialog when the network drops.
 */
package com.sylanix.words500.mvp.view.info;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sylanix.businesslib.GlobalUserStarProvider;
import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.dialog.NetworkErrorDialog;
import com.sylanix.businesslib.dialog.ShareDialog;
import com.sylanix.businesslib.wechat.bean.WeChatShareBean;
import com.sylanix.lib.imageloader.ImageLoaderManager;
import com.sylanix.lib_common.data.network.exception.ApiException;
import com.sylanix.lib_common.utils.FileUtils;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.lib_common.utils.NoDoubleClickUtils;
import com.sylanix.lib_common.utils.sys.DensityUtils;
import com.sylanix.lib_common.utils.sys.NetworkUtil;
import com.sylanix.words500.R;
import com.sylanix.words500.Words500Delegate;
import com.sylanix.words500.dl.DiHelper;
import com.sylanix.words500.mvp.contract.Words500Contract;
import com.sylanix.words500.mvp.data.HomeBean;
import com.sylanix.words500.mvp.data.SubjectInfoBean;
import com.sylanix.words500.mvp.presenter.Words500Presenter;
import com.sylanix.words500.uitls.Words500SoundManager;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 单词练习界面
 */
public class WordsInfoActivity extends MvpActivity<Words500Presenter> implements Words500Contract.View, View.OnClickListener, SubjectBaseFragment.OnSubjectCallbackListener {

	/**
	 * Passed to ShareDialog; onActivityResult finishes the activity when a result with this code
	 * comes back.
	 */
	private final int REQUEST_CODE_SHARE = 1001;//微信返回

	private ImageButton btnLast, btnNext;
	private LinearLayout layoutUnit;
	private ImageView btnBack;
	private ImageView nextArrow1, nextArrow2;

	/**
	 * Compared with the cards value in onOpenNext; mCurrentUnit is the 1-based unit on screen and
	 * mPass the highest completed unit, 0 meaning none.
	 */
	private final int MAX_UNIT = 3;
	private int mCurrentUnit = 1;
	private int mPass = 0;

	/**
	 * Set only by the submit result, so the share button and createPoster work only after the
	 * third unit has been submitted.
	 */
	private HomeBean home;
	private int pass_id;

	private FragmentManager mFragmentManager;
	private SubjectInfoBean subject;
	private ShareDialog mShareDialog;

	private NetworkChangeReceiver networkReceiver;
	private Words500Delegate mWords500Delegate;
	private long startMillies;

	@Override
	protected int getLayout() {
		return R.layout.activity_words_info;
	}

	@Override
	protected void initEventAndData(Bundle savedInstanceState) {
		btnLast = (ImageButton) findViewById(R.id.btn_last_unit);
		btnNext = (ImageButton) findViewById(R.id.btn_next_unit);
		layoutUnit = (LinearLayout) findViewById(R.id.layout_subject_1_unit);
		btnBack = (ImageView) findViewById(R.id.btn_words_back);
		nextArrow1 = (ImageView) findViewById(R.id.img_state_arrow_1);
		nextArrow2 = (ImageView) findViewById(R.id.img_state_arrow_2);

		btnNext.setOnClickListener(this);
		btnLast.setOnClickListener(this);
		btnBack.setOnClickListener(this);

		mFragmentManager = getSupportFragmentManager();

		// Defaults to -1; only a positive id loads data and creates the delegate, otherwise
		// subject stays null and selectUnit returns early.
		pass_id = getIntent().getIntExtra("pass_id", -1);
		if(pass_id > 0) {
			mPresenter.doGetSubjectInfo(String.valueOf(pass_id));
			mWords500Delegate = new Words500Delegate(pass_id);
		}

		startMillies = System.currentTimeMillis();

		// Registered here and unregistered in onDestroy; on API 26 and later the receiver is
		// flagged not exported.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		networkReceiver = new NetworkChangeReceiver();
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			registerReceiver(networkReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(networkReceiver, intentFilter);
		}
	}

	@Override
	public void initInject() {
		DiHelper.getActivityComponent(getActivityModule()).inject(this);
	}

	@Override
	public void onDataLoadSucc(int action, Object result) {
		switch (action) {
			case Words500Presenter.REQUEST_CODE_INFO://获取单元信息
				// Stores the subject and then shows mCurrentUnit, which is 1 on first load.
				subject = (SubjectInfoBean) result;
				selectUnit(mCurrentUnit);
				break;

			case Words500Presenter.REQUEST_CODE_SUBMIT://提交结果
				home = (HomeBean) result;

				// Returns the submit result to the caller under result code 200 and the extra
				// "home_info"; home is also kept for the poster.
				Intent intent = new Intent();
				intent.putExtra("home_info", home);
				setResult(200, intent);
				break;

			case Words500Presenter.REQUEST_CODE_REWARD:
				//领取奖励后，更新用户星星总数
				GlobalUserStarProvider.getInstance().add(1);
				break;
		}
	}

	@Override
	public void onDataLoadFailed(int action, ApiException e) {

	}

	/**
	 * Builds the fragment for unit 1, 2 or 3, passing mPass so the fragment knows the progress;
	 * any other value leaves the screen unchanged.
	 */
	private void selectUnit(int selectUnit) {

		if (subject == null) {
			LogUtil.w("select Unit, but subject is null.");
			return;
		}

		FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
		SubjectBaseFragment fragment = null;

		switch (selectUnit) {
			case 1://单元A
				fragment = SubjectOneFragment.newInstance(subject.one, mPass);
				break;

			case 2://单元B
				fragment = SubjectTwoFragment.newInstance(subject.two, mPass);
				break;

			case 3://单元C
				fragment = SubjectThreeFragment.newInstance(subject.three, mPass);
				break;
		}

		if(fragment == null) return;

		// Only odd children of layoutUnit are treated as unit labels, and unit n maps to index
		// 2n-1; for example, with selectUnit 2 and mPass 1, index 3 is highlighted, index 1 is
		// marked done and index 5 not done.
		for (int i = 1; i < layoutUnit.getChildCount(); i = i + 2) {
			TextView layoutUnit = (TextView) this.layoutUnit.getChildAt(i);
			if (selectUnit * 2 - 1 == i) {//当前选中
				layoutUnit.setBackgroundResource(R.mipmap.bg_words_learn_ing);
			} else if (mPass * 2 - 1 >= i) {//已完成
				layoutUnit.setTextColor(ContextCompat.getColor(mContext, com.sylanix.businesslib.R.color.clr_ffffff));
				layoutUnit.setBackgroundResource(R.mipmap.bg_words_learn_ed);
			} else {//未完成
				layoutUnit.setTextColor(ContextCompat.getColor(mContext, com.sylanix.businesslib.R.color.clr_000000));
				layoutUnit.setBackgroundResource(R.mipmap.bg_words_learn_not);
			}
		}

		fragmentTransaction.replace(R.id.subject_info_fram, fragment);
		// Allowing state loss lets the replacement go through even if the data callback arrives
		// after the state was saved.
		fragmentTransaction.commitAllowingStateLoss();

		// With mPass 1 on unit 1, next is shown; on unit 2 it stays hidden until unit 2 completes;
		// on unit 3 it is always hidden.
		if (mPass >= mCurrentUnit && selectUnit != 3) {//单元达到限制，显示下一单元箭头
			btnNext.setVisibility(View.VISIBLE);
		} else {
			btnNext.setVisibility(View.INVISIBLE);
		}

		if (selectUnit > 1) {//显示上一单元箭头
			btnLast.setVisibility(View.VISIBLE);
		} else {
			btnLast.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View view) {

		// Drops rapid repeated taps so one gesture cannot move the unit index twice.
		if (NoDoubleClickUtils.isDoubleClick()) {
			return;
		}

		if (view.getId() == R.id.btn_words_back) {
			finish();

		} else if (view.getId() == R.id.btn_last_unit) {
			// Logs a different event depending on which unit is being left, before the index is
			// decremented.
			if (mCurrentUnit == 2) {
				addPointNoParams("raz500WordsCognitionBackBefore");

			} else if (mCurrentUnit == 3) {
				addPointNoParams("raz500WordsPracticeBackBefore");
			}

			mCurrentUnit--;
			selectUnit(mCurrentUnit);

		} else if (view.getId() == R.id.btn_next_unit) {
			// No bound check here; reaching this depends on the button visibility set in
			// selectUnit and the clickability set in onSwicthButtons.
			mCurrentUnit++;
			selectUnit(mCurrentUnit);

		} else if (view.getId() == R.id.btn_pop_home) {
			addPointNoParams("raz500WordsCheckpointAlertHome");
			finish();

		} else if (view.getId() == R.id.btn_pop_share) {

			if (home == null) return;

			// The dialog is built once and reused; each share choice renders the poster for its
			// scene and then logs the choice.
			if (mShareDialog == null) {
				mShareDialog = new ShareDialog(mContext, null, REQUEST_CODE_SHARE).setShareTypeListener(new ShareDialog.OnShareTypeListener() {
					@Override
					public void onShareWechat() {
						createPoster(WeChatShareBean.SCENE_TIMELINE);
						mWords500Delegate.handleBind("raz500WordsCheckpointAlertShareTypeClick", "微信");
					}

					@Override
					public void onShareCircle() {
						createPoster(WeChatShareBean.SCENE_SESSION);
						mWords500Delegate.handleBind("raz500WordsCheckpointAlertShareTypeClick", "朋友圈");
					}

					@Override
					public void onShareClose() {

					}
				});
			}

			mShareDialog.show();

			addPointNoParams("raz500WordsCheckpointAlertShare");
		}
	}

	@Override
	public void onSubjectComplete(int unit) {
		// A repeated report for the current mPass is ignored; Math.max keeps mPass from
		// decreasing, and the switch acts on the resulting mPass rather than on unit.
		if (mPass == unit) return;

		mPass = Math.max(unit, mPass);

		switch (mPass) {
			case 1://完成单元A
				// Setting level 1 switches the arrow drawable to its completed state.
				nextArrow1.setImageLevel(1);
				mPresenter.doReward("1");
				addPointNoParams("raz500WordsLearnFinish");
				break;

			case 2://完成单元B
				nextArrow2.setImageLevel(1);
				mPresenter.doReward("1");
				addPointNoParams("raz500WordsCognitionFinish");
				break;

			case 3://完成单元C
				mPresenter.doReward("1");

				long endMillies = System.currentTimeMillis();
				//向远程提交做题时间
				int duration = (int)((endMillies - startMillies)/1000);
				LogUtil.i("duration = "+duration);
				mPresenter.doSubmit(String.valueOf(pass_id), String.valueOf(duration));
				addPointNoParams("raz500WordsPracticeFinish");
				break;
		}
	}

	@Override
	public void onOpenNext(int cards) {
		// A cards value equal to MAX_UNIT shows the win popup; any other value simulates a tap on
		// next, which goes through onClick and its double-click guard.
		if (MAX_UNIT == cards) {//第三单元显示弹出提示

			// The popup shows the size and images of subject.one, so it needs both.
			if (subject == null || subject.one == null) return;

			final View layoutPop = findViewById(R.id.layout_win_pop_card);
			final View layoutPopAdd = findViewById(R.id.layout_win_pop_add);
			((TextView) findViewById(R.id.tv_pop_get_card)).setText("收集到"+subject.one.size()+"张单词卡");
			final LinearLayout layoutPopAddCard = (LinearLayout) findViewById(R.id.layout_win_pop_board);

			findViewById(R.id.btn_pop_home).setOnClickListener(this);
			findViewById(R.id.btn_pop_share).setOnClickListener(this);

			// The image fades in and rises 40 dp over one second; layoutPopAdd is hidden when the
			// animation ends.
			findViewById(R.id.img_win_pop_add).animate()
					.alpha(1f)
					.setDuration(1000l)
					.translationY(-DensityUtils.dp2px(this, 40f))
					.setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							layoutPopAdd.setVisibility(View.GONE);
						}
					})
					.start();

			// With exactly two cards, the first two board children are removed; index 1 goes
			// before index 0 so the second removal still targets an original child.
			if(subject.one.size() == 2) {//根据实际的卡数量移除多余
				layoutPopAddCard.removeViewAt(1);
				layoutPopAddCard.removeViewAt(0);
			}

			// Cards sit at even indexes, and child i shows entry i/2 of subject.one (i = 2 gives
			// entry 1), with the boat image passed as the default resource.
			for(int i=0; i<layoutPopAddCard.getChildCount(); i=i+2) {
				FrameLayout frameLayout = (FrameLayout) layoutPopAddCard.getChildAt(i);
				ImageView img = (ImageView) frameLayout.getChildAt(0);
				ImageLoaderManager.getInstance().loadImage(subject.one.get(i/2).pic_path, R.mipmap.img_subject_2_boat, img);

				TextView text = (TextView) frameLayout.getChildAt(1);
				text.setText(subject.one.get(i/2).name);
			}

			layoutPop.setVisibility(View.VISIBLE);
			layoutPopAdd.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(WordsInfoActivity.this, R.anim.words_card_scale);
			// Staggers each board child's scale animation by 0.2 of the animation duration, in
			// child order.
			LayoutAnimationController layoutAnimationController = new LayoutAnimationController(animation);
			layoutAnimationController.setDelay(0.2f);
			layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
			layoutPopAddCard.setLayoutAnimation(layoutAnimationController);
			layoutAnimationController.start();

			Words500SoundManager.getInstance().loadAndplay(8);

		} else {
			btnNext.performClick();
		}
	}

	@Override
	public void onSwicthButtons(boolean switchOn) {

		if (switchOn) {
			btnBack.setAlpha(1f);
			btnLast.setAlpha(1f);
			btnNext.setAlpha(1f);
		} else {
			btnBack.setAlpha(0.5f);
			btnLast.setAlpha(0.5f);
			btnNext.setAlpha(0.5f);
		}

		btnBack.setClickable(switchOn);
		btnLast.setClickable(switchOn);
		btnNext.setClickable(switchOn);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Finishes after any return from sharing, whatever the result code.
		if(REQUEST_CODE_SHARE == requestCode) {
			finish();
		}
	}

	private void createPoster(int scene) {

		// All poster work runs on the calling thread between showing and hiding the loading
		// dialog.
		showLoadingDialog("请稍等");
		//1.加载布局文件
		View view = LayoutInflater.from(mContext).inflate(R.layout.layout_words_500_poster, null);
		//2.获取需要保存成图片的View(此处是最外层布局的view)
		LinearLayout forshare = (LinearLayout) view.findViewById(R.id.layout_poster);

		//设置文本内容
		TextView tv = (TextView) view.findViewById(R.id.poster_tv);

		UserEntity userEntity = DataManager.getUserInfo();
		String babyName = "";

		if(userEntity != null) {
			babyName = userEntity.baby_name;
		}

		// babyName stays empty when no user info is stored.
		String page1 = babyName +"宝贝已经\n掌握了";
		int color = Color.parseColor("#F3C422");

		SpannableString ss = new SpannableString(page1 + home.words +"个单词\n超越了"+ home.over_user +"小朋友");
		// Colours and enlarges home.words, which starts right after page1; both numbers must be
		// non-null because their lengths are read.
		ss.setSpan(new ForegroundColorSpan(color), page1.length(), page1.length() +  home.words.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		ss.setSpan(new RelativeSizeSpan(1.3f), page1.length(), page1.length() +  home.words.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		// The second number starts seven characters after the first one ends, skipping the
		// seven-character literal between them; with page1 of length L and words "120", it starts
		// at L+10.
		ss.setSpan(new ForegroundColorSpan(color), page1.length() + home.words.length() + 7, page1.length() + home.words.length() + 7 + home.over_user.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		ss.setSpan(new RelativeSizeSpan(1.3f), page1.length() + home.words.length() + 7, page1.length() + home.words.length() + 7 + home.over_user.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		tv.setText(ss);

		BitmapFactory.Options options = new BitmapFactory.Options();
		// Reads only the size of the first cached image; its outWidth is then used as the width of
		// all three poster images.
		options.inJustDecodeBounds = true;
		File cacheDir = new File(FileUtils.getPicDirectory(this));
		if(!cacheDir.exists()) {
			cacheDir.mkdirs();
		}

		//根据第一张图的大小加载图片
		String path = cacheDir.getAbsolutePath() + File.separator + "ABC_Reading_RAZ_500_1.jpg";
		BitmapFactory.decodeFile(path, options);

		ImageView img = (ImageView) view.findViewById(R.id.poster_img_1);
		setImage(1, img, options.outWidth);

		img = (ImageView) view.findViewById(R.id.poster_img_2);
		setImage(2, img, options.outWidth);

		img = (ImageView) view.findViewById(R.id.poster_img_3);
		setImage(3, img, options.outWidth);

		// The poster is laid out at 750 by 2794 px and then scaled to 600 px wide in
		// loadBitmapFromView.
		int width = 750;
		int height = 2794;
		//4.设置大小，这个大小就是你想要保存图片的大小
		layoutView(view, width, height);
		//5.最终将这个view保存成bitmap
		Bitmap bit = loadBitmapFromView(forshare);
		//6.最后调用保存图片的方法,就可以保存成功，你所想要的图片了。
		if(save(mContext, bit)) {
			WeChatShareBean bean = new WeChatShareBean();
			bean.type = WeChatShareBean.TYPE_IMAGE;
			bean.imageUrl = getImageFile(mContext).getAbsolutePath();
			bean.scene = scene;

			if(mShareDialog != null) {
				mShareDialog.setShareBean(bean);
			}
		}

		hideLoadingDialog();
	}

	/**
	 * Forces the image width to the given value and decodes the full cached image for that page
	 * number into it.
	 */
	private void setImage(int page, ImageView img, int width) {

		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) img.getLayoutParams();
		layoutParams.width = width;
		img.setLayoutParams(layoutParams);

		//setImage
		String path = FileUtils.getPicDirectory(this) + File.separator + "ABC_Reading_RAZ_500_"+page+".jpg";
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		img.setImageBitmap(bitmap);
	}

	/**
	 * An inflated view that is never attached has no size; measuring with EXACTLY specs and then
	 * laying out to the measured size makes it drawable off screen.
	 */
	public void layoutView(View v, int width, int height) {

		v.layout(0, 0, width, height);
		int measuredWidth, measuredHeight;
		/** 指定确切的值 这种情况下 调用 widthMeasureSpec = MeasureSpec.makeMeasureSpec(size_px, MeasureSpec.EXACTLY);*/
		measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
		/** View的高 */
		measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
		/**　将计量规则 计量好的值给view */
		v.measure(measuredWidth, measuredHeight);
		/** 位置开始 0 0 位置结束 measuredWidth, measuredHeight*/
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
	}

	/**
	 * 将View生成bitmap，宽度缩放到600像素
	 * @param v 要生成的View
	 * @return Bitmap
	 */
	private Bitmap loadBitmapFromView(View v) {
		if (v == null) {
			return null;
		}

		// If the view is 750 px wide the scale is 0.8, so a height of 2794 becomes 2235 after
		// truncation.
		final float scale = 600f/v.getWidth();//缩放系数

		// RGB_565 has no alpha channel and uses two bytes per pixel.
		Bitmap screenshot = Bitmap.createBitmap((int)(v.getWidth()*scale), (int)(v.getHeight()*scale), Bitmap.Config.RGB_565);
		Canvas c = new Canvas(screenshot);
		c.scale(scale, scale);
		// Shifts by the negative scroll offset so drawing starts at the view's visible origin.
		c.translate(-v.getScrollX(), -v.getScrollY());
		v.draw(c);
		return screenshot;
	}

	/**
	 * 获取分享图保存的位置
	 * @return File
	 */
	private File getImageFile(Context context) {
		String picPath = FileUtils.getPicDirectory(context);
		// A fixed file name, so each new poster overwrites the last one.
		File file = new File(picPath, "ABC_Reading_RAZ_500_poster.jpg");
		return file;
	}

	/**
	 * 保存成图片到本地
	 * @param context Context
	 * @param mBitmap Bitmap
	 */
	private boolean save(Context context, Bitmap mBitmap) {
		if (null == mBitmap) {
			return false;
		}

		boolean result = false;
		FileOutputStream fos = null;

		try {
			File myCaptureFile = getImageFile(context);
			fos = new FileOutputStream(myCaptureFile);
			// JPEG at quality 90; the result is whatever compress reports, and any exception turns
			// it false.
			result = mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			fos.flush();
			fos.close();
			// The bitmap is recycled after writing and cannot be drawn again.
			mBitmap.recycle();
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}

		return result;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if(networkReceiver != null) unregisterReceiver(networkReceiver);
	}

	public Words500Delegate getWords500Delegate() {
		return mWords500Delegate;
	}

	/**
	 * Logs an analytics event through the delegate with an empty parameter and returns the same
	 * id.
	 */
	private String addPointNoParams(String bindId) {
		mWords500Delegate.handleBind(bindId, "");
		return bindId;
	}

	/**
	 * Created on the first disconnect and reused afterwards; its button finishes the activity.
	 */
	private NetworkErrorDialog netDialog;

	/**
	 * 网络状态变化广播接收
	 */
	class NetworkChangeReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtil.i("NetworkChangeReceiver onReceive");
			// Only a lost connection is handled; reconnecting does not dismiss a dialog that is
			// already showing.
			if(!NetworkUtil.isConnected(context)) {//无网络时，弹出提示

				if(netDialog == null) {
					netDialog = new NetworkErrorDialog().create(mContext, new NetworkErrorDialog.OnButtonListener() {
						@Override
						public void cliked() {
							finish();
						}
					});
				}
				// Skips show while the dialog is already visible, so repeated broadcasts do not
				// stack it.
				if(!netDialog.isShowing()) {
					netDialog.show();
				}
			}
		}
	}
}
