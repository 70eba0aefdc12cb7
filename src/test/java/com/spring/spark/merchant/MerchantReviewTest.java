/*
 * Tests posting a review for an in-store order and reading a merchant's reviews from the stub
 * server. release() opens the review screen for one order code with the shop's logo and name.
 * reviews() opens and settles a merchant's review list. Results are checked both on screen and in
 * the server's mchEvals and shopOrders, and the detail screen's review count is read through
 * MerchantDetailTest.open.
 */
package com.spring.spark.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.server.Db;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.merchant.DiscussMerchantActivity;
import com.spring.spark.ui.mine.ReleaseCommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 4: a merchant's reviews, paged, and the review a member posts for an in-store order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MerchantReviewTest {

    private static final String CAFE = MerchantDetailTest.CAFE;
    private StubServer server;

    @Before
    public void setUp() {
        server = Host.server();
        Host.login(Host.MEMBER1);
    }

    /**
     * Starts the review screen with the order code and the shop's logo and name as extras; it does
     * not settle.
     */
    private static Activity release(String orderCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseCommentActivity.class)
                .putExtra("OrderCode", orderCode).putExtra("ShopLogo", "img/shop_cafe.png").putExtra("ShopName", "星火咖啡");
        return Host.start(ReleaseCommentActivity.class, intent);
    }

    private static Activity reviews(String mchId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscussMerchantActivity.class).putExtra("mchId", mchId);
        Activity list = Host.start(DiscussMerchantActivity.class, intent);
        Host.settle();
        return list;
    }

    @Test
    public void aPostedReviewShowsFirstInTheMerchantsReviewsAndCounts() {
        Activity post = release("S201805200001");
        assertTrue(Host.texts(post).contains("星火咖啡"));
        ((RatingBar) post.findViewById(R.id.rtb_release_star)).setRating(4);
        ((TextView) post.findViewById(R.id.edt_release_content)).setText("拿铁很香，下次再来");
        // A rating of 4 and non-empty text pass the client checks, so the submit reaches the
        // server.
        post.findViewById(R.id.btn_release_submit).performClick();
        Host.settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(post.isFinishing());
        // The new review is the last one in the list; it is filed under CAFE with score 4.
        Db.MchEval added = server.db.mchEvals.get(server.db.mchEvals.size() - 1);
        assertEquals(CAFE, added.mchId);
        assertEquals(4, added.score);
        // The reviewed order is marked evaluated with 1.
        assertEquals(1, server.db.shopOrders.get(0).isEvaluate);

        Activity list = reviews(CAFE);
        ListView rows = list.findViewById(R.id.discuss_listview);
        // CAFE had two reviews; the new one makes three.
        assertEquals(3, rows.getAdapter().getCount() - 2); // less the pull header and the footer
        // Child 0 is the pull header, so child 1 is the first review, the one just posted.
        String first = Host.texts(rows.getChildAt(1));
        assertTrue(first, first.contains("拿铁很香，下次再来") && first.contains("13800000000"));
        // The detail's count goes from 2条评论 to 3条评论.
        assertTrue(Host.texts(MerchantDetailTest.open(CAFE)).contains("3条评论"));
    }

    @Test
    public void aReviewNeedsTextAndAnOrderNotYetReviewed() {
        Activity post = release("S201805200001");
        // Empty text is refused on the client with a toast before any request.
        post.findViewById(R.id.btn_release_submit).performClick();
        assertEquals("请说点什么吧~", ShadowToast.getTextOfLatestToast());

        post = release("S201805180003"); // already reviewed
        ((TextView) post.findViewById(R.id.edt_release_content)).setText("再评一次");
        post.findViewById(R.id.btn_release_submit).performClick();
        Host.settle();
        assertEquals("该订单已评价", ShadowToast.getTextOfLatestToast());
        // The refused review leaves the screen open.
        assertFalse(post.isFinishing());
        // No review was added: the count stays at the three seeded reviews.
        assertEquals(3, server.db.mchEvals.size());
    }

    @Test
    public void reviewsComeInPagesOfTenAndAMerchantWithoutAnyShowsTheEmptyState() {
        // Adds ten reviews for CAFE, each with its own id and time, on top of its two seeded ones,
        // making twelve.
        for (int i = 0; i < 10; i++) {
            Db.MchEval ev = new Db.MchEval();
            ev.id = "extra" + i;
            ev.mchId = CAFE;
            ev.memberId = Host.MEMBER2;
            ev.score = 5;
            ev.content = "好评" + i;
            ev.picPath = "";
            ev.addTime = "2018-06-0" + i + " 10:00:00";
            server.db.mchEvals.add(ev);
        }
        Activity list = reviews(CAFE);
        ListView rows = list.findViewById(R.id.discuss_listview);
        // Only the first page of ten shows.
        assertEquals(10, rows.getAdapter().getCount() - 2);
        Ui.tap(rows, "查看更多");
        // 查看更多 loads the last two, for 12 in all; the seeded 服务不错 appears on that page.
        assertEquals(12, rows.getAdapter().getCount() - 2);
        assertTrue(Host.texts(rows).contains("服务不错"));
        // the user opens another screen and comes back: the list starts again at page 1
        Host.started.get(Host.started.size() - 1).pause().stop().restart().resume();
        Host.settle();
        // Coming back reloads page one, so the list holds ten again.
        assertEquals(10, rows.getAdapter().getCount() - 2);

        list = reviews("mch4");
        // mch4 has no reviews: the empty layout shows and the list layout is hidden.
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_discuss_empty).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.layout_discuss_list).getVisibility());
    }
}
