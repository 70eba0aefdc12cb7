/*
 * Shows a progress dialog with the layout dialog_loading, a frame animation and an optional tip
 * text. The constructor only stores the tip. onCreate finds the views, starts the animation in a
 * posted task, and sets the text only when the tip is not empty.
 */
package com.spring.spark.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.spring.spark.R;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.utils.Utils;

/**
 * 
 * 自定义进度样式
 * 
 */
public class DialogLoading extends ProgressDialog {

	private Context mContext;

	private ImageView mImageView;

	private AnimationDrawable mAnimation;

	private RTextView mLoadingTv;

	private String mLoadingTip;

	public DialogLoading(Context context, String content) {
		super(context, R.style.my_dialog);
		this.mContext = context;
		mLoadingTip = content;
		// onCreate later sets this to false, so once the dialog is created, outside taps do not
		// cancel it.
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initData, which uses mImageView and mLoadingTv assigned by initView.
		initView();
		initData();
		// 设置点击对话框外部不可取消
		setCanceledOnTouchOutside(false);
	}

	private void initData() {
		// The next line casts this background to AnimationDrawable, so R.drawable.frame must be an
		// animation list.
		this.mImageView.setBackgroundResource(R.drawable.frame);
		// 通过ImageView对象拿到背景显示的AnimationDrawable
		mAnimation = (AnimationDrawable) this.mImageView.getBackground();
		// 为了防止在onCreate方法中只显示第一帧的解决方案之一
		mImageView.post(new Runnable() {
			@Override
			public void run() {
				mAnimation.start();
			}
		});
		setContent(mLoadingTip);
	}

	/**
	 * 加载框提示内容
	 * 
	 * @param content
	 */
	private void setContent(String content) {
		// When Utils.isStringEmpty reports the tip as empty, the layout's own text stays.
		if (!Utils.isStringEmpty(content)) {
			this.mLoadingTv.setText(content);
		}
	}

	private void initView() {
		setContentView(R.layout.dialog_loading);
		this.mLoadingTv= ((RTextView) findViewById(R.id.loadingTv));
		this.mImageView = ((ImageView) findViewById(R.id.loadingIv));
	}
}
