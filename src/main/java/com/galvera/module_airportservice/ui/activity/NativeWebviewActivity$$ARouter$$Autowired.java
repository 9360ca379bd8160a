/*
 * Copies launch Intent extras into the matching NativeWebviewActivity fields. It writes "url",
 * "titleName" and "isFromEmployee" straight into those package-visible fields.
 */
package com.galvera.module_airportservice.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NativeWebviewActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        NativeWebviewActivity substitute = (NativeWebviewActivity)target;
        substitute.url = substitute.getIntent().getStringExtra("url");
        substitute.titleName = substitute.getIntent().getStringExtra("titleName");
        // The current field value is the fallback, so a missing "isFromEmployee" extra leaves
        // fromEmployee unchanged, false unless already set.
        substitute.fromEmployee = substitute.getIntent().getBooleanExtra("isFromEmployee", substitute.fromEmployee);
    }
}
