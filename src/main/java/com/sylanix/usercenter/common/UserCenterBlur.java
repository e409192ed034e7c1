/*
 * Compound view that inflates user_center_blur into itself, forwards taps on its go button to a
 * listener and shows a settable title. Every constructor runs initData once, which wires the
 * button and caches the title view.
 */
package com.sylanix.usercenter.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylanix.usercenter.R;

public class UserCenterBlur extends RelativeLayout {

  private UserCenterBlurClikeListener clikeListener;
  private TextView titleTV;

  public UserCenterBlur(Context context) {
    this(context, null);
  }

  public UserCenterBlur(Context context, AttributeSet attrs) {
    super(context, attrs);
    initData(context);
  }

  public UserCenterBlur(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initData(context);
  }

  private void initData(Context context) {
    // Attaching to this makes the inflated views children of this layout, and the findViewById
    // calls below depend on that.
    LayoutInflater.from(context).inflate(R.layout.user_center_blur, this);
    TextView goButton = findViewById(R.id.tv_user_center_blur_go);
    goButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        // The field is read at tap time, so the listener may be set after construction, but it has
        // to be set before the first tap.
        clikeListener.onButtonClicked();
      }
    });
    titleTV = findViewById(R.id.tv_user_center_blur_title);
  }

  public void setOnGoButtonClicked(UserCenterBlurClikeListener clikeListener) {
    this.clikeListener = clikeListener;
  }

  public void setTitle(String title) {
    titleTV.setText(title);
  }

  public interface UserCenterBlurClikeListener {

    void onButtonClicked();
  }
}
