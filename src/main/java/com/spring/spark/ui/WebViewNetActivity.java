/*
 * Opens either a web address or a block of HTML, chosen by intent extras. initView reads "flag",
 * "msg" and "title", binds and configures the views, and getData then loads msg into the WebView:
 * as a URL when flag is 0, or as converted HTML when flag is 1. The title bar shows the "title"
 * extra, or the default label when that extra is empty. Links whose URL contains "action" start
 * DemoActivity and step back instead of loading, and the back key walks the WebView history before
 * closing the screen.
 */
package com.spring.spark.ui;

import android.content.Intent;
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
import com.spring.spark.fonts.MTextView;
import com.spring.spark.ui.demo.DemoActivity;
import com.spring.spark.utils.Utils;

public class WebViewNetActivity extends BaseActivity{
    private MTextView txtTitle;
    private ImageButton imgbtnBack;
    private WebView webview;
    /**
     * Load mode taken from the intent. It stays 0, meaning msg is treated as a URL, when the extra
     * is absent.
     */
    private int flag=0;
    /**
     * Either a URL or HTML content depending on flag; replaced by the "msg" extra in initView.
     */
    private String msg="";
    private String title;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webviewnet);
        initView();
        getData();
    }

    @Override
    public void initView() {
        // The extras are read here, so getData must run after initView, which is the order
        // onCreate uses.
        flag=getIntent().getIntExtra("flag",0);
        msg = getIntent().getStringExtra("msg");
        title = getIntent().getStringExtra("title");
        imgbtnBack = (ImageButton) findViewById(R.id.imgbtn_back);
        txtTitle = (MTextView) findViewById(R.id.txtTitle);
        progressBar = (ProgressBar) findViewById(R.id.progress_bars);

        webview = (WebView) findViewById(R.id.webview);
        if(Utils.isStringEmpty(title)){
            txtTitle.setText("详情");
        }else{
            txtTitle.setText(title);
        }
        WebSettings webset = webview.getSettings();
        //设置WebView属性，能够执行Javascript脚本
        //缓存
        webset.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webset.setJavaScriptEnabled(true);
        //排版适应屏幕
        webset.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //监听关闭，然后关闭Activity
        imgbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // For a URL containing "action", DemoActivity is started on top and this WebView
                // goes back one page rather than loading the link. Any other URL loads in place.
                // Returning true keeps the WebView from handling the link itself.
                if (url.contains("action")) {
                    Intent intent=new Intent(WebViewNetActivity.this, DemoActivity.class);
                    startActivity(intent);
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
                // Progress below 100 shows and updates the bar; reaching 100 hides it again.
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
    }


    public void getData(){
        // Only flags 0 and 1 load anything, so any other value leaves the WebView blank. For flag
        // 1, Utils.transHtmltext converts msg before it is loaded as UTF-8 text/html with a null
        // base URL.
        if(flag==0){
            webview.loadUrl(msg);
        }else if(flag==1){
            webview.loadDataWithBaseURL(null, Utils.transHtmltext(msg), "text/html", "utf-8", null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back pops WebView history and consumes the key when there is a page to return to.
        // Otherwise it closes the activity and returns false, as it also does for keys other than
        // back.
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

}
