/*
 * Shows a full-screen popup where the user picks one value per SKU attribute and a quantity, then
 * either adds the product to the cart or passes an order request to a caller. The constructor
 * inflates the layout and seeds the current choice from the product detail. It then requests price
 * and stock for that default combination before requesting the attribute list. Presenter replies
 * come back through the contract methods: initSKUList marks the choices and installs the adapter,
 * whose callbacks update the choice and re-query the price; initSKUChoose fills price, stock and
 * image; initShopCar reports the cart result. The static lists defualSku and defualSkuName hold
 * the current choice by attribute position and are shared by every instance.
 */
package com.spring.spark.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.merchant.GoodsSKUContract;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.GoodsDetailsEntity;
import com.spring.spark.entity.GoodsSKUChooseEntity;
import com.spring.spark.entity.GoodsSKUEntity;
import com.spring.spark.entity.SKUGoodsDetailEntity;
import com.spring.spark.entity.ServiceMessageEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.presenter.merchant.GoodsSKUPresenter;
import com.spring.spark.utils.LogUtils;
import com.spring.spark.utils.Utils;
import com.spring.spark.view.InterfacePurchaseCount;
import com.spring.spark.view.PurchaseCount;
import com.spring.spark.view.SKUListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SKUGoodsPopupwindow extends PopupWindow implements View.OnClickListener, GoodsSKUContract.View {

    private String TAG = SKUGoodsPopupwindow.class.getSimpleName();
    private View view;
    private Activity mActivity;
    private SKUListView listView;
    private ImageButton imgSkuClose;
    private MTextView tvSkuFormat, tvSkuPrice, tvSkuCount, tvSkuBuynumName;
    private PurchaseCount bugCount;
    private ImageView imgSkuProduct;
    private LinearLayout layoutCar, layoutBuy;
    private GoodsSKUContract.Presenter presenter;
    private GoodsDetailsEntity.DataBean entity;
    private SKUGoodsAdapter adapter;
    private CommonalityEntity commonality;
    private SKUGoodsCallBack callBack;

    /**
     * Index i holds the chosen value id for attribute row i. Arrays.asList gives a fixed-size
     * list, so set works but add or remove would throw. Each construction with a non-null detail
     * replaces both lists.
     */
    public static List<String> defualSku = new ArrayList<>();
    public static List<String> defualSkuName = new ArrayList<>();

    public SKUGoodsPopupwindow(Activity context, GoodsDetailsEntity.DataBean entityDetails) {
        this.mActivity = context;
        this.entity = entityDetails;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //加载弹出框的布局
        view = inflater.inflate(R.layout.popup_standard, null);
        initView(view);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        // ARGB colour with alpha 0xb0 (176 of 255) over black, so the screen behind the full-size
        // popup stays visible but dimmed.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setOutsideTouchable(false);
        // Runs after initView, so the price request for the default SKU is sent before the
        // attribute-list request.
        loadData();
    }

    private void initView(View view) {
        listView = view.findViewById(R.id.sku_listview);
        imgSkuClose = view.findViewById(R.id.img_sku_close);
        tvSkuFormat = view.findViewById(R.id.tv_sku_format);
        tvSkuPrice = view.findViewById(R.id.tv_sku_price);
        tvSkuCount = view.findViewById(R.id.tv_sku_count);
        tvSkuBuynumName = view.findViewById(R.id.tv_sku_buynum_name);
        bugCount = view.findViewById(R.id.buy_count);
        imgSkuProduct = view.findViewById(R.id.img_sku_product);
        layoutCar = view.findViewById(R.id.layout_sku_car);
        layoutBuy = view.findViewById(R.id.layout_sku_buy);

        imgSkuClose.setOnClickListener(this);
        layoutBuy.setOnClickListener(this);
        layoutCar.setOnClickListener(this);

        commonality = new CommonalityEntity();
        // Seeds the quantity from the counter's starting value, so the cart and order maps carry a
        // quantity even if the counter is never touched.
        commonality.setBuyNum(String.valueOf(bugCount.getValue()));
        bugCount.setOnValueChangeListener(new InterfacePurchaseCount() {
            @Override
            public void onValueChange(View view, int i) {
                commonality.setBuyNum(String.valueOf(i));
            }
        });
        // With a null detail, no request is made and the static choice lists keep whatever an
        // earlier popup left in them.
        if(entity!=null) {
            commonality.setSkuAttrValueIds(entity.getSkuAttrValueIds());
            // Splits the comma-joined ids, for example "11,25" becomes ["11","25"], one entry per
            // attribute row in order. defualSkuName is split the same way.
            defualSku = Arrays.asList(entity.getSkuAttrValueIds().split(","));
            defualSkuName = Arrays.asList(entity.getSkuNames().split(","));
            commonality.setSkuAttrNames(entity.getSkuNames());
            SearchSKU(commonality.getSkuAttrValueIds());
        }

    }

    /**
     * Requests the attribute rows for this product id. The reply arrives in initSKUList.
     */
    private void loadData() {
        if(entity!=null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", entity.getId());
            Log.i(TAG,"~~~~~~~~~~~~~~"+entity.getId());
            presenter = new GoodsSKUPresenter(this);
            presenter.getSKUList(map);
        }
    }

    /**
     * Asks for price, stock and image of the comma-joined value-id combination. The reply arrives
     * in initSKUChoose, which also closes the progress dialog shown on reselection.
     */
    private void SearchSKU(String valueIds) {
        if(entity!=null) {
            HashMap<String, String> choose = new HashMap<>();
            choose.put("id", entity.getId());
            choose.put("skuAttrValueIds", valueIds);
            presenter = new GoodsSKUPresenter(this);
            presenter.getSKUChoose(choose);
        }
    }

    /**
     * Sends the current member id, product id, chosen ids and buy count. The result comes back in
     * initShopCar.
     */
    private void saveShopCar(String valueIds) {
        if(entity!=null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("memberId", BaseApplication.getUserInfoEntity().getId());
            map.put("spuId", entity.getId());
            map.put("skuAttrValueIds", valueIds);
            map.put("buyNum", commonality.getBuyNum());
            LogUtils.info(TAG, map);
            presenter = new GoodsSKUPresenter(this);
            presenter.getShopCar(map);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_sku_close:
                dismiss();
                break;
            case R.id.layout_sku_car:
                // Joins the chosen ids with commas and drops the trailing one, for example
                // ["11","25"] gives "11,25," and then "11,25". An empty list sends nothing.
                StringBuilder _strSKUIds = new StringBuilder();
                for (String ids : defualSku) {
                    _strSKUIds.append(ids + ",");
                }
                if (_strSKUIds.length() > 0) {
                    String valuesIds = _strSKUIds.deleteCharAt(_strSKUIds.length() - 1).toString();
                    saveShopCar(valuesIds);
                }
                break;
            case R.id.layout_sku_buy:
                // Without a registered callback, the buy button does nothing and the popup stays
                // open.
                if(callBack!=null){
                    callBack.setOnOrderBuy(getHandBuy(),orderParameter());
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    public void setOnClickListener(SKUGoodsCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Builds the nested order request: memberId, orderType "1", an empty submitAddrId and
     * orderList. orderList is a single shop entry holding mchShopId and a goodsList with one item
     * of spuId, skuAttrValueIds and buyNum.
     */
    private HashMap<String,Object> orderParameter(){
        StringBuilder _strSKUIds = new StringBuilder();
        String valuesIds = "";
        for (String ids : defualSku) {
            _strSKUIds.append(ids + ",");
        }
        if (_strSKUIds.length() > 0) {
            valuesIds = _strSKUIds.deleteCharAt(_strSKUIds.length() - 1).toString();
        }
        ArrayList<HashMap<String,String>> map1 = new ArrayList<>();
        HashMap<String,String> _gList = new HashMap<>();
        _gList.put("spuId",entity.getId());
        _gList.put("skuAttrValueIds",valuesIds);
        _gList.put("buyNum",commonality.getBuyNum());
        map1.add(_gList);
        ArrayList<HashMap<String,Object>> map2 = new ArrayList<>();
        HashMap<String,Object> _oList = new HashMap<>();
        _oList.put("goodsList",map1);
        _oList.put("mchShopId",entity.getMchShopId());
        map2.add(_oList);
        HashMap<String, Object> map3 = new HashMap<>();
        map3.put("memberId",BaseApplication.getUserInfoEntity().getId());
        map3.put("orderType","1");
        map3.put("submitAddrId","");
        map3.put("orderList",map2);
        return map3;
    }

    /**
     * The image and price come from the last initSKUChoose reply, so they stay unset until one
     * arrives. The SKU name comes from the latest name selection.
     */
    private SKUGoodsDetailEntity getHandBuy(){
        SKUGoodsDetailEntity sBean = new SKUGoodsDetailEntity();
        sBean.setMchShopId(entity.getMchShopId());
        sBean.setShopName(entity.getMchShopName());
        sBean.setGoodName(entity.getName());
        sBean.setGoodImage(commonality.getImageURL());
        sBean.setGoodfreight(entity.getFreightPrice());
        sBean.setGoodfreightAdd(entity.getFreightPriceAdd());
        sBean.setGoodSKUName(commonality.getSkuAttrNames());
        sBean.setGoodCounts(bugCount.getValue());
        sBean.setGoodPrice(commonality.getPrice());
        return sBean;
    }

    @Override
    public void setPresenter(GoodsSKUContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String failed) {
        ((BaseActivity) mActivity).displayToast(failed, Constant.FAIL_CODE);
    }

    @Override
    public void initSKUList(GoodsSKUEntity list) {
        if (!Utils.isStringEmpty(list.getData())) {
            // Pairs attribute row i of the reply with chosen id i and marks only the exactly
            // matching value as selected. This expects the reply to have at least as many rows as
            // defualSku has entries; rows past that count are left as received.
            for (int i = 0; i < defualSku.size(); i++) {
                for (GoodsSKUEntity.DataBean.AttrValuesBean attrValuesBean : list.getData().get(i).getAttrValues()) {
                    if (defualSku.get(i).equals(attrValuesBean.getAttrValueId())) {
                        attrValuesBean.setSelected(true);
                    } else {
                        attrValuesBean.setSelected(false);
                    }
                }
            }
            adapter = new SKUGoodsAdapter(mActivity, list.getData());
            listView.setAdapter(adapter);
            adapter.setOnClickListener(new SKUGoodsAdapter.SKUCallBack() {
                @Override
                public void setOnCheckedListener(int position, String id) {
                    // Records the new value for that row and shows a progress dialog. The dialog
                    // is closed when the price reply reaches initSKUChoose.
                    defualSku.set(position, id);
                    ((BaseActivity) mActivity).showProgressDialog(null);
                    StringBuilder _strSKUIds = new StringBuilder();
                    for (String ids : defualSku) {
                        _strSKUIds.append(ids + ",");
                    }
                    // Rejoins every row's choice into one comma-separated string and re-queries,
                    // so price and stock follow the new combination.
                    commonality.setSkuAttrValueIds(_strSKUIds.deleteCharAt(_strSKUIds.length() - 1).toString());
                    SearchSKU(commonality.getSkuAttrValueIds());
                }

                @Override
                public void setOnSKUNameListener(int position, String name) {
                    // Names are kept in a list parallel to defualSku. No request is made here; the
                    // joined names are only used for the buy summary.
                    defualSkuName.set(position, name);
                    StringBuilder _strSKUName = new StringBuilder();
                    for (String names : defualSkuName) {
                        _strSKUName.append(names + ",");
                    }
                    commonality.setSkuAttrNames(_strSKUName.deleteCharAt(_strSKUName.length() - 1).toString());
                }
            });
        }
    }

    @Override
    public void initSKUChoose(GoodsSKUChooseEntity entity) {
        ((BaseActivity) mActivity).dismisProgressDialog();
        if (entity != null) {
            // The image and its stored URL are updated only when the reply has a SKU image, so an
            // empty value keeps the previous picture.
            if (!Utils.isStringEmpty(entity.getData().getSkuImg())) {
                Glide.with(mActivity).load(Utils.getImagePath(entity.getData().getSkuImg())).into(imgSkuProduct);
                commonality.setImageURL(entity.getData().getSkuImg());
            }
            tvSkuPrice.setText("¥" + entity.getData().getSkuPrice());
            // The count label is reset to one piece on each price reply, whatever the counter
            // shows.
            tvSkuCount.setText("1件");
            tvSkuFormat.setText("库存" + entity.getData().getSkuNum() + "件");
            // This price is stored for the buy summary built in getHandBuy.
            commonality.setPrice(entity.getData().getSkuPrice());
        } else {
            ((BaseActivity) mActivity).dismisProgressDialog();
        }
    }

    @Override
    public void initShopCar(ServiceMessageEntity entity) {
        if (entity != null) {
            // A state equal to Constant.VICTORY counts as success. Any other state shows the
            // server's message, and a null reply shows nothing.
            if (entity.getState() == Constant.VICTORY) {
                ((BaseActivity) mActivity).displayToast("添加成功", Constant.SUCCESS_CODE);
            } else {
                ((BaseActivity) mActivity).displayToast(entity.getMessage(), Constant.FAIL_CODE);
            }
        }
    }

    /**
     * Receives the display summary and the order request map when the buy button is pressed, just
     * before the popup closes.
     */
    public interface SKUGoodsCallBack{
        void setOnOrderBuy(SKUGoodsDetailEntity sBean, HashMap<String, Object> parameter);
    }
}
