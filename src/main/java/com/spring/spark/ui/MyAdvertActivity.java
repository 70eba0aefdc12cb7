/*
 * Shows a full-screen splash advertisement before MainActivity. initView creates
 * BannerListPresenter with this view and requests list data; setParameter builds the request
 * fields. The result arrives in initListData, which queues a delayed GO_HOME on mHandler and
 * either loads the first banner's image with Glide as a tap target or opens MainActivity at once.
 * The handler, a tap on the image and the immediate paths each open the next screen and finish
 * this activity. onDestroy drops any GO_HOME still queued.
 */
package com.spring.spark.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.home.BannerListContract;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.entity.CommonalityEntity;
import com.spring.spark.presenter.home.BannerListPresenter;
import com.spring.spark.ui.home.GoodsDetailsActivity;
import com.spring.spark.ui.merchant.MerchantDetailActivity;
import com.spring.spark.utils.Utils;

public class MyAdvertActivity extends BaseActivity implements BannerListContract.View {
    private String TAG_DEBUG = MyAdvertActivity.class.getSimpleName();
    /**
     * GO_HOME is the what code of the message that moves on to MainActivity; SPLASH_DELAY_MILLIS
     * is how long after the banner result that message is delivered.
     */
    private static final int GO_HOME = 1000;//跳转标志代码
    private static final long SPLASH_DELAY_MILLIS = 3000;//跳转时间
    private BannerListContract.Presenter presenter; //广告
    private LinearLayout layoutAdvterShow;  //广告显示的布局
    private ImageView imgAdvter;    //广告图片

    /**
     * Messages still pending when the activity is destroyed are removed in onDestroy.
     */
    private Handler mHandler = new Handler() {
        // Only GO_HOME is acted on, by opening MainActivity and finishing; any other what value
        // just reaches super.handleMessage.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //跳转至首页
                case GO_HOME:
                    openNewActivity(MainActivity.class);
                    finish();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置全屏，去掉信号栏、电池栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_advert);
        initView();
    }

    @Override
    public void initView() {
        setSwipeBackEnable(false);
        layoutAdvterShow = (LinearLayout) findViewById(R.id.layout_advter_show);
        imgAdvter = (ImageView) findViewById(R.id.img_advter);
        // The data request starts as soon as the views are found; until a result reaches
        // initListData, nothing in this activity moves on to another screen.
        presenter = new BannerListPresenter(this);
        presenter.getListData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removing the pending GO_HOME here means that a banner tap or an immediate jump which
        // already finished the activity does not also open MainActivity three seconds later.
        mHandler.removeMessages(GO_HOME);
        super.onDestroy();
    }

    @Override
    public void setPresenter(BannerListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String failed) {
        // The failure text is shown as a toast with FAIL_CODE; this method starts no navigation of
        // its own.
        displayToast(failed, Constant.FAIL_CODE);
    }

    @Override
    public void initListData(final BannerListEntity list) {
        if (list != null) {
            // A state equal to Constant.VICTORY counts as success. GO_HOME is queued for 3000 ms
            // so that MainActivity still opens without a tap: a banner result at time t opens
            // MainActivity at t+3000.
            if (list.getState() == Constant.VICTORY) {
                mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
                new TimerCountTask().execute();
                // With no banner data or no image path, MainActivity opens at once. The GO_HOME
                // already queued is removed when the activity is destroyed.
                if (!Utils.isStringEmpty(list.getData())){
                    // Only the first banner, index 0, is shown and used for routing, even though
                    // up to three are requested.
                    if (!Utils.isStringEmpty(list.getData().get(0).getFilePath())){
                        Glide.with(this).load(Utils.getImagePath(list.getData().get(0).getFilePath())).into(imgAdvter);
                        imgAdvter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap routes by the banner's type, and each branch finishes this
                                // activity. "0" opens MainActivity; "1" opens WebViewNetActivity
                                // with flag 0 and the link as msg; "2" opens WebViewActivity with
                                // the link as id; "3" opens GoodsDetailsActivity with it as gid;
                                // "4" opens MerchantDetailActivity with it as mchId. An empty or
                                // other type does nothing on tap, and the queued GO_HOME still
                                // fires.
                                if (!Utils.isStringEmpty(list.getData().get(0).getType())){
                                    if (list.getData().get(0).getType().equals("0")) {
                                        openNewActivity(MainActivity.class);
                                        finish();
                                    } else if (list.getData().get(0).getType().equals("1")) {
                                        Intent intent = new Intent(MyAdvertActivity.this, WebViewNetActivity.class);
                                        intent.putExtra("flag", 0);
                                        intent.putExtra("msg", list.getData().get(0).getLinkUrl());
                                        startActivity(intent);
                                        finish();
                                    } else if (list.getData().get(0).getType().equals("2")) {
                                        Intent intent = new Intent(MyAdvertActivity.this, WebViewActivity.class);
                                        intent.putExtra("id", list.getData().get(0).getLinkUrl());
                                        startActivity(intent);
                                        finish();
                                    } else if (list.getData().get(0).getType().equals("3")) {
                                        Intent intent = new Intent(MyAdvertActivity.this, GoodsDetailsActivity.class);
                                        intent.putExtra("gid", list.getData().get(0).getLinkUrl());
                                        startActivity(intent);
                                        finish();
                                    } else if (list.getData().get(0).getType().equals("4")) {
                                        Intent intent = new Intent(MyAdvertActivity.this, MerchantDetailActivity.class);
                                        intent.putExtra("mchId", list.getData().get(0).getLinkUrl());
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }
                        });
                    }else {
                        openNewActivity(MainActivity.class);
                        finish();
                    }
                }else {
                    openNewActivity(MainActivity.class);
                    finish();
                }
            } else {
                //跳转到首页
                mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
                new TimerCountTask().execute();
                openNewActivity(MainActivity.class);
                finish();
            }
        } else {
            //跳转到首页
            mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
            new TimerCountTask().execute();
            openNewActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    public CommonalityEntity setParameter() {
        // Request fields: page 1, page size 3, under the code "app_guanggaoye".
        CommonalityEntity entity = new CommonalityEntity();
        entity.setPageIndex("1");
        entity.setPageSize("3");
        entity.setCode("app_guanggaoye");
        return entity;
    }

    public class TimerCountTask extends AsyncTask<String, Boolean, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            Boolean flag = false;
            // Both timestamps are read one after the other, so their difference is about 0. The
            // else branch then runs, sleeping roughly 1500 - 0 = 1500 ms on the background thread,
            // and false is returned.
            long time1 = System.currentTimeMillis();
            long time2 = System.currentTimeMillis();
            if (time2 - time1 > 2000) {
                flag = true;
            } else {
                try {
                    Thread.sleep(1500 - (time2 - time1));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                flag = false;
            }
            return flag;

        }

        @Override
        protected void onPostExecute(Boolean flag) {
            super.onPostExecute(flag);
        }

    }
}
