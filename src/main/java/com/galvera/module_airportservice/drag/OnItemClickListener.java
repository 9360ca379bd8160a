/*
 * Callback for a tap on a list item, giving the tapped view and its position.
 */
package com.galvera.module_airportservice.drag;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int pos);
}
