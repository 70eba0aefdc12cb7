/*
 * Hosts five bottom tabs backed by HomePageFragment, ClassifyFragment, MerchantFragment,
 * ShoppingFragment and MineFragment inside one FrameLayout. It switches between them by hiding
 * every fragment and then adding or showing the chosen one. onCreate recovers fragments already
 * held by the FragmentManager by tag, wires the tab clicks in initView and selects tab 0. Every
 * later switch goes from onClick into setTabSelection, which first resets all tab icons and text
 * colours through getData. Scan results are passed on to the home fragment, permission results go
 * to EasyPermissions, and two back presses within two seconds end the process.
 */
package com.spring.spark.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.ui.classify.ClassifyFragment;
import com.spring.spark.ui.home.HomePageFragment;
import com.spring.spark.ui.merchant.MerchantFragment;
import com.spring.spark.ui.mine.MineFragment;
import com.spring.spark.ui.shop.ShoppingFragment;
import com.spring.spark.utils.UpdateManager;
import com.spring.spark.utils.Utils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Set to the current activity in onCreate; because it is static, it holds the most recently
     * created instance.
     */
    private static MainActivity instance;
    private long exitTime = 0;
    /**
     * Index of the tab selected when the activity is created; nothing in this class changes it
     * from 0.
     */
    private int tab = 0;
    private FragmentManager fragmentManager;
    /** 主界面 */
    private FrameLayout frameMain;
    /** 首页，分类，供应商，购物车,我的 */
    private FrameLayout tabHome, tabType, tabTenant, tabShop, tabMine;
    private ImageView imgHome, imgType, imgTenant, imgShop, imgMine;
    private MTextView txtHome, txtType, txtTenant, txtShop, txtMine;
    /** 首页，分类，供应商，购物车，我的 */
    private HomePageFragment homePage;
    private ClassifyFragment classify;
    private MerchantFragment merchant;
    private ShoppingFragment shopping;
    private MineFragment mine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.instance = this;
        setSwipeBackEnable(false);
        fragmentManager = getFragmentManager();
        // After recreation the FragmentManager already holds the fragments added under these tags.
        // Picking them up stops setTabSelection from adding a second copy of a tab and lets
        // hideFragments hide the restored ones. A tab that was never opened stays null and is
        // created on its first selection.
        if (savedInstanceState != null) {
            homePage = (HomePageFragment) fragmentManager.findFragmentByTag("homePage");
            classify = (ClassifyFragment) fragmentManager.findFragmentByTag("classify");
            merchant = (MerchantFragment) fragmentManager.findFragmentByTag("merchant");
            shopping = (ShoppingFragment) fragmentManager.findFragmentByTag("shopping");
            mine = (MineFragment) fragmentManager.findFragmentByTag("mine");
        }
        initView();
        // initView has to run first, because setTabSelection writes to the tab icons and texts
        // that initView looks up.
        setTabSelection(tab);
    }

    @Override
    public void initView() {
        frameMain = (FrameLayout) findViewById(R.id.frame_content);
        tabHome = (FrameLayout) findViewById(R.id.tab_home);
        imgHome = (ImageView) findViewById(R.id.img_home);
        txtHome = (MTextView) findViewById(R.id.txt_home);
        tabType = (FrameLayout) findViewById(R.id.tab_type);
        imgType = (ImageView) findViewById(R.id.img_type);
        txtType = (MTextView) findViewById(R.id.txt_type);
        tabTenant = (FrameLayout) findViewById(R.id.tab_tenant);
        imgTenant = (ImageView) findViewById(R.id.img_tenant);
        txtTenant = (MTextView) findViewById(R.id.txt_tenant);
        tabShop = (FrameLayout) findViewById(R.id.tab_shop);
        imgShop = (ImageView) findViewById(R.id.img_shop);
        txtShop = (MTextView) findViewById(R.id.txt_shop);
        tabMine = (FrameLayout) findViewById(R.id.tab_mine);
        imgMine = (ImageView) findViewById(R.id.img_mine);
        txtMine = (MTextView) findViewById(R.id.txt_mine);
        // All five tabs share this activity's onClick, which maps the view id to a tab index.
        tabHome.setOnClickListener(this);
        tabMine.setOnClickListener(this);
        tabShop.setOnClickListener(this);
        tabType.setOnClickListener(this);
        tabTenant.setOnClickListener(this);
        //版本更新
        UpdateManager um = new UpdateManager(MainActivity.this, this, false);
        // An update check is started on every creation of this activity; the UpdateManager is
        // built with false as its third argument.
        um.checkUpdate();
    }

    /**
     * 初始化图片和文字
     */
    public void getData() {
        // Puts every tab in its normal icon and grey #999999 text, so setTabSelection only has to
        // highlight the chosen one.
        imgHome.setImageResource(R.drawable.menu_home_normal);
        imgType.setImageResource(R.drawable.menu_type_normal);
        imgTenant.setImageResource(R.drawable.menu_tenant_normal);
        imgShop.setImageResource(R.drawable.menu_shop_normal);
        imgMine.setImageResource(R.drawable.menu_mine_normal);
        txtHome.setTextColor(Color.parseColor("#999999"));
        txtType.setTextColor(Color.parseColor("#999999"));
        txtTenant.setTextColor(Color.parseColor("#999999"));
        txtShop.setTextColor(Color.parseColor("#999999"));
        txtMine.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * 如果Fragment不为空，则隐藏所有的Fragment
     *
     * @param transaction
     *            Fragment管理器
     */
    private void hideFragments(FragmentTransaction transaction) {
        // The null checks are needed because a fragment exists only after its tab has been
        // selected or restored from saved state.
        if (homePage != null) {
            transaction.hide(homePage);
        }
        if (classify != null) {
            transaction.hide(classify);
        }
        if (merchant != null) {
            transaction.hide(merchant);
        }
        if (shopping!= null) {
            transaction.hide(shopping);
        }
        if (mine != null) {
            transaction.hide(mine);
        }
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index
     *            每个tab页对应的下标。0表示首页，1表示分类，2表示供应商，3表示购物车，4表示我的。
     */
    private void setTabSelection(int index) {
        // The order matters: reset all tab looks, hide every existing fragment, then add or show
        // the chosen one, all in one transaction committed at the end. Going from tab 0 to tab 1
        // the first time hides homePage and adds a new ClassifyFragment tagged "classify". Going
        // back to 0 then hides classify and shows the existing homePage without recreating it.
        getData();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                imgHome.setImageResource(R.drawable.menu_home_select);
                // The selected tab gets its select icon and pink #f785b4 text.
                txtHome.setTextColor(Color.parseColor("#f785b4"));
                // 如果homePage为空，则创建一个并添加到界面上
                if (homePage == null) {
                    homePage = new HomePageFragment();
                    // The tag given to add is the one onCreate looks up after recreation, so
                    // changing one requires changing the other.
                    transaction.add(R.id.frame_content, homePage, "homePage");
                } else {
                    transaction.show(homePage);
                }
                break;
            case 1:
                imgType.setImageResource(R.drawable.menu_type_select);
                txtType.setTextColor(Color.parseColor("#f785b4"));
                if (classify == null) {
                    classify = new ClassifyFragment();
                    transaction.add(R.id.frame_content, classify, "classify");
                } else {
                    transaction.show(classify);
                }
                break;
            case 2:
                imgTenant.setImageResource(R.drawable.menu_tenant_select);
                txtTenant.setTextColor(Color.parseColor("#f785b4"));
                if (merchant == null) {
                    merchant = new MerchantFragment();
                    transaction.add(R.id.frame_content, merchant, "merchant");
                } else {
                    transaction.show(merchant);
                }
                break;
            case 3:
                imgShop.setImageResource(R.drawable.menu_shop_select);
                txtShop.setTextColor(Color.parseColor("#f785b4"));
                if (shopping == null) {
                    shopping = new ShoppingFragment();
                    transaction.add(R.id.frame_content, shopping, "shopping");
                } else {
                    transaction.show(shopping);
                }
                break;
            case 4:
                imgMine.setImageResource(R.drawable.menu_mine_select);
                txtMine.setTextColor(Color.parseColor("#f785b4"));
                if (mine == null) {
                    mine = new MineFragment();
                    transaction.add(R.id.frame_content, mine, "mine");
                } else {
                    transaction.show(mine);
                }
                break;
            // An index outside 0-4 leaves every tab in its normal look and every fragment hidden.
            default:
                break;
        }
        // commit schedules the transaction; the FragmentManager applies the hide, show and add
        // steps after this call returns.
        transaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                displayToast("再按一次退出程序", Constant.WARNING_CODE);
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean flag = true;
        // This follows the same two-second rule as onKeyDown, but the exit path also calls
        // ActivityStackControlUtil.finishProgram before System.exit(0). A back key-down is
        // consumed here and returns true without reaching super.dispatchKeyEvent; all other events
        // are passed to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                displayToast("再按一次退出程序", Constant.WARNING_CODE);
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                ActivityStackControlUtil.finishProgram();
                System.exit(0);
            }
        } else {
            flag = super.dispatchKeyEvent(event);
        }
        return flag;
    }

    @Override
    protected void onDestroy() {
        // ActivityStackControlUtil.finishProgram runs on every destroy, including the one set off
        // by the exit path above, before the superclass teardown.
        ActivityStackControlUtil.finishProgram();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with IntentIntegrator.REQUEST_CODE are forwarded to homePage. This depends on
        // homePage being non-null, which holds once onCreate has selected tab 0.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            fragmentManager.findFragmentById(R.id.frame_content);
            homePage.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_home:
                setTabSelection(0);
                break;
            case R.id.tab_type:
                setTabSelection(1);
                break;
            case R.id.tab_tenant:
                setTabSelection(2);
                break;
            case R.id.tab_shop:
                // The cart tab opens only when BaseApplication's user info has a non-empty id.
                // Otherwise the login flow starts, and the current tab and its highlight stay as
                // they were.
                if (!Utils.isStringEmpty(BaseApplication.getUserInfoEntity().getId())) {
                    setTabSelection(3);
                } else {
                    BaseApplication.gotoLogin(MainActivity.this);
                }
                break;
            case R.id.tab_mine:
                setTabSelection(4);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // EasyPermissions gets this activity as its callback target, so it reports the outcome
        // through onPermissionsGranted and onPermissionsDenied below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }
}
