/*
 * Callback for a tap or long press on an item, by position.
 */
package com.galvera.module_skydrive.function.callback;

public interface OnItemClickListener {
    void onClick(int position);

    void onLongClick(int position);
}
