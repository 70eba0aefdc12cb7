/*
 * Robolectric test of the goods evaluation flow, starting from the to-evaluate tab of
 * OrderListActivity (Flag 4). It opens order o5's goods in CommentListActivity, then
 * EvaluationActivity for the first item. There it adds one photo through the system picker and
 * expects the 请填写评价内容 toast while the text is empty, then publishes a text. The stub server must
 * then hold the evaluation for goods g14 and order item oi6, with the item marked evaluated and
 * the order's state changed. Finally the new text must appear in EvaluateListActivity for g14.
 */
package com.spring.spark.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.server.Db;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.home.EvaluateListActivity;
import com.spring.spark.ui.mine.CommentListActivity;
import com.spring.spark.ui.mine.EvaluationActivity;
import com.spring.spark.ui.mine.OrderListActivity;
import com.spring.spark.ui.mine.handle.OrderListBottom;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class EvaluationTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Host.server();
        Host.login(Host.MEMBER1);
    }

    @Test
    public void evaluatingTheOrdersGoodsWithAPhotoCompletesItAndShowsInTheGoodsReviews() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("Flag", 4);
        OrderListActivity orders = Host.start(OrderListActivity.class, intent);
        Host.settle();
        // The row is found by its adapter item: the bottom part of order o5, whose evaluate button
        // leads to the goods list.
        Ui.row(Ui.tab(orders, R.id.pager_order), o -> o instanceof OrderListBottom && ((OrderListBottom) o).entity.getId().equals("o5"))
                .findViewById(R.id.tv_handle_press).performClick();
        CommentListActivity goods = (CommentListActivity) Host.next();
        ListView list = goods.findViewById(R.id.comment_listview);
        assertTrue(Host.texts(list).contains("每日坚果礼盒"));
        list.getChildAt(0).findViewById(R.id.tv_comment_account).performClick();
        EvaluationActivity evaluation = (EvaluationActivity) Host.next();
        assertTrue(Host.texts(evaluation).contains("每日坚果礼盒"));

        // a photo picked in the system picker
        GridView grid = evaluation.findViewById(R.id.gridview_comment);
        // Clicking the first grid cell with its view starts the picker; after one photo comes
        // back, the grid must hold two cells.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity picker = Host.next();
        ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The photo goes back to the picker as a file Uri to a real JPEG from photo(), so it can
        // be decoded and uploaded.
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo()));
        Host.settle();
        assertEquals(2, grid.getAdapter().getCount());

        // an empty text is refused by the server
        evaluation.findViewById(R.id.btn_comment_publish).performClick();
        Host.settle();
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());

        ((EditText) evaluation.findViewById(R.id.edt_comment_content)).setText("坚果很新鲜");
        evaluation.findViewById(R.id.btn_comment_publish).performClick();
        Host.settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(evaluation.isFinishing());
        // The newest evaluation is the last in the server's list. Its picPath holds the uploaded
        // pictures separated by commas, so one photo gives one entry.
        Db.GoodsEval saved = server.db.goodsEvals.get(server.db.goodsEvals.size() - 1);
        assertEquals("g14", saved.goodId);
        assertEquals("oi6", saved.orderDetailId);
        assertEquals(1, saved.picPath.split(",").length);
        assertEquals("1", server.db.orderItem("oi6").isEvaluate);
        assertEquals("5", server.db.order("o5").state);

        // The review list for g14 is opened on its own, to show that the server now returns the
        // new text.
        Intent reviews = new Intent(RuntimeEnvironment.getApplication(), EvaluateListActivity.class).putExtra("goodId", "g14");
        EvaluateListActivity list14 = Host.start(EvaluateListActivity.class, reviews);
        Host.settle();
        assertTrue(Host.texts(list14), Host.texts(list14).contains("坚果很新鲜"));
    }

    /** A small JPEG in the app's cache, as the picker hands back. */
    private static Uri photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }
}
