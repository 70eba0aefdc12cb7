/*
 * Starts payments from four buttons. Two of them request an Alipay order string from the backend
 * and run it through PayTask. The other two request a WXPayEntity and pass it to WXTools.wx_pay.
 * Each click builds a form map, enqueues a Retrofit call and acts in onResponse; the onFailure
 * callbacks are empty. Alipay results travel from a worker thread back through mHandler, which
 * finishes the activity on success and shows a toast in either case.
 */
package com.spring.spark.ui.demo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.entity.AlipayEntity;
import com.spring.spark.utils.RetrofitUtil;
import com.spring.spark.wxapi.WXPayEntity;
import com.spring.spark.wxapi.WXTools;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * app的支付宝和微信支付
 */

public class DemoPayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each button is found in initView and routed to onClick by its id; weixinpai is bound to
     * R.id.weixinpay.
     */
    private Button alipay, toShopAlipay, weixinpai, toShopWechatpay;

    /**
     * Created during field initialization on the main thread, so it handles messages there; that
     * is why results posted from the worker thread can close the activity and show toasts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // obj carries the Map that payV2 returned; msg.what is not read.
            HashMap<String, String> map = (HashMap<String, String>) msg.obj;
            // Only the exact status string "9000" counts as success; any other value takes the
            // failure branch.
            if (map.get("resultStatus").equals("9000")) {
                // finish() only schedules closing, so the toast below still shows with this
                // activity as its context.
                DemoPayActivity.this.finish();
                Toast.makeText(DemoPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(DemoPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_pay);
        initView();
    }


    @Override
    public void initView() {
        alipay = (Button) findViewById(R.id.alipay);
        toShopAlipay = (Button) findViewById(R.id.toShopAlipay);
        weixinpai = (Button) findViewById(R.id.weixinpay);
        toShopWechatpay = (Button) findViewById(R.id.toShopWechatpay);

        alipay.setOnClickListener(this);
        toShopAlipay.setOnClickListener(this);
        weixinpai.setOnClickListener(this);
        toShopWechatpay.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Each case builds its own request map, because the four endpoints take different fields.
        switch (view.getId()) {
            case R.id.alipay:
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("orderCode", "22361541342696151");
                // enqueue runs the request off the main thread and delivers onResponse on the main
                // thread, so the payment call below needs a thread of its own.
                RetrofitUtil.initRequestURL().toAlipay(map).enqueue(new Callback<AlipayEntity>() {
                    @Override
                    public void onResponse(Call<AlipayEntity> call, Response<AlipayEntity> response) {
                        // entity.getData() is the order string, passed unchanged to payV2.
                        final AlipayEntity entity = response.body();
                        System.out.println(entity.getData());
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(DemoPayActivity.this);
                                // payV2 blocks until the payment screen returns, which is why it
                                // runs on payThread; true asks the SDK to show its loading
                                // indicator.
                                Map<String, String> result = alipay.payV2(entity.getData(), true);
                                Message msg = new Message();
                                // what is set, but the handler reads only obj.
                                msg.what = 1;
                                msg.obj = result;
                                // Posting to mHandler moves the result back to the main thread.
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }

                    @Override
                    public void onFailure(Call<AlipayEntity> call, Throwable t) {

                    }
                });
                break;
            // Same flow as the alipay case, but the order is described by shop id, amount and
            // member id rather than by an order code, and it goes through toShopAlipay.
            case R.id.toShopAlipay:
                HashMap<String, String> map2 = new HashMap<String, String>();
                map2.put("mchShopId", "2c9fb22f61e07a420161e0b897080003");
                map2.put("amount", "0.02");
                map2.put("memberId", "5cff45d8eb3647c690b6b896d358e6c9");

                RetrofitUtil.initRequestURL().toShopAlipay(map2).enqueue(new Callback<AlipayEntity>() {
                    @Override
                    public void onResponse(Call<AlipayEntity> call, Response<AlipayEntity> response) {
                        final AlipayEntity entity = response.body();
                        System.out.println(entity.getData());
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(DemoPayActivity.this);
                                Map<String, String> result = alipay.payV2(entity.getData(), true);
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }

                    @Override
                    public void onFailure(Call<AlipayEntity> call, Throwable t) {

                    }
                });
                break;
            // Asks toWechatpay for payment parameters for an order code, with trade type APP.
            case R.id.weixinpay:
                HashMap<String, String> map3 = new HashMap<String, String>();
                map3.put("orderCode", "892940173114428");
                map3.put("tradeType", "APP");
                RetrofitUtil.initRequestURL().toWechatpay(map3).enqueue(new Callback<WXPayEntity>() {
                    @Override
                    public void onResponse(Call<WXPayEntity> call, Response<WXPayEntity> response) {
                        WXPayEntity entity = response.body();
                        // The reply goes straight to WXTools.wx_pay with this activity as context,
                        // so no result comes back through mHandler.
                        WXTools.wx_pay(DemoPayActivity.this, entity);
                    }

                    @Override
                    public void onFailure(Call<WXPayEntity> call, Throwable t) {

                    }
                });
                break;
            // Same as the previous case, except that shop id, amount and member id take the place
            // of an order code.
            case R.id.toShopWechatpay:
                HashMap<String, String> map4 = new HashMap<String, String>();
                map4.put("mchShopId", "2c9fb22f61e07a420161e0b897080003");
                map4.put("amount", "0.02");
                map4.put("memberId", "5cff45d8eb3647c690b6b896d358e6c9");
                map4.put("tradeType", "APP");
                RetrofitUtil.initRequestURL().toShopWechatpay(map4).enqueue(new Callback<WXPayEntity>() {
                    @Override
                    public void onResponse(Call<WXPayEntity> call, Response<WXPayEntity> response) {
                        WXPayEntity entity = response.body();
                        WXTools.wx_pay(DemoPayActivity.this, entity);
                    }

                    @Override
                    public void onFailure(Call<WXPayEntity> call, Throwable t) {

                    }
                });
                break;
            default:
                break;

        }
    }
}
