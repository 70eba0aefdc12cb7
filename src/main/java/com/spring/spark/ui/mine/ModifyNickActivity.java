/*
 * Shows a nickname screen with a title, a text field and a "提交" text used as the submit action.
 * Submitting only shows a "敬请期待" warning toast and then returns.
 */
package com.spring.spark.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.REditText;

public class ModifyNickActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton mImgbtnBack;
    private MTextView mTxtTitle;
    private MTextView mTvSubTitle;
    private REditText mEdtNikeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifynick);
        initView();
    }

    /**
     * 初始化
     */
    @Override
    public void initView() {
        // Binds the views from activity_modifynick and reuses the header's sub-title text view as
        // the submit control.
        mImgbtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
        mTxtTitle = (MTextView) findViewById(R.id.txtTitle);
        mTvSubTitle = (MTextView) findViewById(R.id.tv_sub_title);
        mEdtNikeName = (REditText) findViewById(R.id.edt_nike_name);

        mTxtTitle.setText("修改昵称");
        mTvSubTitle.setText("提交");

        mImgbtnBack.setOnClickListener(this);
        mTvSubTitle.setOnClickListener(this);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Only the back button and the sub-title text are registered with this listener, so the
        // default branch does nothing.
        switch (v.getId()) {
            //返回
            case R.id.imgbtn_back:
                this.finish();
                break;
            //提交
            case R.id.tv_sub_title:
                // The nickname field is not read here; the toast is the only effect of tapping
                // submit.
                displayToast("敬请期待", Constant.WARNING_CODE);
                break;
            default:
                break;
        }
    }
}
