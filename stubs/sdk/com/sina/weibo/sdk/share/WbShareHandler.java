package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Stand-in for the Weibo SDK's share handler; there is no Weibo app or service here.
 * As with the real client, the outcome comes back as an intent to the sharing activity
 * (single-top, so it arrives in onNewIntent), which hands it to {@link #doResultIntent}.
 * The outcome is "cancelled" unless a test has first called {@link #setNextResult}, which holds
 * for the next share only.
 */
public class WbShareHandler {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_CANCEL = 1;
    public static final int RESULT_FAIL = 2;
    private static final String EXTRA_RESULT = "wb_share_result";
    private static int nextResult = RESULT_CANCEL;
    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    /** For tests: the outcome of the next share (RESULT_SUCCESS, RESULT_CANCEL or RESULT_FAIL). */
    public static void setNextResult(int result) {
        nextResult = result;
    }

    /** Nothing to register with. */
    public void registerApp() {
    }

    /**
     * Ignores the message and clientOnly, unlike Weibo, which shares it; only the preset outcome
     * returns.
     */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Intent answer = new Intent(activity, activity.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(EXTRA_RESULT, nextResult);
        nextResult = RESULT_CANCEL;
        activity.startActivity(answer);
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        int result = intent == null ? RESULT_CANCEL : intent.getIntExtra(EXTRA_RESULT, RESULT_CANCEL);
        if (result == RESULT_SUCCESS) {
            callback.onWbShareSuccess();
        } else if (result == RESULT_FAIL) {
            callback.onWbShareFail();
        } else {
            callback.onWbShareCancel();
        }
    }
}
