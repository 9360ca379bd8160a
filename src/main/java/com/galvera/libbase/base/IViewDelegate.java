/*
 * Supplies, by string tag, a BaseFragment or View for another module to add; @Keep stops code
 * shrinking from removing it.
 */
package com.galvera.libbase.base;

import android.support.annotation.Keep;
import android.view.View;

@Keep
public interface IViewDelegate {
    /**
     * 获取要添加的fragment
     *
     */
    public BaseFragment getFragment(String tag);

    /**
     * 获取要添加的view
     *
     */
    public View getView(String tag);
}
