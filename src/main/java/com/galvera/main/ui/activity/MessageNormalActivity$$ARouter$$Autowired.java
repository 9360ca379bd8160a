/*
 * When inject is given a MessageNormalActivity, it copies the "msgTitle" and "item" string extras
 * from the activity's intent into its messageTitle and messageContent fields; a missing extra
 * leaves the field null, and any other target type fails the cast.
 */
package com.galvera.main.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MessageNormalActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MessageNormalActivity substitute = (MessageNormalActivity)target;
    substitute.messageTitle = substitute.getIntent().getStringExtra("msgTitle");
    substitute.messageContent = substitute.getIntent().getStringExtra("item");
  }
}
