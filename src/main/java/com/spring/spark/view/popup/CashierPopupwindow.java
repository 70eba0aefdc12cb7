/*
 * Checkout popup for an existing order: the user picks alipay, wechat or points, submits, and the
 * popup starts that payment for orderId. Wechat is preselected, and the points row is hidden when
 * flag is 0. On submit the chosen label is stored in BaseApplication.payMethod and the popup
 * closes before the payment starts. Both online methods first ask the server, through Retrofit,
 * for payment data. Wechat data goes to WXTools.wx_pay, while alipay data goes to the Alipay SDK
 * on a worker thread. That thread's result comes back through mHandler on the main thread, which
 * opens OrderSuccessActivity on success.
 */
package com.spring.spark.view.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.entity.AlipayEntity;
import com.spring.spark.fonts.MButton;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.ui.home.OrderSuccessActivity;
import com.spring.spark.utils.RetrofitUtil;
import com.spring.spark.wxapi.WXPayEntity;
import com.spring.spark.wxapi.WXTools;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 收银台
 */
public class CashierPopupwindow extends PopupWindow implements OnClickListener {

	private Activity mActivity;
	private View view;
	private LinearLayout mLayoutCashierWechat, mLayoutCashierPayfor, layoutCashierPoints,layoutcashieralipay;
	private CheckBox mChkCashierWechat, mChkCashierPayfor,chkcashieralipay;
	private MTextView mTvPayforTitle;
	private MButton mBtnCashierSubmit;
	private ImageButton mImgbtnClose, mImgbtnPayback;
	/**
	 * 0 hides the points row and any other value shows it; read only in initView.
	 */
	private int flag;
	/**
	 * Sent to the server as orderCode by both online payment methods.
	 */
	private String orderId;

	public CashierPopupwindow(Activity activity, String orderId, int flag) {
		this.mActivity = activity;
		this.orderId = orderId;
		// flag has to be assigned before initView, which reads it to set the points row's
		// visibility; otherwise it would still be 0 there.
		this.flag = flag;
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.popup_cashier, null);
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
		// Set after initView, which is what binds mTvPayforTitle.
		mTvPayforTitle.setText("星火收银台");
		mImgbtnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
	}

	private void initView(View view) {
		layoutCashierPoints = (LinearLayout) view.findViewById(R.id.layout_cashier_points);
		mImgbtnPayback = (ImageButton) view.findViewById(R.id.imgbtn_payback);
		mTvPayforTitle = (MTextView) view.findViewById(R.id.tv_payfor_title);
		mImgbtnClose = (ImageButton) view.findViewById(R.id.imgbtn_close);
		mLayoutCashierWechat = (LinearLayout) view.findViewById(R.id.layout_cashier_wechat);
		mChkCashierWechat = (CheckBox) view.findViewById(R.id.chk_cashier_wechat);
		mLayoutCashierPayfor = (LinearLayout) view.findViewById(R.id.layout_cashier_payfor);
		mChkCashierPayfor = (CheckBox) view.findViewById(R.id.chk_cashier_payfor);
		mBtnCashierSubmit = (MButton) view.findViewById(R.id.btn_cashier_submit);
		chkcashieralipay = (CheckBox)view.findViewById(R.id.chk_cashier_alipay);
		layoutcashieralipay = (LinearLayout)view.findViewById(R.id.layout_cashier_alipay);
		mLayoutCashierPayfor.setOnClickListener(this);
		mLayoutCashierWechat.setOnClickListener(this);
		layoutcashieralipay.setOnClickListener(this);
		mBtnCashierSubmit.setOnClickListener(this);
		// Wechat starts checked, so a plain submit pays by wechat.
		mChkCashierWechat.setChecked(true);
		if (flag == 0) {
			layoutCashierPoints.setVisibility(View.GONE);
		} else {
			layoutCashierPoints.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Rows behave like a radio group: each row checks its own box and clears the other two.
		switch (v.getId()) {
		case R.id.layout_cashier_alipay:
			chkcashieralipay.setChecked(true);
			mChkCashierPayfor.setChecked(false);
			mChkCashierWechat.setChecked(false);

			break;
			case R.id.layout_cashier_wechat:
				chkcashieralipay.setChecked(false);
				mChkCashierPayfor.setChecked(false);
				mChkCashierWechat.setChecked(true);
				break;
			case R.id.layout_cashier_payfor:
			chkcashieralipay.setChecked(false);
				mChkCashierPayfor.setChecked(true);
				mChkCashierWechat.setChecked(false);
				break;
			case R.id.btn_cashier_submit:
				// Precedence is alipay, then wechat, then points. Each branch writes its label to
				// the shared BaseApplication.payMethod before the payment starts.
				if (chkcashieralipay.isChecked()) {//支付宝支付
					dismiss();
					BaseApplication.payMethod = "支付宝支付";
					alipay(orderId);
				} else if (mChkCashierWechat.isChecked()) {//微信支付
						dismiss();
						BaseApplication.payMethod = "微信支付";
						wechatpay(orderId);
					} else if (mChkCashierPayfor.isChecked()) {//积分支付
						dismiss();
						BaseApplication.payMethod = "积分支付";
						// The points path does not use orderId: it opens the password popup with
						// the current user id and an amount of "1", anchored to the activity's
						// decor view because this popup has been dismissed.
						PaymentPwdPopupwindow payfor = new PaymentPwdPopupwindow(mActivity, "4028803f616548a2016168c76eda000b", BaseApplication.getUserInfoEntity().getId(), "1");
						payfor.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					} else {
						((BaseActivity) mActivity).displayToast("请选择支付方式", Constant.FAIL_CODE);
					}

				break;
			}
		}

		/**
		 * A no-argument Handler binds to the looper of the thread that builds this popup, normally
		 * the main thread, so handleMessage can touch the UI even though the alipay result is sent
		 * from a worker thread.
		 */
		@SuppressLint("HandlerLeak")
		private Handler mHandler = new Handler() {
			@SuppressWarnings("unused")
			public void handleMessage(Message msg) {
				@SuppressWarnings("unchecked")
				HashMap<String, String> map = (HashMap<String, String>) msg.obj;
				if (map.get("resultStatus").equals("9000")) {
					Intent intent = new Intent(mActivity, OrderSuccessActivity.class);
					mActivity.startActivity(intent);
					Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
				}
			}
		};

		/**
		 * 微信支付
		 *
		 * @param orderCode
		 */
		public void wechatpay(String orderCode) {
			// Form fields for the server: the order code and the trade type "APP".
			HashMap<String, String> map2 = new HashMap<>();
			map2.put("orderCode",orderCode);//订单Code
			map2.put("tradeType","APP");//APP
			RetrofitUtil.initRequestURL().toWechatpay(map2).enqueue(new Callback<WXPayEntity>() {
				@Override
				public void onResponse(Call<WXPayEntity> call, Response<WXPayEntity> response) {
					// On Android, Retrofit delivers this callback on the main thread, so toasts
					// and WXTools.wx_pay can run here. body() is null for a non-2xx response,
					// which leads to the generic failure toast.
					WXPayEntity entity = response.body();
					if (entity != null) {
						// Only a state equal to Constant.VICTORY hands the entity to
						// WXTools.wx_pay; otherwise the server's message is shown.
						if (entity.getState() == Constant.VICTORY) {
							WXTools.wx_pay(mActivity, entity);
						} else {
							((BaseActivity) mActivity).displayToast(entity.getMessage(), Constant.FAIL_CODE);
						}
					} else {
						((BaseActivity) mActivity).displayToast("支付失败", Constant.FAIL_CODE);
					}
				}

				@Override
				public void onFailure(Call<WXPayEntity> call, Throwable t) {
				}
			});

		}

		/**
		 * 支付宝支付
		 */
		public void alipay(String orderId) {
			// Same request shape as wechatpay; the orderId parameter is sent under the key
			// orderCode.
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("orderCode", orderId);
			map.put("tradeType", "APP");
			RetrofitUtil.initRequestURL().toAlipay(map).enqueue(new Callback<AlipayEntity>() {
				@Override
				public void onResponse(Call<AlipayEntity> call, Response<AlipayEntity> response) {
					// final so the pay runnable below can read it.
					final AlipayEntity entity = response.body();
					if (entity != null) {
						if (entity.getState() == Constant.VICTORY) {
							// payV2 blocks until the user leaves the Alipay flow, so it must not
							// run on the main thread; it runs on a new thread and its result map
							// goes back through mHandler.
							Runnable payRunnable = new Runnable() {
								@Override
								public void run() {
									PayTask alipay = new PayTask(mActivity);
									// entity.getData() is the order string returned by the server;
									// true asks the SDK to show its loading view while paying.
									Map<String, String> result = alipay.payV2(entity.getData(), true);
									Message msg = new Message();
									msg.what = 1;
									msg.obj = result;
									mHandler.sendMessage(msg);
								}
							};
							Thread payThread = new Thread(payRunnable);
							payThread.start();
						} else {
							((BaseActivity) mActivity).displayToast(entity.getMessage(), Constant.FAIL_CODE);
						}
					} else {
						((BaseActivity) mActivity).displayToast("支付失败", Constant.FAIL_CODE);
					}
				}

				@Override
				public void onFailure(Call<AlipayEntity> call, Throwable t) {

				}
			});
		}
	}
