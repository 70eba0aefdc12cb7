/*
 * Lets the user add a new shipping address or edit an existing one. onCreate creates the presenter
 * and seeds commonality with empty province, city and area and a non-default value of "1". It then
 * parses province.json into three parallel lists for the picker, and initView reads the intent
 * extras. A non-empty "id" extra starts load(), whose reply in initLoadData fills the form and
 * commonality. The picker callback and the default switch also write into commonality; on submit,
 * its values and the form text go to presenter.getManageEdit, and initEditData handles the reply.
 */
package com.spring.spark.ui.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.mine.EditorAddressContract;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.EditorAddressEntity;
import com.spring.spark.entity.ProvinceCityAreaEntity;
import com.spring.spark.entity.ServiceMessageEntity;
import com.spring.spark.fonts.MButton;
import com.spring.spark.fonts.MEditText;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.newui.picker.OptionsPickerView;
import com.spring.spark.presenter.mine.EditorAddressPresenter;
import com.spring.spark.utils.FileStreamUtils;
import com.spring.spark.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 添加/编辑收货地址
 */

public class EditorAddressActivity extends BaseActivity implements View.OnClickListener, EditorAddressContract.View {
    /**
     * Created in onCreate; setPresenter can replace it.
     */
    private EditorAddressContract.Presenter presenter;

    private ImageButton mImgbtnBack;//返回按钮
    private MTextView mTxtTitle;//页面头部
    private MEditText mTvName;//联系人
    private MEditText mTvPhone;//联系电话
    private MTextView mTvLocation;//省市区
    private MEditText mEdtAddress;//地址
    private Switch mSwitchDefault;//是否默认地址
    private MButton btnEditorSubmit;//提交按钮
    private LinearLayout layoutAddress;
    /**
     * Holds the values sent on submit: the chosen province, city and area, and isDefault, where
     * "1" means not default and "2" means default, matching the switch listener.
     */
    private CommonalityEntity commonality;
    /**
     * _province, _cityList and _areaList are parallel. Index i is the same province in each, and
     * index j in _cityList.get(i) and _areaList.get(i) is the same city. The picker callback
     * depends on this to turn three positions into names.
     */
    private List<ProvinceCityAreaEntity> _province = new ArrayList<>();
    private List<List<String>> _cityList = new ArrayList<>();
    private List<List<List<String>>> _areaList = new ArrayList<>();
    /**
     * Replaced in initView by the "id" extra, which is null when the extra is absent. An empty
     * value means add mode; the value is also sent as "id" on submit.
     */
    private String addrId = "";
    /**
     * Taken from the "flag" extra, default 0. When it is 1, a successful save sets result code 3
     * before finishing.
     */
    private int flag = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editoraddress);
        presenter = new EditorAddressPresenter(this);
        // Must run before initView, because the switch listener and the edit-mode load both write
        // into commonality.
        setCommon();
        // Fills the picker lists before any click on the location row can open the picker.
        loadPrivnce();
        initView();
    }

    private void setCommon() {
        commonality = new CommonalityEntity();
        commonality.setProvince("");
        commonality.setCity("");
        commonality.setArea("");
        // "1" matches the switch starting unchecked.
        commonality.setIsDefault("1");
    }

    @Override
    public void initView() {
        addrId = getIntent().getStringExtra("id");
        flag = getIntent().getIntExtra("flag", 0);
        mImgbtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
        mTxtTitle = (MTextView) findViewById(R.id.txtTitle);
        mTvName = (MEditText) findViewById(R.id.tv_editor_name);
        mTvPhone = (MEditText) findViewById(R.id.tv_editor_phone);
        mTvLocation = (MTextView) findViewById(R.id.tv_editor_location);
        mEdtAddress = (MEditText) findViewById(R.id.edt_editor_address);
        mSwitchDefault = (Switch) findViewById(R.id.switch_default);
        layoutAddress = (LinearLayout) findViewById(R.id.layout_edit_address);
        btnEditorSubmit = (MButton) findViewById(R.id.btn_editor_submit);

        mImgbtnBack.setOnClickListener(this);
        btnEditorSubmit.setOnClickListener(this);
        layoutAddress.setOnClickListener(this);

        if (Utils.isStringEmpty(addrId)) {
            mTxtTitle.setText("添加收货地址");
        } else {
            mTxtTitle.setText("编辑收货地址");
        }

        // Also fires when initLoadData calls setChecked, which writes back the same value. For
        // example, a loaded "2" checks the switch, and the listener sets "2" again.
        mSwitchDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    commonality.setIsDefault("2");
                } else {
                    commonality.setIsDefault("1");
                }
            }
        });

        // Only edit mode fetches the stored address; add mode starts with an empty form.
        if (!Utils.isStringEmpty(addrId)) {
            load();
        }
    }

    //加载地址数据
    private void load() {
        showProgressDialog(null);
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", BaseApplication.getUserInfoEntity().getId());
        map.put("addrId", addrId);
        presenter.getManageLoad(map);
    }

    //读取省市区json文件
    private void loadPrivnce() {
        FileStreamUtils fileStreamUtils = new FileStreamUtils();
        // Reads province.json through FileStreamUtils, and parseData turns the text into the
        // province list.
        String json = fileStreamUtils.getJson(this, "province.json");
        _province = FileStreamUtils.parseData(json);

        //遍历省市区
        for (int i = 0; i < _province.size(); i++) {
            // Builds this province's city-name list and, for each city, its list of area names.
            // This keeps _cityList.get(i).get(j) and _areaList.get(i).get(j) aligned with
            // _province.get(i).getCity().get(j).
            List<String> cityList = new ArrayList<>();
            List<List<String>> areaList = new ArrayList<>();
            for (int j = 0; j < _province.get(i).getCity().size(); j++) {
                String cityName = _province.get(i).getCity().get(j).getName();
                cityList.add(cityName);
                List<String> areaArray = new ArrayList<>();
                // A city with no areas gets one empty string, so the third column still has an
                // entry at options3 = 0, and the chosen area becomes "".
                if (Utils.isStringEmpty(_province.get(i).getCity().get(j).getArea()) || _province.get(i).getCity().get(j).getArea().size() == 0) {
                    areaArray.add("");
                } else {
                    for (int k = 0; k < _province.get(i).getCity().get(j).getArea().size(); k++) {
                        String areaName = _province.get(i).getCity().get(j).getArea().get(k);
                        areaArray.add(areaName);
                    }
                }
                areaList.add(areaArray);
            }
            _cityList.add(cityList);
            _areaList.add(areaList);
        }
    }

    //省市区选择器
    private void getPrivnce() {
        // A new picker is built each time the location row is clicked.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this).setTitleText("选择城市").setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK).setContentTextSize(20).build();//设置选择器属性
        pvOptions.setOnPickerListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String province = _province.get(options1).getPickerViewText();
                // Example: options1 = 2, options2 = 0, options3 = 3 gives _province[2]'s name,
                // _cityList[2][0] and _areaList[2][0][3]. The label joins the three names with no
                // separator.
                String city = _cityList.get(options1).get(options2);
                String area = _areaList.get(options1).get(options2).get(options3);
                commonality.setProvince(province);
                commonality.setCity(city);
                commonality.setArea(area);
                mTvLocation.setText(province + city + area);
            }
        });
        //联动选择
        pvOptions.setPicker(_province, _cityList, _areaList);
        pvOptions.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.layout_edit_address:
                // Asks the window of each of the three text fields to hide the soft keyboard
                // before the picker opens.
                InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(mTvName.getWindowToken(), 0); //强制隐藏键盘
                imm2.hideSoftInputFromWindow(mTvPhone.getWindowToken(), 0); //强制隐藏键盘
                imm2.hideSoftInputFromWindow(mEdtAddress.getWindowToken(), 0); //强制隐藏键盘
                getPrivnce();
                break;
            case R.id.btn_editor_submit:
                String _editName = mTvName.getText().toString().trim();//收货人
                String _editPhone = mTvPhone.getText().toString().trim();//收货人电话
                // Validation checks the label text, while the request sends commonality's values.
                // Both the picker callback and initLoadData set the two together.
                String _editArea = mTvLocation.getText().toString().trim();//省市区
                String _editaddress = mEdtAddress.getText().toString().trim();//详细地址
                // The checks run in order; the first failure shows a warning toast and nothing is
                // sent.
                if (Utils.isStringEmpty(_editName)) {
                    displayToast("请输入联系人姓名", Constant.WARNING_CODE);
                } else if (Utils.isStringEmpty(_editPhone)) {
                    displayToast("请输入联系人电话", Constant.WARNING_CODE);
                } else if (!Utils.isPhoneNumber(_editPhone)) {
                    displayToast("手机号码格式有误", Constant.WARNING_CODE);
                } else if (Utils.isStringEmpty(_editArea)) {
                    displayToast("请选择省市区", Constant.WARNING_CODE);
                } else if (Utils.isStringEmpty(_editaddress)) {
                    displayToast("请填写详细地址", Constant.WARNING_CODE);
                } else {
                    showProgressDialog("正在提交...");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("memberId", BaseApplication.getUserInfoEntity().getId());
                    map.put("province", commonality.getProvince());
                    map.put("city", commonality.getCity());
                    // The area is sent under the key "qu".
                    map.put("qu", commonality.getArea());
                    map.put("detailAddr", _editaddress);
                    map.put("shrName", _editName);
                    map.put("shrPhone", _editPhone);
                    // Holds the edit id, or the add-mode value from the intent.
                    map.put("id", addrId);
                    // Here "flag" is the default-address value "1" or "2", not the activity's flag
                    // field.
                    map.put("flag", commonality.getIsDefault());
                    presenter.getManageEdit(map);
                }
                break;
            case R.id.imgbtn_back:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mTvName.getWindowToken(), 0); //强制隐藏键盘
                imm.hideSoftInputFromWindow(mTvPhone.getWindowToken(), 0); //强制隐藏键盘
                imm.hideSoftInputFromWindow(mEdtAddress.getWindowToken(), 0); //强制隐藏键盘
                finish();
                break;
        }
    }

    @Override
    public void setPresenter(EditorAddressContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String failed) {
        dismisProgressDialog();
        displayToast(failed, Constant.FAIL_CODE);
    }

    /**
     * A null reply only closes the progress dialog. A success shows a toast and finishes, first
     * setting result 3 with an empty intent when flag is 1. A failure shows the server message and
     * keeps the form open.
     */
    @Override
    public void initEditData(ServiceMessageEntity entity) {
        if (entity != null) {
            dismisProgressDialog();
            if (entity.getState() == Constant.VICTORY) {
                displayToast("保存成功", Constant.SUCCESS_CODE);
                if (flag == 1) {
                    Intent intent = new Intent();
                    setResult(3, intent);
                    finish();
                } else {
                    finish();
                }
            } else {
                displayToast(entity.getMessage(), Constant.FAIL_CODE);
            }
        } else {
            dismisProgressDialog();
        }
    }

    /**
     * Copies the stored province, city and county into commonality as well as the label. A
     * resubmit without opening the picker therefore keeps them. A null reply only closes the
     * dialog.
     */
    @Override
    public void initLoadData(EditorAddressEntity entity) {
        if (entity != null) {
            dismisProgressDialog();
            mTvName.setText(entity.getData().getReName());
            mTvPhone.setText(entity.getData().getLinkPhone());
            mTvLocation.setText(entity.getData().getProvince() + entity.getData().getCity() + entity.getData().getCounty());
            mEdtAddress.setText(entity.getData().getStreet());

            commonality.setProvince(entity.getData().getProvince());
            commonality.setCity(entity.getData().getCity());
            commonality.setArea(entity.getData().getCounty());
            commonality.setIsDefault(entity.getData().getIsDefault());

            // Any value other than "1" checks the switch.
            if (entity.getData().getIsDefault().equals("1")) {
                mSwitchDefault.setChecked(false);
            } else {
                mSwitchDefault.setChecked(true);
            }
        } else {
            dismisProgressDialog();
        }
    }

    /**
     * On each ACTION_DOWN, hides the keyboard when the focused view is an EditText and the touch
     * falls outside it. The event is still passed to super, so the touched view gets it normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch point with the focused view's box from getLocationInWindow. Example: left
     * 40, top 200, width 600, height 80 gives x 40..640 and y 200..280, so a touch at (100, 300)
     * returns true. The comparisons are strict, so a point on an edge counts as outside. A null or
     * non-EditText view returns false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && ((v instanceof EditText))) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if ((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom)) {
                // 保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * A null token is skipped. HIDE_NOT_ALWAYS hides the keyboard unless it was shown explicitly.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
