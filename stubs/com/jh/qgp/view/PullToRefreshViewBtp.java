// Stand-in for the pull-to-refresh list holder: a pull down at the top of its list, past the touch
// slop, is taken before the list claims it and calls the header listener when the finger lifts;
// loadAddMore calls the footer listener unless there is no more.
package com.jh.qgp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class PullToRefreshViewBtp extends LinearLayout {
    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshViewBtp view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshViewBtp view);
    }

    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;
    private boolean noAddMore;
    private boolean headerRefreshing;
    private boolean footerRefreshing;
    private float downY;
    private final int touchSlop;

    public PullToRefreshViewBtp(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    public void setNoAddMore(boolean noAddMore) {
        this.noAddMore = noAddMore;
    }

    /**
     * This stub never calls this when the list reaches its end; the footer refresh runs only when
     * other code calls it.
     */
    public void loadAddMore() {
        if (!noAddMore && !footerRefreshing && footerListener != null) {
            footerRefreshing = true;
            footerListener.onFooterRefresh(this);
        }
    }

    public void onHeaderRefreshComplete() {
        headerRefreshing = false;
    }

    public void onFooterRefreshComplete() {
        footerRefreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        View list = getChildCount() > 0 ? getChildAt(0) : null;
        return ev.getAction() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop
                && list != null && !list.canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // This stub draws and moves no header view. Lifting the finger is the only trigger, and an
        // up that lands here because no child took the touch starts a refresh too.
        if (ev.getAction() == MotionEvent.ACTION_UP && !headerRefreshing && headerListener != null) {
            headerRefreshing = true;
            headerListener.onHeaderRefresh(this);
        }
        return true;
    }
}
