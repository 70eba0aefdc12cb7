/*
 * Asks the server through getVersion whether a build newer than the installed versionCode exists.
 * Retrofit delivers the reply on the main thread, where state and data choose one of three
 * outcomes: a failure toast, the upgrade dialog, or an up-to-date toast. Toasts appear only for
 * manual checks, while the dialog appears in both modes.
 */
package com.spring.spark.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.dialog.DialogVersion;
import com.spring.spark.entity.VersionEntity;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 版本更新检查：向后台发送本应用的 versionCode，有更新版本时弹出升级对话框，点击升级用浏览器打开下载地址。
 * manual 为 true（设置页手动检查）时，没有新版本或检查失败也会提示；启动时的自动检查失败不提示。
 */
public class UpdateManager {

    private Context mContext;
    private Activity mActivity;
    private boolean manual;

    public UpdateManager(Context context, Activity activity, boolean manual) {
        this.mContext = context;
        this.mActivity = activity;
        this.manual = manual;
    }

    public void checkUpdate() {
        // The code is read once and captured as final, so the reply is compared with the same
        // value that was sent.
        final int versionCode = getVersionCode();
        HashMap<String, String> map = new HashMap<>();
        map.put("versionCode", String.valueOf(versionCode));
        RetrofitUtil.initRequestURL().getVersion(map).enqueue(new Callback<VersionEntity>() {
            @Override
            public void onResponse(Call<VersionEntity> call, Response<VersionEntity> response) {
                VersionEntity entity = response.body();
                // A missing body, as with a non-2xx response, or any state other than
                // Constant.VICTORY counts as a failure.
                if (entity == null || entity.getState() != Constant.VICTORY) {
                    showToast("检查更新失败", Constant.FAIL_CODE);
                } else if (entity.getData() != null && entity.getData().getVersionCode() > versionCode) {
                    showVersionDialog(entity.getData());
                } else {
                    showToast("已是最新版本", Constant.SUCCESS_CODE);
                }
            }

            @Override
            public void onFailure(Call<VersionEntity> call, Throwable t) {
                showToast("检查更新失败", Constant.FAIL_CODE);
            }
        });
    }

    private void showVersionDialog(VersionEntity.DataBean data) {
        // The download address passes through Utils.getImagePath, so a relative path gets the base
        // URL prefixed.
        DialogVersion dialog = new DialogVersion(mContext, Utils.getImagePath(data.getUrl()), data.getVersionName(),
                data.getContent(), data.getForce());
        dialog.setVersonListener(new DialogVersion.VersonCallBack() {
            @Override
            public void setOnClickListener(String url) {
                // The dialog hands back the URL, and ACTION_VIEW lets the system pick an app, such
                // as a browser, to open it.
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
        dialog.show();
    }

    /**
     * Only a manual check reports anything.
     */
    private void showToast(String msg, int code) {
        if (!manual) {
            return;
        }
        // A BaseActivity host shows the message through displayToast with the code; any other
        // activity gets a plain short Toast.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).displayToast(msg, code);
        } else {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    private int getVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returning 0 makes any positive server versionCode look newer.
            return 0;
        }
    }
}
