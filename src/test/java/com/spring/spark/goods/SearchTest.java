/*
 * Checks the search screen. Choosing the goods type and searching a keyword opens the classify
 * list with the matching goods, and keeps the keyword in the search history. On a later visit a
 * history chip searches merchants instead. An empty keyword is refused with a toast and starts
 * nothing. Clearing the history drops earlier keywords, so only later ones remain.
 * BaseApplication.getHistoryList returns the history as JSON array text, so the checks compare
 * exact strings.
 */
package com.spring.spark.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.application.BaseApplication;
import com.spring.spark.ui.classify.ClassifyListActivity;
import com.spring.spark.ui.home.SearchActivity;
import com.spring.spark.ui.merchant.MerchantListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        // Called only for what it sets up; these tests read no rows from the database, so the
        // server is not kept.
        Host.server();
    }

    @Test
    public void goodsAreFoundByKeywordAndTheKeywordIsKeptInTheHistory() {
        SearchActivity search = Host.start(SearchActivity.class);
        search.findViewById(R.id.layout_search_type).performClick();
        // The type picker is a dialog, and ShadowDialog.getLatestDialog returns the one the click
        // just showed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.layout_goods).performClick();
        // Picking the goods row writes the chosen type's label back into the search screen.
        assertEquals("商品", ((TextView) search.findViewById(R.id.tv_search_type)).getText().toString());
        ((EditText) search.findViewById(R.id.edt_search_keyword)).setText("咖啡");
        search.findViewById(R.id.tv_search_result).performClick();

        Intent open = Host.nextIntent();
        assertEquals(ClassifyListActivity.class.getName(), open.getComponent().getClassName());
        ClassifyListActivity list = Host.start(ClassifyListActivity.class, open);
        Host.settle();
        RecyclerView grid = list.findViewById(R.id.recycler_classlist);
        // The server holds exactly two goods whose names contain the keyword; both are checked by
        // name below.
        assertEquals(2, grid.getAdapter().getItemCount());
        String screen = Host.texts(list);
        assertTrue(screen, screen.contains("挂耳咖啡") && screen.contains("拿铁咖啡"));

        // the history is shown next time; a chip searches merchants (the default type)
        SearchActivity again = Host.start(SearchActivity.class);
        Ui.tap(again.findViewById(R.id.flow_layout), "咖啡");
        Intent merchants = Host.nextIntent();
        assertEquals(MerchantListActivity.class.getName(), merchants.getComponent().getClassName());
        assertEquals("咖啡", merchants.getStringExtra("keyword"));
        assertEquals("商家搜索", merchants.getStringExtra("title"));
    }

    @Test
    public void anEmptyKeywordIsRefusedAndAClearedHistoryStaysCleared() {
        SearchActivity search = Host.start(SearchActivity.class);
        search.findViewById(R.id.tv_search_result).performClick();
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        // A null intent means the refused search started no activity.
        assertNull(Host.nextIntent());
        // Nothing has been stored yet, so the history is an empty JSON array.
        assertEquals("[]", BaseApplication.getHistoryList());

        EditText keyword = search.findViewById(R.id.edt_search_keyword);
        keyword.setText("面馆");
        search.findViewById(R.id.tv_search_result).performClick();
        // The clear runs after the first search, so that keyword is gone and only the one searched
        // afterwards is listed.
        search.findViewById(R.id.img_clear).performClick();
        keyword.setText("咖啡");
        search.findViewById(R.id.tv_search_result).performClick();
        assertEquals("[\"咖啡\"]", BaseApplication.getHistoryList());
    }
}
