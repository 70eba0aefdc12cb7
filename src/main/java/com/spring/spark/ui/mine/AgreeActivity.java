/*
 * Form for applying to join as a store, with fields for company, contact name, phone and email.
 * The submit button is enabled only when company, name and phone are all non-empty; email is
 * optional. Submitting shows a progress dialog and hands the four texts to the presenter, which
 * replies through success or failed. Both replies close the dialog, and success also sets result
 * code 2 and closes the screen.
 */
package com.spring.spark.ui.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.mine.InStoreConstant;
import com.spring.spark.fonts.MButton;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.REditText;
import com.spring.spark.presenter.mine.InStorePresenter;

/**
 * 类描述：申请入驻页面
 */

public class AgreeActivity extends BaseActivity implements View.OnClickListener,
        InStoreConstant.View {
    private ImageButton ibBack;
    private MTextView tvTitle;
    private REditText etCompany;
    private REditText etName;
    private REditText etPhone;
    private REditText etEmail;
    private MButton btn;


    /**
     * Created in initView, and setPresenter can replace it.
     */
    private InStoreConstant.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree);
        initView();
    }

    @Override
    public void initView() {
        // The presenter is built before any listener is registered, so a tap on submit always
        // finds it set.
        presenter = new InStorePresenter(this);

        tvTitle = (MTextView) findViewById(R.id.txtTitle);
        tvTitle.setText("申请入驻");

        ibBack = (ImageButton) findViewById(R.id.imgbtn_back);
        ibBack.setOnClickListener(this);

        // Until one of the three watched fields changes, the button keeps whatever enabled state
        // it was inflated with.
        btn = (MButton) findViewById(R.id.btn_instore);
        btn.setOnClickListener(this);

        etCompany = (REditText) findViewById(R.id.et_agree_company);
        etName = (REditText) findViewById(R.id.et_agree_name);
        etPhone = (REditText) findViewById(R.id.et_agree_phone);
        etEmail = (REditText) findViewById(R.id.et_agree_email);

        // Each of the three watchers reads its own field through s and reads the other two
        // directly. For example, with company and name filled, typing the first phone digit makes
        // all three lengths positive and enables the button. Deleting that digit disables it
        // again.
        etCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Logs the watched text's length together with the current name and phone lengths
                // on every keystroke.
                Log.e("xxx", s.length() + "/" + etName.getText().length() + "/" + etPhone.getText().length());
                if (s.length() > 0 && etName.getText().length() > 0 && etPhone.getText().length() > 0) {

                    btn.setEnabled(true);
                    // Alpha 1 marks the button active, and the 0.5 below greys it out while it is
                    // disabled.
                    btn.setAlpha(1);
                } else {
                    btn.setEnabled(false);
                    btn.setAlpha(0.5f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Watches the name field, checked against company and phone.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("xxx", s.length() + "/" + etName.getText().length() + "/" + etPhone.getText().length());
                if (s.length() > 0 && etCompany.getText().length() > 0 && etPhone.getText().length() > 0) {

                    btn.setEnabled(true);
                    btn.setAlpha(1);
                } else {
                    btn.setEnabled(false);
                    btn.setAlpha(0.5f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Watches the phone field. Emptying any one of the three required fields disables
        // submission again.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("xxx", s.length() + "/" + etName.getText().length() + "/" + etPhone.getText().length());
                if (s.length() > 0 && etName.getText().length() > 0 && etCompany.getText().length() > 0) {

                    btn.setEnabled(true);
                    btn.setAlpha(1);
                } else {
                    btn.setEnabled(false);
                    btn.setAlpha(0.5f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_back:
                this.finish();
                break;

            case R.id.btn_instore:
                showProgressDialog("正在提交...");
                // The texts are passed exactly as typed, without trimming, in the order company,
                // name, phone, email.
                presenter.inStore(etCompany.getText().toString(), etName.getText().toString(), etPhone.getText().toString()
                        , etEmail.getText().toString());
                break;

            default:

                break;
        }
    }

    @Override
    public void setPresenter(InStoreConstant.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(String message) {
        dismisProgressDialog();
        displayToast(message, Constant.SUCCESS_CODE);
        // Result code 2 is what the launching screen receives in onActivityResult when the
        // application goes through.
        this.setResult(2);
        finish();
    }

    @Override
    public void failed(String message) {
        dismisProgressDialog();
        // The screen stays open with the form intact, so the user can correct it and submit again.
        displayToast(message, Constant.FAIL_CODE);
    }
}
