/*
 * Shows a one-button message dialog from the layout dialog_handle, with title and button text set
 * through chained setters. It is 80% of the screen width with wrapped height. Each show plays an
 * entry effect on layoutHandle: Fadein unless setEffect chose another, timed by setDuration unless
 * that value is -1. A button tap calls the IHandleCallBack if one is set and does not dismiss the
 * dialog. getInstance returns an instance shared by callers that pass an equal Context.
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

public class HandleDialogBuilder extends Dialog implements
		android.content.DialogInterface {

	/**
	 * Starts empty, so the first getInstance call always creates a dialog.
	 */
	private static WeakReference<HandleDialogBuilder> instance = new WeakReference<>(null);
	private Context mContext;

	/**
	 * -1 means the effect keeps its own duration. Any other value is used as its absolute value,
	 * so setDuration(-500) gives 500.
	 */
	private int mDuration = -1;

	/**
	 * Null until setEffect is called; the first show stores Fadein here, and later shows keep it.
	 */
	private Effectstype type = null;

	private View view;
	private LinearLayout layoutHandle;
	private BTextView tvMessageTitle;
	/**
	 * Found under the id btn_handle_cancel, yet its tap goes to setSubmitListener.
	 */
	private RButton btnMessageSubmit;

	private IHandleCallBack callBack = null;

	public HandleDialogBuilder(Context context) {
		super(context, R.style.dialog_untran);
		mContext = context;
		// Views are found here, so setTitles and setSubmit work right after construction, before
		// the dialog is shown.
		initView(context);
	}

	public static HandleDialogBuilder getInstance(Context context) {
		// A new dialog is built when none is left or the Context has changed; the check is repeated
		// inside the lock. Only a weak reference is kept, so a finished screen can be freed.
		HandleDialogBuilder dialog = instance.get();
		if (dialog == null || !dialog.mContext.equals(context)) {
			synchronized (HandleDialogBuilder.class) {
				dialog = instance.get();
				// Checked again under the lock, so two threads that both saw no dialog do not each
				// build one.
				if (dialog == null || !dialog.mContext.equals(context)) {
					dialog = new HandleDialogBuilder(context);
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
		// Example: a width of 1080 gives 864, with any fraction dropped.
		params.width = (int) (Utils.getWidth(mContext) * 0.8);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(params);
	}

	private void initView(Context context) {
		this.view = View.inflate(context, R.layout.dialog_handle, null);
		this.tvMessageTitle = (BTextView) view.findViewById(R.id.tv_handle_title);
		this.btnMessageSubmit = (RButton) view.findViewById(R.id.btn_handle_cancel);
		this.layoutHandle = ((LinearLayout) view.findViewById(R.id.relative_handle));
		// Outside taps do not cancel; the back key still can, since setCancelable is never
		// changed.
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

		btnMessageSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The dialog stays open after the tap unless the callback dismisses it.
				if (callBack != null) {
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
		animator.start(layoutHandle);
	}
	
	
	public HandleDialogBuilder setDuration(int duration) {
		this.mDuration = duration;
		return this;
	}

	public HandleDialogBuilder setEffect(Effectstype type) {
		this.type = type;
		return this;
	}
	
	/**
	 * Setters change the reused instance, so values carry over to the next getInstance with the
	 * same Context while that instance is still held.
	 */
	public HandleDialogBuilder setTitles(int textResId) {
		// The argument must name a string resource, which setText looks up.
		this.tvMessageTitle.setText(textResId);
		return this;
	}

	public HandleDialogBuilder setTitles(CharSequence msg) {
		this.tvMessageTitle.setText(msg);
		return this;
	}
	
	/**
	 * Sets the label of the button whose tap reaches the callback.
	 */
	public HandleDialogBuilder setSubmit(int textResId) {
		this.btnMessageSubmit.setText(textResId);
		return this;
	}

	public HandleDialogBuilder setSubmit(CharSequence msg) {
		this.btnMessageSubmit.setText(msg);
		return this;
	}

	public interface IHandleCallBack {
		/**
		 * 按钮提交的点击监听事件
		 */
		void setSubmitListener();
	}

	/**
	 * Replaces any earlier callback; null makes the button tap a no-op.
	 */
	public void setOnClickListener(IHandleCallBack callback) {
		this.callBack = callback;
	}
}
