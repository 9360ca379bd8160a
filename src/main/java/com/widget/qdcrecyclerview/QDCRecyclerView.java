/*
 * The same list widget as its parent class under another package; both constructors pass straight
 * through to the parent.
 */
package com.widget.qdcrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 同 com.galvera.qdcrecyclerview.QDCRecyclerView 的下拉刷新、上拉加载列表(另一包名)。
 */
public class QDCRecyclerView extends com.galvera.qdcrecyclerview.QDCRecyclerView {

    public QDCRecyclerView(Context context) {
        super(context);
    }

    public QDCRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
