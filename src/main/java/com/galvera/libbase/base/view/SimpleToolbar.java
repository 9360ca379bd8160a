/*
 * A Toolbar that inflates its own layout into itself. It exposes setters for a centered main
 * title, two left and two right title slots, a left icon and an unread marker. Every constructor
 * chains to the three-argument one, which calls init once to cache the child views. Each setter
 * then acts on one cached view. Text setters also make their view visible, and drawable setters
 * place an icon beside the text. Click listeners go on the container layouts, so the whole area of
 * a slot is tappable, not only its text.
 */
package com.galvera.libbase.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvera.libbase.R;

public class SimpleToolbar extends Toolbar {

    /**
     * The Toolbar with id tb_simple inside the inflated layout. The background and alpha setters
     * act on it, not on this outer view.
     */
    private Toolbar tbSimple;
    private LinearLayout llLeftTitle, llLeftTitle2, llRightTitle;
    private FrameLayout llRightTitle2;
    private TextView mTxtMiddleTitle, mTxtLeftTitle, mTxtLeftTitle2, mTxtRightTitle, mTxtRightTitle2;
    private ImageView mIvMainTitleLeft;
    private ImageView ivUnRead;

    private int isStyle=0;

    /**
     * Both shorter constructors end up here, so init runs exactly once per instance.
     */
    public SimpleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SimpleToolbar(Context context) {
        this(context, null);
    }

    public SimpleToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        // Using this view as the parent attaches the layout's views as children, which is what
        // lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_simple_toolbar, this);
        tbSimple = (Toolbar) findViewById(R.id.tb_simple);
        llLeftTitle = (LinearLayout) findViewById(R.id.ll_left_title);
        llLeftTitle2 = (LinearLayout) findViewById(R.id.ll_left_title2);
        llRightTitle = (LinearLayout) findViewById(R.id.ll_right_title);
        llRightTitle2 = (FrameLayout) findViewById(R.id.ll_right_title2);
        mTxtLeftTitle = (TextView) findViewById(R.id.txt_left_title);
        mTxtLeftTitle2 = (TextView) findViewById(R.id.txt_left_title2);
        mIvMainTitleLeft = (ImageView) findViewById(R.id.iv_main_title_left);
        mTxtMiddleTitle = (TextView) findViewById(R.id.txt_main_title);
        mTxtRightTitle = (TextView) findViewById(R.id.txt_right_title);
        mTxtRightTitle2 = (TextView) findViewById(R.id.txt_right_title2);
        ivUnRead = (ImageView) findViewById(R.id.iv_msg_info);
    }

    /** 设置toolbar的透明度*/
    public void setTbSimpleAlpha(int alpha) {
        // alpha goes from 0 (transparent) to 255 (opaque) and is applied to the inner toolbar's
        // background drawable. That toolbar must have a background set.
        this.tbSimple.getBackground().setAlpha(alpha);
    }

    /**
     * 设置主标题左侧图标的背景
     */
    public void setMainTileLeftDrawableResource(int resId){
        // Set as the view's background rather than its image source, so the drawable is stretched
        // to the view's bounds.
        mIvMainTitleLeft.setBackground(getResources().getDrawable(resId));
    }

    /**
     * 设置toolbar的背景
     */
    public void setToolbarBackGroundResource(int resId){
        // Replaces the inner toolbar's background. A later setTbSimpleAlpha then applies to the
        // new drawable.
        tbSimple.setBackground(getResources().getDrawable(resId));
    }

    //===========================MainTitle（中间主标题）==============================

    /**
     * 获取主标题
     */
    public TextView getmTxtMiddleTitle() {
        // Returns the cached view so callers can change properties that have no setter here.
        return mTxtMiddleTitle;
    }


    /**
     * 设置主标题
     */
    public void setMainTitle(String title) {
        // The inherited Toolbar title is set to a single space, so the built-in title shows
        // nothing beside the centered text view.
        setTitle(" ");
        mTxtMiddleTitle.setVisibility(VISIBLE);
        mTxtMiddleTitle.setText(title);
    }

    /**
     * 设置主标题是否展示
     */
    public void setMainTitleVisible(int visible) {
        // Expects View.VISIBLE, INVISIBLE or GONE. GONE also frees the space in the layout,
        // INVISIBLE does not.
        mTxtMiddleTitle.setVisibility(visible);
    }

    /**
     * 设置主标题字体颜色
     */
    public void setMainTitleColor(@ColorInt int color) {
        mTxtMiddleTitle.setTextColor(color);
    }

    //==================================LeftTitle（第一个左侧标题）===============================


    /**
     * 设置左侧标题文字
     */
    public void setLeftTitleText(String content) {
        // Forced visible, so text set here shows even if the slot was hidden earlier.
        mTxtLeftTitle.setVisibility(VISIBLE);
        mTxtLeftTitle.setText(content);
    }

    /**
     * 设置左侧标题是否展示
     */
    public void setLeftTitleVisible(int visible) {
        mTxtLeftTitle.setVisibility(visible);
    }

    /**
     * 设置左侧标题字体颜色
     */
    public void setLeftTitleColor(@ColorInt int color) {
        mTxtLeftTitle.setTextColor(color);
    }

    /**
     * 设置左侧标题drawable，左显示
     * @param drawableId
     */
    public void setLeftTitleDrawable(@DrawableRes int drawableId) {
        // setCompoundDrawables draws nothing without bounds, so bounds are set from the drawable's
        // minimum size first. For example, a 24×24 icon gets the rect (0, 0, 24, 24). Only the
        // left slot is filled; any top, right or bottom drawable is cleared.
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTxtLeftTitle.setCompoundDrawables(drawable,null,null,null);
    }


    //==================================LeftTitle2（第二个左侧标题）===============================

    /**
     * 设置左侧标题2文字
     */
    public void setLeftTitle2Text(String content) {
        mTxtLeftTitle2.setVisibility(VISIBLE);
        mTxtLeftTitle2.setText(content);
    }

    /**
     * 设置左侧标题2是否展示
     */
    public void setLeftTitle2Visible(int visible) {
        mTxtLeftTitle2.setVisibility(visible);
    }

    /**
     * 设置左侧标题2字体颜色
     */
    public void setLeftTitle2Color(@ColorInt int color) {
        mTxtLeftTitle2.setTextColor(color);
    }

    /**
     * 设置左侧标题2drawable，左显示
     * @param drawableId
     */
    public void setLeftTitle2Drawable(@DrawableRes int drawableId) {
        // Same sizing as the first left title. The icon goes on the left and every other compound
        // drawable is removed.
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTxtLeftTitle2.setCompoundDrawables(drawable,null,null,null);
    }

    //==================================LeftTitleClick（左侧标题点击）===============================

    /**
     * 设置左侧标题点击
     */
    public void setLeftTitleClickListener(OnClickListener onClickListener){
        // Attached to the llLeftTitle container, not to the text view, so taps anywhere in that
        // area count.
        llLeftTitle.setOnClickListener(onClickListener);
    }

    public void setLeftTitle2ClickListener(OnClickListener onClickListener){
        // Uses the second left container, independent of the first.
        llLeftTitle2.setOnClickListener(onClickListener);
    }

    //===================================RightTitle（第一个右侧标题）========================================

    /**
     * 设置右侧标题
     * @param content
     */
    public void setRightTitleText(String content) {
        // Forced visible, like the left title setters.
        mTxtRightTitle.setVisibility(VISIBLE);
        mTxtRightTitle.setText(content);
    }

    /**
     * 设置右侧标题字体颜色
     * @param color
     */
    public void setRightTitleColor(@ColorInt int color) {
        mTxtRightTitle.setTextColor(color);
    }

    /**
     * 设置右侧标题drawable，右显示
     * @param drawableId
     */
    public void setRightTitleDrawable(@DrawableRes int drawableId) {
        // Sized from the minimum width and height as on the left side, but placed on the right.
        // Any left drawable is cleared.
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTxtRightTitle.setCompoundDrawables(null,null,drawable,null);
    }

    /**
     * 设置右侧标题的点击事件
     * @param onClickListener
     */
    public void setRightTitleClickListener(OnClickListener onClickListener) {
        // Goes to whatever object llRightTitle currently refers to, including one passed to
        // setLlRightTitle.
        llRightTitle.setOnClickListener(onClickListener);
    }

    /**
     * 设置右侧标题的显隐藏
     * @param visible
     */
    public void setRightTitleVisible(int visible) {
        mTxtRightTitle.setVisibility(visible);
    }

    //===================================RightTitle2（第二个右侧标题）========================================
    /**
     * 设置第二个右侧标题
     * @param content
     */
    public void setRightTitleText2(String content) {
        // The text view lives inside the FrameLayout llRightTitle2, which is the clickable
        // container for this slot.
        mTxtRightTitle2.setVisibility(VISIBLE);
        mTxtRightTitle2.setText(content);
    }

    /**
     * 设置第二个右侧标题字体颜色
     * @param color
     */
    public void setRightTitle2Color(@ColorInt int color) {
        mTxtRightTitle2.setTextColor(color);
    }

    /**
     * 设置第二个右侧标题drawable，右显示
     * @param drawableId
     */
    public void setRightTitle2Drawable(@DrawableRes int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Right-side placement; the left, top and bottom drawables are set to null.
        mTxtRightTitle2.setCompoundDrawables(null,null,drawable,null);
    }


    /**
     * 设置第二个右侧标题的点击事件
     * @param onClickListener
     */
    public void setRightTitle2ClickListener(OnClickListener onClickListener) {
        // Bound to the FrameLayout container rather than the text view.
        llRightTitle2.setOnClickListener(onClickListener);
    }

    /**
     * 设置第二个右侧标题的显隐藏
     * @param visible
     */
    public void setRightTitle2Visible(int visible) {
        // Hides only the text view; the container and its click listener stay in place.
        mTxtRightTitle2.setVisibility(visible);
    }

    /**
     * 设置消息图标小红点
     * @param visible
     */
    public void setIvMsgUnread(int visible) {
        // Toggles the unread marker image independently of the right title text.
        ivUnRead.setVisibility(visible);
    }

    public LinearLayout getLlRightTitle() {
        return llRightTitle;
    }

    public void setLlRightTitle(LinearLayout llRightTitle) {
        // Swaps only the field reference; the view in the layout is untouched. Later click
        // listeners go to the object passed in.
        this.llRightTitle = llRightTitle;
    }

    public FrameLayout getLlRightTitle2() {
        return llRightTitle2;
    }

    public void setLlRightTitle2(FrameLayout llRightTitle2) {
        // Same as setLlRightTitle: changing the field does not move the view in the hierarchy.
        this.llRightTitle2 = llRightTitle2;
    }

    public TextView getmTxtRightTitle2() {
        return mTxtRightTitle2;
    }

    public void setmTxtRightTitle2(TextView mTxtRightTitle2) {
        // Later calls to the second right title's text, color, drawable and visibility setters act
        // on the view passed here.
        this.mTxtRightTitle2 = mTxtRightTitle2;
    }
}
