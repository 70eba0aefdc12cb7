/*
 * Shows one article. onCreate builds a DetailsArticlePresenter around this view, binds and
 * configures the views, then asks the presenter for data. The presenter calls back through the
 * contract methods: setArticleId supplies the id from the launching intent, initListData fills the
 * title, author and time labels and renders the body as HTML in the WebView, and loadFailed shows
 * a toast. Link clicks and the back key move through the WebView history before the screen is
 * closed.
 */
package com.spring.spark.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.home.DetailsArticleContract;
import com.spring.spark.entity.DetailsArticleEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.presenter.home.DetailsArticlePresenter;
import com.spring.spark.utils.Utils;
import com.spring.spark.view.ObservableScrollView;

/**
 * 文章详情界面
 *
 */
public class WebViewActivity extends BaseActivity implements DetailsArticleContract.View {

    /**
     * Holds the "id" extra, rewritten each time setArticleId is called.
     */
    private String id;
    private MTextView txtTitle;
    private ImageButton imgbtnBack;
    private DetailsArticleContract.Presenter presenter;

    private WebView webview;
    private MTextView tvWebTitle;
    private RTextView tvWebCompany, tvWebIssuetime;
    private ObservableScrollView scrollView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        presenter = new DetailsArticlePresenter(this);
        // initView runs before getListData so that the labels and WebView that initListData writes
        // to are already bound when a result comes back.
        initView();
        presenter.getListData();
    }

    @Override
    public void initView() {
        tvWebTitle = (MTextView) findViewById(R.id.tv_web_title);
        tvWebCompany = (RTextView) findViewById(R.id.tv_web_company);
        tvWebIssuetime = (RTextView) findViewById(R.id.tv_web_issuetime);
        progressBar = (ProgressBar) findViewById(R.id.progress_bars);

        imgbtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
        txtTitle = (MTextView) findViewById(R.id.txtTitle);
        scrollView = (ObservableScrollView) findViewById(R.id.scrollview_webview);
        webview = (WebView) findViewById(R.id.webview);
        WebSettings webset = webview.getSettings();
        //设置WebView属性，能够执行Javascript脚本
        //缓存
        webset.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webset.setJavaScriptEnabled(true);
        //排版适应屏幕
        webset.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        txtTitle.setText("详情");
        imgbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL containing "action" anywhere is not opened; the WebView steps back in its
                // history instead, so a link ending in "?action=share" returns to the previous
                // page. Returning true in both branches tells the WebView that this client has
                // handled the load itself.
                if (url.contains("action")) {
                    webview.goBack();
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden only at 100. Any lower value makes it visible again if it was
                // hidden and updates it, so a new load after a finished one shows progress again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // Resets the outer scroll container to the top-left corner once setup is done.
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back first pops the WebView history and consumes the key. With no history it closes the
        // activity and returns false, as it also does for every other key.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            //使其能返回页面
            webview.goBack();
            ret = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回就直接退出
            finish();
        }
        return ret;
    }

    @Override
    public void setPresenter(DetailsArticleContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Shows the presenter's failure text as a toast tagged with Constant.FAIL_CODE.
     */
    @Override
    public void loadFailed(String failed) {
        displayToast(failed, Constant.FAIL_CODE);
    }

    @Override
    public void initListData(DetailsArticleEntity list) {
        // Nothing is shown unless the entity is non-null and its state equals Constant.VICTORY.
        if (list != null && list.getState() == Constant.VICTORY) {
            tvWebTitle.setText(list.getData().getTitle());//设置标题
            tvWebCompany.setText(list.getData().getAuthor());//设置创建者
            tvWebIssuetime.setText(list.getData().getPubTime());//设置时间
            // The body is loaded only when its content string is non-empty. Utils.transHtmltext
            // converts it first, and it is then loaded as UTF-8 text/html with a null base URL.
            if(! Utils.isStringEmpty(list.getData().getContent())){
                webview.loadDataWithBaseURL(null, Utils.transHtmltext(list.getData().getContent()), "text/html", "utf-8", null);
            }
        }
    }

    @Override
    public String setArticleId() {
        // getStringExtra yields null when the intent carries no "id" extra, and that null is what
        // gets returned.
        id = getIntent().getStringExtra("id");
        return id;
    }
}
