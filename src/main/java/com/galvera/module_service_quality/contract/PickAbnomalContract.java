/*
 * Groups nested View, Model and Presenter interfaces that declare no methods.
 */
package com.galvera.module_service_quality.contract;

public interface PickAbnomalContract {
    interface View{

    }

    interface Model{

    }

    interface Presenter{

    }
}
