/*
 * Personal-info screen. The avatar row opens a photo popup offering camera or gallery, and the
 * chosen image is shown in the circular avatar view; the nickname row opens ModifyNickActivity.
 * Camera use goes through EasyPermissions: cameraTask opens the camera when permission is held and
 * otherwise requests it with code 1. The system result is forwarded in onRequestPermissionsResult,
 * so EasyPermissions can call cameraTask again through @AfterPermissionGranted(1). Camera results
 * (request 1000) and gallery results (request 1001) both arrive in headCallback.
 */
package com.spring.spark.ui.mine;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.utils.CircleImageView;
import com.spring.spark.view.popup.PhotoPopupWindow;

import java.util.List;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 个人信息
 */
public class PersonInfoActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    //控件
    private ImageButton mImgbtnBack;
    private MTextView mTxtTitle;
    private LinearLayout mLayoutInfoPhone;
    private LinearLayout mLayoutInfoPetname;
    private CircleImageView mInfoImageview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personinfo);
        initView();
    }

    @Override
    public void initView() {
        //标题
        mImgbtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
        mTxtTitle = (MTextView) findViewById(R.id.txtTitle);
        mLayoutInfoPhone = (LinearLayout) findViewById(R.id.layout_info_phone);
        mInfoImageview = (CircleImageView) findViewById(R.id.info_imageview);
        mLayoutInfoPetname = (LinearLayout) findViewById(R.id.layout_info_petname);

        mImgbtnBack.setOnClickListener(this);
        mTxtTitle.setText("个人信息");

        mLayoutInfoPhone.setOnClickListener(this);
        mLayoutInfoPetname.setOnClickListener(this);
    }

    /**
     * The annotation value must equal the request code passed to requestPermissions below, or the
     * retry after granting would not reach this method.
     */
    @AfterPermissionGranted(1)
    public void cameraTask() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            // Opening the camera only happens once the CAMERA permission is held.
            GalleryFinal.openCamera(1000, headCallback);
        } else {
            EasyPermissions.requestPermissions(this, 1, Manifest.permission.CAMERA);
        }
    }

    /**
     * 拍照或相册选出的图片显示为头像
     */
    private GalleryFinal.OnHanlderResultCallback headCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Only the first returned photo is used, and it is loaded from its local path into the
            // avatar view.
            Glide.with(PersonInfoActivity.this).load(resultList.get(0).getPhotoPath()).into(mInfoImageview);
        }

        // Failures are ignored, so the avatar keeps its current image.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

    /**
     * 授权结果回调，交给EasyPermissions处理
     *
     * @param requestCode  请求码
     * @param permissions  授权数组（请求时对应有哪些授权，此处就会有哪些）
     * @param grantResults 授权结果（是否同意授权）
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what makes it call back into the annotated cameraTask
        // after a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 权限授权成功回调
     *
     * @param requestCode 请求码
     * @param perms       授权集合
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * 权限被拒绝回调
     *
     * @param requestCode 请求码
     * @param perms       拒绝授权集合
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_back://退出
                finish();
                break;
            // This row opens the avatar picker and passes the avatar view to the popup.
            case R.id.layout_info_phone://头像
                // The popup shows itself at the bottom when it is created.
                PhotoPopupWindow popupWindow = new PhotoPopupWindow(this, mInfoImageview);
                popupWindow.setCallback(new PhotoPopupWindow.Callback() {
                    @Override
                    public void camera() {
                        // The camera option goes through the permission check rather than opening
                        // the camera directly.
                        cameraTask();
                    }

                    @Override
                    public void photo() {
                        // The gallery option opens single-image selection directly, without a
                        // permission check here.
                        GalleryFinal.openGallerySingle(1001, headCallback);
                    }
                });
                break;
            case R.id.layout_info_petname://昵称
                // Nickname editing happens in a separate screen.
                openNewActivity(ModifyNickActivity.class);
                break;
            default:
                break;
        }
    }
}
