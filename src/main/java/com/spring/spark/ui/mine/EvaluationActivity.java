/*
 * Lets the user review one purchased goods entry. It shows the entry's picture and name, collects
 * text, attached photos and an anonymity choice, and posts them through EvaluationPresenter. The
 * entry arrives as a serialized extra read in initView, before loadData displays it. Photos are
 * kept in the bmp list: the gallery callback adds to it, the delete callback recycles and removes
 * from it, loadImage pushes it into the PictureChoseAdpater and sizes the grid from it, and
 * getImageURL encodes it at submit time. initSubmit closes the screen when the reply reports
 * success.
 */
package com.spring.spark.ui.mine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.mine.EvaluationContract;
import com.spring.spark.entity.OrderListEntity;
import com.spring.spark.entity.ServiceMessageEntity;
import com.spring.spark.fonts.MEditText;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RButton;
import com.spring.spark.newui.gridview.MyGridView;
import com.spring.spark.presenter.mine.EvaluationPresenter;
import com.spring.spark.ui.classify.PictureChoseAdpater;
import com.spring.spark.utils.ImageBitmap;
import com.spring.spark.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发表评价
 */

public class EvaluationActivity extends BaseActivity implements EvaluationContract.View {
    private ImageButton imgBack;
    private MTextView tvTitle; //标题
    private ImageView imgCommentPicture;
    private MTextView tvCommentTitle;
    private MEditText edtCommentContent;
    private MyGridView gvGrid;
    private RButton btnPublish;
    private CheckBox checkBox;
    //传值
    private OrderListEntity.DataBean.OrederGoodsListBean entity;
    //图片显示
    private List<Bitmap> bmp=new ArrayList<>();
    private PictureChoseAdpater adapter;
    private EvaluationContract.Presenter presenter;
    /**
     * Pixel size of the width_10 dimension. Both the photo framing and the grid column width are
     * multiples of it.
     */
    private float margin=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        initView();
        // initView must come first, since it reads the entity that loadData shows.
        loadData();
    }


    @Override
    public void initView() {
        // This is the entry CommentListActivity sends under the "OrderId" key. loadData skips the
        // display when it is null.
        entity= (OrderListEntity.DataBean.OrederGoodsListBean) getIntent().getSerializableExtra("OrderId");
        margin=getResources().getDimension(R.dimen.width_10);
        imgBack=findViewById(R.id.imgbtn_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    finish();
            }
        });
        tvTitle=findViewById(R.id.txtTitle);
        edtCommentContent=findViewById(R.id.edt_comment_content);
        tvCommentTitle=findViewById(R.id.tv_comment_title);
        imgCommentPicture=findViewById(R.id.img_comment_picture);
        tvTitle.setText("发表评价");
        checkBox=findViewById(R.id.chk_comment_type);
        btnPublish=findViewById(R.id.btn_comment_publish);
        btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A checked box sends isAnonymous "0" and an unchecked one sends "1".
                if(checkBox.isChecked()){
                    submit("0");
                }else{
                    submit("1");
                }
            }
        });

        adapter=new PictureChoseAdpater(this);
        gvGrid=findViewById(R.id.gridview_comment);
        loadImage();

        //图片删除
        adapter.setOnDeleteListener(new PictureChoseAdpater.DeletePictureCallBack() {
            @Override
            public void setOnDeleteOnClick(int position) {
                    // The bitmap is recycled before it is removed, so its pixel memory is freed at
                    // once. It must not be drawn again afterwards, which is why loadImage rebinds
                    // the grid straight after.
                    bmp.get(position).recycle();
                    bmp.remove(position);
                    loadImage();
            }
        });

        gvGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //相片选择
                if(position == bmp.size()){
                    // The cell at index bmp.size() is the one after the last photo. Tapping it
                    // opens the single-picture gallery with request code 1001, and taps on photo
                    // cells do nothing here.
                    GalleryFinal.openGallerySingle(1001, new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                            Bitmap bitmap = null;
                            try {
                                // Only the first returned path is read, since the gallery was
                                // opened for a single pick. A missing file is logged and no photo
                                // is added.
                                bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.fromFile(new File(resultList.get(0).getPhotoPath()))));
                                // The decoded bitmap is replaced by the 480 by 480 result of
                                // ImageBitmap.createFramedPhoto, called with (int)(margin*1.6f) as
                                // its last argument; with a margin of 10 px that argument is 16.
                                bitmap= ImageBitmap.createFramedPhoto(480, 480, bitmap, (int) (margin*1.6f));
                                bmp.add(bitmap);
                                loadImage();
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
     * 发表
     */
    private void submit(String flag) {
        // The map gathers the order-detail id, goods id, member id, text, encoded pictures and
        // anonymity flag.
        String content=edtCommentContent.getText().toString();
        HashMap<String,String> map=new HashMap<>();
        map.put("orderDetailId",entity.getId());
        map.put("goodId",entity.getGoodsId());
        map.put("memberId", BaseApplication.getUserInfoEntity().getId());
        map.put("content",content);
        map.put("picPath",getImageURL());
        map.put("isAnonymous",flag);
        // A new presenter is created on every submit.
        presenter=new EvaluationPresenter(this);
        presenter.getSubmit(map);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        if(entity!=null){
            if(!Utils.isStringEmpty(entity.getFilePath())){
                Glide.with(this).load(Utils.getImagePath(entity.getFilePath())).into(imgCommentPicture);
            }
            tvCommentTitle.setText(entity.getGoodsName());
        }
    }

    /**
     * 加载图片
     */
    private void loadImage() {
        int size;
        // Under six photos, one extra column is added for the add cell. At six or more, the column
        // count equals the photo count, so no column is laid out past the last photo.
        if (bmp.size() < 6) {
            size = bmp.size() + 1;
        } else {
            size = bmp.size();
        }
        adapter.setData(bmp);
        ViewGroup.LayoutParams params = gvGrid.getLayoutParams();
        // Each column is (int)(margin*8.4f) wide, and the grid is given exactly that width per
        // column. With a margin of 10 px and two photos, size is 3, each column is 84 px and the
        // grid is 252 px.
        int width=size*(int)(margin*8.4f);
        params.width = width;
        gvGrid.setLayoutParams(params);
        gvGrid.setColumnWidth((int) (margin * 8.4f));
        gvGrid.setStretchMode(GridView.NO_STRETCH);
        gvGrid.setNumColumns(size);
        // The adapter is set again after the column count changes, so the grid lays itself out
        // again with the new data.
        gvGrid.setAdapter(adapter);
    }

    @Override
    public void setPresenter(EvaluationContract.Presenter presenter) {
            this.presenter=presenter;
    }

    @Override
    public void loadFailed(String failed) {
        displayToast(failed,Constant.FAIL_CODE);
    }

    @Override
    public void initSubmit(ServiceMessageEntity entity) {
        if(entity!=null){
            // On success a toast is shown and the screen closes. Any other state shows the
            // server's message and the screen stays open. A null reply is ignored.
            if(entity.getState()==Constant.VICTORY){
                displayToast("发布成功",Constant.SUCCESS_CODE);
                finish();
            }else {
                displayToast(entity.getMessage(),Constant.FAIL_CODE);
            }
        }
    }

    /**
     * 转换图片 for Base64
     */
    private String getImageURL() {
        String picture = "";
        if (bmp != null) {
            // Each image is appended in list order as "data:image/jpeg;base64,", its encoded
            // bytes, then "#"; with no photos the result is an empty string. A null byte array
            // empties the result built so far, but later images are still appended, so for two
            // photos where only the first fails, the result holds just the second.
            for (int i = 0; i < bmp.size(); i++) {
                byte[] imageData= ImageBitmap.getBitmapByte(bmp.get(i));
                if (imageData != null) {
                    // Base64.DEFAULT inserts line breaks into long output, and those breaks stay
                    // in the string.
                    String path = Base64.encodeToString(imageData, Base64.DEFAULT);
                    picture = picture + "data:image/jpeg;base64," + path + "#";
                } else {
                    picture = "";
                }
            }
        }
        return picture;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The check runs only on the first touch of a gesture. The event is passed on either way,
        // so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * bounds; a touch exactly on an edge counts as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // getLocationInWindow gives the view's top-left corner in window coordinates, which
            // are the coordinates the event carries at activity level.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with a forced request.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
