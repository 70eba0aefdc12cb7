/*
 * Demo screen that hangs many separate features off buttons handled by one click method:
 * permissions, QR scanning and generation, map location and POI search, photo picking, share and
 * login flows, dialogs and a region picker. A presenter created in getData loads list pages.
 * Pull-to-refresh and reaching the bottom of the scroll view both call loadDate, and
 * loadDateSuccess appends the returned rows to mlist. Results from other screens come back through
 * onActivityResult, onNewIntent and a broadcast receiver, each forwarding to a handler or request
 * code stored earlier. Province, city and area names are parsed once at creation into three
 * parallel nested lists that the picker indexes together.
 */
package com.spring.spark.ui.demo;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.poisearch.PoiResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.dialog.MessageDialogBuilder;
import com.spring.spark.entity.ClassifyTypeEntity;
import com.spring.spark.entity.ProvinceCityAreaEntity;
import com.spring.spark.fonts.MButton;
import com.spring.spark.newui.animation.BaseAnimatorSet;
import com.spring.spark.newui.animation.SlideEnter.SlideLeftEnter;
import com.spring.spark.newui.animation.SlideEnter.SlideRightEnter;
import com.spring.spark.newui.animation.SlideExit.SlideLeftExit;
import com.spring.spark.newui.animation.SlideExit.SlideRightExit;
import com.spring.spark.newui.gridview.MyGridView;
import com.spring.spark.newui.picker.OptionsPickerView;
import com.spring.spark.sinaapi.SelfWbAuthListener;
import com.spring.spark.sinaapi.SinaTools;
import com.spring.spark.sinaapi.SinaUserEntity;
import com.spring.spark.ui.MyCaptureActivity;
import com.spring.spark.ui.WebViewActivity;
import com.spring.spark.ui.amap.AMapLocationUtil;
import com.spring.spark.ui.amap.AMapPoiSearchUtil;
import com.spring.spark.ui.amap.MapActivity;
import com.spring.spark.ui.classify.ClassifyTypeAdapter;
import com.spring.spark.ui.classify.PictureChoseAdpater;
import com.spring.spark.ui.login.LoginActivity;
import com.spring.spark.utils.FileStreamUtils;
import com.spring.spark.utils.ImageBitmap;
import com.spring.spark.utils.StatusBarUtil;
import com.spring.spark.utils.Utils;
import com.spring.spark.view.InterfacePurchaseCount;
import com.spring.spark.view.LoadingHeader;
import com.spring.spark.view.PurchaseCount;
import com.spring.spark.wxapi.WXTools;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the presenter's view and as the listener for permissions, clicks, share results and the
 * stepper, so all these callbacks arrive on this one instance.
 */
public class DemoActivity extends BaseActivity implements DemoContract.View, EasyPermissions.PermissionCallbacks, View.OnClickListener,WbShareCallback,InterfacePurchaseCount {

    /**
     * Stepper whose changes come back through onValueChange; initView caps it at 10.
     */
    private PurchaseCount stepper;
    private TextView tv_test;
    private Button button_post, button_camera,btnCity, button_zxing, button_generateqr, button_map, button_location, button_poisearch,
            btn_layout, message, button_pickphoto, button_takephoto, btn_one, btn_two,
            wx_share, wx_sso, sina_share, sina_oauth, btn_webview, gopay,btnLoading;
    private MButton btnLogin;
    private ImageView image_photo;
    private RelativeLayout relativeLayout;
    /**
     * Created on each share tap and kept so onNewIntent can hand the returned intent to it; it is
     * null until the first share.
     */
    private WbShareHandler shareHandler;
    // 新浪授权
    private SsoHandler mSsoHandler;
    /**
     * Enter and exit animations for the two swapping buttons; the "one" pair animates btn_one and
     * the "two" pair animates btn_two.
     */
    private BaseAnimatorSet bas_in_one, bas_out_one, bas_in_two, bas_out_two;
    private ListView listView;
    private ClassifyTypeAdapter adapter;
    private ScrollView scrollView;
    /**
     * Rows gathered over every successful load; the adapter is given this same list, so appended
     * pages stay in it.
     */
    private List<ClassifyTypeEntity.DataBean> mlist;
    private PictureChoseAdpater padapter = null;
    /**
     * Bitmaps shown in the picture strip, in display order; a deleted entry is recycled before
     * removal, so nothing else should keep using it afterwards.
     */
    private List<Bitmap> bmp = new ArrayList<>();
    private MyGridView myGridView;
    private PtrClassicFrameLayout ptrFrame;
    /**
     * Stays null until getData runs; the refresh and scroll listeners set up in initView call
     * through it.
     */
    private DemoContract.Presenter presenter;
    //省份
    private List<ProvinceCityAreaEntity> _province = new ArrayList<>();
    /**
     * Indexed like _province: entry i holds the city names of province i.
     */
    private List<List<String>> _cityList = new ArrayList<>();
    /**
     * Entry [i][j] holds the area names of city j in province i, or one empty string when that
     * city has none.
     */
    private List<List<List<String>>> _areaList = new ArrayList<>();
    private SubsamplingScaleImageView bigImg;
    /**
     * Handles the wechat_login broadcast registered at the end of initView and shows the image
     * from its headimgurl extra in image_photo; onDestroy unregisters it.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String imgurl = intent.getExtras().getString("headimgurl");
            Glide.with(DemoActivity.this).load(imgurl).into(image_photo);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        setSwipeBackEnable(false);
        // initView runs before getData, so the listeners exist before the presenter does; they
        // reach the presenter only from touch and refresh callbacks, which come after onCreate has
        // assigned it.
        initView();
        getData();
        //获取省市区并存入集合
        loadPrivnceData();
    }

    @Override
    public void initView() {
        //侧滑效果
        bas_in_one = new SlideLeftEnter();
        bas_out_one = new SlideLeftExit();
        bas_in_two = new SlideRightEnter();
        bas_out_two = new SlideRightExit();
        //jpush
        System.out.println(JPushInterface.getRegistrationID(getApplicationContext()));
        StatusBarUtil.setTranslucent(this, 112);
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        // 处理无法获取焦点
        ptrFrame.setFocusable(true);
        ptrFrame.setFocusableInTouchMode(true);
        ptrFrame.requestFocus();

        stepper = (PurchaseCount) findViewById(R.id.stepper);
        tv_test = (TextView) findViewById(R.id.testview);
        button_post = (Button) findViewById(R.id.post);
        button_camera = (Button) findViewById(R.id.camera);
        btnCity = (Button) findViewById(R.id.city);
        button_zxing = (Button) findViewById(R.id.zxing);
        button_generateqr = (Button) findViewById(R.id.generateqr);
        button_map = (Button) findViewById(R.id.map);
        button_location = (Button) findViewById(R.id.location);
        button_poisearch = (Button) findViewById(R.id.poisearch);

        btn_layout = (Button) findViewById(R.id.btn_layout);
        message = (Button) findViewById(R.id.message);
        btnLogin = (MButton) findViewById(R.id.btn_dome_login);
        button_pickphoto = (Button) findViewById(R.id.pickphoto);
        btnLoading = (Button) findViewById(R.id.btn_loading);
        button_takephoto = (Button) findViewById(R.id.takephoto);

        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        btn_one = (Button) findViewById(R.id.onebtn);
        btn_two = (Button) findViewById(R.id.twobtn);

        wx_share = (Button) findViewById(R.id.wx_share);
        wx_sso = (Button) findViewById(R.id.wx_sso);
        sina_oauth = (Button) findViewById(R.id.sina_oauth);
        sina_share = (Button) findViewById(R.id.sina_share);
        btn_webview = (Button) findViewById(R.id.btn_webview);
        gopay = (Button) findViewById(R.id.gopay);
        image_photo = (ImageView) findViewById(R.id.img);
        listView = (ListView) findViewById(R.id.listview);
        myGridView = (MyGridView) findViewById(R.id.gridview);
        bigImg = (SubsamplingScaleImageView) findViewById(R.id.img_bigimg);

        //禁用缩放
        bigImg.setZoomEnabled(false);
        //加载大图
        Glide.with(this).load("http://img.example/static/img/gx.jpg")
                .downloadOnly(new SimpleTarget<File>() {
                                  @Override
                                  public void onResourceReady(File resource, Transition<? super File> transition) {
                                      // Shows the downloaded file at scale 1 with centre point
                                      // (0,0) and orientation 0; with zoom disabled above, the
                                      // user cannot change that scale.
                                      bigImg.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(1, new PointF(0, 0), 0));
                                  }
                              }
                );

        // Every button points to onClick, which dispatches on view id, so a new button here needs
        // a matching case there.
        button_camera.setOnClickListener(this);
        button_zxing.setOnClickListener(this);
        button_generateqr.setOnClickListener(this);
        button_post.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        button_map.setOnClickListener(this);
        button_location.setOnClickListener(this);
        button_poisearch.setOnClickListener(this);
        btnLoading.setOnClickListener(this);

        button_takephoto.setOnClickListener(this);
        button_pickphoto.setOnClickListener(this);
        btn_layout.setOnClickListener(this);
        btn_one.setOnClickListener(this);
        btn_two.setOnClickListener(this);
        wx_share.setOnClickListener(this);
        wx_sso.setOnClickListener(this);
        sina_share.setOnClickListener(this);
        sina_oauth.setOnClickListener(this);
        btn_webview.setOnClickListener(this);
        message.setOnClickListener(this);
        gopay.setOnClickListener(this);
        btnCity.setOnClickListener(this);
        // The stepper reports to onValueChange and cannot go above 10.
        stepper.setOnValueChangeListener(this);
        stepper.setMaxValue(10);


        //设置header的与刷新的时间
        LoadingHeader header = new LoadingHeader(this);
        // The header stays shown while refreshing and, registered as a UI handler too, receives
        // the pull state; the last update time is kept per this activity object.
        ptrFrame.setKeepHeaderWhenRefresh(true);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh is ended at once and the next page requested; loadDateSuccess calls
                // refreshComplete again when the rows arrive.
                ptrFrame.refreshComplete();
                presenter.loadDate();
            }


        });
        //加载GridView
        initGridview();
        //加载listview
        adapter = new ClassifyTypeAdapter(this);
        // The adapter is handed mlist itself, so loadDateSuccess can append to it in place.
        mlist = new ArrayList<>();
        adapter.setData(mlist);
        listView.setAdapter(adapter);
        //监听是否滑到底部
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // True when the bottom of the content is in view. Example: content 2000 px
                        // tall, view 800 px, scrollY 1200 gives 2000 <= 2000, so loadDate runs;
                        // each move event in that state calls it again.
                        if (scrollView.getChildAt(0).getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
                            //加载下一页
                            presenter.loadDate();
                        }
                        break;
                }
                // Returning false leaves the event unconsumed so the ScrollView still scrolls.
                return false;
            }
        });
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // created activity.
        IntentFilter filter = new IntentFilter("wechat_login");
        registerReceiver(broadcastReceiver, filter);
    }


    /**
     * Rebuilds the horizontal picture strip from bmp; it runs again after each add or delete,
     * creating a fresh adapter and resizing the grid rather than notifying the old adapter.
     */
    public void initGridview() {

        padapter = new PictureChoseAdpater(this);
        padapter.setSelectedPosition(0);
        int dataSize;
        // A trailing add cell exists only while there are fewer than six pictures. Example: 2
        // pictures give 3 columns, while 6 pictures give 6 columns and no add cell.
        if (bmp.size() < 6) {
            dataSize = bmp.size() + 1;
        } else {
            dataSize = bmp.size();
        }
        padapter.setData(bmp);
        padapter.setOnDeleteListener(new PictureChoseAdpater.DeletePictureCallBack() {
            @Override
            public void setOnDeleteOnClick(int position) {
               // The bitmap is recycled before removal, then the grid is rebuilt so the column
               // count and width drop by one.
               bmp.get(position).recycle();
                bmp.remove(position);
                //刷新页面用
                initGridview();
            }
        });
        float height = getResources().getDimension(R.dimen.width_10);
        ViewGroup.LayoutParams params = myGridView.getLayoutParams();
        // Each cell is one fixed column with no stretching, so grid width is cell count times 8.4
        // of the width_10 dimension; if that dimension were 10 px, 3 cells would give 3 * 84 = 252
        // px.
        params.width = dataSize * (int) (height * 8.4f);

        myGridView.setLayoutParams(params);
        myGridView.setColumnWidth((int) (height * 8.4f));
        myGridView.setStretchMode(GridView.NO_STRETCH);
        myGridView.setNumColumns(dataSize);
        myGridView.setAdapter(padapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the trailing add cell sits at position bmp.size(); with six pictures there
                // is no such cell, so taps cannot add a seventh.
                if (i == bmp.size()) {
                    GalleryFinal.openGallerySingle(1001, new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                            try {
                                // Only the first picked photo is used; it is shown in image_photo
                                // and also decoded for the strip.
                                Glide.with(DemoActivity.this).load(resultList.get(0).getPhotoPath()).into(image_photo);
                                Bitmap source = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.fromFile(new File(resultList.get(0).getPhotoPath()))));
                                // The decoded bitmap is replaced by the result of
                                // createFramedPhoto at 480 by 480, whose last argument comes from
                                // the same dimension that sizes the columns.
                                source = ImageBitmap.createFramedPhoto(480, 480, source, (int) (height * 1.6f));
                                bmp.add(source);
                                initGridview();
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {
                            System.out.print(errorMsg);
                        }
                    });
                }
            }
        });
    }

    /**
     * Creates the presenter and requests the first page right away, then loads a remote image into
     * image_photo.
     */
    public void getData() {
        presenter = new DemoPresenter(this);
        presenter.loadDate();
        Glide.with(this).load("https://mp.weixin.qq.com/cgi-bin/showqrcode?ticket=YOUR_QRCODE_TICKET&op=90909090").into(image_photo);
    }

    /**
     * Camera is requested first (request code 1), and storage (code 2) is checked only once camera
     * is held, so granting both takes two taps of the camera button; answers come back through
     * onRequestPermissionsResult.
     */
    public void cameraTask() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            Toast.makeText(DemoActivity.this, "have", Toast.LENGTH_LONG).show();
            if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(DemoActivity.this, "AAAAAAAAAAAAAA", Toast.LENGTH_LONG).show();
            } else {
                EasyPermissions.requestPermissions(this, 2, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

        } else {
            EasyPermissions.requestPermissions(this, 1, Manifest.permission.CAMERA);
        }
    }

    /**
     * Replaces the presenter used by every later load and refresh.
     */
    @Override
    public void setPresenter(DemoContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Result of presenter.load from the post button, which clears the text before calling it.
     */
    @Override
    public void loadSuccess(String str) {
        tv_test.setText(str);
    }

    /**
     * New rows are appended rather than replacing the old ones, so every load, a pull refresh
     * included, adds to the list; the height is recomputed afterwards because the row count
     * changed.
     */
    @Override
    public void loadDateSuccess(List<ClassifyTypeEntity.DataBean> entity) {

        mlist.addAll(entity);
        adapter.setData(mlist);
        adapter.notifyDataSetChanged();
        //重新计算列表高度
        Utils.setListHeight(listView, adapter);
        // Ends any refresh the header is still showing.
        ptrFrame.refreshComplete();


    }

    /**
     * A failed load leaves the list unchanged and shows nothing.
     */
    @Override
    public void loadFailed(String str) {


    }

    /**
     * Passes the result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Toast.makeText(this, "onPermissionsGranted", Toast.LENGTH_LONG).show();
    }

    /**
     * Any denied request, camera or storage, closes the screen.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Each case matches one button id registered in initView; an unknown id falls through and
        // does nothing.
        switch (v.getId()) {
            case R.id.post:
                tv_test.setText("");
                presenter.load();
                break;
            case R.id.camera:
                cameraTask();
                break;
            case R.id.zxing:
                // Starts the scanner with a custom capture screen; the result comes back in
                // onActivityResult under IntentIntegrator.REQUEST_CODE.
                new IntentIntegrator(this).setBeepEnabled(true).setCaptureActivity(MyCaptureActivity.class).setPrompt("请将二维码放到框内").initiateScan();
                break;
            case R.id.generateqr:
                try {
                    BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                    // Encodes the fixed text into a 400 by 400 QR bitmap; if encoding throws, the
                    // exception is dropped and the image keeps what it showed.
                    Bitmap bitmap = barcodeEncoder.encodeBitmap("content", BarcodeFormat.QR_CODE, 400, 400);
                    image_photo.setImageBitmap(bitmap);
                } catch (Exception e) {

                }
                break;
            case R.id.location://地理位置
                // A new location helper is made per tap; a null location leaves the text as is,
                // otherwise address, latitude and longitude are joined with no separators.
                AMapLocationUtil  aMapLocation = new AMapLocationUtil(this);
                aMapLocation.startLocation(new AMapLocationUtil.LocationCallBack() {
                    @Override
                    public void location(AMapLocation loc) {
                        if(loc!=null){
                            tv_test.setText(loc.getAddress()+loc.getLatitude()+loc.getLongitude());
                        }
                    }
                });
                break;
            case R.id.poisearch://周边查询
                // A new search helper is made per tap and searches for a fixed keyword.
                AMapPoiSearchUtil poiSearch = new AMapPoiSearchUtil(this);
                poiSearch.poiSearch("骆驼", new AMapPoiSearchUtil.PoiSearchCallBack() {
                    @Override
                    public void searched(PoiResult poiResult, int resultCode) {
                        // Only the title of the first result is logged; an empty result logs nothing.
                        if (!poiResult.getPois().isEmpty())
                            Log.i("aaa",poiResult.getPois().get(0).getTitle());
                    }
                });
                break;
            case R.id.map:
                // Sends the coordinates held statically in BaseApplication as strings, so
                // MapActivity gets whatever values they have at tap time.
                Intent intent = new Intent();
                intent.putExtra("longitude", String.valueOf(BaseApplication.longitude));
                intent.putExtra("latitude", String.valueOf(BaseApplication.latitude));
                intent.putExtra("address", BaseApplication.address);
                intent.setClass(DemoActivity.this,MapActivity.class);
                startActivity(intent);
                break;
            case R.id.city:
                getPrivnceData();
                break;
            case R.id.message:
                // The builder comes from getInstance; title, text and both button callbacks are
                // set before show.
                MessageDialogBuilder builder = MessageDialogBuilder.getInstance(this);
                builder.setTitles("温馨提示").setContents("您确定删除此联系人吗？").setOnClickListener(new MessageDialogBuilder.IMessageCallBack() {
                    @Override
                    public void setSubmitListener() {
                        displayToast("敬请期待", Constant.WARNING_CODE);
                    }

                    @Override
                    public void setCancelListener() {
                        displayToast("点个毛线", Constant.WARNING_CODE);
                    }
                });
                builder.show();
                break;
            case R.id.btn_loading:
                showProgressDialog("正在加载...");
                break;
            case R.id.btn_layout:
                openNewActivity(DemoVLayoutActivity.class);
                break;
            case R.id.takephoto:
                // GalleryFinal reports back with request code 1000 for camera and 1001 for
                // gallery; only the first photo path is shown, and camera failures are ignored.
                GalleryFinal.openCamera(1000, new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                        Glide.with(DemoActivity.this).load(resultList.get(0).getPhotoPath()).into(image_photo);
                    }

                    @Override
                    public void onHanlderFailure(int requestCode, String errorMsg) {

                    }
                });
                break;
            case R.id.pickphoto:
                GalleryFinal.openGallerySingle(1001, new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                        Glide.with(DemoActivity.this).load(resultList.get(0).getPhotoPath()).into(image_photo);
                    }

                    @Override
                    public void onHanlderFailure(int requestCode, String errorMsg) {
                        System.out.print(errorMsg);
                    }
                });
                break;
            case R.id.onebtn:
                // Both buttons are made visible first so one can play its enter animation while
                // the other plays its exit; here btn_two gets SlideRightEnter and btn_one gets
                // SlideLeftExit.
                btn_two.setVisibility(View.VISIBLE);
                bas_in_two.setAnimation(btn_two);
                bas_in_two.playOn(btn_two);
                btn_one.setVisibility(View.VISIBLE);
                bas_out_one.setAnimation(btn_one);
                bas_out_one.playOn(btn_one);
                break;
            case R.id.twobtn:
                // Mirror of the onebtn case: btn_one gets SlideLeftEnter while btn_two gets
                // SlideRightExit.
                btn_one.setVisibility(View.VISIBLE);
                bas_in_one.setAnimation(btn_one);
                bas_in_one.playOn(btn_one);
                btn_two.setVisibility(View.VISIBLE);
                bas_out_two.setAnimation(btn_two);
                bas_out_two.playOn(btn_two);
                break;
            case R.id.wx_share:
                // Shares a fixed title, text and link with no image; the last argument goes to
                // WXTools unchanged.
                WXTools.wx_share(this, "标题", "bbbbbbb", "http://www.baidu.com", null, 0);
                break;
            case R.id.wx_sso:
                WXTools.wx_sso(this);
                break;
            case R.id.sina_oauth:
                // Kept in mSsoHandler because onActivityResult has to forward the authorization
                // result to it.
                mSsoHandler = new SsoHandler(DemoActivity.this);
                SelfWbAuthListener selfWbAuthListener = new SelfWbAuthListener(this);
                selfWbAuthListener.setLoginCallback(new SelfWbAuthListener.LoginCallBack() {
                    @Override
                    public void loginSuccess(SinaUserEntity entity) {
                        // After login the profile image is shown; a failed login does nothing.
                        Glide.with(DemoActivity.this).load(entity.getProfile_image_url()).into(image_photo);
                    }

                    @Override
                    public void loginFailed(String SinaRequestExceptionmsg) {

                    }
                });
                mSsoHandler.authorize(selfWbAuthListener);
                break;
            case R.id.sina_share:
                // A fresh handler is stored before sharing so onNewIntent can pass the returned
                // intent to it; registerApp runs before the share call.
                shareHandler = new WbShareHandler(this);
                shareHandler.registerApp();
                SinaTools.sina_share(this, shareHandler, "aaa", "bbbb#百度#http://www.baidu.com", null);
                break;
            case R.id.btn_webview:
                Intent webintent = new Intent(this, WebViewActivity.class);
                webintent.putExtra("flag", 0);
                webintent.putExtra("msg", "http://wwww.baidu.com");
                startActivity(webintent);
                break;
            case R.id.gopay:
                Intent payIntent = new Intent((DemoActivity.this),
                        DemoPayActivity.class);
                startActivity(payIntent);
                break;
            case R.id.btn_dome_login:
                openNewActivity(LoginActivity.class);
                break;
        }

    }

    /**
     * 解析省市区
     */
    private void loadPrivnceData() {
        // Fills the three parallel lists from province.json; each call appends to _cityList and
        // _areaList, so it has to run only once, as onCreate does.
        String city = new FileStreamUtils().getJson(this, "province.json");
        //省市区地址数据解析
        _province = FileStreamUtils.parseData(city);
        for (int i = 0; i < _province.size(); i++) {
            List<String> cityList = new ArrayList<>();
            List<List<String>> areaList = new ArrayList<>();
            for (int j = 0; j < _province.get(i).getCity().size(); j++) {
                String cityName = _province.get(i).getCity().get(j).getName();
                cityList.add(cityName);
                List<String> area = new ArrayList<>();
                // A city with no areas gets one empty string, so the picker's third column always
                // has an entry at index 0. Example: a province whose first city has areas a, b, c
                // and whose second has none yields areas [[a, b, c], [""]].
                if (Utils.isStringEmpty(_province.get(i).getCity().get(j).getArea()) || _province.get(i).getCity().get(j).getArea().size() == 0) {
                    area.add("");
                } else {
                    for (int k = 0; k < _province.get(i).getCity().get(j).getArea().size(); k++) {
                        String areaName = _province.get(i).getCity().get(j).getArea().get(k);
                        area.add(areaName);
                    }
                }
                areaList.add(area);
            }
            // Each province adds exactly one entry to both lists, keeping them aligned with
            // _province by index.
            _cityList.add(cityList);
            _areaList.add(areaList);
        }
    }

    /**
     * 选择城市
     */
    private void getPrivnceData() {
        // A new picker is built on every tap, with black text and dividers and content text size
        // 20.
        OptionsPickerView mOptionsPickerView = new OptionsPickerView.Builder(this).setTitleText("选择城市").setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        mOptionsPickerView.setOnPickerListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The three indexes select within the parallel lists; for a city with no areas the
                // area part is the empty string, so the text is just province plus city.
                String _strPrivnce = _province.get(options1).getPickerViewText()
                        + _cityList.get(options1).get(options2)
                        + _areaList.get(options1).get(options2).get(options3);
                displayToast(_strPrivnce, Constant.SUCCESS_CODE);
            }
        });
        // All three levels are given at once, from the same lists the select callback indexes
        // into.
        mOptionsPickerView.setPicker(_province, _cityList, _areaList);
        mOptionsPickerView.show();
    }

    //新浪分享
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Share results come back as a new intent; before any share tap shareHandler is null and
        // the intent is ignored.
        if (shareHandler != null) {
            shareHandler.doResultIntent(intent, this);
        }
    }

    /**
     * The share callbacks are called by doResultIntent, which receives this activity as the
     * callback.
     */
    @Override
    public void onWbShareSuccess() {
        Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onWbShareCancel() {
        Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onWbShareFail() {
        Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
    }

    //OAuth2回调接口
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is offered to the Sina handler once one exists, before the scan check, so a
        // scan result passes through it too.
        super.onActivityResult(requestCode, resultCode, data);
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        //zxing
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            // A null parse result goes to super a second time; null contents means the scanner
            // closed without reading a code.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                if (result.getContents() == null) {
                    Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "Scanned: " + result.getContents(), Toast.LENGTH_LONG).show();
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    //加减器
    @Override
    public void onValueChange(View view, int value) {
        // Only the stepper id is handled; its new value is shown in a short toast.
        int id = view.getId();
        switch (id) {
            case R.id.stepper:
                Toast.makeText(this, String.valueOf(value), Toast.LENGTH_SHORT).show();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        // Undoes the registration made in initView before the base class tears down.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
