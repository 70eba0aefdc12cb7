/*
 * Screen for rating and reviewing an in-store payment order. It reads the shop logo, shop name and
 * order code from the launching intent, then lets the user pick a star rating, type a review and
 * attach photos one at a time from the gallery. Photos are held as bitmaps in the bmp list, which
 * both the grid adapter and the upload encoder read, and every add or delete is followed by
 * loadImage so the grid's size matches the list. Submitting needs non-empty text and sends a map
 * to a fresh presenter; the answer comes back through initData or loadFailed, which both close the
 * progress dialog that submit opened.
 */
package com.spring.spark.ui.mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RatingBar;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.mine.ReleaseEvaluateContract;
import com.spring.spark.entity.ServiceMessageEntity;
import com.spring.spark.fonts.MEditText;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RButton;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.newui.gridview.MyGridView;
import com.spring.spark.presenter.mine.ReleaseEvaluatePresenter;
import com.spring.spark.ui.classify.PictureChoseAdpater;
import com.spring.spark.utils.CircleImageView;
import com.spring.spark.utils.ImageBitmap;
import com.spring.spark.utils.LogUtils;
import com.spring.spark.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReleaseCommentActivity extends BaseActivity implements View.OnClickListener, ReleaseEvaluateContract.View {

    /**
     * Tag used when logging the request map in submit.
     */
    private String TAG_DEBUG = ReleaseCommentActivity.class.getSimpleName();
    private RatingBar rtbReleaseStar;
    private RTextView tvReleaseScore;            //评分内容
    private ImageButton imgbtnBack;
    private MTextView txtTitle;
    private RButton btnReleases;
    private ReleaseEvaluateContract.Presenter presenter;
    private MyGridView gvGrid;
    private PictureChoseAdpater adapter;
    /**
     * Chosen photos in pick order, so a photo's index equals its grid position; the grid cell at
     * position bmp.size() is the extra one that opens the gallery. A bitmap is recycled before it
     * is removed from this list.
     */
    private List<Bitmap> bmp = new ArrayList<Bitmap>();
    /**
     * Pixel size read from R.dimen.width_10 in initView; the grid column width is 8.4 times it and
     * the photo border 1.6 times it.
     */
    private float margin = 0;//设置留白
    private CircleImageView imageView;        //门店头像
    private MEditText edtReleaseContent;     //评价内容
    private String shopLogo,shopName;
    private MTextView tvCommentTitle;
    private String orderCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_releasecomment);
        initView();
    }

    @Override
    public void initView() {
        shopLogo = getIntent().getStringExtra("ShopLogo");
        orderCode = getIntent().getStringExtra("OrderCode");
        shopName = getIntent().getStringExtra("ShopName");
        // getDimension returns pixels as a float; this must be read before the first loadImage
        // call below, or every column width comes out 0.
        margin = getResources().getDimension(R.dimen.width_10);
        rtbReleaseStar = (RatingBar) findViewById(R.id.rtb_release_star);
        tvReleaseScore = (RTextView) findViewById(R.id.tv_release_score);
        imgbtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
        txtTitle = (MTextView) findViewById(R.id.txtTitle);
        btnReleases = (RButton) findViewById(R.id.btn_release_submit);
        imageView = (CircleImageView) findViewById(R.id.img_store_picture);
        edtReleaseContent = (MEditText) findViewById(R.id.edt_release_content);
        tvCommentTitle = (MTextView) findViewById(R.id.tv_comment_title);
        imgbtnBack.setOnClickListener(this);
        btnReleases.setOnClickListener(this);

        txtTitle.setText("到店付评价");
        tvCommentTitle.setText(shopName);
        // The logo is only requested when the extra is non-empty, so a missing logo leaves
        // whatever the layout shows.
        if (!Utils.isStringEmpty(shopLogo)){
            Glide.with(this).load(Utils.getImagePath(shopLogo)).into(imageView);
        }

        //评分监听事件
        rtbReleaseStar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                ratingBar.setRating(rating);
                // The cast drops any fraction, so 3.5 stars shows the label for 3; a rating of 0
                // matches no case and leaves the previous label in place.
                int flag = (int) rating;
                switch (flag) {
                    case 5:
                        tvReleaseScore.setText("非常满意");
                        break;
                    case 4:
                        tvReleaseScore.setText("比较满意");
                        break;
                    case 3:
                        tvReleaseScore.setText("一般");
                        break;
                    case 2:
                        tvReleaseScore.setText("不满意");
                        break;
                    case 1:
                        tvReleaseScore.setText("非常不满意");
                        break;
                }
            }


        });
        // 图片添加
        adapter = new PictureChoseAdpater(this);
        gvGrid = (MyGridView) findViewById(R.id.gridview_release);
        // With no photos yet this draws a single cell, the one that opens the gallery.
        loadImage();    //修改图片布局
        adapter.setOnDeleteListener(new PictureChoseAdpater.DeletePictureCallBack() {
            @Override
            public void setOnDeleteOnClick(int type) {
                // type is the grid position of the tapped photo; its bitmap is recycled, taken out
                // of the list, and the grid is rebuilt with one column less.
                bmp.get(type).recycle();
                bmp.remove(type);
                loadImage();
            }
        });

        //选择图片
        gvGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the trailing extra cell opens the gallery, and taps on photos do nothing;
                // once six photos exist loadImage draws no extra cell, so no position can equal 6
                // and no more can be added.
                if (position ==bmp.size()){
                    //打开相册，且只能选一张
                    GalleryFinal.openGallerySingle(1001, new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                            try {
                                // The first selected file is decoded in full, then passed to
                                // ImageBitmap.createFramedPhoto with 480 by 480 and a border of
                                // margin times 1.6, e.g. margin 20 gives 32; its result replaces
                                // the decoded bitmap.
                                Bitmap photo = BitmapFactory.decodeStream(getContentResolver()
                                        .openInputStream(Uri.fromFile(new File(resultList.get(0).getPhotoPath()))));
                                photo = ImageBitmap.createFramedPhoto(480,480, photo, (int) (margin * 1.6f));
                                bmp.add(photo);
                                loadImage();
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {
                            // A gallery failure is only printed; the user sees nothing.
                            System.out.print(errorMsg);
                        }
                    });
                }
            }
        });
    }

    /**
     * 修改相册布局
     */
    private void loadImage(){
        // Columns are the photo count plus one extra cell while under six, else the count itself:
        // 0 photos give 1, 5 give 6, 6 give 6. With margin 20 a column is 168 px, so 3 photos give
        // 4 columns and a grid 672 px wide; NO_STRETCH keeps cells at exactly that width.
        int length = 0;
        if (bmp.size()<6){
            length = bmp.size()+1;
        }else {
            length=bmp.size();
        }
        adapter.setData(bmp);
        ViewGroup.LayoutParams params = gvGrid.getLayoutParams();
        int width = length * (int)(margin * 8.4f);
        params.width = width;
        gvGrid.setLayoutParams(params);
        gvGrid.setColumnWidth((int) (margin * 8.4f));
        gvGrid.setStretchMode(GridView.NO_STRETCH);
        gvGrid.setNumColumns(length);
        // The adapter is set on the grid again after the column count changes, so the grid redraws
        // against the new list.
        gvGrid.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgbtn_back:
                finish();
                break;
            case R.id.btn_release_submit:
                // Only the text is required; rating and photos are optional, and an untouched
                // rating goes out as score 0.
                String strContent = edtReleaseContent.getText().toString();
                if (Utils.isStringEmpty(strContent)){
                    displayToast("请说点什么吧~", Constant.WARNING_CODE);
                    return;
                }
                submit();
                break;
        }
    }

    //上传评价信息
    private void submit() {
        //评价内容
        String content = edtReleaseContent.getText().toString();
        //评分
        int score = (int) rtbReleaseStar.getRating();
        // All values are sent as strings; score is the truncated star count, so 4.5 stars sends
        // "4".
        HashMap<String, String> map = new HashMap<>();
        map.put("orderCode", orderCode);
        map.put("memberId", BaseApplication.getUserInfoEntity().getId());
        map.put("score", String.valueOf(score));
        map.put("content", content);
        // picPath carries every photo inline as encoded text, and is an empty string when no photo
        // was added.
        map.put("picPath", getImageURL());
        LogUtils.info(TAG_DEBUG,map);
        // The dialog stays up until initData or loadFailed closes it.
        showProgressDialog("正在提交...");
        // A new presenter is created for each submission rather than once in initView.
        presenter = new ReleaseEvaluatePresenter(this);
        presenter.getDataList(map);
    }
    /**
     * 将图片拼接为以#分隔的base64数据串
     */
    private String getImageURL() {
        // Each photo adds the prefix "data:image/jpeg;base64," then its encoded bytes then '#', so
        // two photos give two such pieces, each ending in '#', including the last.
        String picture = "";
        if (bmp==null){
            return picture;
        }
        for(int i = 0; i < bmp.size(); i++){
            byte[] imageData = ImageBitmap.getBitmapByte(bmp.get(i));
            if (null == imageData) {
                picture="";
            } else {
                // Base64.DEFAULT wraps its output with line breaks, so each encoded piece spans
                // several lines inside the string.
                String path = Base64.encodeToString(imageData, Base64.DEFAULT);
                picture= picture + "data:image/jpeg;base64," + path + "#";
            }
        }
        return picture;
    }
    @Override
    public void setPresenter(ReleaseEvaluateContract.Presenter presenter) {
        // Stores the presenter handed over through the contract; submit overwrites it with a new
        // one on each send.
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String failed) {
        // Closes the dialog opened in submit before showing the failure message.
        dismisProgressDialog();
        displayToast(failed, Constant.FAIL_CODE);
    }

    @Override
    public void initData(ServiceMessageEntity entity) {
        // A null result only closes the dialog; a state equal to Constant.VICTORY shows success
        // and closes the screen, while any other state shows the server's message and keeps the
        // screen open so the user can retry.
        if (null != entity) {
            dismisProgressDialog();
            if (entity.getState() == Constant.VICTORY) {
                displayToast("发布成功", Constant.SUCCESS_CODE);
                finish();
            } else {
                displayToast(entity.getMessage(), Constant.FAIL_CODE);
            }
        } else {
            dismisProgressDialog();
        }
    }
}
