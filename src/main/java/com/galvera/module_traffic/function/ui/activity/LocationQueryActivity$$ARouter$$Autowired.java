/*
 * Fills LocationQueryActivity's shareContent field from the launching intent's "shareContent"
 * string extra when inject receives that activity. The target must be a LocationQueryActivity,
 * because inject casts it without a check.
 */
package com.galvera.module_traffic.function.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LocationQueryActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        LocationQueryActivity substitute = (LocationQueryActivity)target;
        substitute.shareContent = substitute.getIntent().getStringExtra("shareContent");
    }
}
