/*
 * Builds fixed sample data for a navigation list: five folder items, each holding ten file
 * sub-items, collected as MultiItemEntity objects and passed to the presenter in one synchronous
 * call.
 */
package com.galvera.module_skydrive.function.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvera.module_skydrive.function.bean.testbean.FileTestBean;
import com.galvera.module_skydrive.function.bean.testbean.FolderTestBean;
import com.galvera.module_skydrive.function.contract.MyFileMainNavigationContract;
import com.galvera.module_skydrive.function.presenter.MyFileMainNavigationPresenter;

import java.util.ArrayList;

public class MyFileMainNavigationModel implements MyFileMainNavigationContract.Model {

    @Override
    public void getTestData(MyFileMainNavigationPresenter presenter) {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            FolderTestBean lv0 = new FolderTestBean();
            lv0.setFolderName("我的文件夹"+ i);
            lv0.setTime("2018-08-2"+i);

             // Every file child gets the same name, and its time string varies only with j. The
             // ten children of a folder differ only by time, and the five folders get child lists
             // with the same content.
             for (int j = 0; j < 10; j++) {
                FileTestBean lv1 = new FileTestBean();
                lv1.setFileName("待协调.doc");
                lv1.setTime("2018-08-2"+ j);
                lv0.addSubItem(lv1);
            }
            res.add(lv0);
        }
        presenter.getTestDataSuccess(res);
    }
}
