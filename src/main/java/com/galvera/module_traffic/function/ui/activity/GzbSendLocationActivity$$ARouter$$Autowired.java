/*
 * Copies two launch extras onto a GzbSendLocationActivity: "jid" as a string and
 * "rightTitleVisible" as a boolean.
 */
package com.galvera.module_traffic.function.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GzbSendLocationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    // The serialization service is looked up again on every inject call.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GzbSendLocationActivity substitute = (GzbSendLocationActivity)target;
    substitute.jid = substitute.getIntent().getStringExtra("jid");
    // The field is passed as its own default, so a missing extra leaves the value it already held.
    substitute.rightTitleVisible = substitute.getIntent().getBooleanExtra("rightTitleVisible", substitute.rightTitleVisible);
  }
}
