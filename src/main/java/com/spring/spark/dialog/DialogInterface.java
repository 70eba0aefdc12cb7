/*
 * Declares the three hooks that DialogBaseTime calls. Two set up the title and content from
 * onCreate, and one handles clicks from its shared listener.
 */
package com.spring.spark.dialog;

import android.view.View;

public interface DialogInterface {

	/**
	 * 设置标题内容
	 */
	public abstract void setTitleContent();

	/**
	 * 设置自定义要显示内容
	 */
	public abstract void setContainer();

	/*
	 * 单选事件处理
	 */
	public abstract void OnClickListenEvent(View v);
}
