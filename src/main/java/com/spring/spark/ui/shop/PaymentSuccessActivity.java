/*
 * Shows the payment-success screen with a fixed title, back and submit buttons, and a grid of
 * suggested items built from a built-in list through ShoppingGuessAdapter. onCreate calls initView
 * before getData because getData sets the adapter on the grid that initView looks up.
 */
package com.spring.spark.ui.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.entity.ShoppingGuessEntity;
import com.spring.spark.fonts.MButton;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.newui.gridview.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class PaymentSuccessActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton mImgbtnBack;
    private MTextView mTxtTitle;
    private MyGridView gridView;
    private ShoppingGuessAdapter adapter;
    
    private MTextView mTvSuccessState;
    private RTextView mTvSuccessWay;
    private RTextView mTvSuccessPrice;
    private MButton mBtnSuccessSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymentsuccess);
        initView();
        getData();
    }

    @Override
    public void initView() {
        // All views are looked up here, and getData and onClick rely on these fields being set.
        gridView = (MyGridView)findViewById(R.id.success_gridview);
        mImgbtnBack = (ImageButton)findViewById(R.id.imgbtn_back);
        mTxtTitle = (MTextView)findViewById(R.id.txtTitle);
        
        mTvSuccessState = (MTextView)findViewById(R.id.tv_success_state);
        mTvSuccessWay = (RTextView)findViewById(R.id.tv_success_way);
        mTvSuccessPrice = (RTextView)findViewById(R.id.tv_success_price);
        mBtnSuccessSubmit = (MButton)findViewById(R.id.btn_success_submit);
        mImgbtnBack.setOnClickListener(this);
        mTxtTitle.setText("订单支付成功");
        mBtnSuccessSubmit.setOnClickListener(this);
    }

    public void getData() {
        adapter = new ShoppingGuessAdapter(this);
        // The adapter is filled before it is attached, so the grid's first layout already has both
        // entries.
        adapter.setData(getListInfo());
        gridView.setAdapter(adapter);
    }

    /**
     * Builds the suggestions from two parallel arrays read with the same index, so the arrays must
     * keep the same length. Ids start at 1, giving entries 1 and 2, and prices are kept as
     * strings.
     */
    private List<ShoppingGuessEntity> getListInfo() {
        final String[] strValue = {"青椒肉丝", "酸辣白菜"};
        final String[] strPrice = {"12.45", "10.23"};
        List<ShoppingGuessEntity> dataList = new ArrayList<ShoppingGuessEntity>();
        for (int i = 0; i < strValue.length; i++) {
            ShoppingGuessEntity entity = new ShoppingGuessEntity();
            entity.setId(i+1);
            entity.setName(strValue[i].toString());
            entity.setPrice(strPrice[i].toString());
            dataList.add(entity);
        }
        return dataList;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.imgbtn_back:
            // Back closes the screen without setting a result.
            finish();
            break;
        case R.id.btn_success_submit:
            // The submit button only shows a warning toast and does not navigate anywhere.
            displayToast("敬请期待",Constant.WARNING_CODE);
            break;
        default:
            break;
        }
    }
}
