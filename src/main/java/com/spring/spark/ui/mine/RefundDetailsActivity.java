/*
 * Shows one refunded goods item, looked up by the "id" extra, which is sent as orderGoodsId.
 * onCreate binds the views in initView, then loadData shows a progress dialog and asks
 * RefundDetailPresenter for the details. The presenter replies through initListData, which fills
 * the goods and refund fields, or through loadFailed, which shows a toast; both replies close the
 * dialog. The resubmit button opens ReturnApplyActivity with the same id.
 */
package com.spring.spark.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.mine.RefundDetailContract;
import com.spring.spark.entity.RefundDetailEntity;
import com.spring.spark.fonts.MButton;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.presenter.mine.RefundDetailPresenter;
import com.spring.spark.utils.Utils;

import java.util.HashMap;

/**
 * 退款详情界面
 */
public class RefundDetailsActivity extends BaseActivity implements RefundDetailContract.View, View.OnClickListener {
	private ImageButton imgbtnBack;
	private MTextView txtTitle;
	private LinearLayout layoutRefundMoney;
	private MButton btnRefundSubmit;
	private RTextView tvRefundNumber;
	private RTextView tvRefundDate;
	private RTextView tvRefundMoney;
	private RTextView tvRefundTime;
	private RTextView tvRefundDescribe;
	private RTextView tvRefundResult;
	private RTextView tvRefundPrice;
	private ImageView itemOrderImage;
	private MTextView itemOrderTitle;
	private RTextView itemOrderFormat;
	private MTextView itemOrderPrice;
	private MTextView itemOrderCount;

	private RefundDetailContract.Presenter presenter;
	/**
	 * Goods id from the launching intent; set in initView and reused by loadData and by the
	 * resubmit button.
	 */
	private String id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refunddetails);

		// initView must run first because it reads id, which loadData sends.
		initView();
		loadData();
	}

	@Override
	public void initView() {
		id = getIntent().getStringExtra("id");

		imgbtnBack = findViewById(R.id.imgbtn_back);
		txtTitle = findViewById(R.id.txtTitle);
		layoutRefundMoney = findViewById(R.id.layout_refund_money);
		btnRefundSubmit = findViewById(R.id.btn_refund_submit);
		tvRefundNumber = findViewById(R.id.tv_refund_number);
		tvRefundDate = findViewById(R.id.tv_refund_date);
		tvRefundMoney = findViewById(R.id.tv_refund_money);
		tvRefundTime = findViewById(R.id.tv_refund_time);
		tvRefundDescribe = findViewById(R.id.tv_refund_describe);
		tvRefundResult = findViewById(R.id.tv_refund_result);
		tvRefundPrice = findViewById(R.id.tv_refund_price);
		itemOrderImage = findViewById(R.id.item_order_image);
		itemOrderTitle = findViewById(R.id.item_order_title);
		itemOrderFormat = findViewById(R.id.item_order_format);
		itemOrderPrice = findViewById(R.id.item_order_price);
		itemOrderCount = findViewById(R.id.item_order_count);

		txtTitle.setText("退款详情");
		btnRefundSubmit.setOnClickListener(this);
		imgbtnBack.setOnClickListener(this);
	}

	private void loadData(){
		showProgressDialog(null);
		HashMap<String,String> map = new HashMap<>();
		map.put("orderGoodsId",id);
		// The presenter is created here, so the request does not depend on setPresenter being
		// called.
		presenter = new RefundDetailPresenter(this);
		presenter.getDataDetails(map);
	}

	@Override
	public void setPresenter(RefundDetailContract.Presenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void loadFailed(String failed) {
		// Closes the dialog opened by loadData before the error toast is shown.
		dismisProgressDialog();
		displayToast(failed, Constant.FAIL_CODE);
	}

	@Override
	public void initListData(RefundDetailEntity entity) {
		dismisProgressDialog();
		// A null entity leaves the screen as laid out; otherwise every line below reads data and
		// orderDetailsBean directly.
		if(entity!=null){
			// The image is loaded only for a non-empty file path, and its full address comes from
			// Utils.getImagePath.
			if (!Utils.isStringEmpty(entity.getData().getOrderDetailsBean().getFilePath())){
				Glide.with(this).load(Utils.getImagePath(entity.getData().getOrderDetailsBean().getFilePath())).into
						(itemOrderImage);
			}
			itemOrderTitle.setText(entity.getData().getOrderDetailsBean().getGoodsName());
			itemOrderFormat.setText("规格："+entity.getData().getOrderDetailsBean().getGoodsStandardName());
			itemOrderPrice.setText("¥"+entity.getData().getOrderDetailsBean().getGoodsPrice());
			itemOrderCount.setText("x"+entity.getData().getOrderDetailsBean().getGoodsNum());
			tvRefundNumber.setText(entity.getData().getOrderCode());
			tvRefundDate.setText(entity.getData().getOrderTime());
			// Refund amount shown is quantity times unit price. For example, a goods number of "3"
			// and a price of 25 display "¥75.00". A non-numeric goodsNum makes parseInt throw.
			tvRefundMoney.setText("¥"+Utils.getPrice(Integer.parseInt(entity.getData().getOrderDetailsBean().getGoodsNum())*entity
					.getData().getOrderDetailsBean().getGoodsPrice()));
			tvRefundTime.setText(entity.getData().getOrderDetailsBean().getReturnTime());
			tvRefundDescribe.setText(entity.getData().getOrderDetailsBean().getDescribe());
			tvRefundResult.setText(entity.getData().getOrderDetailsBean().getReturnStateName());
			// The returned amount is shown as received, without the getPrice formatting used for
			// the computed total above.
			tvRefundPrice.setText("¥"+entity.getData().getOrderDetailsBean().getReturnAmount());
			// The resubmit button is hidden when again is "0" and shown for any other value.
			if(entity.getData().getAgain().equals("0")){
				btnRefundSubmit.setVisibility(View.GONE);
			}else{
				btnRefundSubmit.setVisibility(View.VISIBLE);
			}
			// The refund money section is shown only for return states "3" and "4" and hidden for
			// all others.
			if(entity.getData().getOrderDetailsBean().getReturnState().equals("3")
					||entity.getData().getOrderDetailsBean().getReturnState().equals("4")){
				layoutRefundMoney.setVisibility(View.VISIBLE);
			}else{
				layoutRefundMoney.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.imgbtn_back:
				finish();
				break;
			// Opens the refund apply screen again for the same goods id.
			case R.id.btn_refund_submit:
				Intent refund = new Intent(RefundDetailsActivity.this,ReturnApplyActivity.class);
				refund.putExtra("id",id);
				startActivity(refund);
				break;
			default:
				break;
		}
	}
}
