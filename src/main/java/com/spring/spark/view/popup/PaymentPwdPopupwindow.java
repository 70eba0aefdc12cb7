/*
 * Shows a bottom popup with six password cells and a 12-key grid keypad; each key tap edits a
 * StringBuilder and redraws the cells. The sixth digit triggers submit, which posts merchant,
 * amount, member and password through Retrofit while the host activity shows a progress dialog. On
 * success the popup closes, BaseApplication's static pay fields are filled and the success
 * activity opens. On a failed state, an empty body or a network error, the password is cleared for
 * another try. The host must be a BaseActivity, because submit casts it.
 */
package com.spring.spark.view.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.entity.ServiceMessageEntity;
import com.spring.spark.ui.home.OrderSuccessActivity;
import com.spring.spark.ui.home.PaymentPasswordAdapter;
import com.spring.spark.utils.RetrofitUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 积分支付密码弹窗：六位密码格 + 数字键盘，输满六位即向后台提交积分支付；
 * 成功后打开支付成功页，失败则提示后台信息并清空密码。
 */
public class PaymentPwdPopupwindow extends PopupWindow {

    /**
     * The keypad adapter gets one entry per element in this order, so a tapped grid position
     * indexes straight back into this array.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
    /** Keypad positions of the blank key and the delete key. */
    private static final int KEY_BLANK = 9, KEY_DELETE = 11;

    private Activity mActivity;
    private String mchId, memberId, amount;
    /**
     * Holds the six cells found in the layout; they are filled from index 0 upward.
     */
    private TextView[] tvDots = new TextView[6];
    /**
     * Only clearPassword empties it, and that runs after a failed submit.
     */
    private StringBuilder password = new StringBuilder();

    public PaymentPwdPopupwindow(Activity context, String mchId, String memberId, String amount) {
        this.mActivity = context;
        this.mchId = mchId;
        this.memberId = memberId;
        this.amount = amount;
        // Inflated with no parent because the PopupWindow, not a view tree, holds the content
        // view.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_payment_pwd, null);
        int[] dotIds = {R.id.tv_pwd_1, R.id.tv_pwd_2, R.id.tv_pwd_3, R.id.tv_pwd_4, R.id.tv_pwd_5, R.id.tv_pwd_6};
        for (int i = 0; i < dotIds.length; i++) {
            tvDots[i] = view.findViewById(dotIds[i]);
        }
        TextView tvAmount = view.findViewById(R.id.tv_pwd_amount);
        // The amount string is shown exactly as the caller passed it.
        tvAmount.setText("积分支付 " + amount);
        view.findViewById(R.id.tv_pwd_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Each key becomes a map with a single "name" entry, the form the adapter's setData takes.
        ArrayList<Map<String, String>> keyList = new ArrayList<>();
        for (String key : KEYS) {
            Map<String, String> map = new HashMap<>();
            map.put("name", key);
            keyList.add(map);
        }
        PaymentPasswordAdapter adapter = new PaymentPasswordAdapter(context);
        adapter.setData(keyList);
        GridView gvKeyboard = view.findViewById(R.id.gv_pwd_keyboard);
        gvKeyboard.setAdapter(adapter);
        gvKeyboard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Delete on an empty password does nothing, but the cells are still redrawn below.
                if (position == KEY_DELETE) {
                    if (password.length() > 0) {
                        password.deleteCharAt(password.length() - 1);
                    }
                } else if (position != KEY_BLANK && password.length() < 6) {
                    password.append(KEYS[position]);
                    // Submitting on the sixth digit removes the need for a confirm key; typing 1
                    // through 6 sends "123456".
                    if (password.length() == 6) {
                        submit();
                    }
                }
                // Redraws after every tap, ignored ones included, so the shown dots always match
                // the password length.
                showDots();
            }
        });

        setContentView(view);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.AnimBottom);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private void showDots() {
        for (int i = 0; i < tvDots.length; i++) {
            // With three digits typed, cells 0 to 2 show a dot and cells 3 to 5 are empty.
            tvDots[i].setText(i < password.length() ? "●" : "");
        }
    }

    private void clearPassword() {
        password.setLength(0);
        showDots();
    }

    /**
     * Sends the points payment: mchShopId, amount, memberId and the six-digit payPwd.
     */
    private void submit() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mchShopId", mchId);
        map.put("amount", amount);
        map.put("memberId", memberId);
        map.put("payPwd", password.toString());
        // The progress dialog and toast helpers come from BaseActivity, so any other activity type
        // would fail this cast.
        final BaseActivity activity = (BaseActivity) mActivity;
        activity.showProgressDialog("正在提交...");
        RetrofitUtil.initRequestURL().toShopJifenpay(map).enqueue(new Callback<ServiceMessageEntity>() {
            @Override
            public void onResponse(Call<ServiceMessageEntity> call, Response<ServiceMessageEntity> response) {
                activity.dismisProgressDialog();
                ServiceMessageEntity entity = response.body();
                // Only a non-null body whose state equals Constant.VICTORY counts as paid;
                // Retrofit gives a null body for an HTTP error status, which falls to the else
                // branch.
                if (entity != null && entity.getState() == Constant.VICTORY) {
                    dismiss();
                    // These static fields are set before the success activity starts, so they
                    // already hold this payment when it is created.
                    BaseApplication.payMethod = "积分支付";
                    BaseApplication.payMoney = amount;
                    activity.startActivity(new Intent(activity, OrderSuccessActivity.class));
                } else {
                    clearPassword();
                    // Shows the server's message, or a fixed failure text when no body came back.
                    activity.displayToast(entity == null ? "支付失败" : entity.getMessage(), Constant.FAIL_CODE);
                }
            }

            @Override
            public void onFailure(Call<ServiceMessageEntity> call, Throwable t) {
                activity.dismisProgressDialog();
                // After a network error the user has to enter all six digits again.
                clearPassword();
                activity.displayToast(t.getMessage(), Constant.FAIL_CODE);
            }
        });
    }
}
