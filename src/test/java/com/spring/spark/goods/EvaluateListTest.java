/*
 * Tests the goods evaluation list reached from a goods detail screen. openFromDetail starts
 * GoodsDetailsActivity for a gid, taps its evaluation row and returns the list screen once the
 * server calls settle. The paging test adds ten evaluations for g01 beside the two already seeded,
 * then checks page size, load-more and that coming back to the screen reloads page one. The other
 * test checks the empty state for g02.
 */
package com.spring.spark.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.server.Db;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.home.EvaluateListActivity;
import com.spring.spark.ui.home.GoodsDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EvaluateListTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Host.server();
    }

    private EvaluateListActivity openFromDetail(String gid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("gid", gid);
        GoodsDetailsActivity detail = Host.start(GoodsDetailsActivity.class, intent);
        Host.settle();
        detail.findViewById(R.id.layout_evaluate).performClick();
        EvaluateListActivity list = (EvaluateListActivity) Host.next();
        Host.settle();
        return list;
    }

    @Test
    public void aGoodsEvaluationsArePagedNewestFirst() {
        for (int i = 1; i <= 10; i++) {
            Db.GoodsEval e = new Db.GoodsEval();
            e.id = "t" + i;
            e.goodId = "g01";
            e.memberId = Host.MEMBER2;
            e.content = "评价" + i;
            e.picPath = "";
            e.isAnonymous = "0";
            // Day i of the month, so evaluation 10 is the newest and must be on the first page.
            e.addTime = String.format("2018-06-%02d 10:00:00", i);
            server.db.goodsEvals.add(e);
        }
        EvaluateListActivity list = openFromDetail("g01");
        ListView rows = list.findViewById(R.id.evaluate_listview);
        String screen = Host.texts(list);
        // MEMBER2 wrote every added evaluation, and the list shows that member's phone masked.
        assertTrue(screen, screen.contains("商品评价") && screen.contains("评价10") && screen.contains("139****0000"));
        // Two of the adapter's rows are not evaluations, so they are subtracted from its count.
        assertEquals(10, rows.getAdapter().getCount() - 2);

        // scrolled to the bottom: the next page is added
        rows.smoothScrollToPosition(rows.getAdapter().getCount() - 1);
        Host.settle();
        // Twelve means the ten added plus g01's two seeded ones, so the second page added two.
        assertEquals(12, rows.getAdapter().getCount() - 2);
        rows.smoothScrollToPosition(rows.getAdapter().getCount() - 1);
        Host.settle();
        // A further scroll must still show a seeded evaluation's text, so the last page stays in
        // place.
        Ui.waitForText(rows, "尺码标准");

        // the user opens another screen and comes back: the list starts again at page 1
        Host.started.get(Host.started.size() - 1).pause().stop().restart().resume();
        Host.settle();
        assertEquals(10, rows.getAdapter().getCount() - 2);
    }

    @Test
    public void aGoodsWithoutEvaluationsShowsTheEmptyState() {
        EvaluateListActivity list = openFromDetail("g02");
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_evaluate_empty).getVisibility());
        assertTrue(Host.texts(list).contains("您还没有相关评价~"));
    }
}
