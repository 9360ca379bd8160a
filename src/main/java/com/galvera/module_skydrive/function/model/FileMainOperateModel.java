/*
 * Implements the operate-screen contract's model and adds no members.
 */
package com.galvera.module_skydrive.function.model;

import com.galvera.module_skydrive.function.contract.FileMainOperateContract;

public class FileMainOperateModel implements FileMainOperateContract.Model{

}
