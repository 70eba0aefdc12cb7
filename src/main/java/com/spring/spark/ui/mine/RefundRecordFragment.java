/*
 * Shows the signed-in member's refund records as a paged list of order headers, each followed by
 * its goods rows and their return state. onCreateView builds the presenter and the list, lazyLoad
 * sends page 1 once the view is ready and visible, and load-more raises pageNumber and calls
 * loadData. The presenter answers through initListData or loadFailed. Rows are copied from
 * RefundRecordEntity data into the same row types the refund apply list uses. Of the row
 * callbacks, only the refund detail one acts, opening RefundDetailsActivity.
 */
package com.spring.spark.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.mine.RefundRecordContract;
import com.spring.spark.entity.OrderListEntity;
import com.spring.spark.entity.RefundRecordEntity;
import com.spring.spark.newui.xlistview.XListView;
import com.spring.spark.presenter.mine.RefundRecordPresenter;
import com.spring.spark.ui.mine.handle.IOrderListContent;
import com.spring.spark.ui.mine.handle.RefundApplyMiddle;
import com.spring.spark.ui.mine.handle.RefundApplyUpper;
import com.spring.spark.utils.BaseFragment;
import com.spring.spark.utils.LogUtils;
import com.spring.spark.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 退款记录
 */
public class RefundRecordFragment extends BaseFragment implements RefundRecordContract.View {

	private String TAG_DEBUG =RefundRecordFragment.class.getSimpleName();
	/**
	 * Guards lazyLoad so the first request is sent only once.
	 */
	private boolean first = false;
	/**
	 * Page index sent to the server; while it is 1, initListData clears rows instead of appending.
	 */
	private int pageNumber = 1;
	private List<RefundRecordEntity.DataBean.OrederGoodsListBean> itemList=null;

	private View view;
	private XListView listView;
	private LinearLayout layoutEmptyOrder;//空订单
	private OrderListAdapter adapter;
	private List<IOrderListContent> dataList;
	private RefundRecordContract.Presenter presenter;
	private boolean isPrepared;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
			savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_orderlistview, container, false);
		presenter  = new RefundRecordPresenter(this);
		initView(view);
		// Must be set before lazyLoad, which does nothing until the views exist.
		isPrepared = true;
		lazyLoad();
		return view;
	}

	private void initView(View v) {
		listView =v.findViewById(R.id.fragment_grouplistview);
		layoutEmptyOrder = v.findViewById(R.id.layout_order_empty) ;

		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
			}
			@Override
			public void onLoadMore() {
				// Load-more is the only paging path, since pull-to-refresh is off and onRefresh is
				// empty.
				pageNumber ++;
				loadData();
			}
		});
		dataList = new ArrayList<>();
		// The adapter reads dataList directly, so rows added in initListData appear after
		// notifyDataSetChanged.
		adapter = new OrderListAdapter(getActivity(),dataList);
		listView.setAdapter(adapter);
	}

	@Override
	public void setPresenter(RefundRecordContract.Presenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void loadFailed(String failed) {
		((BaseActivity)getActivity()).displayToast(failed, Constant.FAIL_CODE);
		listView.stopLoadMore();
	}

	@Override
	public void initListData(RefundRecordEntity entity) {
		((BaseActivity)getActivity()).showProgressDialog(null);
		if(entity.getState()==Constant.VICTORY){
			List<RefundRecordEntity.DataBean> listInfo = entity.getData();
			((BaseActivity)getActivity()).dismisProgressDialog();
			if (!Utils.isStringEmpty(listInfo)){
				layoutEmptyOrder.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				// Page 1 replaces the rows; a later page keeps them and selects the last existing
				// row before appending.
				if(pageNumber==1) {
					adapter.clearListView();
					listView.stopRefresh();
				}else {
					listView.setSelection(dataList.size() - 1);
					listView.stopLoadMore();
				}
				for (int i=0;i<listInfo.size();i++){
					itemList = listInfo.get(i).getOrederGoodsList();
					// Headers reuse OrderListEntity.DataBean and carry only the shop name and
					// state name; no shop id is copied here.
					OrderListEntity.DataBean group = new OrderListEntity.DataBean();
					group.setMchShopName(listInfo.get(i).getMchShopName());
					group.setStateName(listInfo.get(i).getStateName());
					RefundApplyUpper top = new RefundApplyUpper(getActivity(),group);
					dataList.add(top);
					if (!Utils.isStringEmpty(itemList)){
						for (int j=0;j<itemList.size();j++){
							OrderListEntity.DataBean.OrederGoodsListBean child = new OrderListEntity.DataBean
									.OrederGoodsListBean();
							child.setFilePath(itemList.get(j).getFilePath());
							child.setGoodsName(itemList.get(j).getGoodsName());
							child.setGoodsNum(itemList.get(j).getGoodsNum());
							child.setGoodsStandardName(itemList.get(j).getGoodsStandardName());
							child.setGoodsPrice(itemList.get(j).getGoodsPrice());
							child.setGoodsId(itemList.get(j).getGoodsId());
							child.setId(itemList.get(j).getId());
							// The row's return name is the record's return state name, and mode 1
							// is passed to the row.
							child.setReturnName(itemList.get(j).getReturnStateName());

							RefundApplyMiddle middle = new RefundApplyMiddle(getActivity(),child,1);
							middle.setOnClickListener(new HandleRefundApply());
							dataList.add(middle);
						}
					}
				}
				adapter.notifyDataSetChanged();
				// Fewer than 10 orders, the page size loadData sends, marks the last page: 4
				// orders turn load-more off, while 10 keep it on.
				if (listInfo.size()<10){
					listView.setPullLoadEnable(false);
				}else {
					listView.setPullLoadEnable(true);
				}
			}else if (pageNumber==1) {
				// An empty first page hides the list and shows the empty view.
				layoutEmptyOrder.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}else {
				// An empty later page keeps the rows already shown and ends loading.
				listView.stopLoadMore();
				listView.setPullLoadEnable(false);
			}
		}else{
			((BaseActivity)getActivity()).dismisProgressDialog();
			// A non-success reply only closes the dialog and the load-more spinner.
			listView.stopLoadMore();
		}

	}

	/**
	 * Requests one page of records for the signed-in member with a fixed size of 10; unlike the
	 * apply list it sends no order state. A new presenter is created for each call.
	 */
	public void loadData() {
		HashMap<String, String> map = new HashMap<>();
		map.put("pageIndex", String.valueOf(pageNumber));
		map.put("pageSize", "10");
		map.put("memberId",BaseApplication.getUserInfoEntity().getId());
		LogUtils.info(TAG_DEBUG,map);
		presenter = new RefundRecordPresenter(this);
		presenter.getDataList(map);
	}

	@Override
	protected void lazyLoad() {
		if (!isPrepared || !isVisible || first) {
			return;
		}
		first = true;
		loadData();
	}

	/**
	 * Only setRefundDetailListener acts: it opens the refund detail screen with the id as the "id"
	 * extra, which that screen sends as orderGoodsId.
	 */
	private class HandleRefundApply implements RefundApplyMiddle.IRefundApplyCallBack{

		@Override
		public void setOrderDetailsListener(String id) {

		}

		@Override
		public void setRefundDetailListener(String id) {
			Intent  detail = new Intent(getActivity(), RefundDetailsActivity.class);
			detail.putExtra("id",id);
			startActivity(detail);
			LogUtils.info(TAG_DEBUG,id);
		}

		@Override
		public void setApplayRefundListener(String id) {

		}

	}
}
