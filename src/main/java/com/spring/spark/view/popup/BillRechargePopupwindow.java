/*
 * Bottom-sheet popup that shows a recharge amount and lets the user pick one of three payment rows
 * before confirming. The constructor inflates the layout, binds views and listeners in initView,
 * then configures the window; the caller still has to show it. Each row tap checks its own box and
 * clears the other two, and the pay button reads those boxes. A logged-out user is sent to login,
 * and the integral option goes on by opening a PaymentPwdPopupwindow for the same amount over
 * layoutMain.
 */
package com.spring.spark.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.fonts.BTextView;
import com.spring.spark.fonts.MButton;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.utils.Utils;

/**
 * 水票充值————立即支付Popupwindow
 */
public class BillRechargePopupwindow extends PopupWindow implements OnClickListener {

	/**
	 * Must be a BaseActivity, because onClick casts it to show a toast when no payment method is
	 * chosen.
	 */
	private Activity mActivity;
	private View view;
	private String amount;
	private BTextView tvPayforMoney;
	private RTextView tvPayforOrderinfo;
	private CheckBox chkWechartPayfor, chkIntegralPayfor,chkcashieralipay;
	/**
	 * layoutMain is not part of this popup; it is only the anchor the follow-up password popup is
	 * shown over.
	 */
	private LinearLayout layoutMain, layoutPopup, layoutWechartPayfor, layoutIntegralPayfor,layoutcashieralipay;
	private MButton btnImmediatePayment;
	private ImageButton imgbtnClose;

	public BillRechargePopupwindow(Activity activity, LinearLayout layoutView, String amountinfo) {
		this.mActivity = activity;
		this.layoutMain = layoutView;
		this.amount = amountinfo;
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the width and height set on the window below decide its
		// size.
		view = inflater.inflate(R.layout.popup_billrecharge, null);
		// initView runs after amount is assigned, because it writes the price text from that
		// field.
		initView(view);
		this.setContentView(view);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		this.setOutsideTouchable(false);
		this.setOutsideTouchable(false);

		imgbtnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
	}

	/** 设置背景透明度 **/
	public void backgroundAlpha(Activity mActivity, float bgAlpha) {
		// Changes the alpha of the given activity's whole window, not of this popup; the parameter
		// shadows the field, so any activity can be passed. WindowManager.LayoutParams.alpha runs
		// from 0.0 (transparent) to 1.0 (opaque).
		WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		mActivity.getWindow().setAttributes(lp);
	}

	private void initView(View view) {
		imgbtnClose = (ImageButton) view.findViewById(R.id.imgbtn_close);
		tvPayforMoney = (BTextView) view.findViewById(R.id.tv_payfor_money);
		layoutPopup = (LinearLayout) view.findViewById(R.id.layout_popup);
		tvPayforOrderinfo = (RTextView) view.findViewById(R.id.tv_payfor_orderinfo);
		layoutWechartPayfor = (LinearLayout) view.findViewById(R.id.layout_wechart_payfor);
		chkWechartPayfor = (CheckBox) view.findViewById(R.id.chk_wechart_payfor);
		layoutIntegralPayfor = (LinearLayout) view.findViewById(R.id.layout_integral_payfor);
		chkIntegralPayfor = (CheckBox) view.findViewById(R.id.chk_integral_payfor);
		btnImmediatePayment = (MButton) view.findViewById(R.id.btn_immediate_payment);
		chkcashieralipay = (CheckBox)view.findViewById(R.id.chk_cashier_alipay);
		layoutcashieralipay = (LinearLayout)view.findViewById(R.id.layout_cashier_alipay);

		// The amount string is shown as given after a yuan sign, e.g. "50" becomes "¥50"; no
		// formatting or validation is done.
		tvPayforMoney.setText("¥" + amount);
		layoutWechartPayfor.setOnClickListener(this);
		layoutIntegralPayfor.setOnClickListener(this);
		btnImmediatePayment.setOnClickListener(this);
		layoutcashieralipay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The three rows act as one radio group: each case checks its own box and unchecks the
		// other two, so at most one is checked. None is checked at first, so pressing pay straight
		// away falls through to the toast.
		switch (v.getId()) {
		case R.id.layout_wechart_payfor:
			chkWechartPayfor.setChecked(true);
			chkIntegralPayfor.setChecked(false);
			chkcashieralipay.setChecked(false);
			break;
			case R.id.layout_cashier_alipay:
				chkWechartPayfor.setChecked(false);
				chkIntegralPayfor.setChecked(false);
				chkcashieralipay.setChecked(true);
				break;
		case R.id.layout_integral_payfor:
			chkWechartPayfor.setChecked(false);
			chkIntegralPayfor.setChecked(true);
			chkcashieralipay.setChecked(false);
			break;
		case R.id.btn_immediate_payment:
			// An empty user id counts as not logged in; the user is sent to login and the popup
			// stays open.
			if (Utils.isStringEmpty(BaseApplication.getUserInfoEntity().getId())) {// 判断是否登录
				BaseApplication.gotoLogin(mActivity);
			} else {
				// Checked boxes are tested in the order alipay, wechat, integral.
				if (chkcashieralipay.isChecked()) {// 支付宝支付
					dismiss();
				} else if (chkWechartPayfor.isChecked()) {
					dismiss();
				}else if (chkIntegralPayfor.isChecked()) {// 积分支付
					// Dismissed first so the password popup, anchored at the bottom of layoutMain,
					// replaces this one; it gets the current user id and the same amount.
					dismiss();
					PaymentPwdPopupwindow payfor = new PaymentPwdPopupwindow(mActivity, "4028803f616548a2016168c76eda000b",
							BaseApplication.getUserInfoEntity().getId(), amount);
					payfor.showAtLocation(layoutMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				} else {
					((BaseActivity) mActivity).displayToast("请选择支付方式", Constant.FAIL_CODE);
				}
			}
			break;
		}
	}
}
