/*
 * Callback reporting that an item moved from fromPosition to toPosition.
 */
package com.galvera.module_airportservice.drag;

public interface OnItemMoveListener {

    void onItemMove(int fromPosition, int toPosition);
}
