/*
 * Builds a modal confirm dialog from an inflated layout and hands taps on its two buttons to one
 * callback supplied by the caller. The title, message and button labels are set through chained
 * setters. getInstance keeps at most one dialog in a weak static reference and reuses it while the
 * same Context asks again, so text and a callback set by an earlier caller stay until they are
 * overwritten. The constructor inflates the views before any setter can run, and onCreate sizes
 * the window when the dialog is first shown.
 */
package com.spring.spark.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.spring.spark.R;
import com.spring.spark.dialog.basedialog.Effectstype;
import com.spring.spark.utils.Utils;

import java.lang.ref.WeakReference;

/**
 * Confirm dialog (title, message, cancel and confirm buttons) that is reused per Context. The
 * buttons do not dismiss it; the callback does.
 */
public class MessageDialogBuilder extends Dialog implements android.content.DialogInterface {

    /**
     * The reference is weak so the cached dialog, and the Context it holds, can be collected once
     * no caller keeps it; get() then returns null and a new dialog is built.
     */
    private static WeakReference<MessageDialogBuilder> instance = new WeakReference<>(null);
    private Context mContext;

    private LinearLayout relativeMessage;
    private TextView tvMessageTitle, tvMessageContent;
    private Button btnMessageCancel, btnMessageSubmit;

    private IMessageCallBack callBack = null;

    public MessageDialogBuilder(Context context) {
        super(context, R.style.dialog_untran);
        mContext = context;
        initView(context);
    }

    public static MessageDialogBuilder getInstance(Context context) {
        MessageDialogBuilder dialog = instance.get();
        // A different Context gets a fresh dialog that replaces the cached one, because a dialog
        // belongs to the window of the Context it was built with.
        if (dialog == null || !dialog.mContext.equals(context)) {
            synchronized (MessageDialogBuilder.class) {
                dialog = instance.get();
                // Checked again under the class lock so that two threads passing the first check
                // do not both build and publish a dialog.
                if (dialog == null || !dialog.mContext.equals(context)) {
                    dialog = new MessageDialogBuilder(context);
                    instance = new WeakReference<>(dialog);
                }
            }
        }
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is 80% of the value from Utils.getWidth, truncated by the int cast; for
        // example, 1080 gives 864.
        params.width = (int) (Utils.getWidth(mContext) * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.dialog_message, null);
        relativeMessage = (LinearLayout) view.findViewById(R.id.relative_message);
        tvMessageTitle = (TextView) view.findViewById(R.id.tv_message_title);
        tvMessageContent = (TextView) view.findViewById(R.id.tv_message_content);
        btnMessageCancel = (Button) view.findViewById(R.id.btn_message_cancel);
        btnMessageSubmit = (Button) view.findViewById(R.id.btn_message_submit);
        // Taps outside the dialog are ignored, so it stays open until the back key or an explicit
        // dismiss closes it.
        setCanceledOnTouchOutside(false);
        setContentView(view);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(android.content.DialogInterface dialog) {
                // Runs the fade-in on the content layout each time the dialog is shown, including
                // when a reused instance is shown again.
                Effectstype.Fadein.getAnimator().start(relativeMessage);
            }
        });
        btnMessageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, a tap does nothing and the dialog stays open.
                if (callBack != null) {
                    callBack.setCancelListener();
                }
            }
        });
        btnMessageSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.setSubmitListener();
                }
            }
        });
    }

    public MessageDialogBuilder setTitles(String title) {
        tvMessageTitle.setText(title);
        return this;
    }

    public MessageDialogBuilder setContents(String content) {
        tvMessageContent.setText(content);
        return this;
    }

    public MessageDialogBuilder setCancel(String text) {
        btnMessageCancel.setText(text);
        return this;
    }

    public MessageDialogBuilder setSubmit(String text) {
        btnMessageSubmit.setText(text);
        return this;
    }

    public interface IMessageCallBack {
        /**
         * 确定按钮的点击监听事件
         */
        void setSubmitListener();

        /**
         * 取消按钮的点击监听事件
         */
        void setCancelListener();
    }

    /**
     * Replaces any earlier callback; because instances are reused per Context, a later caller's
     * callback overrides an earlier one on the same dialog.
     */
    public void setOnClickListener(IMessageCallBack callback) {
        this.callBack = callback;
    }
}
