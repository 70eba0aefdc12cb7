/*
 * Collects an applicant's name and phone for a person-in-charge application and submits them
 * through a presenter. A tap on submit checks both fields locally, then calls
 * presenter.getDataList without arguments. The presenter obtains the values by calling back into
 * setParameters. Its reply reaches initListData, which closes the screen on success; request
 * failures reach loadFailed.
 */
package com.spring.spark.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.mine.PersonChargeContract;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.ServiceMessageEntity;
import com.spring.spark.fonts.MButton;
import com.spring.spark.fonts.MEditText;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.presenter.mine.PersonChargePresenter;
import com.spring.spark.utils.Utils;

/**
 * 负责人申请
 */
public class PersonChargeActivity extends BaseActivity implements View.OnClickListener, PersonChargeContract.View {

    //Presenter
    private PersonChargeContract.Presenter presenter;

    //控件
    private ImageButton mImgbtnBack;
    private MTextView mTxtTitle;
    private MEditText mEdtChargeName;
    private MEditText mEdtChargePhone;
    private MButton mBtnChargeSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personcharge);
        // The presenter is created before initView, so it already exists when the submit button
        // can be tapped.
        presenter = new PersonChargePresenter(this);
        initView();
    }

    @Override
    public void initView() {
        mImgbtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
        mTxtTitle = (MTextView) findViewById(R.id.txtTitle);
        mEdtChargeName = (MEditText) findViewById(R.id.edt_charge_name);
        mEdtChargePhone = (MEditText) findViewById(R.id.edt_charge_phone);
        mBtnChargeSubmit = (MButton) findViewById(R.id.btn_charge_submit);

        mTxtTitle.setText("负责人申请");
        mImgbtnBack.setOnClickListener(this);
        mBtnChargeSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_back://退出
                finish();
                break;
            case R.id.btn_charge_submit:
                // Input is trimmed, so an entry made only of spaces counts as empty and is
                // rejected below.
                String userName = mEdtChargeName.getText().toString().trim();
                String userPhone = mEdtChargePhone.getText().toString().trim();

                // Name is checked before phone, so at most one warning is shown per tap.
                if (Utils.isStringEmpty(userName)) {
                    displayToast("请输入申请人姓名", Constant.WARNING_CODE);
                    return;
                }
                if (Utils.isStringEmpty(userPhone)) {
                    displayToast("请输入申请人电话", Constant.WARNING_CODE);
                    return;
                }

                // The values are not passed here. The presenter reads them through setParameters,
                // which reads the fields again.
                presenter.getDataList();
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(PersonChargeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String failed) {
        displayToast(failed, Constant.FAIL_CODE);
    }

    /**
     * A null result is ignored. On success the server message is shown and the screen closes. On
     * failure the message is shown and the entered text stays, so the user can retry.
     */
    @Override
    public void initListData(ServiceMessageEntity entity) {
        if (entity != null) {
            if (entity.getState() == Constant.VICTORY) {
                displayToast(entity.getMessage(), Constant.SUCCESS_CODE);
                finish();
            } else {
                displayToast(entity.getMessage(), Constant.FAIL_CODE);
            }
        }
    }

    /**
     * Trims the same way as onClick, so the submitted values match the ones that passed
     * validation.
     */
    @Override
    public CommonalityEntity setParameters() {
        String userName = mEdtChargeName.getText().toString().trim();
        String userPhone = mEdtChargePhone.getText().toString().trim();

        CommonalityEntity entity = new CommonalityEntity();
        entity.setUserName(userName);
        entity.setPhone(userPhone);
        return entity;
    }
}
