/*
 * An upgrade prompt built on DialogBaseTime that shows the version number and notes passed to the
 * constructor. The submit button hands the stored url to the VersonCallBack and leaves the dialog
 * open. When force is "1", neither the back key nor outside taps cancel it, and the cancel button
 * gets no listener. With any other value, the cancel button dismisses it and both ways of
 * cancelling work.
 */
package com.spring.spark.dialog;

import android.content.Context;
import android.view.View;

import com.spring.spark.R;
import com.spring.spark.fonts.MButton;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.utils.Utils;

public class DialogVersion extends DialogBaseTime {

	/**
	 * 上下文对象
	 */
	private Context context = null;

	private MButton btnVersionCancel, btnVersionSubmit;

	private MTextView tvVersionContent, tvVersionNumber;
	
	private VersonCallBack callBack = null;
	
	/**
	 * These defaults are always replaced by the constructor arguments.
	 */
	private String strUrl = "", versionNumber = "", versionContent = "", isforce="0";

	public DialogVersion(Context ctx, String url, String version, String content, String force) {
		super(ctx);
		strUrl = url;
		versionNumber = version;
		versionContent = content;
		// force must not be null, because setContainer calls equals on it.
		isforce = force;
		
		this.context = ctx;
	}

	@Override
	public void setTitleContent() {

	}

	@Override
	public void setContainer() {
		View view = Utils.getLayoutInflater(context).inflate(R.layout.dialog_version, null);
		addView(view);
		
		this.tvVersionNumber = ((MTextView) view.findViewById(R.id.tv_version_number));
		this.tvVersionContent = ((MTextView) view.findViewById(R.id.tv_version_content));
		this.btnVersionSubmit = ((MButton) view.findViewById(R.id.btn_version_submit));
		this.btnVersionCancel = ((MButton) view.findViewById(R.id.btn_version_cancel));
		
		tvVersionNumber.setText(versionNumber);
		tvVersionContent.setText(versionContent);
		
		btnVersionSubmit.setOnClickListener(viewOnClickListen);
		
		//是否必须升级
		if(isforce.equals("1")){
			setCanceledOnTouchOutside(false);  
	        setCancelable(false); 
		}else{
			// Only the non-forced case wires this button, so in the forced case tapping it does
			// nothing.
			btnVersionCancel.setOnClickListener(viewOnClickListen);
			setCanceledOnTouchOutside(true);  
	        setCancelable(true);
		}
	}
	
	/**
     * 版本升级回调监听函数
     */
    public interface VersonCallBack {
        /**
         * 按钮的点击监听事件
         */
        void setOnClickListener(String url);
    }

    /**
     * Replaces any earlier callback.
     */
    public void setVersonListener(VersonCallBack callback) {
        this.callBack = callback;
    }

	@Override
	public void OnClickListenEvent(View v) {
		switch (v.getId()) {
		case R.id.btn_version_submit:
			// With no callback set, the tap does nothing; the dialog stays open either way.
			if (callBack != null) {
				callBack.setOnClickListener(strUrl);
			}
			break;
		case R.id.btn_version_cancel:
			dismiss();
			break;
		default:
			break;
		}
	}
}
