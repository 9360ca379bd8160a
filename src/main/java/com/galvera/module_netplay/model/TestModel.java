package com.galvera.module_netplay.model;

import com.galvera.module_netplay.contract.TestContract;

/**
 * @describe MVP模板代码
 */
public class TestModel implements TestContract.Model {

}
