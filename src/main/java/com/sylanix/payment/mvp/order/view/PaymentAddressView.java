/*
 * Shows either an empty-address prompt or a filled address card with name, masked phone and
 * address. setAddressInfo stores the address and switches to the card; setNormalLayout clears it
 * and switches back to the prompt.
 */
package com.sylanix.payment.mvp.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylanix.payment.R;
import com.sylanix.payment.mvp.order.data.AddressInfo;

public class PaymentAddressView extends LinearLayout {

	private View normalView;
	private View checkedView;
	private TextView tvName;
	private TextView tvMobile;
	private TextView tvAddress;
	/**
	 * Current address; null while the prompt is shown, and read by getPhone.
	 */
	private AddressInfo mAddressInfo = null;


	public PaymentAddressView(Context context) {
		super(context);
		initView();
	}

	public PaymentAddressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * Both constructors run this, so the child views are found before any setter is called.
	 */
	private void initView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.payment_detail_address_view, this);

		normalView = view.findViewById(R.id.none_address_layout);
		checkedView = view.findViewById(R.id.checked_address_layout);
		tvName = view.findViewById(R.id.tvName);
		tvMobile = view.findViewById(R.id.tvMobile);
		tvAddress = view.findViewById(R.id.tvAddress);
	}

	public void setAddressInfo(AddressInfo address) {
		// Stored first because getPhone reads the field rather than the argument. address must not
		// be null, since its getters are called directly.
		this.mAddressInfo = address;
		checkedView.setVisibility(View.VISIBLE);
		normalView.setVisibility(View.GONE);
		tvName.setText(address.getName());
		tvMobile.setText(getPhone());
		tvAddress.setText(address.getAddress());
	}
	
	/**
	 * Hides the card; its text views keep their last values but are no longer visible.
	 */
	public void setNormalLayout() {
		mAddressInfo = null;
		checkedView.setVisibility(View.GONE);
		normalView.setVisibility(View.VISIBLE);

	}

	private String getPhone() {
		String phone = mAddressInfo.getPhone();
		// Masks characters 3–6: "abcdefghijk" becomes "abc****hijk". A phone shorter than 8
		// characters (or none) is shown as it is.
		if (phone == null || phone.length() < 8) return phone;
		return new StringBuilder().append(phone, 0, 3).append("****").append(phone, 7, phone.length()).toString();
	}
	
}
