/*
 * Declares the IndexAndLoginContract presenter role and has no state or behaviour of its own.
 */
package com.galvera.module_gzbinstant.function.presenter;

import com.galvera.module_gzbinstant.function.contract.IndexAndLoginContract;

public class IndexAndLoginPresenter implements IndexAndLoginContract.Presenter {
}
