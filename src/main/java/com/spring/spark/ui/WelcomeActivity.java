/*
 * Splash screen that waits 3000 ms and then routes the user. Startup depends on the fine-location
 * permission. If it is already held, initView starts an AMapLocationUtil lookup that stores the
 * address, longitude and latitude on BaseApplication, and posts a delayed message to mHandler.
 * Otherwise it requests the permission, and EasyPermissions then calls onPermissionsGranted, which
 * runs the same steps, or onPermissionsDenied, which only posts the message. On a first start the
 * handler opens GuidePageActivity. Otherwise it tries a saved phone-and-password login, then a
 * saved union id, and each login path ends by opening MyAdvertActivity and finishing.
 */
package com.spring.spark.ui;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.WindowManager;

import com.amap.api.location.AMapLocation;
import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.entity.UserInfoEntity;
import com.spring.spark.ui.amap.AMapLocationUtil;
import com.spring.spark.utils.LogUtils;
import com.spring.spark.utils.RetrofitUtil;
import com.spring.spark.utils.Utils;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 启动页面 根据用户是否是第一次启动  来判断  析构是首页页面还是引导页面
 *
 */
public class WelcomeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private String TAG_DEBUG = WelcomeActivity.class.getSimpleName();

    /**
     * Delay in milliseconds before mHandler acts on GO_GUIDE or GO_HOME, which keeps the splash on
     * screen for 3 seconds.
     */
    private static final long SPLASH_DELAY_MILLIS = 3000;
    /**
     * 去引导页面
     */
    private static final int GO_GUIDE = 1001;
    /**
     * 去首页
     */
    private static final int GO_HOME = 1000;
    /**
     * preferences的名字
     */
    private static final String SHAREDPREFERENCES_NAME = "first_pref";
    /*首次登陆标志*/
    private boolean isFirstIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        initView();
    }

    @Override
    public void initView() {
        //关闭滑动返回功能
        setSwipeBackEnable(false);

        // With the permission already held, location and routing start at once. Without it,
        // routing waits until the user answers the permission request.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            AMapLocationUtil aMapLocation = new AMapLocationUtil(this);
            aMapLocation.startLocation(new AMapLocationUtil.LocationCallBack() {
                @Override
                public void location(AMapLocation loc) {
                    if (null != loc) {
                        if (!loc.getAoiName().equals("")) {
                            //有区域名称时 地址就取区域名称
                            BaseApplication.address = loc.getAoiName();
                        } else {
                            //没有区域名称 就取位置描述
                            BaseApplication.address = loc.getDescription();
                        }
                        BaseApplication.longitude = loc.getLongitude();
                        BaseApplication.latitude = loc.getLatitude();
                    }
                }
            });

            //获取是否从来启动软件
            isFirstIn = BaseApplication.getIsFirst();
            // BaseApplication.getIsFirst decides the target. True schedules GO_GUIDE and false
            // schedules GO_HOME, both after SPLASH_DELAY_MILLIS.
            if (isFirstIn) {
                mHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
            } else {
                mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
            }
            // TimerCountTask runs alongside the delayed message. Navigation itself comes only from
            // mHandler.
            new TimerCountTask().execute();
        } else {
            // Uses request code 1. The answer arrives in onRequestPermissionsResult, which hands
            // it to EasyPermissions to call onPermissionsGranted or onPermissionsDenied.
            EasyPermissions.requestPermissions(this, 1, Manifest.permission.ACCESS_FINE_LOCATION);
        }


    }

    /**
     * Logs in with the account saved in BaseApplication.getUserAccount. Every callback branch
     * opens MyAdvertActivity and finishes, so the branches differ only in the user state they
     * store.
     */
    public void pwdLogin() {
        RetrofitUtil.initRequestURL().getlogin(BaseApplication.getUserAccount())
                .enqueue(new Callback<UserInfoEntity>() {
                    @Override
                    public void onResponse(Call<UserInfoEntity> call, Response<UserInfoEntity> response) {
                        UserInfoEntity entity = response.body();
                        if (null != entity) {
                            if (entity.getState() == Constant.VICTORY) {//登录成功
                                // The server's entity is given the locally saved phone and
                                // password before it is stored, so the saved account can log in
                                // again on the next start.
                                entity.setMemberPhone(BaseApplication.getUserAccount().getMemberPhone());
                                entity.setLoginPwd(BaseApplication.getUserAccount().getLoginPwd());
                                BaseApplication.setUserInfoEntity(entity);
                                BaseApplication.setUserAccount(entity);
                                openNewActivity(MyAdvertActivity.class);
                                LogUtils.info(TAG_DEBUG, entity.getData().getId());
                                finish();
                            } else {
                                // On a rejected login the active user becomes an empty entity with
                                // a blank password and empty data, while the account slot takes
                                // the server's reply.
                                UserInfoEntity uentity = new UserInfoEntity();
                                uentity.setLoginPwd("");
                                UserInfoEntity.DataBean data = new UserInfoEntity.DataBean();
                                uentity.setData(data);
                                BaseApplication.setUserInfoEntity(uentity);
                                BaseApplication.setUserAccount(entity);
                                if (entity.getData() != null) {
                                    LogUtils.info(TAG_DEBUG, entity.getData().getId());
                                }
                                openNewActivity(MyAdvertActivity.class);
                                finish();
                            }
                        } else {
                            // A null body is handled like a rejection, and the account slot
                            // receives that null entity.
                            UserInfoEntity uentity = new UserInfoEntity();
                            uentity.setLoginPwd("");
                            UserInfoEntity.DataBean data = new UserInfoEntity.DataBean();
                            uentity.setData(data);
                            BaseApplication.setUserInfoEntity(uentity);
                            BaseApplication.setUserAccount(entity);
                            openNewActivity(MyAdvertActivity.class);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<UserInfoEntity> call, Throwable t) {
                        // On a network failure only the active user info is replaced with an empty
                        // entity, and the saved account is left as it was.
                        UserInfoEntity entity = new UserInfoEntity();
                        UserInfoEntity.DataBean data = new UserInfoEntity.DataBean();
                        entity.setData(data);
                        BaseApplication.setUserInfoEntity(entity);
                        openNewActivity(MyAdvertActivity.class);
                        finish();
                    }
                });

    }


    /**
     * Follows the same flow as pwdLogin for a saved union id, sent as the "unionId" field of the
     * query map.
     */
    public void unionLogin() {
        HashMap<String, String> map = new HashMap<>();
        map.put("unionId", BaseApplication.getUserUnion().getUnionId());
        RetrofitUtil.initRequestURL().queryUserByUnoinId(map).enqueue(new Callback<UserInfoEntity>() {
            @Override
            public void onResponse(Call<UserInfoEntity> call, Response<UserInfoEntity> response) {
                UserInfoEntity entity = response.body();
                if (null != entity) {
                    if (entity.getState() == Constant.VICTORY) {
                        // Only a successful state with non-null data counts as logged in. The
                        // entity keeps the saved union id and becomes both the active user and the
                        // saved union record.
                        if (entity.getData() != null) {
                            entity.setUnionId(BaseApplication.getUserUnion().getUnionId());
                            BaseApplication.setUserInfoEntity(entity);
                            BaseApplication.setUserUnion(entity);
                            openNewActivity(MyAdvertActivity.class);
                            finish();
                        } else {
                            // Each other reply, whether success without data, a failed state or a
                            // null body, stores an empty active user with a blank union id and
                            // writes the reply to the account slot, then still opens
                            // MyAdvertActivity.
                            UserInfoEntity uentity = new UserInfoEntity();
                            uentity.setUnionId("");
                            UserInfoEntity.DataBean data = new UserInfoEntity.DataBean();
                            uentity.setData(data);
                            BaseApplication.setUserInfoEntity(uentity);
                            BaseApplication.setUserAccount(entity);
                            openNewActivity(MyAdvertActivity.class);
                            finish();
                        }
                    } else {
                        UserInfoEntity uentity = new UserInfoEntity();
                        uentity.setUnionId("");
                        UserInfoEntity.DataBean data = new UserInfoEntity.DataBean();
                        uentity.setData(data);
                        BaseApplication.setUserInfoEntity(uentity);
                        BaseApplication.setUserAccount(entity);
                        openNewActivity(MyAdvertActivity.class);
                        finish();
                    }
                } else {
                    UserInfoEntity uentity = new UserInfoEntity();
                    uentity.setUnionId("");
                    UserInfoEntity.DataBean data = new UserInfoEntity.DataBean();
                    uentity.setData(data);
                    BaseApplication.setUserInfoEntity(uentity);
                    BaseApplication.setUserAccount(entity);
                    openNewActivity(MyAdvertActivity.class);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<UserInfoEntity> call, Throwable t) {
                // A network failure resets only the active user info and then continues to
                // MyAdvertActivity.
                UserInfoEntity entity = new UserInfoEntity();
                UserInfoEntity.DataBean data = new UserInfoEntity.DataBean();
                entity.setData(data);
                BaseApplication.setUserInfoEntity(entity);
                openNewActivity(MyAdvertActivity.class);
                finish();
            }
        });
    }

    /**
     * Handler:跳转到不同界面
     */
    private Handler mHandler = new Handler() {
        // The Handler is created with the activity on the main thread, so handleMessage runs there
        // and can start activities directly.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_HOME:
                    UserInfoEntity entity = BaseApplication.getUserAccount();
                    UserInfoEntity entity2 = BaseApplication.getUserUnion();
                    // Password login wins. An account with both phone and password set uses
                    // pwdLogin even if a union id is also saved. With an empty password but a
                    // saved union id, unionLogin runs. With neither, MyAdvertActivity opens at
                    // once.
                    if (!Utils.isStringEmpty(entity.getMemberPhone()) && !Utils.isStringEmpty(entity.getLoginPwd())) {
                        pwdLogin();
                    } else if (!Utils.isStringEmpty(entity2.getUnionId())) {
                        unionLogin();
                    } else {
                        Intent intent = new Intent(WelcomeActivity.this, MyAdvertActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    break;
                case GO_GUIDE:
                    Intent guide = new Intent(WelcomeActivity.this, GuidePageActivity.class);
                    startActivity(guide);
                    finish();
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 后台计时任务
     */
    public class TimerCountTask extends AsyncTask<String, Boolean, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            // t1 and t2 are read back to back, so their difference is normally near zero and the
            // else branch runs.
            long t1 = System.currentTimeMillis();
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 2000) {
                return true;
            } else {
                try {
                    // Sleeps 3000 / 2 = 1500 ms minus the measured gap, so a 2 ms gap sleeps 1498
                    // ms. An interrupt only prints the stack trace, and the task still returns
                    // false.
                    Thread.sleep(3000 / 2 - (t2 - t1));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return false;
            }

        }

        @Override
        protected void onPostExecute(Boolean b) {  //相当于Handler 处理UI的方式，在这里面可以使用在doInBackground 得到的结果处理操作UI
            // Only the superclass step runs on the main thread, so the Boolean result changes no
            // UI.
            super.onPostExecute(b);


        }
    }

    /**
     * 是否在前台运行
     */
    public static boolean isForeground = false;

    @Override
    protected void onResume() {
        // isForeground is static, so it is shared by every instance and visible to other classes.
        // It is true from onResume until the next onPause.
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that EasyPermissions can dispatch to onPermissionsGranted or
        // onPermissionsDenied, with this activity as the callback.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Repeats the granted branch of initView: a location lookup that fills BaseApplication's
        // address and coordinates, then the delayed routing.
        AMapLocationUtil aMapLocation = new AMapLocationUtil(this);
        aMapLocation.startLocation(new AMapLocationUtil.LocationCallBack() {
            @Override
            public void location(AMapLocation loc) {
                if (null != loc) {
                    if (!loc.getAoiName().equals("")) {
                        //有区域名称时 地址就取区域名称
                        BaseApplication.address = loc.getAoiName();
                    } else {
                        //没有区域名称 就取位置描述
                        BaseApplication.address = loc.getDescription();
                    }
                    BaseApplication.longitude = loc.getLongitude();
                    BaseApplication.latitude = loc.getLatitude();
                }
            }
        });

        //获取是否从来启动软件
        isFirstIn = BaseApplication.getIsFirst();
        if (isFirstIn) {
            mHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
        } else {
            mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
        }
        new TimerCountTask().execute();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        //获取是否从来启动软件
        isFirstIn = BaseApplication.getIsFirst();
        // Without location the splash still routes after the delay, but BaseApplication's address
        // and coordinates are not set here.
        if (isFirstIn) {
            mHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
        } else {
            mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
        }
        new TimerCountTask().execute();

    }
}
