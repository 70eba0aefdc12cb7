/*
 * Extends ListView with a pull-to-refresh header row and a load-more footer row. While the list is
 * at its top, onTouchEvent tracks vertical finger movement and grows the header's height through
 * setHeaderHeight. On release it either commits to a refresh, holding the header at the threshold
 * height, or collapses the header. The refreshing and loading flags stop a second callback from
 * firing until the caller ends the operation with stopRefresh or stopLoadMore.
 */
package com.spring.spark.newui.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的 ListView。刷新头是列表的第 0 行（调用方用 position - 1 取数据），
 * 加载更多的脚在最后一行：下拉超过阈值松开调用 onRefresh；点击脚，或滚动停在最后一行时调用 onLoadMore。
 */
public class XListView extends ListView {

    private final TextView headerView;
    private final TextView footerView;
    /**
     * Pull distance in pixels (60dp) past which releasing triggers a refresh.
     */
    private final int threshold;
    private IXListViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = false;
    private boolean refreshing = false;
    private boolean loading = false;
    private String refreshTime = "";
    private float lastY = -1;
    /**
     * Current height of the header text in pixels, never negative.
     */
    private int headerHeight = 0;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (60 * getResources().getDisplayMetrics().density);

        // 头和脚各包在一个 LinearLayout 里：ListView 对高度为 0 的行不按 0 测量，LinearLayout 会
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        LinearLayout header = new LinearLayout(context);
        header.addView(headerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // Passing false as isSelectable keeps the header row from being clicked or selected.
        addHeaderView(header, null, false);

        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        footerView.setPadding(0, pad, 0, pad);
        footerView.setText("查看更多");
        footerView.setVisibility(GONE);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        LinearLayout footer = new LinearLayout(context);
        footer.addView(footerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);

        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // getCount includes the header and footer rows, so this fires when scrolling stops
                // with the footer row in view.
                if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
                    startLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void setHeaderHeight(int height) {
        headerHeight = Math.max(0, height);
        // The label depends on state: while refreshing it is always 正在刷新...; otherwise it is
        // 松开刷新数据 above the threshold and 下拉刷新 below it. Example: at density 2 the threshold is
        // 120px, so a header of 121px asks the user to release.
        String state = refreshing ? "正在刷新..." : headerHeight > threshold ? "松开刷新数据" : "下拉刷新";
        headerView.setText(refreshTime.length() > 0 ? state + "\n最后更新：" + refreshTime : state);
        // The height is set on the text view's layout params inside its wrapper, so the whole row
        // grows and shrinks with it.
        headerView.getLayoutParams().height = headerHeight;
        headerView.requestLayout();
    }

    private void startLoadMore() {
        // Does nothing unless load-more is enabled and neither a load nor a refresh is running, so
        // repeated clicks or scroll stops call onLoadMore only once.
        if (pullLoadEnable && !loading && !refreshing) {
            loading = true;
            footerView.setText("正在加载...");
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates do not shift when the list content moves under the
                // finger.
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no preceding down (lastY still -1) starts tracking here, which gives
                // a delta of 0.
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
                        && (headerHeight > 0 || deltaY > 0)) {
                    // Pulling is damped: a single 90px move event changes the header by 50px. The
                    // condition also lets an upward move shrink a header that is already pulled
                    // open.
                    setHeaderHeight(headerHeight + (int) (deltaY / 1.8f));
                    // Keeps the header row pinned at the top while it resizes.
                    setSelection(0);
                }
                break;
            default:
                // Any other action, such as up or cancel, ends tracking and settles the header.
                lastY = -1;
                if (!refreshing && headerHeight > 0) {
                    if (headerHeight > threshold) {
                        refreshing = true;
                        // Once a refresh is committed, the header stays at the threshold height
                        // and further pulls are ignored until stopRefresh.
                        setHeaderHeight(threshold);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshEnable = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnable = enable;
        // Resets the loading state and the footer label whichever way the flag is set.
        loading = false;
        footerView.setText("查看更多");
        footerView.setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footerView.setText("查看更多");
    }

    public void setRefreshTime(String time) {
        this.refreshTime = time;
        // Re-renders the label at the current height so the new time shows at once.
        setHeaderHeight(headerHeight);
    }

    /**
     * 下拉刷新、加载更多的回调。
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
