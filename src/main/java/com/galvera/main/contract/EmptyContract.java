/*
 * Holds only an empty nested marker interface and declares no methods.
 */
package com.galvera.main.contract;

/**
 * 空的标记接口
 */

public interface EmptyContract {

    interface Marker {}

}
