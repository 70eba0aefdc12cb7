/*
 * Renders the user-center screen and fills it with profile, points and banner data that arrive
 * through the UserCenterContract.View callbacks, requested from a UserCenterPresenter. The login
 * state is read fresh each time from whether BaseApplication.getUserInfoEntity().getId() is empty;
 * when it is, the guarded taps (grid items and most click cases) go to login instead of their
 * target. A "login" broadcast receiver refreshes the profile or resets it to logged-out defaults.
 * It is registered at most once by loadData and unregistered in onDestroyView, with
 * receiverRegistered tracking which state it is in. Scrolling fades the title bar from transparent
 * to opaque white.
 */
package com.spring.spark.ui.mine;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.mine.UserCenterContract;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.entity.ErCodeEntity;
import com.spring.spark.entity.UserCenterEntity;
import com.spring.spark.entity.UserFunctionEntity;
import com.spring.spark.entity.UserInfoEntity;
import com.spring.spark.fonts.BTextView;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.newui.gridview.MyGridView;
import com.spring.spark.presenter.mine.UserCenterPresenter;
import com.spring.spark.ui.WebViewActivity;
import com.spring.spark.ui.WebViewNetActivity;
import com.spring.spark.ui.home.GoodsDetailsActivity;
import com.spring.spark.ui.home.UserFunctionAdapter;
import com.spring.spark.ui.login.LoginActivity;
import com.spring.spark.ui.merchant.MerchantDetailActivity;
import com.spring.spark.ui.shop.ManagerAddressActivity;
import com.spring.spark.utils.CircleImageView;
import com.spring.spark.utils.Utils;
import com.spring.spark.view.ObservableScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 个人 首页
 */
public class MineFragment extends Fragment implements View.OnClickListener, ObservableScrollView.ScrollViewListener,
        UserCenterContract.View {

    /**
     * Root view inflated from fragment_mine and returned by onCreateView.
     */
    private View view;
    //标题栏
    private RelativeLayout relativeLayout;
    /**
     * Background containers whose colours are set once in initView.
     */
    private LinearLayout layoutMineOrderBG, layoutMineUser, layoutMineFuncation;
    private RelativeLayout relativeMineBG;
    private ImageButton mImgbtnBack, imgbtnMore;
    //标题文本
    private MTextView mTxtTitle;
    //商品收藏/关注
    private LinearLayout mLayoutMineStayback, mLayoutMineFrozen;
    //个人信息 头像
    private CircleImageView mImgMinePhoto;
    //个人信息 用户名
    private MTextView mTvMineLogin;
    //个人信息 待发积分、待结积分、可用积分
    private BTextView tvMineDfjf, tvMineDjjf, tvMineKyjf;
    private LinearLayout layoutMineAvailable;
    //会员卡
    private ImageView mImgMineCard;
    //我的订单
    private LinearLayout mLayoutMineOrder, mLayoutMinePendpay, mLayoutMineSendout, mLayoutMineGoods, mLayoutMineAppraise, mLayoutMineRefund, mLayoutMinePayfor;
    //广告图
    private ImageView mImgMineBanner;
    private MyGridView gridView;
    private UserFunctionAdapter adapter;
    private View line;

    //滚动布局
    private ObservableScrollView scrollView;
    //设置传值
    private String memberPhone = "";


    /**
     * Created in onCreateView with this fragment as its view and replaceable through setPresenter;
     * loadData, the card tap and the broadcast receiver all call it.
     */
    private UserCenterContract.Presenter presenter;
    /**
     * Guards against registering the receiver twice, because loadData runs again each time the
     * fragment is unhidden; it is reset to false after unregistering.
     */
    private boolean receiverRegistered = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Order matters: loadData calls the presenter and uses gridView and mTvMineLogin, so both
        // the presenter and initView must be ready first.
        presenter = new UserCenterPresenter(this);
        initView(view);
        loadData();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible triggers a reload, which rebuilds the grid adapter and
        // requests the banner and profile again.
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // flag decides whether the call is made.
        if (receiverRegistered) {
            getActivity().unregisterReceiver(broadcastReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Attaches the scrolled content layout, looks up all views, sets the initial transparent
     * title-bar look and routes the click targets to onClick.
     */
    private void initView(View view) {

        scrollView = (ObservableScrollView) view.findViewById(R.id.scrollView);
        //给scrollview加载布局
        View view_scroll = LayoutInflater.from(getActivity()).inflate(R.layout.item_mine_content, null, false);
        // The content must be attached before the scrollView.findViewById lookups below, or they
        // would return null.
        scrollView.addView(view_scroll);

        line = (View) view.findViewById(R.id.view_title_line);
        //界面头部控件
        mImgbtnBack = (ImageButton) view.findViewById(R.id.imgbtn_back);
        mTxtTitle = (MTextView) view.findViewById(R.id.txtTitle);
        // The imgbtn_search button is used here as the settings button; onClick handles its id by
        // opening SettingActivity.
        imgbtnMore = (ImageButton) view.findViewById(R.id.imgbtn_search);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_title);
        //商品收藏/关注
        mLayoutMineStayback = (LinearLayout) scrollView.findViewById(R.id.layout_mine_stayback);
        mLayoutMineFrozen = (LinearLayout) scrollView.findViewById(R.id.layout_mine_frozen);
        //个人信息 头像
        mImgMinePhoto = (CircleImageView) scrollView.findViewById(R.id.img_mine_photo);
        //个人信息 用户名
        mTvMineLogin = (MTextView) scrollView.findViewById(R.id.tv_mine_login);
        //个人信息 积分
        tvMineDfjf = (BTextView) scrollView.findViewById(R.id.tv_mine_dfjf);
        tvMineDjjf = (BTextView) scrollView.findViewById(R.id.tv_mine_djjf);
        tvMineKyjf = (BTextView) scrollView.findViewById(R.id.tv_mine_kyjf);
        //会员卡
        mImgMineCard = (ImageView) scrollView.findViewById(R.id.img_mine_card);
        //我的订单
        mLayoutMineOrder = (LinearLayout) scrollView.findViewById(R.id.layout_mine_order);
        mLayoutMinePendpay = (LinearLayout) scrollView.findViewById(R.id.layout_mine_pendpay);
        mLayoutMineSendout = (LinearLayout) scrollView.findViewById(R.id.layout_mine_sendout);
        mLayoutMineGoods = (LinearLayout) scrollView.findViewById(R.id.layout_mine_goods);
        // 待评价
        mLayoutMineAppraise = (LinearLayout) scrollView.findViewById(R.id.layout_mine_appraise);
        // 退款/售后
        mLayoutMineRefund = (LinearLayout) scrollView.findViewById(R.id.layout_mine_refund);
        //广告图
        mImgMineBanner = (ImageView) scrollView.findViewById(R.id.img_mine_banner);
        //我的收款
        mLayoutMinePayfor = (LinearLayout) scrollView.findViewById(R.id.layout_mine_payfor);
        //功能布局
        gridView = (MyGridView) scrollView.findViewById(R.id.funcation_gridview);

        layoutMineOrderBG = (LinearLayout) scrollView.findViewById(R.id.layout_mine_order_bg);
        relativeMineBG = (RelativeLayout) scrollView.findViewById(R.id.relative_mine_bg);
        //我的信息布局
        layoutMineUser = (LinearLayout) scrollView.findViewById(R.id.layout_mine_users);
        //账户积分
        layoutMineAvailable = (LinearLayout) scrollView.findViewById(R.id.layout_mine_available);
        layoutMineFuncation = (LinearLayout) scrollView.findViewById(R.id.layout_mine_funcation);

        layoutMineOrderBG.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        relativeMineBG.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_eeee));
        layoutMineUser.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        layoutMineFuncation.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        // Each listener set to this is dispatched by view id in onClick.
        mLayoutMineOrder.setOnClickListener(this);

        mImgbtnBack.setVisibility(View.GONE);

        scrollView.setScrollViewListener(this);
        //背景色的透明度
        relativeLayout.getBackground().mutate().setAlpha(0);
        mTxtTitle.setText("个人中心");
        line.setVisibility(View.GONE);
        imgbtnMore.setImageResource(R.drawable.img_setting_white);
        imgbtnMore.setVisibility(View.VISIBLE);
        mTxtTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));

        imgbtnMore.setOnClickListener(this);
        //设置所有可点击得控件
        mLayoutMinePayfor.setOnClickListener(this);
        mLayoutMinePendpay.setOnClickListener(this);
        mLayoutMineSendout.setOnClickListener(this);
        mLayoutMineGoods.setOnClickListener(this);
        mLayoutMineAppraise.setOnClickListener(this);
        mLayoutMineRefund.setOnClickListener(this);
        layoutMineAvailable.setOnClickListener(this);
        mImgMineCard.setOnClickListener(this);
    }

    /**
     * Builds the function grid from two parallel resource arrays, pairing name i with image
     * resource i (getResourceId falls back to 0). It then requests the banner, fetches the profile
     * or enables the login link, and registers the broadcast receiver.
     */
    private void loadData() {
        List<UserFunctionEntity> dataList = new ArrayList<UserFunctionEntity>();
        String[] typeNames = getActivity().getResources().getStringArray(R.array.user_funcation_name);
        TypedArray imageArray = getActivity().getResources().obtainTypedArray(R.array.user_funcation_image);
        for (int i = 0; i < typeNames.length; i++) {
            UserFunctionEntity entity = new UserFunctionEntity();
            entity.setName(typeNames[i].toString());
            entity.setImageURL(imageArray.getResourceId(i, 0));
            dataList.add(entity);
        }
        adapter = new UserFunctionAdapter(getActivity());
        adapter.setData(dataList);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Login is checked at tap time, so a user who logs in later can use the grid
                // without rebuilding it.
                if (Utils.isStringEmpty(BaseApplication.getUserInfoEntity().getId())) {
                    BaseApplication.gotoLogin(getActivity());
                } else {
                    UserFunctionEntity entity = (UserFunctionEntity) adapter.getItem(position);
                    // Routing compares the displayed name. Any name other than these four opens
                    // PersonChargeActivity, so renaming an entry in user_funcation_name changes
                    // where it leads.
                    if (entity.getName().equals("我的收藏")) {
                        openNewActivity(CollectionListActivity.class);
                    } else if (entity.getName().equals("朋友点金")) {
                        openNewActivity(DistributionActivity.class);
                    } else if (entity.getName().equals("收货地址")) {
                        openNewActivity(ManagerAddressActivity.class);
                    } else if (entity.getName().equals("商户入驻")) {
                        openNewActivity(InStoreActivity.class);
                    } else {
                        openNewActivity(PersonChargeActivity.class);
                    }
                }
            }
        });

        //加载数据
        presenter.getBannerData();
        //判空
        if (Utils.isStringEmpty(BaseApplication.getUserInfoEntity().getId())) {
            // When logged out, the name label acts as a login link (case tv_mine_login in
            // onClick); a successful initPersonInfo removes this listener again.
            mTvMineLogin.setOnClickListener(this);
        } else {
            // Only a logged-in user has a member id for the profile request.
            presenter.getPersonData();
        }
        //注册广播
        if (!receiverRegistered) {
            // Listens for the "login" action, which is sent from elsewhere in the app.
            IntentFilter intentFilter = new IntentFilter("login");
            getActivity().registerReceiver(broadcastReceiver, intentFilter);
            receiverRegistered = true;
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Every case except tv_mine_login and default first checks the login state and sends a
        // logged-out user to login.
        switch (v.getId()) {
            case R.id.tv_mine_login:
                openNewActivity(LoginActivity.class);
                break;
            case R.id.layout_mine_order:
                if (Utils.isStringEmpty(BaseApplication.getUserInfoEntity().getId())) {
                    BaseApplication.gotoLogin(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), OrderListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.layout_mine_pendpay:
                if (Utils.isStringEmpty(BaseApplication.getUserInfoEntity().getId())) {
                    BaseApplication.gotoLogin(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), OrderListActivity.class);
                    // Flag values 1 to 4 open OrderListActivity for pending payment, sending,
                    // goods and appraisal. The plain order entry above sends no Flag.
                    intent.putExtra("Flag", 1);
                    startActivity(intent);
                }
                break;
            case R.id.layout_mine_sendout:
                if (Utils.isStringEmpty(BaseApplication.getUserInfoEntity().getId())) {
                    BaseApplication.gotoLogin(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), OrderListActivity.class);
                    intent.putExtra("Flag", 2);
                    startActivity(intent);
                }
                break;
            case R.id.layout_mine_goods:
                if (Utils.isStringEmpty(BaseApplication.getUserInfoEntity().getId())) {
                    BaseApplication.gotoLogin(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), OrderListActivity.class);
                    intent.putExtra("Flag", 3);
                    startActivity(intent);
                }
                break;
            case R.id.layout_mine_appraise:
                if (Utils.isStringEmpty(BaseApplication.getUserInfoEntity().getId())) {
                    BaseApplication.gotoLogin(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), OrderListActivity.class);
                    intent.putExtra("Flag", 4);
                    startActivity(intent);
                }
                break;
            case R.id.layout_mine_refund:
                if (Utils.isStringEmpty(BaseApplication.getUserInfoEntity().getId())) {
                    BaseApplication.gotoLogin(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), CustomerServiceActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.imgbtn_search:
                if (Utils.isStringEmpty(BaseApplication.getUserInfoEntity().getId())) {
                    BaseApplication.gotoLogin(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), SettingActivity.class);
                    // memberPhone stays "" until initPersonInfo succeeds, so SettingActivity can
                    // receive an empty value.
                    intent.putExtra("memberPhone", memberPhone);
                    startActivity(intent);
                }
                break;
            case R.id.layout_mine_payfor:
                if (Utils.isStringEmpty(BaseApplication.getUserInfoEntity().getId())) {
                    BaseApplication.gotoLogin(getActivity());
                } else {
                    openNewActivity(ShopPaymentActivity.class);
                }
                break;
            case R.id.img_mine_card:
                if (Utils.isStringEmpty(BaseApplication.getUserInfoEntity().getId())) {
                    BaseApplication.gotoLogin(getActivity());
                } else {
                    if (!Utils.isStringEmpty(BaseApplication.getUserInfoEntity().getId())) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("memberId", BaseApplication.getUserInfoEntity().getId());
                        // Requests the member QR code; the reply is handled by getUserErCode.
                        presenter.getUserErCode(map);
                    }
                }
                break;
            case R.id.layout_mine_available:
                if (Utils.isStringEmpty(BaseApplication.getUserInfoEntity().getId())) {
                    BaseApplication.gotoLogin(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), IntegralListActivity.class);
                    // Passes the currently displayed available-points text as a CharSequence, so
                    // it shows whatever the label holds, including "0" after a logout reset.
                    intent.putExtra("Points", tvMineKyjf.getText());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps scroll offset to title-bar opacity. With a bar height of 150 and y = 75, scale is 0.5
     * and alpha 127, giving a half-opaque white bar and half-opaque dark title. Past the bar
     * height only the background is set to opaque, so the text, icon and line keep their last
     * in-range state.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        //初始默认背景全透明
        if (y <= 0) {
            //透明的背景
            relativeLayout.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
            mTxtTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            imgbtnMore.setImageResource(R.drawable.img_setting_white);
            line.setVisibility(View.GONE);
        } else if (y > 0 && y <= relativeLayout.getHeight()) {
            //缓慢过渡
            float scale = (float) y / relativeLayout.getHeight();
            float alpha = 255 * scale;
            line.setVisibility(View.VISIBLE);
            imgbtnMore.setImageResource(R.drawable.img_setting_balck);
            // The title text colour uses the same alpha, so at small offsets the title is nearly
            // invisible against the nearly transparent bar.
            mTxtTitle.setTextColor(Color.argb((int) alpha, 0, 0, 0xA));
            relativeLayout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        } else {
            //滑动至不透明
            relativeLayout.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
        }
    }

    //跳转页面
    public void openNewActivity(Class<?> pClass) {
        // Plain explicit intent with no extras, used by the grid, the login label and the payment
        // entry.
        Intent _Intent = new Intent();
        _Intent.setClass(getActivity(), pClass);
        startActivity(_Intent);
    }

    @Override
    public void setPresenter(UserCenterContract.Presenter presenter) {
        // Replaces the presenter created in onCreateView.
        this.presenter = presenter;
    }

    /**
     * The cast assumes the host activity is a BaseActivity, as do the other toast calls in this
     * class.
     */
    @Override
    public void loadFailed(String failed) {
        ((BaseActivity) getActivity()).displayToast(failed, Constant.FAIL_CODE);
    }

    @Override
    public void initPersonInfo(UserCenterEntity entity) {
        // A null entity is ignored without feedback; a non-success state shows the server message
        // as a failure toast.
        if (entity != null) {
            if (entity.getState() == Constant.VICTORY) {
                memberPhone = entity.getData().getMemberPhone();
                //判空 昵称
                if (!Utils.isStringEmpty(entity.getData().getNickName())) {
                    mTvMineLogin.setText(entity.getData().getNickName());
                } else {
                    // With no nickname, the phone is masked by keeping the first 3 and last 4 of
                    // 11 digits, e.g. "12345678901" becomes "123****8901". A value that does not
                    // match is shown unchanged.
                    mTvMineLogin.setText(entity.getData().getMemberPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                }
                //判空 头像
                if (!Utils.isStringEmpty(entity.getData().getHeadImg())) {
                    //加载图片显示
                    Glide.with(getActivity()).load(entity.getData().getHeadImg()).into(mImgMinePhoto);
                } else {
                    //加载默认图
                    Glide.with(getActivity()).load(R.drawable.img_mine_avatar).into(mImgMinePhoto);
                }
                // Kyjf goes to the available label, Dfh to the pending-issue label and Ydj to the
                // pending-settlement label.
                tvMineKyjf.setText(String.valueOf(entity.getData().getKyJifen()));
                tvMineDfjf.setText(String.valueOf(entity.getData().getDfhJifen()));
                tvMineDjjf.setText(String.valueOf(entity.getData().getYdjJifen()));
                //取消点击登录
                mTvMineLogin.setOnClickListener(null);
            } else {
                ((BaseActivity) getActivity()).displayToast(entity.getMessage(), Constant.FAIL_CODE);
            }
        }
    }

    @Override
    public void initBannerInfo(final BannerListEntity entity) {
        // Only the first banner in the list is used for both the image and the click target.
        if (entity != null && entity.getState() == Constant.VICTORY) {
            //判断列表是否为空
            if (!Utils.isStringEmpty(entity.getData())) {
                //判断地址是否为空
                if (!Utils.isStringEmpty(entity.getData().get(0).getFilePath())) {
                    Glide.with(getActivity()).load(Utils.getImagePath(entity.getData().get(0).getFilePath())).into(mImgMineBanner);
                }
                //点击banner图，跳转地址
                mImgMineBanner.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Type "1" opens WebViewNetActivity with flag 0, "2" WebViewActivity, "3"
                        // goods details and "4" merchant details. Each target receives the same
                        // linkUrl under its own extra key; an empty type, "0" or any other value
                        // does nothing.
                        if (!Utils.isStringEmpty(entity.getData().get(0).getType()) && !entity.getData().get(0).getType().equals("0")) {
                            if (entity.getData().get(0).getType().equals("1")) {
                                Intent intent = new Intent(getActivity(), WebViewNetActivity.class);
                                intent.putExtra("flag", 0);
                                intent.putExtra("msg", entity.getData().get(0).getLinkUrl());
                                startActivity(intent);
                            } else if (entity.getData().get(0).getType().equals("2")) {
                                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                intent.putExtra("id", entity.getData().get(0).getLinkUrl());
                                startActivity(intent);
                            } else if (entity.getData().get(0).getType().equals("3")) {
                                Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                                intent.putExtra("gid", entity.getData().get(0).getLinkUrl());
                                startActivity(intent);
                            } else if (entity.getData().get(0).getType().equals("4")) {
                                Intent intent = new Intent(getActivity(), MerchantDetailActivity.class);
                                intent.putExtra("mchId", entity.getData().get(0).getLinkUrl());
                                startActivity(intent);
                            }
                        }
                    }
                });
            }

        }
    }

    @Override
    public void getUserErCode(ErCodeEntity entity) {
        // On success the QR data is passed to QrCodeActivity as "qrcodeurl"; otherwise the message
        // is shown as a warning toast.
        if (entity.getState() == Constant.VICTORY) {
            Intent intent = new Intent(getActivity(), QrCodeActivity.class);
            System.out.println(entity.getData() + "---" + entity.getState() + "=====" + entity.getMessage());
            intent.putExtra("qrcodeurl", entity.getData());
            startActivity(intent);
        } else {
            ((BaseActivity) getActivity()).displayToast(entity.getMessage(), Constant.WARNING_CODE);
        }
    }

    @Override
    public CommonalityEntity setParameters() {
        // Builds the request descriptor: code "UserCenter", page 1 with size 1, and the current
        // user's id as memberId.
        UserInfoEntity.DataBean user = BaseApplication.getUserInfoEntity();
        CommonalityEntity entity = new CommonalityEntity();
        entity.setCode("UserCenter");
        entity.setPageIndex("1");
        entity.setPageSize("1");
        entity.setMemberId(user.getId());
        return entity;
    }

    /**
     * Re-reads the login state when the broadcast arrives. A logged-in user gets a fresh profile
     * request; otherwise the name, the three point counts and the avatar go back to defaults, and
     * the label again opens login.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //已登录
            if (!Utils.isStringEmpty(BaseApplication.getUserInfoEntity().getId())) {
                //加载数据
                presenter.getPersonData();
            } else {
                //登录/注册
                mTvMineLogin.setText("登录/注册");
                // All three point counts are reset to "0", matching the logged-out state.
                tvMineDfjf.setText("0");
                tvMineDjjf.setText("0");
                tvMineKyjf.setText("0");
                //默认图片
                Glide.with(getActivity()).load(R.drawable.img_mine_avatar).into(mImgMinePhoto);
                //注册点击事件
                mTvMineLogin.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        openNewActivity(LoginActivity.class);
                    }
                });
            }
        }
    };
}
