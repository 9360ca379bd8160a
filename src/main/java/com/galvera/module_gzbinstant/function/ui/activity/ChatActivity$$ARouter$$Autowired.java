/*
 * Copies the launching intent's extras into a ChatActivity's routed fields when ARouter injects
 * it. Each string extra overwrites its field directly and becomes null if absent. The two int
 * extras fall back to the field's current value.
 */
package com.galvera.module_gzbinstant.function.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChatActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatActivity substitute = (ChatActivity)target;
    substitute.jid = substitute.getIntent().getStringExtra("jid");
    substitute.shareTitle = substitute.getIntent().getStringExtra("shareTitle");
    substitute.shareContent = substitute.getIntent().getStringExtra("shareContent");
    // The current field value is the default, so intentType and type stay 0, their Java defaults,
    // when the launching intent omits them.
    substitute.intentType = substitute.getIntent().getIntExtra("intentType", substitute.intentType);
    substitute.remark = substitute.getIntent().getStringExtra("remark");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
