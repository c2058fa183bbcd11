/*
 * Builds the pull gesture from three parts: the constructor puts a hidden ProgressBar at index 0,
 * onFinishInflate makes this view the touch listener of the child inflated after it, and onTouch
 * steps status from idle to pulling to refreshing. While refreshing, every touch passes straight
 * to the list until finishRefreshing posts the return to idle. The header's height and the release
 * distance are the same 48dp value.
 */
package com.example.utx.toprecord;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh wrapper around a list: a vertical LinearLayout whose first child (a ListView) may be
 * pulled down while it is scrolled to the top. Released far enough, it shows its progress header and
 * calls OnRefreshListener.onRefresh(); the caller ends it with finishRefreshing(), from any thread.
 * The listener runs on the main thread (posted after the release).
 */
public class RefreshableView extends LinearLayout implements View.OnTouchListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * REFRESHING is left only through the Runnable that finishRefreshing posts.
     */
    private static final int STATUS_IDLE = 0, STATUS_PULLING = 1, STATUS_REFRESHING = 2;
    private final ProgressBar header;
    private OnRefreshListener listener;
    private int listenerId;
    private int status = STATUS_IDLE;
    /**
     * Raw screen Y where the pull was anchored; -1 means no anchor, because the list was not at
     * its top.
     */
    private float downY = -1;
    private final int threshold;

    public RefreshableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 48dp in pixels, e.g. 96 at density 2.0; also the header's height.
        threshold = (int) (48 * context.getResources().getDisplayMetrics().density);
        header = new ProgressBar(context);
        header.setVisibility(GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, threshold));
    }

    public void setOnRefreshListener(OnRefreshListener listener, int id) {
        this.listener = listener;
        this.listenerId = id;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // XML children are added after the constructor's header, so index 1 is the first inflated
        // child, the list.
        if (getChildCount() > 1) {
            getChildAt(1).setOnTouchListener(this);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false hands the event to the list, so it scrolls normally during a refresh.
        if (status == STATUS_REFRESHING) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = atTop(v) ? event.getRawY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // Anchors mid-gesture once a swipe that began lower has scrolled the list back to
                // its top.
                if (downY < 0 && atTop(v)) {
                    downY = event.getRawY();
                }
                // Any downward move past the anchor shows the header, and returning true consumes
                // the event so the list does not scroll as well.
                if (downY >= 0 && event.getRawY() - downY > 0) {
                    status = STATUS_PULLING;
                    header.setVisibility(VISIBLE);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With threshold 96, a down at 300 and an up at 420 move 120 and start a refresh;
                // an up at 350 only hides the header.
                boolean pulledEnough = downY >= 0 && event.getRawY() - downY >= threshold;
                // Cleared before branching, so the next gesture starts without an anchor.
                downY = -1;
                if (status == STATUS_PULLING && pulledEnough) {
                    startRefreshing();
                    return true;
                }
                if (status == STATUS_PULLING) {
                    status = STATUS_IDLE;
                    header.setVisibility(GONE);
                    return true;
                }
                break;
        }
        return false;
    }

    /** Shows the header and calls the listener, as a release far enough does. */
    public void startRefreshing() {
        status = STATUS_REFRESHING;
        header.setVisibility(VISIBLE);
        // Posted, so onRefresh runs on the main thread after the current touch dispatch has
        // finished.
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
    }

    public void finishRefreshing() {
        post(new Runnable() {
            @Override
            public void run() {
                // status changes inside the Runnable, so isRefreshing() stays true until the main
                // thread has run it.
                status = STATUS_IDLE;
                header.setVisibility(GONE);
            }
        });
    }

    public boolean isRefreshing() {
        return status == STATUS_REFRESHING;
    }

    private static boolean atTop(View v) {
        if (v instanceof AbsListView) {
            AbsListView list = (AbsListView) v;
            // An empty list counts as at its top; otherwise the first item must be showing and
            // must not sit above the top padding.
            return list.getChildCount() == 0
                    || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
        }
        // Any other view is at its top only while unscrolled.
        return v.getScrollY() == 0;
    }
}
