/*
 * Shows the goods of one order, received as a serialized list under the "Comment" extra, and opens
 * EvaluationActivity for the entry whose row is tapped. initView reads the extra and binds the
 * views once. onResume then calls loadData, which builds a CommentListAdapter over that list and
 * passes each tapped entity to EvaluationActivity under the "OrderId" extra, the key that activity
 * reads back.
 */
package com.spring.spark.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.entity.OrderListEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.utils.Utils;

import java.util.List;

/**
 * 评价页面
 */

public class CommentListActivity extends BaseActivity {
    private ImageButton imgbtnBack;
    private MTextView txtTitle;
    private ListView listView;

    private CommentListAdapter adapter;
    private List<OrderListEntity.DataBean.OrederGoodsListBean> dataList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentlist);
        initView();
    }

    @Override
    public void initView() {
        // The cast is unchecked: the extra must hold a List of goods entries, or reading an
        // element later fails with a ClassCastException.
        dataList= (List<OrderListEntity.DataBean.OrederGoodsListBean>) getIntent().getSerializableExtra("Comment");
        imgbtnBack=findViewById(R.id.imgbtn_back);
        txtTitle=findViewById(R.id.txtTitle);
        listView=findViewById(R.id.comment_listview);

        imgbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    finish();
            }
        });
        txtTitle.setText("商品列表");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen rebuilds the adapter from the same
        // list taken from the intent.
        loadData();
    }

    /**
     *加载数据
     */
    private void loadData() {
        // Nothing is bound when Utils.isStringEmpty reports the list as empty, and the ListView is
        // then left without an adapter.
        if(!Utils.isStringEmpty(dataList)){
            adapter=new CommentListAdapter(this);
            adapter.setData(dataList);
            listView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CommentListAdapter.ICommentCallBack() {
                @Override
                public void setOnClickListener(OrderListEntity.DataBean.OrederGoodsListBean entity) {
                    Intent intent=new Intent(CommentListActivity.this,EvaluationActivity.class);
                    // The whole entity goes under the "OrderId" key, and EvaluationActivity reads
                    // it back as a goods entry rather than as an id.
                    intent.putExtra("OrderId",entity);
                    startActivity(intent);
                }
            });
        }
    }
}
