/*
 * Builds a PopupWindow fluently: the setters only store values, and apply() inflates the layout,
 * builds the window and hands the content view to the OnViewListener. The show methods and
 * findViewById call apply() first only if no window exists yet. Settings changed after that take
 * effect at the next explicit apply(), because the window is built from them once. When dimming is
 * on, showDim adds a coloured drawable to the activity's root overlay before showing, and the
 * window's dismiss callback (this object) removes it through clearDim.
 */
package com.galvera.libbase.base.view.easypopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * 基于 PopupWindow 的弹窗构建器：create().setContext(..).setContentView(..)...apply()，
 * 可让背景变暗，可相对锚点 View 定位
 */
public class EasyPopup implements PopupWindow.OnDismissListener {

    /** showAtAnchorView 的竖直位置 */
    public static final int VERTICAL_CENTER = 0;
    public static final int VERTICAL_ABOVE = 1;
    public static final int VERTICAL_BELOW = 2;
    public static final int VERTICAL_ALIGN_TOP = 3;
    public static final int VERTICAL_ALIGN_BOTTOM = 4;
    /** showAtAnchorView 的水平位置 */
    public static final int HORIZONTAL_CENTER = 0;
    public static final int HORIZONTAL_LEFT = 1;
    public static final int HORIZONTAL_RIGHT = 2;
    public static final int HORIZONTAL_ALIGN_LEFT = 3;
    public static final int HORIZONTAL_ALIGN_RIGHT = 4;

    /**
     * Null until apply() runs; the show methods and findViewById use this to decide whether to
     * build it lazily.
     */
    private PopupWindow mPopupWindow;
    private Context mContext;
    private View mContentView;
    /**
     * Inflated by apply() only while mContentView is null.
     */
    private int mLayoutId;
    /**
     * Negative values are the LayoutParams constants; measureSpec treats any negative size as
     * unbounded when positioning at an anchor.
     */
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * 0 means none, and apply() then leaves the window's default animation alone.
     */
    private int mAnimationStyle;
    private boolean mFocusable = true;
    private boolean mOutsideTouchable = true;
    /**
     * Off by default; even when on, showDim acts only if mContext is an Activity.
     */
    private boolean mBackgroundDim;
    /**
     * Multiplied by 255 for the overlay alpha: the default 0.7 gives (int) 178.5 = 178.
     */
    private float mDimValue = 0.7f;
    private int mDimColor = Color.BLACK;
    private Drawable mDimDrawable;
    /**
     * Root view currently holding the dim overlay; non-null means a dim is showing, which stops
     * showDim from adding a second one.
     */
    private ViewGroup mDimView;
    private OnViewListener mOnViewListener;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContext(Context context) {
        this.mContext = context;
        return this;
    }

    public EasyPopup setContentView(@LayoutRes int layoutId) {
        this.mLayoutId = layoutId;
        // Clearing the old view makes apply() inflate the new layout instead of reusing the
        // earlier one.
        this.mContentView = null;
        return this;
    }

    public EasyPopup setWidth(int width) {
        this.mWidth = width;
        return this;
    }

    public EasyPopup setAnimationStyle(@StyleRes int animationStyle) {
        this.mAnimationStyle = animationStyle;
        return this;
    }

    /**
     * 可获得焦点且点外部消失
     */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.mFocusable = enable;
        this.mOutsideTouchable = enable;
        return this;
    }

    public EasyPopup setFocusable(boolean focusable) {
        this.mFocusable = focusable;
        return this;
    }

    public EasyPopup setOutsideTouchable(boolean outsideTouchable) {
        this.mOutsideTouchable = outsideTouchable;
        return this;
    }

    /**
     * 显示时背景是否变暗
     */
    public EasyPopup setBackgroundDimEnable(boolean enable) {
        this.mBackgroundDim = enable;
        return this;
    }

    /**
     * 变暗的程度（0-1），0 为完全透明
     */
    public EasyPopup setDimValue(float dimValue) {
        this.mDimValue = dimValue;
        return this;
    }

    public EasyPopup setDimColor(int color) {
        this.mDimColor = color;
        return this;
    }

    public EasyPopup setOnViewListener(OnViewListener listener) {
        this.mOnViewListener = listener;
        return this;
    }

    /**
     * 生成 PopupWindow 与内容 View，并回调 OnViewListener.initViews
     */
    public EasyPopup apply() {
        if (mContentView == null) {
            // The throwaway FrameLayout lets the layout's root LayoutParams resolve without
            // attaching the view; mContext must be set before this call.
            mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, new FrameLayout(mContext), false);
        }
        // Each call builds a new window and replaces the one held in the field.
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        if (mAnimationStyle != 0) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(mFocusable);
        mPopupWindow.setOutsideTouchable(mOutsideTouchable);
        // Routes every dismissal back to onDismiss, so the dim is removed however the window
        // closes.
        mPopupWindow.setOnDismissListener(this);
        if (mOnViewListener != null) {
            // Runs after the window exists, so the listener may already call dismiss() or
            // findViewById on the popup.
            mOnViewListener.initViews(mContentView, this);
        }
        return this;
    }

    /**
     * 在父 View 所在窗口内按 Gravity 显示
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (mPopupWindow == null) {
            apply();
        }
        // The dim goes on before the window shows and comes off only through the dismiss callback.
        showDim();
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * 相对锚点显示
     *
     * @param verticalGravity   VERTICAL_*：中间、上方、下方、与顶部对齐、与底部对齐
     * @param horizontalGravity HORIZONTAL_*：中间、左侧、右侧、与左边对齐、与右边对齐
     */
    public void showAtAnchorView(View anchor, int verticalGravity, int horizontalGravity, int x, int y) {
        if (mPopupWindow == null) {
            apply();
        }
        // The window isn't shown yet, so the content is measured here to get the size the offsets
        // need.
        mContentView.measure(measureSpec(mWidth), measureSpec(mHeight));
        int width = mContentView.getMeasuredWidth();
        int height = mContentView.getMeasuredHeight();
        switch (horizontalGravity) {
            case HORIZONTAL_LEFT:
                // Puts the popup's right edge at the anchor's left edge.
                x -= width;
                break;
            case HORIZONTAL_RIGHT:
                x += anchor.getWidth();
                break;
            case HORIZONTAL_ALIGN_LEFT:
                break;
            case HORIZONTAL_ALIGN_RIGHT:
                // Lines up right edges: an anchor 100 wide and a popup 40 wide give x += 60.
                x += anchor.getWidth() - width;
                break;
            default:
                // Centre: with an anchor 100 wide and a popup 40 wide, x gains 50 - 20 = 30.
                x += anchor.getWidth() / 2 - width / 2;
                break;
        }
        // showAsDropDown 以锚点下边为 0
        switch (verticalGravity) {
            case VERTICAL_ABOVE:
                // Moves up past the anchor and the popup's own height, so the popup's bottom meets
                // the anchor's top.
                y -= anchor.getHeight() + height;
                break;
            case VERTICAL_BELOW:
                break;
            case VERTICAL_ALIGN_TOP:
                // Lines up the tops of popup and anchor.
                y -= anchor.getHeight();
                break;
            case VERTICAL_ALIGN_BOTTOM:
                // Lines up the popup's bottom with the anchor's bottom.
                y -= height;
                break;
            default:
                // Centre: an anchor 80 tall and a popup 40 tall give y -= 40 + 20 = 60, putting
                // the popup's centre on the anchor's centre.
                y -= anchor.getHeight() / 2 + height / 2;
                break;
        }
        showDim();
        // NO_GRAVITY keeps x measured from the anchor's left edge.
        mPopupWindow.showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
    }

    /**
     * A pixel size of 0 or more is exact, while MATCH_PARENT and WRAP_CONTENT (both negative)
     * become unbounded, so MATCH_PARENT measures like wrap content here.
     */
    private static int measureSpec(int size) {
        if (size >= 0) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    public <T extends View> T findViewById(int id) {
        if (mPopupWindow == null) {
            apply();
        }
        return mContentView.findViewById(id);
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            // Does nothing before apply(); otherwise dismissal reaches onDismiss, which clears the
            // dim.
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        clearDim();
    }

    private void showDim() {
        // Returns early when dimming is off, when no Activity window is available, or when a dim
        // is already in place.
        if (!mBackgroundDim || !(mContext instanceof Activity) || mDimView != null) {
            return;
        }
        mDimView = (ViewGroup) ((Activity) mContext).getWindow().getDecorView().getRootView();
        mDimDrawable = new ColorDrawable(mDimColor);
        // The bounds are fixed at the root's size at this moment.
        mDimDrawable.setBounds(0, 0, mDimView.getWidth(), mDimView.getHeight());
        mDimDrawable.setAlpha((int) (255 * mDimValue));
        ViewGroupOverlay overlay = mDimView.getOverlay();
        // The overlay draws above all of the root's children without adding to the view tree.
        overlay.add(mDimDrawable);
    }

    private void clearDim() {
        if (mDimView != null) {
            // Removes the same drawable instance that showDim added; nulling both fields lets the
            // next show dim again.
            mDimView.getOverlay().remove(mDimDrawable);
            mDimView = null;
            mDimDrawable = null;
        }
    }

    /**
     * 内容 View 生成后回调，用来找控件、设监听
     */
    public interface OnViewListener {
        void initViews(View view, EasyPopup popup);
    }
}
