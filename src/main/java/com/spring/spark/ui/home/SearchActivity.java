/*
 * Search screen where the user picks merchant or product search, types a keyword and opens a
 * result list. Submitted keywords are stored in BaseApplication as a JSON array of strings and
 * appear as tappable chips in a FlowLayout. initView parses the stored history into historyList
 * once. onResume rebuilds the chips from that list each time the screen comes back into view.
 * onClick handles the back, type, submit and clear controls. A searchType of "1" routes to
 * MerchantListActivity, and any other value routes to ClassifyListActivity.
 */
package com.spring.spark.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nex3z.flowlayout.FlowLayout;
import com.spring.spark.R;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.constant.Constant;
import com.spring.spark.dialog.DialogSearchType;
import com.spring.spark.entity.SearchListEntity;
import com.spring.spark.fonts.MTextView;
import com.spring.spark.fonts.REditText;
import com.spring.spark.fonts.RTextView;
import com.spring.spark.ui.classify.ClassifyListActivity;
import com.spring.spark.ui.merchant.MerchantListActivity;
import com.spring.spark.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 搜索（商品、商家）
 */
public class SearchActivity extends BaseActivity  implements View.OnClickListener{

    private REditText edtSearchKeyword;
    private RTextView tvSearchResult;
    private ImageButton imgSearchBack;
    private LinearLayout layoutSearchType;
    private RTextView tvSearchType;
    private SearchAdapter adapter;
    /**
     * "1" means merchant search and is in effect until the type dialog reports another value.
     */
    private String searchType = "1";
    private FlowLayout flowLayout;
    private List<SearchListEntity> dataList = new ArrayList<>();
    /**
     * Keywords in the order they were submitted. Submit, clear and loadData all read or change
     * this one list.
     */
    private List<String> historyList;
    private ImageView img_clear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initView();
    }

    @Override
    public void initView() {
        String history = BaseApplication.getHistoryList();
        Gson gson = new Gson();
        // The code that follows calls contains, add and clear on this result, so the stored
        // history must parse to a list.
        historyList = gson.fromJson(history, new TypeToken<List<String>>() {}.getType());

        flowLayout = findViewById(R.id.flow_layout);

        img_clear = findViewById(R.id.img_clear);
        layoutSearchType = findViewById(R.id.layout_search_type);
        tvSearchType = findViewById(R.id.tv_search_type);
        edtSearchKeyword = findViewById(R.id.edt_search_keyword);
        tvSearchResult = findViewById(R.id.tv_search_result);
        imgSearchBack = findViewById(R.id.img_search_back);
        // All four controls share onClick, which dispatches by view id.
        layoutSearchType.setOnClickListener(this);
        tvSearchResult.setOnClickListener(this);
        imgSearchBack.setOnClickListener(this);
        img_clear.setOnClickListener(this);
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_search_back:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before finish() so it does not stay open over the
                // previous screen.
                imm.hideSoftInputFromWindow(edtSearchKeyword.getWindowToken(), 0);
                finish();
                break;
            case R.id.layout_search_type:
                // Both dialog callbacks set the label and searchType from the reported type, then
                // dismiss the dialog.
                final DialogSearchType dialog = new DialogSearchType(this);
                dialog.setOnClickListener(new DialogSearchType.ISearchCallBack() {
                    @Override
                    public void setSubmitListener(String type) {
                        tvSearchType.setText("商品");
                        searchType = type;
                        dialog.dismiss();
                    }

                    @Override
                    public void setCancelListener(String type) {
                        tvSearchType.setText("商家");
                        searchType = type;
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_search_result:
                // The text is taken as typed, without trimming, so "shoes" and "shoes " become
                // separate history entries.
                String result = edtSearchKeyword.getText().toString();

                // An empty keyword is not recorded; an exact duplicate is never stored twice.
                if (!Utils.isStringEmpty(result) && !historyList.contains(result)) {
                    // The keyword is appended at the end, and the whole list is serialized again
                    // and saved, replacing the stored value.
                    historyList.add(result);
                    Gson gson = new Gson();
                    String ps = gson.toJson(historyList);

                    BaseApplication.setHistoryList(ps);
                }

                // A new keyword does not appear as a chip right away; it shows up when onResume
                // rebuilds the chips, for example after returning from the result list.
                if (Utils.isStringEmpty(result)) {
                    displayToast("请输入搜索关键字", Constant.WARNING_CODE);
                } else {
                    // Routing is decided by searchType at the moment of submission.
                    if (searchType.equals("1")) {
                        Intent intent = new Intent(this, MerchantListActivity.class);
                        intent.putExtra("keyword", result);
                        intent.putExtra("title", "商家搜索");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, ClassifyListActivity.class);
                        intent.putExtra("keyword", result);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.img_clear:
                // Clears the stored history, the in-memory list and the chips on screen.
                BaseApplication.clearHistory();
                historyList.clear();
                flowLayout.removeAllViews();
                break;
            default:
                break;
        }
    }

    /**
     * Adds one chip per history entry without clearing the FlowLayout first, so the caller must
     * empty it beforehand. Tapping a chip searches again with the chip's text, using the search
     * type selected now rather than the one used when the keyword was saved.
     */
    private void loadData() {
        for (final String s : historyList) {
            // Inflated against flowLayout so its layout params are kept, but not attached; the
            // chip is added explicitly at the end of the loop.
            View view = LayoutInflater.from(this).inflate(R.layout.view_history, flowLayout, false);
            final MTextView textView = view.findViewById(R.id.tv_history);
            textView.setText(s);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (searchType.equals("1")) {
                        Intent intent = new Intent(SearchActivity.this, MerchantListActivity.class);
                        // The chip path passes the TextView's CharSequence, while the submit path
                        // passes a String.
                        intent.putExtra("keyword", textView.getText());
                        intent.putExtra("title", "商家搜索");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(SearchActivity.this, ClassifyListActivity.class);
                        intent.putExtra("keyword", textView.getText());
                        startActivity(intent);
                    }
                }
            });
            flowLayout.addView(view);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first keeps the chips from being duplicated on every resume.
        flowLayout.removeAllViews();
        loadData();
    }
}
