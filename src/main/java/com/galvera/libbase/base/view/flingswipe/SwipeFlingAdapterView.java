/*
 * Shows an Adapter's items as a card stack. Every layout pass discards all children and rebuilds
 * up to four cards, each lower card shifted down by a fixed step, and keeps item 0 as the top
 * card. While a top card exists, touches are intercepted: dragging moves and tilts it and reports
 * progress. Releasing it far enough animates it off-screen, after which the listener must remove
 * the first item from the data and the view lays out again. Data-set changes in the adapter also
 * trigger a new layout.
 */
package com.galvera.libbase.base.view.flingswipe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * 卡片堆：adapter 的前几项叠放显示，最上面一张可左右拖动，拖过四分之一宽度即飞出，
 * 由 onFlingListener.removeFirstObjectInAdapter 把它从数据里移除
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> {

    /** 同时叠放的卡片数 */
    private static final int MAX_VISIBLE = 4;
    /** 剩余卡片不多于此数时回调 onAdapterAboutToEmpty */
    private static final int MIN_ADAPTER_STACK = 6;
    /** 每层卡片下移的距离（dp） */
    private static final int STACK_OFFSET_DP = 8;

    private Adapter adapter;
    private onFlingListener flingListener;
    private OnItemClickListener itemClickListener;
    private boolean isNeedSwipe = true;
    /**
     * The card for adapter item 0; null with no data or during a fling, and null stops all touch
     * handling.
     */
    private View topCard;
    /**
     * Touch-down point that moves are measured from.
     */
    private float downX, downY;
    /**
     * Becomes true once the finger passes touchSlop while swiping is allowed; a tap leaves it
     * false.
     */
    private boolean dragging;
    private final int touchSlop;
    /**
     * Any data change rebuilds the stack through onLayout.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
        }
    };

    public SwipeFlingAdapterView(Context context) {
        this(context, null);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setIsNeedSwipe(boolean isNeedSwipe) {
        this.isNeedSwipe = isNeedSwipe;
    }

    public void setFlingListener(onFlingListener flingListener) {
        this.flingListener = flingListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            // Unregistering keeps the old adapter's later changes from relaying this view.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return topCard;
    }

    @Override
    public void setSelection(int position) {
        // Cards always show from position 0, so an arbitrary selection is rejected.
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            measureCard(getChildAt(i));
        }
    }

    private void measureCard(View card) {
        LayoutParams lp = card.getLayoutParams();
        // Only a positive explicit size is used; MATCH_PARENT, WRAP_CONTENT or missing params fall
        // back to this view's measured size.
        int w = lp != null && lp.width > 0 ? lp.width : getMeasuredWidth();
        int h = lp != null && lp.height > 0 ? lp.height : getMeasuredHeight();
        card.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Each layout starts from scratch with no recycled views, so card state such as
        // translation is not carried over.
        removeAllViewsInLayout();
        topCard = null;
        if (adapter == null) {
            return;
        }
        int count = Math.min(adapter.getCount(), MAX_VISIBLE);
        // 8 dp in pixels: at density 2.0 each layer sits 16 px lower than the one above it.
        int offset = (int) (STACK_OFFSET_DP * getResources().getDisplayMetrics().density);
        // 从最下面一张开始加，第 0 项最后加在最上面
        for (int i = count - 1; i >= 0; i--) {
            View card = adapter.getView(i, null, this);
            LayoutParams lp = card.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            // addViewInLayout avoids requesting another layout from inside this one.
            addViewInLayout(card, -1, lp, true);
            measureCard(card);
            // Cards are centred horizontally, and item i's top is offset * i: with a 16 px offset,
            // item 3 starts at 48 px.
            int cardLeft = (getWidth() - card.getMeasuredWidth()) / 2;
            int cardTop = offset * i;
            card.layout(cardLeft, cardTop, cardLeft + card.getMeasuredWidth(), cardTop + card.getMeasuredHeight());
            if (i == 0) {
                topCard = card;
            }
        }
        // Checked on every layout, so the callback repeats each time the count is 6 or less,
        // including 0.
        if (flingListener != null && adapter.getCount() <= MIN_ADAPTER_STACK) {
            flingListener.onAdapterAboutToEmpty(adapter.getCount());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes the whole gesture away from the card's children whenever a top card exists.
        return topCard != null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (topCard == null) {
            return false;
        }
        // Computed before the switch; on ACTION_DOWN these still use the previous gesture's point,
        // but they go unused there.
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // hypot gives the straight-line distance; with swiping off, dragging stays false
                // and the release counts as a click.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = isNeedSwipe;
                }
                if (dragging) {
                    topCard.setTranslationX(dx);
                    topCard.setTranslationY(dy);
                    // The tilt reaches 15 degrees when the card has moved one full view width.
                    topCard.setRotation(dx / getWidth() * 15);
                    if (flingListener != null) {
                        // Clamped to -1..1, reaching the limit at a quarter of the size: dx 50 on
                        // a 400 px wide view gives 50 / 100 = 0.5.
                        flingListener.onScroll(Math.max(-1f, Math.min(1f, dx / (getWidth() / 4f))),
                                Math.max(-1f, Math.min(1f, dy / (getHeight() / 4f))));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // The same quarter-width threshold decides the fling; vertical distance alone
                // never flings.
                if (dragging && Math.abs(dx) > getWidth() / 4f) {
                    flingOut(dx < 0);
                } else if (dragging) {
                    resetTopCard();
                } else if (itemClickListener != null) {
                    // A release without a drag is a click on item 0.
                    itemClickListener.onItemClicked(event, topCard, adapter.getItem(0));
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture always springs back and reports 0,0, even when no drag had
                // started.
                resetTopCard();
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void resetTopCard() {
        topCard.animate().translationX(0).translationY(0).rotation(0).setDuration(200).start();
        if (flingListener != null) {
            flingListener.onScroll(0, 0);
        }
    }

    private void flingOut(final boolean toLeft) {
        final View card = topCard;
        final Object dataObject = adapter.getItem(0);
        // Clearing topCard first blocks touches for the 200 ms animation.
        topCard = null;
        // 1.5 view widths takes the card fully off-screen on the chosen side.
        card.animate().translationX(toLeft ? -getWidth() * 1.5f : getWidth() * 1.5f).setDuration(200)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (flingListener != null) {
                            // The listener must drop item 0 here; the requestLayout that follows
                            // rebuilds the stack from the adapter, so the same card would return
                            // otherwise.
                            flingListener.removeFirstObjectInAdapter();
                            if (toLeft) {
                                flingListener.onLeftCardExit(dataObject);
                            } else {
                                flingListener.onRightCardExit(dataObject);
                            }
                        }
                        // Runs even with no listener, so the stack is always rebuilt.
                        requestLayout();
                    }
                }).start();
    }

    public interface onFlingListener {
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        /**
         * Both values lie in -1..1 and go back to 0,0 when a card springs back.
         */
        void onScroll(float scrollProgressPercent, float scrollYProgressPercent);
    }

    public interface OnItemClickListener {
        void onItemClicked(MotionEvent event, View v, Object dataObject);
    }
}
