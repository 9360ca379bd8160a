/*
 * Receives the item position when a drag begins and when it ends.
 */
package com.galvera.module_airportservice.drag;

//拖动回调接口
public interface DragCallback {
    void startDrag (int position);

    void endDrag (int position);
}
