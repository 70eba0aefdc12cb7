package com.spring.spark.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.entity.ShippingAddressEntity;
import com.spring.spark.fonts.MButton;
import com.spring.spark.fonts.MTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists shipping addresses; tapping a row opens the address manager and the append button opens
 * the address editor.
 */
public class ShippingAddressActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton mImgbtnBack;
    private MTextView mTxtTitle;
    private ListView listView;
    private MButton btnAddressAppend;
    private ShippingAddressAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addressmanager);
        initView();
        // Runs after initView so the list view already exists when the adapter is attached.
        getData();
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
        adapter.setData(getDataList());
        listView.setAdapter(adapter);
        // Every row opens the same screen; the tapped position and id are not passed on.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ShippingAddressActivity.this,ManagerAddressActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a fixed list of entries that carry only a name, so the other row fields keep their
     * layout defaults.
     */
    private List<ShippingAddressEntity> getDataList() {
        final String[] strValue = {"王明", "刘芳", "陈静", "杨磊","黄强","周丽"};
        List<ShippingAddressEntity> dataList = new ArrayList<ShippingAddressEntity>();
        for (int i = 0; i < strValue.length; i++) {
        	ShippingAddressEntity entity = new ShippingAddressEntity();
            entity.setName(strValue[i].toString());
            dataList.add(entity);
        }
        return dataList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.imgbtn_back:
            finish();
            break;
        case R.id.btn_address_append:
            Intent intent = new Intent(ShippingAddressActivity.this,EditorAddressActivity.class);
            startActivity(intent);
            break;
        default:
            break;
        }
    }
}
