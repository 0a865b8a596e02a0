// Stand-in for SmartRefreshLayout 1.0.x's SmartRefreshLayout: a FrameLayout around one content view. Pulling down
// while the content is at its top refreshes, pulling up while it is at its end loads more; autoRefresh() and
// autoLoadmore() do the same from code. The springy header/footer motion is not rebuilt: header and footer show
// as a thin strip while busy, until finishRefresh/finishLoadmore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private View header, footer;
    private boolean enableLoadmore = true, loadmoreWhenNotFull, busy;
    private final int slop;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
    }

    public SmartRefreshLayout setRefreshHeader(View header) {
        this.header = strip(header, Gravity.TOP);
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(View footer) {
        this.footer = strip(footer, Gravity.BOTTOM);
        return this;
    }

    private View strip(View v, int gravity) {
        v.setVisibility(GONE);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(3), gravity));
        return v;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmoreWhenContentNotFull(boolean enable) {
        loadmoreWhenNotFull = enable;
        return this;
    }

    /** Refreshes as a pull down would; false while a refresh or load is still running. */
    public boolean autoRefresh() {
        if (busy || refreshListener == null) return false;
        busy = show(header, true);
        refreshListener.onRefresh(this);
        return true;
    }

    /** Loads more as a pull up would; false when disabled or while a refresh or load is still running. */
    public boolean autoLoadmore() {
        if (busy || !enableLoadmore || loadmoreListener == null) return false;
        busy = show(footer, true);
        loadmoreListener.onLoadmore(this);
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> busy = show(header, false), delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore(int delayed) {
        postDelayed(() -> busy = show(footer, false), delayed);
        return this;
    }

    private static boolean show(View strip, boolean on) {
        if (strip != null) strip.setVisibility(on ? VISIBLE : GONE);
        return on;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downY = e.getY();
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && pull(e.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            int pull = pull(e.getY() - downY);
            if (pull > 0) autoRefresh();
            if (pull < 0) autoLoadmore();
        }
        return true;
    }

    /** 1 for a pull down at the content's top, -1 for a pull up at its end, else 0. */
    private int pull(float dy) {
        View content = getChildAt(0);
        if (content == null) return 0;
        if (dy > slop && !content.canScrollVertically(-1)) return 1;
        if (dy < -slop && !content.canScrollVertically(1)
                && (loadmoreWhenNotFull || content.canScrollVertically(-1))) return -1;
        return 0;
    }
}
