/*
 * Implements the model side of the file-download contract, taking a path and the presenter that
 * owns the request.
 */
package com.galvera.module_skydrive.function.model;

import com.galvera.module_skydrive.function.contract.FileDownLoadContract;
import com.galvera.module_skydrive.function.presenter.FileDownLoadPresenter;

public class FileDownLoadModel implements FileDownLoadContract.Model{
    @Override
    public void downLoadFile(String path, FileDownLoadPresenter presenter) {
    }
}
