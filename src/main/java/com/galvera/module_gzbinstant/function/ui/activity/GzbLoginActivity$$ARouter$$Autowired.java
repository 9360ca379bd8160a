/*
 * Copies four intent extras into the same-named package-private fields of a GzbLoginActivity when
 * that activity calls ARouter.getInstance().inject(this).
 */
package com.galvera.module_gzbinstant.function.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GzbLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GzbLoginActivity substitute = (GzbLoginActivity)target;
    // Absent string extras leave these fields null.
    substitute.shareTitle = substitute.getIntent().getStringExtra("shareTitle");
    substitute.shareContent = substitute.getIntent().getStringExtra("shareContent");
    // The field's current value is passed as the default, so a missing intentType extra leaves it
    // unchanged.
    substitute.intentType = substitute.getIntent().getIntExtra("intentType", substitute.intentType);
    substitute.remark = substitute.getIntent().getStringExtra("remark");
  }
}
