/*
 * The presenter is created in onCreate and asked for data on every onResume. It answers through
 * initListData, which keeps the raw entries in addresses and gives the adapter display rows built
 * one for one in the same order. The click handler indexes addresses with the row position, so the
 * two lists must stay in step. Failures arrive through loadFailed and only produce a toast.
 */
package com.spring.spark.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.shop.ChooseAddressContract;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.ManagerAddressEntity;
import com.spring.spark.entity.ShippingAddressEntity;
import com.spring.spark.fonts.MButton;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.presenter.shop.ChooseAddressPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the member's shipping addresses; tapping a row returns it ("Address") to the caller and
 * the append button opens the address editor.
 */
public class ShippingAddressActivity extends BaseActivity implements View.OnClickListener, ChooseAddressContract.View {
    private ImageButton mImgbtnBack;
    private MTextView mTxtTitle;
    private ListView listView;
    private MButton btnAddressAppend;
    private ShippingAddressAdapter adapter;
    private ChooseAddressContract.Presenter presenter;
    /**
     * Starts empty and is replaced, not merged, by each successful load; it holds the entries that
     * are sent back to the caller.
     */
    private List<ManagerAddressEntity.DataBean> addresses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addressmanager);
        initView();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so an address added in EditorAddressActivity shows on return.
        presenter.getDataList();
    }

    @Override
    public void initView() {
        mImgbtnBack = (ImageButton)findViewById(R.id.imgbtn_back);
        mTxtTitle = (MTextView)findViewById(R.id.txtTitle);
        listView = (ListView)findViewById(R.id.ship_listview);
        btnAddressAppend = (MButton)findViewById(R.id.btn_address_append);
        mTxtTitle.setText("收货地址");
        mImgbtnBack.setOnClickListener(this);
        btnAddressAppend.setOnClickListener(this);
    }

    public void getData() {
        adapter = new ShippingAddressAdapter(this);
        listView.setAdapter(adapter);
        // The tapped address goes back to the caller (row 0 of the XListView is its refresh header).
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("Address", addresses.get(position - 1));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Created after the list and its click handler are set up and before onResume, so the
        // presenter exists when onResume first asks for data.
        presenter = new ChooseAddressPresenter(this);
    }

    @Override
    public void initListData(ManagerAddressEntity entity) {
        // Results are applied only when the state equals Constant.VICTORY; any other state or a
        // null entity leaves the current list on screen.
        if (entity != null && entity.getState() == Constant.VICTORY) {
            addresses = entity.getData();
            List<ShippingAddressEntity> dataList = new ArrayList<ShippingAddressEntity>();
            for (ManagerAddressEntity.DataBean bean : addresses) {
                ShippingAddressEntity item = new ShippingAddressEntity();
                item.setName(bean.getReName());
                item.setPhone(bean.getLinkPhone());
                // The address text is the four parts joined with no separator, the same format
                // ManagerAddressAdapter shows.
                item.setAddress(bean.getProvince() + bean.getCity() + bean.getCounty() + bean.getStreet());
                dataList.add(item);
            }
            adapter.setData(dataList);
        }
    }

    @Override
    public CommonalityEntity setParameters() {
        CommonalityEntity entity = new CommonalityEntity();
        entity.setMemberId(BaseApplication.getUserInfoEntity().getId());
        entity.setPageIndex("1");
        entity.setPageSize("10");
        return entity;
    }

    @Override
    public void setPresenter(ChooseAddressContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String failmsg) {
        // A failure is only shown as a toast; the list keeps whatever it showed before.
        displayToast(failmsg, Constant.FAIL_CODE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.imgbtn_back:
            finish();
            break;
        case R.id.btn_address_append:
            Intent intent = new Intent(ShippingAddressActivity.this,EditorAddressActivity.class);
            // Started without requesting a result; the new address appears through the reload in
            // onResume.
            startActivity(intent);
            break;
        default:
            break;
        }
    }
}
