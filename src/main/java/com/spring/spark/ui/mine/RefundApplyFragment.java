/*
 * Shows the signed-in member's orders as a paged list from which a refund can be requested,
 * filtered by the "flag" argument. onCreateView builds the presenter and the list, then lazyLoad
 * sends the first request once the view is ready and visible. Each load-more pull raises
 * pageNumber and calls loadData again. The presenter answers through initListData or loadFailed,
 * and initListData flattens every order into one header row plus one row per goods item in the
 * dataList the adapter shows. Row clicks come back through HandleRefundApply, which opens the
 * order detail, refund detail or refund apply screen for the given id.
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
import com.spring.spark.contract.mine.RefundApplyContract;
import com.spring.spark.entity.OrderListEntity;
import com.spring.spark.newui.xlistview.XListView;
import com.spring.spark.presenter.mine.RefundApplyPresenter;
import com.spring.spark.ui.mine.handle.IOrderListContent;
import com.spring.spark.ui.mine.handle.RefundApplyMiddle;
import com.spring.spark.ui.mine.handle.RefundApplyUpper;
import com.spring.spark.utils.BaseFragment;
import com.spring.spark.utils.LogUtils;
import com.spring.spark.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RefundApplyFragment extends BaseFragment implements RefundApplyContract.View{

	private String TAG_DEBUG =RefundApplyFragment.class.getSimpleName();
	private View view;
	private XListView listView;
	private LinearLayout layoutEmptyOrder;//空订单
	private OrderListAdapter adapter;
	private List<IOrderListContent> dataList;
	/**
	 * Set once the first load has started, so lazyLoad requests data at most once per fragment
	 * instance; later pages come only from load-more.
	 */
	private boolean first = false;
	/**
	 * One-based page index sent as pageIndex; while it is 1, initListData clears old rows instead
	 * of appending.
	 */
	private int pageNumber = 1;
	private List<OrderListEntity.DataBean.OrederGoodsListBean> itemList=null;
	private RefundApplyContract.Presenter presenter;
	private boolean isPrepared;

	/**
	 * Stores the order state filter under "flag"; loadData reads it back from the arguments, so
	 * the fragment is meant to be built here.
	 */
	public static RefundApplyFragment newInstance(String flag) {

		Bundle args = new Bundle();
		args.putString("flag",flag);
		RefundApplyFragment fragment = new RefundApplyFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
			savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_orderlistview, container, false);
		presenter  = new RefundApplyPresenter(this);
		initView(view);
		// isPrepared must be set before lazyLoad, which returns early until the views exist.
		isPrepared = true;
		lazyLoad();
		return view;
	}

	private void initView(View v) {
		listView =v.findViewById(R.id.fragment_grouplistview);
		layoutEmptyOrder = v.findViewById(R.id.layout_order_empty) ;

		listView.setPullLoadEnable(true);
		// Only load-more is used; onRefresh below does nothing because pull-to-refresh is off.
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
			}
			@Override
			public void onLoadMore() {
				// The page is advanced before the request, so the reply counts as a later page and
				// is appended.
				pageNumber ++;
				loadData();
			}
		});
		// dataList is shared with the adapter; initListData adds rows to it and then notifies the
		// adapter.
		dataList = new ArrayList<>();
		adapter = new OrderListAdapter(getActivity(),dataList);
		listView.setAdapter(adapter);
	}

	@Override
	public void setPresenter(RefundApplyContract.Presenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void loadFailed(String failed) {
		((BaseActivity)getActivity()).displayToast(failed, Constant.FAIL_CODE);
		// Ends the load-more spinner so the user can pull again.
		listView.stopLoadMore();
	}

	@Override
	public void initListData(OrderListEntity entity) {
		((BaseActivity)getActivity()).showProgressDialog(null);
		if(entity.getState()==Constant.VICTORY){
			List<OrderListEntity.DataBean> listInfo = entity.getData();
			((BaseActivity)getActivity()).dismisProgressDialog();
			if (!Utils.isStringEmpty(listInfo)){
				layoutEmptyOrder.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				// The first page replaces the list; a later page keeps the rows and jumps to the
				// last existing row before the new ones are appended below it.
				if(pageNumber==1) {
					adapter.clearListView();
					listView.stopRefresh();
				}else {
					listView.setSelection(dataList.size() - 1);
					listView.stopLoadMore();
				}
				for (int i=0;i<listInfo.size();i++){
					itemList = listInfo.get(i).getOrederGoodsList();
					// The header row shows the shop name and state name and opens the shop by its id.
					OrderListEntity.DataBean group = new OrderListEntity.DataBean();
					group.setMchShopName(listInfo.get(i).getMchShopName());
					group.setStateName(listInfo.get(i).getStateName());
					group.setMchShopId(listInfo.get(i).getMchShopId());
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
							child.setOrderId(itemList.get(j).getOrderId());
							child.setIsReturn(itemList.get(j).getIsReturn());
							child.setReturnName("");

							// Each goods row gets its own callback handler; the third argument is
							// 2 here, while the record list passes 1.
							RefundApplyMiddle middle = new RefundApplyMiddle(getActivity(),child,2);
							middle.setOnClickListener(new HandleRefundApply());
							dataList.add(middle);
						}
					}
				}
				adapter.notifyDataSetChanged();
				// A page is counted in orders, not rows. With a page size of 10, a reply of 7
				// orders means there is no further page and load-more is turned off; a full 10
				// keeps it on.
				if (listInfo.size()<10){
					listView.setPullLoadEnable(false);
				}else {
					listView.setPullLoadEnable(true);
				}
			}else {
				// An empty later page keeps the rows already shown and stops paging; an empty
				// first page swaps the list for the empty-order view.
				if(pageNumber>1){
					layoutEmptyOrder.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					listView.stopLoadMore();
					listView.setPullLoadEnable(false);
				}else{
					layoutEmptyOrder.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
			}
		}else{
			((BaseActivity)getActivity()).dismisProgressDialog();
			// A non-success reply only closes the dialog and the spinner, leaving the list as it
			// was.
			listView.stopLoadMore();
		}

	}

	/**
	 * Builds the request for the current page: pageIndex, a fixed pageSize of 10 that matches the
	 * under-10 check in initListData, the signed-in member's id, and orderState taken from the
	 * "flag" argument. A fresh presenter is made for every request.
	 */
	public void loadData() {
		Bundle bundle = getArguments();
		HashMap<String, String> map = new HashMap<>();
		map.put("pageIndex", String.valueOf(pageNumber));
		map.put("pageSize", "10");
		map.put("memberId",BaseApplication.getUserInfoEntity().getId());
		map.put("orderState",bundle.getString("flag"));
		LogUtils.info(TAG_DEBUG,map);
		presenter = new RefundApplyPresenter(this);
		presenter.getDataList(map);
	}

	@Override
	protected void lazyLoad() {
		// Goes on only when the view is built, the fragment is visible and no load has run yet.
		if (!isPrepared || !isVisible || first) {
			return;
		}
		first = true;
		loadData();
	}

	/**
	 * Turns row callbacks into screen launches, passing the id it receives as the "id" extra that
	 * each target screen reads.
	 */
	private class HandleRefundApply implements RefundApplyMiddle.IRefundApplyCallBack{

		@Override
		public void setOrderDetailsListener(String id) {
			Intent  intent = new Intent(getActivity(),OrderDetailActivity.class);
			intent.putExtra("id",id);
			startActivity(intent);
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
			Intent  refund = new Intent(getActivity(),ReturnApplyActivity.class);
			refund.putExtra("id",id);
			startActivity(refund);
		}
	}
}
