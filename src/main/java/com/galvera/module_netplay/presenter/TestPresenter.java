package com.galvera.module_netplay.presenter;

import com.galvera.module_netplay.contract.TestContract;

/**
 * @describe MVP模板代码
 */
public class TestPresenter implements TestContract.Presenter {

}
