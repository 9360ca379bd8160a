/*
 * Hook through which a component receives the host Application instance.
 */
package com.galvera.libbase.base;

import android.app.Application;

public interface IComponentApplication {

    public void init(Application application);
}
