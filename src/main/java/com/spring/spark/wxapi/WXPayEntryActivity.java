/*
 * Receives WeChat SDK callbacks through handleIntent, both when created and in onNewIntent when
 * the instance is reused. Only pay responses are acted on: success opens the order success page,
 * and every pay result gets a toast naming success, cancel or failure. Each request or response
 * ends in finish, as does an intent the SDK cannot handle.
 */
package com.spring.spark.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.spring.spark.constant.Constant;
import com.spring.spark.ui.home.OrderSuccessActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 接收微信支付结果：成功时与支付宝一样打开支付成功页；提示支付成功 / 取消支付 / 支付失败，然后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Kept for onNewIntent, where a reused instance handles the next result.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID);
        // handleIntent returns false for an intent it cannot parse, such as a plain launch, and
        // the activity then closes at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent this reused activity is now handling.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types, such as an auth reply, skip the toast but still reach finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String msg;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                msg = "支付成功";
                // The success page is started before finish, so it opens as this activity closes.
                startActivity(new Intent(this, OrderSuccessActivity.class));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                msg = "取消支付";
            } else {
                msg = "支付失败";
            }
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
