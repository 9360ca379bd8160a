/*
 * Host stand-in (Robolectric shadow): on a phone the process starts once, so ARouter keeps the
 * Application of its first init. Under Robolectric each test starts a new Application in the same
 * class loader; this shadow points ARouter at the Application that inits it now, then inits as usual.
 */
package com.galvera.stubs.phone;

import android.app.Application;
import com.alibaba.android.arouter.launcher.ARouter;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(ARouter.class)
public class ShadowARouter {
  @Implementation
  protected static void init(Application application) {
    ReflectionHelpers.setStaticField(
        ReflectionHelpers.loadClass(ARouter.class.getClassLoader(), "com.alibaba.android.arouter.launcher._ARouter"),
        "mContext", application);
    Shadow.directlyOn(ARouter.class, "init", ClassParameter.from(Application.class, application));
  }
}
