/*
 * Returns the view's Activity, cast unchecked to whatever subtype the caller expects.
 */
package com.galvera.libbase.base;

import android.app.Activity;

public interface IBaseXView {
    @SuppressWarnings("unchecked")
    <T extends Activity> T getSelfActivity();
}
