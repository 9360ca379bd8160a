/*
 * When inject is given a MineUserInfoAuthEditActivity, it copies four intent extras into its
 * fields. isFromEmployee keeps its current value when the boolean extra is absent. title, name
 * (read from "realName") and idCard become null when their string extras are missing.
 */
package com.galvera.main.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MineUserInfoAuthEditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MineUserInfoAuthEditActivity substitute = (MineUserInfoAuthEditActivity)target;
    substitute.isFromEmployee = substitute.getIntent().getBooleanExtra("isFromEmployee", substitute.isFromEmployee);
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.name = substitute.getIntent().getStringExtra("realName");
    substitute.idCard = substitute.getIntent().getStringExtra("idCard");
  }
}
