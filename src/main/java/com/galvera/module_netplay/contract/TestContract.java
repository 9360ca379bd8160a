/*
 * Groups empty Model, Presenter and View interfaces for an MVP module template.
 */
package com.galvera.module_netplay.contract;

/**
 * @describe MVP模板代码
 */
public interface TestContract {
    interface Model {

    }

    interface Presenter {

    }

    interface View {

    }
}
