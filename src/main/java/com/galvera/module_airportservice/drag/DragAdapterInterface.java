/*
 * Contract for an adapter that reorders its data between a start and an end position.
 */
package com.galvera.module_airportservice.drag;

public interface DragAdapterInterface {
    // 交换数据
    void reOrder(int startPosition, int endPosition);
}
