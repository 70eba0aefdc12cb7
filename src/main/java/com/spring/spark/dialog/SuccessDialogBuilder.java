/*
 * Shows a one-button success dialog from the layout dialog_success, 80% of the screen width with
 * wrapped height. The title and button text come from chained setters. Each show plays an entry
 * effect on relativeHandle: Fadein unless setEffect chose another, with the setDuration value
 * applied unless it is -1. The button calls the ISuccessCallBack if one is set and does not
 * dismiss the dialog. getInstance returns one shared instance per equal Context.
 */
package com.spring.spark.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.spring.spark.R;
import com.spring.spark.dialog.basedialog.Effectstype;
import com.spring.spark.dialog.basedialog.effects.BaseEffects;
import com.spring.spark.fonts.BTextView;
import com.spring.spark.fonts.RButton;
import com.spring.spark.utils.Utils;

import java.lang.ref.WeakReference;

public class SuccessDialogBuilder extends Dialog implements android.content.DialogInterface {

	/**
	 * Starts empty, so the first getInstance call always builds a dialog.
	 */
	private static WeakReference<SuccessDialogBuilder> instance = new WeakReference<>(null);
	private Context mContext;
    
    /**
     * -1 leaves the effect's own duration. Other values are used as their absolute value, so -400
     * becomes 400.
     */
    private int mDuration = -1;
    
    /**
     * Null until setEffect is called; the first show stores Fadein here, and it stays for later
     * shows.
     */
    private Effectstype type = null;

    private View view;
    /**
     * The view the entry effect animates on each show.
     */
    private LinearLayout relativeHandle;
    private BTextView tvSuccessTitle;
    private RButton btnSuccessOk;
	
	private ISuccessCallBack callBack = null;

    public SuccessDialogBuilder(Context context) {
        super(context, R.style.dialog_untran);
        mContext=context;
        // Views are built here, so the setters can change texts before show.
        initView(context);
    }


    public static SuccessDialogBuilder getInstance(Context context) {
        // A new dialog is built when none is left or the Context has changed; the check is repeated
        // inside the lock. Only a weak reference is kept, so a finished screen can be freed.
        SuccessDialogBuilder dialog = instance.get();
        if (dialog == null || !dialog.mContext.equals(context)) {
            synchronized (SuccessDialogBuilder.class) {
                dialog = instance.get();
                // Checked again under the lock, so two threads that both found no dialog build
                // only one.
                if (dialog == null || !dialog.mContext.equals(context)) {
                    dialog = new SuccessDialogBuilder(context);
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
        // Example: a screen width of 720 gives 576.
        params.width = (int) (Utils.getWidth(mContext) * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    private void initView(Context context) {
        this.view = View.inflate(context, R.layout.dialog_success, null);
        this.relativeHandle = (LinearLayout) view.findViewById(R.id.relative_success);
        this.tvSuccessTitle = (BTextView) view.findViewById(R.id.tv_success_title);
        this.btnSuccessOk = (RButton) view.findViewById(R.id.btn_success_ok);
        // Outside taps do not cancel; the back key still does, since setCancelable is untouched.
        setCanceledOnTouchOutside(false);
        setContentView(view);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(android.content.DialogInterface dialog) {
                // Runs on every show, so the effect replays each time.
                if (type == null) {
                    type = Effectstype.Fadein;
                }
                start(type);
            }
        });

        btnSuccessOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a callback the tap does nothing, and the dialog stays open either way.
                if(callBack != null) {
                	callBack.setSubmitListener();
                }
            }
        });
    }

    private void start(Effectstype type) {
        BaseEffects animator = type.getAnimator();
        if (mDuration != -1) {
            animator.setDuration(Math.abs(mDuration));
        }
        animator.start(relativeHandle);
    }


    /**
     * Returns this for chaining; the value applies from the next show.
     */
    public SuccessDialogBuilder setDuration(int duration) {
        this.mDuration = duration;
        return this;
    }


    public SuccessDialogBuilder setEffect(Effectstype type) {
        this.type = type;
        return this;
    }


    /**
     * Setters change the shared instance, so a title set here remains for a later getInstance with
     * the same Context while that instance is held.
     */
    public SuccessDialogBuilder setTitles(int textResId) {
        this.tvSuccessTitle.setText(textResId);
        return this;
    }

    
    public SuccessDialogBuilder setTitles(CharSequence msg) {
        this.tvSuccessTitle.setText(msg);
        return this;
    }


    /**
     * Sets the label of the button whose tap reaches the callback.
     */
    public SuccessDialogBuilder setSubmit(int textResId) {
        this.btnSuccessOk.setText(textResId);
        return this;
    }


    public SuccessDialogBuilder setSubmit(CharSequence msg) {
        this.btnSuccessOk.setText(msg);
        return this;
    }
    
    public interface ISuccessCallBack{
    	/**
         * 按钮提交的点击监听事件
         */
    	void setSubmitListener(); 
    }
    
    /**
     * Replaces any earlier callback; null turns the tap into a no-op.
     */
    public void setOnClickListener(ISuccessCallBack callback){
    	this.callBack = callback;
    }
}
