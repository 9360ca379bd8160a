/*
 * Callback for the start and end of a drag, each reported with the item's position.
 */
package com.galvera.module_airportservice.drag;

public interface OnDragStateListener {

    void onDragStart(int pos);
    void onDragEnd(int pos);
}
