/*
 * Drives a countdown on a send-code button. On each tick it disables the button and shows the
 * whole seconds left, and on finish it shows a retry label and makes the button clickable again.
 */
package com.spring.spark.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 自定义倒计时
 *
 */
public class TimeCount extends CountDownTimer {

    //变更按钮文字
    private Button btnSendCode;

    public TimeCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        btnSendCode.setText("重新获取");
        btnSendCode.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btnSendCode.setClickable(false);
        // Integer division truncates, so 59,900 ms left shows as "59s".
        btnSendCode.setText(millisUntilFinished / 1000 + "s");
    }

    /**
     * 开始执行
     */
    public void startOnButton(Button btnSendCode){
        // The button must be stored before start(), because onTick and onFinish read it and would
        // throw on null.
        this.btnSendCode = btnSendCode;
        this.start();
    }

}
