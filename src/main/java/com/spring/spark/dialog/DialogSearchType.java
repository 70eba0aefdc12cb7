/*
 * Shows a two-choice dialog from the layout dialog_search, 80% of the screen width with wrapped
 * height. Each time it is shown, an entry effect plays on relativeMessage. That effect is Fadein
 * unless setEffect chose another, and it uses the setDuration value unless that value is -1.
 * Tapping layoutSeller passes "1" to setCancelListener, and layoutGoods passes "2" to
 * setSubmitListener. getInstance hands back one shared instance per Context.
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
import com.spring.spark.utils.Utils;

import java.lang.ref.WeakReference;

public class DialogSearchType extends Dialog implements
		android.content.DialogInterface {

	/**
	 * Starts empty, so the first getInstance call always builds a dialog.
	 */
	private static WeakReference<DialogSearchType> instance = new WeakReference<>(null);
	private Context mContext;

	/**
	 * -1 means no duration was set, so the effect keeps its own. Any other value is used as its
	 * absolute value, so setDuration(-300) gives 300.
	 */
	private int mDuration = -1;

	/**
	 * Null until setEffect is called; the show listener then stores Fadein here, and later shows
	 * reuse it.
	 */
	private Effectstype type = null;

	private View view;
	private LinearLayout layoutSeller, layoutGoods, relativeMessage;

	private ISearchCallBack callBack = null;

	public DialogSearchType(Context context) {
		super(context, R.style.dialog_untran);
		mContext = context;
		// The view tree and click listeners are built at construction; onCreate only adjusts the
		// window size.
		initView(context);
	}

	public static DialogSearchType getInstance(Context context) {
		// A new dialog is built when none is left or the Context has changed, because a dialog is
		// tied to the Context that created it. Only a weak reference is kept, so a finished screen
		// can be freed.
		DialogSearchType dialog = instance.get();
		if (dialog == null || !dialog.mContext.equals(context)) {
			synchronized (MessageDialogBuilder.class) {
				dialog = instance.get();
				// Checked again inside the lock, so two threads that both found no dialog do not
				// each build one.
				if (dialog == null || !dialog.mContext.equals(context)) {
					dialog = new DialogSearchType(context);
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
		// Example: a screen width of 720 gives a dialog 576 wide.
		params.width = (int) (Utils.getWidth(mContext) * 0.8);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(params);
	}

	private void initView(Context context) {
		this.view = View.inflate(context, R.layout.dialog_search, null);
		this.layoutSeller = (LinearLayout) view.findViewById(R.id.layout_seller);
		this.layoutGoods = (LinearLayout) view.findViewById(R.id.layout_goods);
		this.relativeMessage = ((LinearLayout) view.findViewById(R.id.relativeMessage));
		setCanceledOnTouchOutside(false);
		setContentView(view);
		setOnShowListener(new OnShowListener() {
			@Override
			public void onShow(android.content.DialogInterface dialog) {
				// Runs on every show, so the effect replays each time the dialog appears.
				if (type == null) {
					type = Effectstype.Fadein;
				}
				start(type);
			}
		});

		layoutSeller.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Neither choice dismisses the dialog; closing it is left to the callback. With no
				// callback set, the tap does nothing.
				if (callBack != null) {
					callBack.setCancelListener("1");
				}
			}
		});
		layoutGoods.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (callBack != null) {
					callBack.setSubmitListener("2");
				}
			}
		});
	}

	private void start(Effectstype type) {
		BaseEffects animator = type.getAnimator();
		if (mDuration != -1) {
			animator.setDuration(Math.abs(mDuration));
		}
		animator.start(relativeMessage);
	}
	
	
	/**
	 * Returns this for chaining. The value takes effect on the next show.
	 */
	public DialogSearchType setDuration(int duration) {
		this.mDuration = duration;
		return this;
	}

	public DialogSearchType setEffect(Effectstype type) {
		this.type = type;
		return this;
	}

	public interface ISearchCallBack {
		/**
		 * 选择商品的点击监听事件
		 */
		void setSubmitListener(String type);

		/**
		 * 选择卖家的点击监听事件
		 */
		void setCancelListener(String type);
	}

	/**
	 * Replaces any earlier callback; passing null makes both taps no-ops.
	 */
	public void setOnClickListener(ISearchCallBack callback) {
		this.callBack = callback;
	}
}
