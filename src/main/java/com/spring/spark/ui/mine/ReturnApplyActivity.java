/*
 * Refund request screen for a single ordered item, identified by the "id" extra of the launching
 * intent. onCreate runs initView before loadData, because loadData sends the id read there and the
 * details it fetches fill the views found there. initListData writes the item's image, name, spec,
 * price, count, order code, time and total into the screen. A tap on submit needs a non-blank
 * reason and sends the id and reason through a new presenter, whose reply arrives in initSubmit;
 * loadFailed shows failures as a toast. No progress dialog is shown for either request.
 */
package com.spring.spark.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.mine.ReturnApplyContract;
import com.spring.spark.entity.OrderGoodsDetailEntity;
import com.spring.spark.entity.ServiceMessageEntity;
import com.spring.spark.fonts.MButton;
import com.spring.spark.fonts.MEditText;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.presenter.mine.ReturnApplyPresenter;
import com.spring.spark.utils.Utils;

import java.util.HashMap;

public class ReturnApplyActivity extends BaseActivity implements ReturnApplyContract.View,View.OnClickListener{
    private ReturnApplyContract.Presenter presenter;
    /**
     * Order-item id from the intent, sent as orderGoodsId both when loading the details and when
     * submitting the refund.
     */
    private String id;
    private ImageButton imgbtnBack;
    private MTextView txtTitle;
    private MButton btnApplySubmit;
    private ImageView  itemOrderImage;     //图片
    private MTextView itemOrderTitle;      //商品名
    private RTextView itemOrderFormat;     //规格
    private MTextView itemOrderPrice;      //价格
    private MTextView itemOrderCount;      //数量
    private RTextView tvApplyCode;
    private RTextView tvApplyTime;
    private RTextView tvApplyMoney;
    private MEditText edtApplyContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_returnapply);
        // Order matters: initView sets id and finds the views that loadData's result later fills.
        initView();
        loadData();
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        imgbtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
        txtTitle = (MTextView) findViewById(R.id.txtTitle);
        btnApplySubmit = (MButton) findViewById(R.id.btn_apply_submit);
        itemOrderImage = (ImageView) findViewById(R.id.item_order_image);
        itemOrderTitle= (MTextView) findViewById(R.id.item_order_title);
        itemOrderFormat = (RTextView) findViewById(R.id.item_order_format);
        itemOrderPrice = (MTextView) findViewById(R.id.item_order_price);
        itemOrderCount = (MTextView) findViewById(R.id.item_order_count);
        tvApplyCode = (RTextView) findViewById(R.id.tv_apply_code);
        tvApplyTime = (RTextView) findViewById(R.id.tv_apply_time);
        tvApplyMoney = (RTextView) findViewById(R.id.tv_apply_money);
        edtApplyContent = (MEditText) findViewById(R.id.edt_apply_content);
        imgbtnBack.setOnClickListener(this);
        btnApplySubmit.setOnClickListener(this);
        txtTitle.setText("申请退款");

    }
    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderGoodsId", id);
        presenter = new ReturnApplyPresenter(this);
        // The reply arrives in initListData on success or in loadFailed.
        presenter.getDataList(map);
    }

    @Override
    public void setPresenter(ReturnApplyContract.Presenter presenter) {
            this.presenter = presenter;
    }

    /**
     * Only a toast is shown; there is no dialog to close here.
     */
    @Override
    public void loadFailed(String failed) {
        displayToast(failed, Constant.FAIL_CODE);
    }

    @Override
    public void initListData(OrderGoodsDetailEntity entity) {
        if (null !=entity){
            // Only the entity itself is checked for null; getData() and its order details bean are
            // dereferenced directly, and the image is only requested when a file path is present.
            if (!Utils.isStringEmpty(entity.getData().getOrderDetailsBean().getFilePath())){
                Glide.with(this).load(Utils.getImagePath(entity.getData().getOrderDetailsBean().getFilePath())).into(itemOrderImage);
            }
            itemOrderTitle.setText(entity.getData().getOrderDetailsBean().getGoodsName());
            // Spec, price and count get the fixed prefixes "规格：", "¥" and "x", so a count of 2
            // shows "x2".
            itemOrderFormat.setText("规格："+entity.getData().getOrderDetailsBean().getGoodsStandardName());
            itemOrderPrice.setText("¥"+entity.getData().getOrderDetailsBean().getGoodsPrice());
            itemOrderCount.setText("x"+entity.getData().getOrderDetailsBean().getGoodsNum());
            tvApplyCode.setText(entity.getData().getOrderCode());
            tvApplyTime.setText(entity.getData().getOrderTime());
            // The total shown is quantity times unit price. getGoodsNum is a string, so a value
            // that is not numeric throws NumberFormatException. Example: "2" and 15.5 show ¥31.00.
            tvApplyMoney.setText("¥"+Utils.getPrice(Integer.parseInt(entity.getData().getOrderDetailsBean().getGoodsNum())* entity.getData().getOrderDetailsBean().getGoodsPrice()));
        }
    }

    /**
     * The reason is read and trimmed again here; onClick has already refused a blank one, so a
     * reason made only of spaces never reaches this method.
     */
    private void submit() {
        String describe = edtApplyContent.getText().toString().trim();
        HashMap<String, String> map = new HashMap<>();
        map.put("orderGoodsId", id);
        map.put("describe", describe);
        // A new presenter handles the submit; its reply comes to initSubmit.
        presenter = new ReturnApplyPresenter(this);
        presenter.submit(map);
    }

    @Override
    public void initSubmit(ServiceMessageEntity entity) {
        // A null reply is ignored without any message; a state of Constant.VICTORY shows success
        // and closes the screen, any other state shows the server's message and keeps the screen
        // open.
        if (null !=entity){
            if (entity.getState()==Constant.VICTORY){
                displayToast("退款成功",Constant.SUCCESS_CODE);
                finish();
            }else {
                displayToast(entity.getMessage(),Constant.FAIL_CODE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgbtn_back:
                finish();
                break;
            case R.id.btn_apply_submit:
                String describe = edtApplyContent.getText().toString().trim();
                // Trimming first means whitespace alone counts as empty and triggers the warning.
                if (Utils.isStringEmpty(describe)){
                    displayToast("请填写退款原因",Constant.WARNING_CODE);
                    return;
                }
                submit();
                break;
        }
    }
}
