/*
 * Shows the user's gift cards in a horizontal list and lets them redeem a 16-character code on a
 * board. checkGuestLogin picks the mode: guests, or a missing user, see a login prompt and the
 * button routes to the login page, while signed-in users trigger mPresenter.getGiftCard. The
 * presenter answers through onDataLoadSucc and onDataLoadFailed, keyed by response type. A
 * successful redemption closes the board, reloads the list, copies the returned level and date
 * fields into the cached user and broadcasts it. Login-status events of type 1001 rerun
 * checkGuestLogin.
 */
package com.sylanix.usercenter.mvp.giftcard;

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
import com.sylanix.usercenter.mvp.giftcard.contract.GiftCardContract;
import com.sylanix.usercenter.mvp.giftcard.presenter.GiftCardPresenter;
import com.sylanix.usercenter.service.PostGiftCardResponse;
import com.sylanix.usercenter.service.UserCenterGiftList;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.regex.Pattern;

public class UserCenterGiftCardActivity extends MvpActivity<GiftCardPresenter> implements GiftCardContract.View ,ILoginStatusNotify {

    private UserCenterDelegate mUserCenterDelegate;
    private RecyclerView mGiftCardRV;
    private Button mBtnExit;
    private TextView mBtnGoConvert;
    private TextView mTvNoneGiftCard,mLoginHint;
    private View mGiftCardBoard;
    private Button mConvertbtn;
    private EditText mEtLoginInputcode;
    private View mViewCardBg,mIvGiftBoardClose;
    private TextView mTvGiftCardNum, mTvGiftCardHintNum;
    private UserCenterGiftList mUserCenterGiftList;
    private GiftCardAdapter mGiftCardAdapter;
    /**
     * This length enables the active button style and submission. Keep it equal to
     * MAX_GIFT_CODE_SIZE, the typing cap, or the completeness check and the cap disagree.
     */
    private int maxLength = 16;
    private static final int MAX_GIFT_CODE_SIZE = 16;

    @Override
    protected int getLayout() {
        return R.layout.user_center_giftcard_activity;
    }

    @Override
    public void initInject() {
        DiHelper.getActivityComponent(getActivityModule()).inject(this);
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
                UserCenterGiftCardActivity.this.finish();
            }
        });
        mGiftCardRV.setLayoutManager(new LinearLayoutManager(UserCenterGiftCardActivity.this, LinearLayoutManager.HORIZONTAL, false));
        mIvGiftBoardClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing only hides the board. The typed code stays until goUse clears it on the
                // next open.
                mGiftCardBoard.setVisibility(View.GONE);
            }
        });
        mConvertbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 如果输入符合
                if (mEtLoginInputcode.getText().toString().length() == maxLength) {
                    // Only an exact-length code is sent, and shorter input is ignored without any
                    // message. Success is handled in onDataLoadSucc under 10102.
                    mPresenter.bindGiftCard(mEtLoginInputcode.getText().toString());
                }

            }
        });
        mBtnGoConvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the guest flag at click time rather than the state checkGuestLogin last
                // displayed.
                if (DataManager.isGuestLogin()) {
                    goLogin();
                } else {
                    goUse();
                }
            }
        });
        // The initial mode comes from the cached user, and a null entity is treated as a guest.
        UserEntity entity = DataManager.getUserInfo();
        checkGuestLogin(entity);

        mEtLoginInputcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // 如果输入长度已达到16
                if (mEtLoginInputcode.getText().toString().length() >= maxLength) {
                    // Only the background changes, because the click handler checks length itself.
                    // Since the LengthFilter caps input at 16, >= acts as == here.
                    mConvertbtn.setBackgroundResource(R.mipmap.ic_convert_btn);
                } else {
                    mConvertbtn.setBackgroundResource(R.mipmap.ic_giftcard_convert_btn_gray);
                }

            }
        });

        // Filters run in array order on each insertion: punctuation rejection, then space
        // trimming, then the 16-character cap.
        mEtLoginInputcode.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
                // Any listed ASCII or full-width punctuation mark rejects the whole inserted text,
                // so pasting ab#c inserts nothing. Returning null keeps the input as typed.
                if (pattern.matcher(source.toString()).find()) {
                    return "";
                } else {
                    return null;
                }
            }
        }, new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // Text containing a space is replaced by its trimmed form. A lone typed space
                // becomes empty, and leading or trailing spaces in pasted text are dropped.
                if (TextUtils.equals(source, " ") || source.toString().contains(" ")) {
                    return source.toString().trim();
                }
                return null;
            }
        }, new InputFilter.LengthFilter(MAX_GIFT_CODE_SIZE)});
    }

    public void goLogin() {
        // Navigates by ARouter path without finishing this screen, which can refresh through
        // onUserLoginStatusChanged when a type 1001 event arrives.
        ARouter.getInstance().build("/login/loginactivity").navigation();
    }

    public void goUse(){
        mGiftCardBoard.setVisibility(View.VISIBLE);
        // Clears any code left from an earlier attempt so the board opens with an empty field.
        mEtLoginInputcode.getText().clear();

    }

    public void checkGuestLogin(UserEntity entity) {

        if (entity == null || entity.isGuestLogin()) {
            // Empty text lets the login image background act as the button label. INVISIBLE rather
            // than GONE keeps the card area's space in the layout.
            mBtnGoConvert.setText("");
            mBtnGoConvert.setBackgroundResource(R.mipmap.ic_coupon_gologin);
            mLoginHint.setVisibility(View.VISIBLE);
            mViewCardBg.setVisibility(View.INVISIBLE);
        } else {
            // On the signed-in path the list is requested first, and its result sets the card area
            // again in onDataLoadSucc or onDataLoadFailed.
            mPresenter.getGiftCard();
            mLoginHint.setVisibility(View.GONE);
            mViewCardBg.setVisibility(View.VISIBLE);
            mBtnGoConvert.setText("兑换礼品卡");
            mBtnGoConvert.setBackgroundResource(R.mipmap.ic_btn);
        }

    }

    @Override
    public void onDataLoadSucc(int responseType, Object dataObject) {
        switch (responseType) {

            // 礼品卡列表
            case 10101: {
                if (dataObject != null) {
                    // A new adapter is built on every load, so a reload fully replaces the shown
                    // rows. A null result leaves the screen unchanged.
                    mUserCenterGiftList = (UserCenterGiftList) dataObject;
                    mGiftCardAdapter = new GiftCardAdapter(UserCenterGiftCardActivity.this, mUserCenterGiftList.rows);
                    mGiftCardRV.setAdapter(mGiftCardAdapter);
                    mGiftCardAdapter.notifyDataSetChanged();
                    // is_use drives the count line: a nonzero value is shown, so 3 becomes 3张,
                    // while 0 shows the empty-state text instead.
                    if (mUserCenterGiftList != null && mUserCenterGiftList.is_use != 0) {
                        mViewCardBg.setVisibility(View.VISIBLE);
                        mTvNoneGiftCard.setVisibility(View.INVISIBLE);
                        mTvGiftCardHintNum.setVisibility(View.VISIBLE);
                        mTvGiftCardNum.setText(String.format("%s张", mUserCenterGiftList.is_use));
                        if (mUserCenterGiftList.rows != null) {
                            mUserCenterGiftList.rows.size();
                        }
                    } else {
                        mTvGiftCardHintNum.setVisibility(View.INVISIBLE);
                        mTvGiftCardNum.setText("");
                        mViewCardBg.setVisibility(View.INVISIBLE);
                        mTvNoneGiftCard.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            case 10102: {
                // 礼品卡兑换成功以后重新拉取列表
                mGiftCardBoard.setVisibility(View.GONE);
                mEtLoginInputcode.getText().clear();
                UserEntity entity = DataManager.getUserInfo();
                checkGuestLogin(entity);
                if (dataObject != null) {
                    PostGiftCardResponse postGiftCardResponse = (PostGiftCardResponse) dataObject;
                    ToastUtil.show(mContext,"兑换成功");
                    // The cached user is reread and updated in place with buyLevel, subcribe,
                    // spare_date, levelList, start_date and end_date from the response. It is then
                    // saved and posted as an EventLogin of type 1001, the type
                    // onUserLoginStatusChanged handles.
                    UserEntity userInfo = DataManager.getUserInfo();
                    if (userInfo != null) {
                        userInfo.buyLevel = postGiftCardResponse.buyLevel;
                        userInfo.subcribe = postGiftCardResponse.subcribe;
                        userInfo.spare_date = postGiftCardResponse.spare_date;
                        userInfo.levelList = postGiftCardResponse.levelList;
                        userInfo.start_date = postGiftCardResponse.start_date;
                        userInfo.end_date = postGiftCardResponse.end_date;
                        DataManager.saveUserInfo(userInfo);
                        EventBusUtil.post(new EventLogin(userInfo,1001));
                    }
                }

                break;
            }

        }
    }

    @Override
    public void onDataLoadFailed(int responseType, Object dataObject) {
        switch (responseType) {
            // A failed list hides the card area and count hint and shows the empty state; other
            // failures are ignored.
            case 10101: {
                mViewCardBg.setVisibility(View.INVISIBLE);
                mTvGiftCardHintNum.setVisibility(View.INVISIBLE);
                mTvGiftCardNum.setText("");
                mTvNoneGiftCard.setVisibility(View.VISIBLE);
                break;
            }


        }
    }

    @Override
    public void onUserLoginStatusChanged(UserEntity userEntity, int type) {
        switch (type){
            // Only type 1001 is handled. It reruns checkGuestLogin with the event's user,
            // switching between the guest prompt and the list.
            case 1001:
                checkGuestLogin(userEntity);
                break;
        }

    }
}
