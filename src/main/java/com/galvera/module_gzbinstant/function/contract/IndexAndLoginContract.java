/*
 * Declares empty view, presenter and model roles with no methods and no base interfaces.
 */
package com.galvera.module_gzbinstant.function.contract;

public interface IndexAndLoginContract {
    interface View {}
    interface Presenter {}
    interface Model {}
}
