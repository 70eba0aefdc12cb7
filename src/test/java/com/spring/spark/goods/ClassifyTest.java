/*
 * Tests the category tab and the per-category goods list against the stub server's seeded
 * categories and goods. The first test walks from a top-level category to a subcategory and opens
 * ClassifyListActivity with that subcategory's id. It then checks pages of ten, load-more on
 * scrolling, the price sort, pull-to-refresh and opening a goods detail. The second test opens an
 * empty category directly. The goods helper reads the activity's private dataList by reflection to
 * check which goods comes first.
 */
package com.spring.spark.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.entity.ClassifyGoodsListEntity;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.MainActivity;
import com.spring.spark.ui.classify.ClassifyListActivity;
import com.spring.spark.ui.home.GoodsDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

@RunWith(RobolectricTestRunner.class)
public class ClassifyTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Host.server();
    }

    @Test
    public void categoryTabShowsTheTreeAndOpensACategorysGoodsInPagesOfTen() throws Exception {
        Activity main = Host.start(MainActivity.class);
        main.findViewById(R.id.tab_type).performClick();
        Host.settle();
        String screen = Host.texts(main);
        // Both top-level categories and the first one's children show as soon as the tab opens, so
        // the first category starts selected.
        assertTrue(screen, screen.contains("服装") && screen.contains("食品") && screen.contains("男装") && screen.contains("T恤"));

        ListView types = main.findViewById(R.id.listview_type);
        Ui.tap(types, "食品");
        Host.settle();
        screen = Host.texts(main);
        // Picking 食品 replaces the right-hand list; 服装 is then picked again so that T恤 is there to
        // tap.
        assertTrue(screen, screen.contains("零食") && screen.contains("坚果") && !screen.contains("T恤"));
        Ui.tap(types, "服装");
        Host.settle();

        Ui.tap(main.findViewById(R.id.listview_container), "T恤");
        Intent open = Host.nextIntent();
        assertEquals(ClassifyListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("c111", open.getStringExtra("id"));
        // The intent the app asked to start is passed to Host.start, so the list screen gets
        // exactly those extras.
        ClassifyListActivity list = Host.start(ClassifyListActivity.class, open);
        Host.settle();
        RecyclerView grid = list.findViewById(R.id.recycler_classlist);
        // A page holds ten goods; this category has one more, so the next page adds a single item.
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals("纯棉圆领T恤", goods(list).get(0).getName());

        // scrolled to the bottom: the next page is added
        grid.smoothScrollToPosition(9);
        Host.settle();
        assertEquals(11, grid.getAdapter().getItemCount());

        // 价格 sorts by price, high to low first, from page one
        list.findViewById(R.id.layout_classify_3).performClick();
        Host.settle();
        assertEquals("潮牌字母T恤", goods(list).get(0).getName());
        // Sorting reloads from page one, so the count drops from 11 back to 10.
        assertEquals(10, grid.getAdapter().getItemCount());

        // pull to refresh reloads page one (its handler is called as the pulled frame would: the
        // frame's scroll animation never ends on a looper whose clock stands still)
        PtrFrameLayout frame = list.findViewById(R.id.ptrframe_class);
        // mPtrHandler is the library frame's private handler field; reflection reaches it so the
        // refresh can be started directly.
        Field handler = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        handler.setAccessible(true);
        // Scrolling to the top and back down loads page two again, so the refresh's drop back to
        // ten can be seen.
        grid.scrollToPosition(0);
        Host.settle();
        grid.smoothScrollToPosition(9);
        Host.settle();
        assertEquals(11, grid.getAdapter().getItemCount());
        ((PtrHandler) handler.get(frame)).onRefreshBegin(frame);
        Host.settle();
        assertEquals(10, grid.getAdapter().getItemCount());

        grid.scrollToPosition(0);
        Host.settle();
        // After the price sort, the first item is the one named above, whose id is g08; tapping it
        // must open the detail with that gid.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_classify_item).performClick();
        Intent detail = Host.nextIntent();
        assertEquals(GoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("g08", detail.getStringExtra("gid"));
    }

    @Test
    public void anEmptyCategoryShowsTheEmptyState() {
        // c113 has no goods in the stub db; the intent holds only the id until setClass points it
        // at the list screen.
        Intent open = new Intent().putExtra("id", "c113");
        ClassifyListActivity list = Host.start(ClassifyListActivity.class,
                open.setClass(org.robolectric.RuntimeEnvironment.getApplication(), ClassifyListActivity.class));
        Host.settle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_empty_order).getVisibility());
        assertTrue(Host.texts(list).contains("暂无数据~"));
    }

    @SuppressWarnings("unchecked")
    private static List<ClassifyGoodsListEntity.DataBean> goods(ClassifyListActivity list) throws Exception {
        // The field's element type is erased at runtime, hence the unchecked cast.
        Field f = ClassifyListActivity.class.getDeclaredField("dataList");
        f.setAccessible(true);
        return (List<ClassifyGoodsListEntity.DataBean>) f.get(list);
    }
}
