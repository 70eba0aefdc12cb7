/*
 * Base for dialogs using the Theme_picker style. onCreate calls setTitleContent, then
 * setContainer, then setWindowParams. Subclasses place their view through addView before the
 * window width is set to 80% of Utils.getWidth. Buttons given viewOnClickListen pass their clicks
 * to the subclass's OnClickListenEvent.
 */
package com.spring.spark.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.spring.spark.R;
import com.spring.spark.utils.Utils;

public abstract class DialogBaseTime extends Dialog implements DialogInterface {

	/**
	 * 整个dialog的窗口
	 */
	private Window window = null;
	/**
	 * 上下文对象
	 */
	private Context context = null;

	public DialogBaseTime(Context ctx) {
		super(ctx, R.style.Theme_picker);
		this.context = ctx;
		// The window is read once and kept; addView and setWindowParams both work on this
		// reference.
		window = getWindow();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleContent();
		// Runs after setTitleContent and before setWindowParams, so the subclass content is set
		// before the width changes.
		setContainer();
		setWindowParams();
	}

	/**
	 * 窗口设置
	 */
	public void setWindowParams() {
		WindowManager.LayoutParams params = window.getAttributes();
		// Example: a width of 1080 gives 864. The cast drops any fraction.
		params.width = (int) (Utils.getWidth(context) * 0.8);

		window.setAttributes(params);
	}

	public void addView(View view) {
		// When no window was obtained, the view is silently not shown.
		if (window != null) {
			window.setContentView(view);
		}
	}

	/********************************************************************
	 * 
	 * 单选事件处理
	 * 
	 *********************************************************************/

	public View.OnClickListener viewOnClickListen = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			OnClickListenEvent(v);
		}
	};

	/**************************************************************
	 * *
	 * 对话框销毁问题
	 * 
	 **************************************************************/
	@Override
	protected void onStop() {

	}

}
