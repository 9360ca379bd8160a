/*
 * Grid that turns touch moves into item swaps after startDrag. While dragPosition holds a
 * position, moving over another cell calls onItemMove on the adapter if it implements
 * OnItemMoveListener, and the dragged index follows the finger. Lifting or cancelling clears the
 * drag and reports the last index. Two setDragCallback overloads store either a DragCallback or an
 * OnDragStateListener, and each is told when a drag starts and ends. Outside a drag, touches go to
 * the normal grid handling.
 */
package com.galvera.module_airportservice.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.galvera.libbase.base.view.MyGridView;

/**
 * 可拖动排序的全部展开 GridView：startDrag 之后手指移到哪个格子，被拖的格子就换到那里
 * （由实现 OnItemMoveListener 的 Adapter 调整数据），抬起手指结束拖动
 */
public class DragGridView extends MyGridView {
    /**
     * INVALID_POSITION means no drag is in progress, and onTouchEvent chooses its path by this
     * value.
     */
    private int dragPosition = INVALID_POSITION;
    private DragCallback dragCallback;
    private OnDragStateListener dragStateListener;

    public DragGridView(Context context) {
        super(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragCallback(DragCallback dragCallback) {
        this.dragCallback = dragCallback;
    }

    public void setDragCallback(OnDragStateListener dragStateListener) {
        this.dragStateListener = dragStateListener;
    }

    /**
     * 开始拖动 position 处的格子
     */
    public void startDrag(int position) {
        dragPosition = position;
        if (dragCallback != null) {
            dragCallback.startDrag(position);
        }
        if (dragStateListener != null) {
            dragStateListener.onDragStart(position);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // pointToPosition gives INVALID_POSITION over gaps, and such moves are skipped.
                // For example, dragging from 0 over cell 2 calls onItemMove(0, 2) and sets
                // dragPosition to 2, so a later move to 3 calls onItemMove(2, 3).
                int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (to != INVALID_POSITION && to != dragPosition && getAdapter() instanceof OnItemMoveListener) {
                    ((OnItemMoveListener) getAdapter()).onItemMove(dragPosition, to);
                    dragPosition = to;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The index is saved before the reset, so the callbacks get the last position
                // while the view already reports no drag.
                int end = dragPosition;
                dragPosition = INVALID_POSITION;
                if (dragCallback != null) {
                    dragCallback.endDrag(end);
                }
                if (dragStateListener != null) {
                    dragStateListener.onDragEnd(end);
                }
                break;
            default:
                break;
        }
        // During a drag every event is consumed and never reaches the grid's own handling, so no
        // click or scroll happens.
        return true;
    }
}
