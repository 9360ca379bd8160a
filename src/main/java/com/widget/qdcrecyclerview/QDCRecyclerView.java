package com.widget.qdcrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 与 com.galvera.qdcrecyclerview.QDCRecyclerView 相同的列表(另一包名)
 */
public class QDCRecyclerView extends com.galvera.qdcrecyclerview.QDCRecyclerView {

    public QDCRecyclerView(Context context) {
        this(context, null);
    }

    public QDCRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
