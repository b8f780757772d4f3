/*
 * Full-size overlay that switches between a spinning loading state and a failed state with a
 * message and a retry button. initView inflates the layout once and starts its frame animation,
 * while showLoading and showFailed only toggle visibility and text. Subclasses override onRetry,
 * which the retry button calls after switching back to the loading state.
 */
package com.kx.taojin.base;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kx.taojin.R;

public class LoadingPage extends FrameLayout {

  private ViewGroup loadingLayout;
  private ViewGroup failedLayout;
  private TextView failedMessageText;
  private TextView refreshButton;

  public LoadingPage(Context context) {
    super(context);
    initView(context);
  }

  public LoadingPage(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  private void initView(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.common_loading_layout, null);
    addView(view);
    loadingLayout = (ViewGroup) view.findViewById(R.id.loading_layout);
    failedLayout = (ViewGroup) view.findViewById(R.id.failed_layout);
    failedMessageText = (TextView) view.findViewById(R.id.failed_message_text);
    refreshButton = (TextView) view.findViewById(R.id.refresh_btn);
    ImageView ivLoading = (ImageView) view.findViewById(R.id.iv_loading);
    // The drawable must be a frame animation, or the cast below throws.
    ivLoading.setImageResource(R.drawable.refresh_release_step2);
    AnimationDrawable frameAnimation = (AnimationDrawable) ivLoading.getDrawable();
    frameAnimation.start();
    refreshButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        showLoading();
        onRetry(v.getContext());
      }
    });

  }

  public void showLoading() {
    setVisibility(VISIBLE);
    failedLayout.setVisibility(GONE);
    loadingLayout.setVisibility(VISIBLE);
    failedMessageText.setText("");
  }

  public void showFailed(String message) {
    setVisibility(VISIBLE);
    // INVISIBLE keeps the loading area's space in the layout, unlike GONE. A null message leaves
    // the previous text, which showLoading clears.
    loadingLayout.setVisibility(INVISIBLE);
    failedLayout.setVisibility(VISIBLE);
    if (message != null) {
      failedMessageText.setText(message);
    }
  }

  protected void onRetry(Context context) {

  }


}
