/*
 * A one-button notice built on DialogBaseTime that shows the points from today's sign-in. Outside
 * taps do not close it; the button dismisses it.
 */
package com.spring.spark.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.spring.spark.R;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.utils.Utils;

public class DialogSign extends DialogBaseTime {

	/**
	 * 上下文对象
	 */
	private Context context = null;
	private MTextView tv_sign;
	private Button btn_bind_submit;
	private String point;

	public DialogSign(Context ctx, String point) {
		super(ctx);
		this.context = ctx;
		this.point = point;
	}

	@Override
	public void setTitleContent() {

	}

	@Override
	public void setContainer() {
		// Inflated with no parent and handed to addView, which makes it the window content.
		View view = Utils.getLayoutInflater(context).inflate(R.layout.dialog_sign, null);
		addView(view);
		setCanceledOnTouchOutside(false);
		this.tv_sign = ((MTextView) view.findViewById(R.id.tv_sign));
		this.btn_bind_submit = ((Button) view.findViewById(R.id.btn_bind_submit));

		btn_bind_submit.setOnClickListener(viewOnClickListen);
		// point is joined into the text as given, so a null point shows as "null".
		tv_sign.setText("恭喜您,今日签到获取"+point+"积分");
	}

	@Override
	public void OnClickListenEvent(View v) {
		switch (v.getId()) {
		case R.id.btn_bind_submit:
			dismiss();
			break;
		default:
			break;
		}
	}
}
