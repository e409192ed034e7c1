/*
 * Screen for redeeming a gift card and showing the user's cards. On start it wires the views, then
 * checkGuestLogin either shows a login prompt or asks the presenter for the card list. The redeem
 * button opens an input board whose filters keep the code to 16 characters, with no punctuation
 * and no surrounding spaces, and a full code is sent to the presenter. Results come back through
 * onDataLoadSucc and onDataLoadFailed, keyed by an action code. A successful redemption copies the
 * new membership fields into the cached user, saves it and posts a login event with status 1001,
 * the status onUserLoginStatusChanged answers by rerunning checkGuestLogin.
 */
package com.sylanix.usercenter.new_version;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylanix.businesslib.base.MvpActivity;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.event.EventBusUtil;
import com.sylanix.businesslib.event.impl.EventLogin;
import com.sylanix.businesslib.event.impl.ILoginStatusNotify;
import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.usercenter.R;
import com.sylanix.usercenter.di.DiHelper;
import com.sylanix.usercenter.mvp.UserCenterDelegate;
import com.sylanix.usercenter.mvp.giftcard.GiftCardAdapter;
import com.sylanix.usercenter.mvp.giftcard.contract.GiftCardContract;
import com.sylanix.usercenter.mvp.giftcard.presenter.GiftCardPresenter;
import com.sylanix.usercenter.service.PostGiftCardResponse;
import com.sylanix.usercenter.service.UserCenterGiftList;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能描述：兑换礼品卡
 */
public class UserCenterGiftCardNewActivity extends MvpActivity<GiftCardPresenter> implements GiftCardContract.View,  ILoginStatusNotify {

    private static final int MAX_GIFT_CODE_SIZE = 16;

    private Button mBtnExit;
    private TextView mBtnGoConvert,mLoginHint;
    private View mIvGiftBoardClose;
    private View mGiftCardBoard;
    private View mViewCardBg;
    private TextView mTvGiftCardNum;
    private TextView mTvGiftCardHintNum;

    private Button mConvertbtn;

    private EditText mEtLoginInputcode;

    private UserCenterDelegate mUserCenterDelegate;
    /**
     * Limit used by both the LengthFilter and the button-colour check; the submit handler compares
     * against a literal 16, so all three must stay equal.
     */
    private final int maxLength = 16;

    @Override
    public void initInject() {

        // Fills mPresenter through the activity component; the click handlers and checkGuestLogin
        // dereference mPresenter, so it has to be set before they run.
        DiHelper.getActivityComponent(getActivityModule()).inject(this);
    }

    private RecyclerView mGiftCardRV;
    private TextView mTvNoneGiftCard;
    @Override
    protected int getLayout() {
        return R.layout.user_center_giftcard_new_activity;
    }


    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mGiftCardRV = $(R.id.rv_giftcard);
        mBtnGoConvert = $(R.id.btn_go_convert);
        mLoginHint = $(R.id.tv_hint_login);
        mBtnExit = $(R.id.btn_nav_bar_button);
        mTvNoneGiftCard = $(R.id.tv_none_giftcard);
        mGiftCardBoard = $(R.id.tv_giftcard_convert_board);
        mConvertbtn = $(R.id.btn_convert_gift);
        mEtLoginInputcode = $(R.id.et_convert_giftcard);
        mViewCardBg = $(R.id.view_card_bg);
        mTvGiftCardNum = $(R.id.tv_giftcard_num);
        mTvGiftCardHintNum = $(R.id.tv_giftcard_hintnum);
        mIvGiftBoardClose = $(R.id.iv_close_convertboard);

        mUserCenterDelegate = new UserCenterDelegate();

        mBtnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserCenterGiftCardNewActivity.this.finish();
            }
        });

        // Cards scroll horizontally in one row.
        mGiftCardRV.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false));

        mIvGiftBoardClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only hides the board; the typed code is cleared when goUse reopens it.
                mGiftCardBoard.setVisibility(View.GONE);
            }
        });

        mConvertbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a code of exactly 16 characters is submitted; shorter input is silently
                // ignored, and the length filter stops it from getting longer.
                if (mEtLoginInputcode.getText().toString().length()==16) {
                    mPresenter.bindGiftCard(mEtLoginInputcode.getText().toString());
                }
            }
        });

        mBtnGoConvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guests are sent to login; signed-in users get the input board.
                if(DataManager.isGuestLogin()){
                    goLogin();
                }else {
                    goUse();
                }
            }
        });
        // Sets the initial layout from the cached user before any input is possible.
        checkGuestLogin(DataManager.getUserInfo());

        mEtLoginInputcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Because the LengthFilter caps input at maxLength, this is true only at exactly
                // 16 characters, the same condition the submit handler uses, so the active
                // background marks a code that will be sent.
                if (mEtLoginInputcode.getText().toString().length() >= maxLength) {
                    mConvertbtn.setBackgroundResource(R.mipmap.ic_convert_btn);

                } else {
                    mConvertbtn.setBackgroundResource(R.mipmap.ic_giftcard_convert_btn_gray);
                }
            }
        });
        // Filters run in array order on each insertion: punctuation is rejected first, then spaces
        // are trimmed, then the length cap is applied.
        mEtLoginInputcode.setFilters(new InputFilter[]{
                new InputFilter() {
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // One match anywhere rejects the whole inserted chunk, so pasting "AB#CD"
                        // inserts nothing rather than "ABCD". The class covers ASCII and
                        // full-width punctuation; letters, digits, '-' and '_' pass.
                        String regex = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                        Pattern p = Pattern.compile(regex);
                        Matcher m = p.matcher(source.toString());
                        if (m.find()) {
                            return "";
                        } else {
                            return null;
                        }
                    }
                },
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Trimming drops only the leading and trailing spaces of the inserted
                        // chunk, so " A1 " becomes "A1" while "A 1" is kept; returning null
                        // accepts the input unchanged.
                        if (TextUtils.equals(source, " ") || source.toString().contains(" ")) {
                            CharSequence ret = source.toString().trim();
                            return ret;
                        }
                        return null;
                    }
                }, new InputFilter.LengthFilter(maxLength)
        });
    }
    public void goLogin(){
        ARouter.getInstance().build("/login/loginactivity").navigation();
    }

    public void goUse(){
        // Reopening always starts from an empty field.
        mGiftCardBoard.setVisibility(View.VISIBLE);
        mEtLoginInputcode.getText().clear();
    }

    public void checkGuestLogin(UserEntity userEntity) {
        // A null user is treated the same as a guest.
        if (userEntity != null && !userEntity.isGuestLogin()) {
            // Only non-guests request the card list.
            mPresenter.getGiftCard();
            mLoginHint.setVisibility(View.GONE);
            mViewCardBg.setVisibility(View.VISIBLE);
            mBtnGoConvert.setText("兑换礼品卡");
            mBtnGoConvert.setBackgroundResource(R.mipmap.ic_btn);
        }else{
            // For guests the button shows only its login image, with no text.
            mBtnGoConvert.setText("");
            mBtnGoConvert.setBackgroundResource(R.mipmap.ic_coupon_gologin);
            mLoginHint.setVisibility(View.VISIBLE);
            mViewCardBg.setVisibility(View.INVISIBLE);
        }
    }

    private GiftCardAdapter mGiftCardAdapter;

    private UserCenterGiftList mUserCenterGiftList;
    @Override
    public void onDataLoadSucc(int action, Object data) {
        switch (action){
            // Card-list result, which is cast to UserCenterGiftList.
            case 10101:
                if(data != null){
                    mUserCenterGiftList = (UserCenterGiftList)data;
                    // A fresh adapter is built on every load and replaces the previous one.
                    mGiftCardAdapter = new GiftCardAdapter(this,mUserCenterGiftList.rows);
                    mGiftCardRV.setAdapter(mGiftCardAdapter);
                    mGiftCardAdapter.notifyDataSetChanged();

                    // A nonzero is_use shows the count, so 3 renders as "3张"; zero switches to the
                    // empty-state text.
                    if(mUserCenterGiftList != null && mUserCenterGiftList.is_use != 0) {
                        mViewCardBg.setVisibility(View.VISIBLE);
                        mTvNoneGiftCard.setVisibility(View.INVISIBLE);
                        mTvGiftCardHintNum.setVisibility(View.VISIBLE);
                        mTvGiftCardNum.setText(String.format("%s张",mUserCenterGiftList.is_use));
                        if(mUserCenterGiftList.rows != null) {
                            mUserCenterGiftList.rows.size();
                        }
                    }else{
                        mTvGiftCardHintNum.setVisibility(View.INVISIBLE);
                        mTvGiftCardNum.setText("");
                        mViewCardBg.setVisibility(View.INVISIBLE);
                        mTvNoneGiftCard.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Redemption result, which is cast to PostGiftCardResponse.
            case 10102:
                mGiftCardBoard.setVisibility(View.GONE);
                mEtLoginInputcode.getText().clear();
                // Refreshes the layout from the cached user, which for a signed-in user requests
                // the card list again.
                checkGuestLogin(DataManager.getUserInfo());
                if(data != null){
                    PostGiftCardResponse postCardUserBeans = (PostGiftCardResponse) data;
                    ToastUtil.show(mContext,"兑换成功");
                    UserEntity userEntity = DataManager.getUserInfo();
                    if(userEntity != null) {
                        // Copies the membership fields from the redemption response onto the
                        // cached user.
                        userEntity.buyLevel = postCardUserBeans.buyLevel;
                        userEntity.subcribe = postCardUserBeans.subcribe;
                        userEntity.spare_date = postCardUserBeans.spare_date;

                        userEntity.levelList = postCardUserBeans.levelList;

                        userEntity.start_date = postCardUserBeans.start_date;
                        userEntity.end_date = postCardUserBeans.end_date;

                        // The user is saved before the event is posted, so anything that reads
                        // DataManager while handling the event sees the new values.
                        DataManager.saveUserInfo(userEntity);
                        EventBusUtil.post(new EventLogin(userEntity, 1001));
                    }
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onDataLoadFailed(int action, Object data) {
        switch (action){
            // A failed list load shows the empty state.
            case 10101:
                mViewCardBg.setVisibility(View.INVISIBLE);
                mTvGiftCardHintNum.setVisibility(View.INVISIBLE);
                mTvGiftCardNum.setText("");
                mTvNoneGiftCard.setVisibility(View.VISIBLE);
                break;
            // Any other failure, redemption included, leaves the views unchanged, so the board
            // stays open with the entered code.
            default:
                break;
        }
    }

    @Override
    public void onUserLoginStatusChanged(UserEntity userEntity, int status) {
        // Only status 1001 refreshes the layout; any other status is ignored.
        if ((status == 1001)) {
            checkGuestLogin(userEntity);
        }
    }
}
