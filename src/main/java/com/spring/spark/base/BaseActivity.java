/*
 * Base activity that adds each instance to ActivityStackControlUtil in onCreate and removes it in
 * onDestroy. It owns at most one loading dialog at a time and gives subclasses helpers for toasts,
 * the loading dialog and starting other screens.
 */
package com.spring.spark.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.spring.spark.dialog.DialogLoading;
import com.spring.spark.ui.ActivityStackControlUtil;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * 所有页面的基类：侧滑返回、提示、加载框、页面跳转，并登记到 ActivityStackControlUtil。
 * 子类在 setContentView 之后自己调用 initView()。
 */
public abstract class BaseActivity extends SwipeBackActivity {

    /**
     * The only handle to the visible loading dialog; it is null whenever no dialog is showing.
     */
    private DialogLoading mDialogLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackControlUtil.add(this);
    }

    @Override
    protected void onDestroy() {
        // Closes any open dialog before the activity goes away, so the dialog does not outlive its
        // window.
        dismisProgressDialog();
        ActivityStackControlUtil.remove(this);
        super.onDestroy();
    }

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 显示提示；code 为 Constant.SUCCESS_CODE / WARNING_CODE / FAIL_CODE，msg 可为 null
     */
    public void displayToast(String msg, int code) {
        Toast.makeText(this, msg == null ? "" : msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示加载框；msg 为空时用布局里的默认文字
     */
    public void showProgressDialog(String msg) {
        // Closing the previous dialog first means repeated calls replace the dialog instead of
        // stacking several, and the field always points to the one on screen.
        dismisProgressDialog();
        mDialogLoading = new DialogLoading(this, msg);
        mDialogLoading.show();
    }

    /**
     * 关闭加载框；没有显示时什么也不做
     */
    public void dismisProgressDialog() {
        if (mDialogLoading != null) {
            mDialogLoading.dismiss();
            // Clearing the field makes a second call do nothing, which lets onDestroy call this
            // again without effect.
            mDialogLoading = null;
        }
    }

    public void openNewActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
