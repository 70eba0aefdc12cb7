/*
 * Shows the HTML from a merchant's getRencai field in a WebView, fetched through
 * MerchantDetailPresenter each time the fragment becomes visible. newInstance stores the merchant
 * id in the arguments. setUserVisibleHint sends the request, or defers it through loadOnCreate
 * until onCreateView has built the view. initMerchant then renders the HTML and closes the host
 * activity's progress dialog.
 */
package com.spring.spark.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.contract.merchant.MerchantDetailContract;
import com.spring.spark.entity.MerchantDetailEntity;
import com.spring.spark.presenter.merchant.MerchantDetailPresenter;
import com.spring.spark.utils.Utils;

import java.util.HashMap;

/**
 * 类描述： 人材榜
 */
public class PersonnelListFragment extends Fragment implements MerchantDetailContract.View {

    private View view;
    private ProgressBar progressBar;
    private WebView webView;
    private MerchantDetailContract.Presenter presenter;
    /**
     * True when visibility was reported before the view existed, so onCreateView must replay the
     * load.
     */
    private boolean loadOnCreate;

    public static PersonnelListFragment newInstance(String mchId) {
        PersonnelListFragment fragment = new PersonnelListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mchId", mchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_webview, container, false);
        initView(view);
        if (loadOnCreate) {
            // Trace: setUserVisibleHint(true) with no view sets this to true. Here the view now
            // exists, so the replayed call sends the request and leaves the flag false.
            loadOnCreate = false;
            setUserVisibleHint(true);
        }
        return view;
    }

    /**
     * Data is loaded every time the fragment becomes visible, so each switch back to this page
     * sends a new request. This can be called before onCreateView, in which case the request
     * waits until the view exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A later hint of false clears a pending load, so a page passed over before its view was
        // built does not load.
        loadOnCreate = isVisibleToUser && view == null;
        if (isVisibleToUser && view != null) {
            //fragment可见时加载商家数据
            Bundle args = getArguments();
            HashMap<String, String> map = new HashMap<>();
            // The merchant id comes from the arguments bundle written by newInstance.
            map.put("mchId", args.getString("mchId"));
            //创建P层
            presenter = new MerchantDetailPresenter(this);
            presenter.getMerchantList(map);
        }
    }

    private void initView(View view) {
        progressBar = view.findViewById(R.id.fragment_progress);
        webView = view.findViewById(R.id.fragment_webview);
        WebSettings webSettings = webView.getSettings();
        // The cache is bypassed, so each load fetches fresh content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //单列排版
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL containing "action" steps the WebView back instead of opening; returning
                // true tells the WebView this client handled every link itself.
                if (url.contains("action")) {
                    webView.goBack();
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });//重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不是跳到浏览器那边
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and reappears, showing the current value, when a new load
                // reports progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public void setPresenter(MerchantDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFailed(String failed) {
        ((BaseActivity) getActivity()).displayToast(failed, Constant.FAIL_CODE);
    }

    @Override
    public void initMerchant(MerchantDetailEntity list) {
        // The host must be a BaseActivity, because every branch casts getActivity() to close its
        // dialog. The HTML is rendered only when getRencai is non-empty, after
        // Utils.transHtmltext, with no base URL.
        if (list != null) {
            if (list.getState() == Constant.VICTORY) {
                //消除弹窗
                ((BaseActivity) getActivity()).dismisProgressDialog();
                if (!Utils.isStringEmpty(list.getData().getRencai()))
                    webView.loadDataWithBaseURL(null, Utils.transHtmltext(list.getData().getRencai()), "text/html", "utf-8", null);
            } else {
                //消除弹窗
                ((BaseActivity) getActivity()).dismisProgressDialog();
            }
        } else {
            //消除弹窗
            ((BaseActivity) getActivity()).dismisProgressDialog();
        }
    }
}
