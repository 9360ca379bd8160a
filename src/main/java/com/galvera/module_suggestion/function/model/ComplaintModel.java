/*
 * Empty implementation of the complaint model contract, with no members.
 */
package com.galvera.module_suggestion.function.model;

import com.galvera.module_suggestion.function.contract.ComplaintContract;

public class ComplaintModel implements ComplaintContract.Model{
}
