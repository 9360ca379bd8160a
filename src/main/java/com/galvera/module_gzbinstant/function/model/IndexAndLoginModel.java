/*
 * Has no members of its own, only the Model contract type.
 */
package com.galvera.module_gzbinstant.function.model;

import com.galvera.module_gzbinstant.function.contract.IndexAndLoginContract;

public class IndexAndLoginModel implements IndexAndLoginContract.Model {
}
