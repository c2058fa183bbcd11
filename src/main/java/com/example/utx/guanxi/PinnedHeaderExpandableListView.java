/*
 * Declares the contract an adapter meets to describe a pinned group header, while the list itself
 * only forwards its three constructors to ExpandableListView and adds no drawing or touch handling
 * of its own.
 */
package com.example.utx.guanxi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView whose adapter can describe a pinned group header (PinnedContactAdapter).
 */
public class PinnedHeaderExpandableListView extends ExpandableListView {

    /**
     * The methods take group and child positions; a header state is stored per group through
     * setHeaderState and read back with getHeaderState.
     */
    public interface PinnedHeaderAdapter {
        int getPinnedViewType(int groupPosition, int childPosition);

        void configurePinnedHeader(View header, int groupPosition, int childPosition, int alpha);

        void setHeaderState(int groupPosition, int state);

        int getHeaderState(int groupPosition);
    }

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
