/*
 * Binder subclass that adds nothing to android.os.Binder.
 */
package com.galvera.libbase.base;

import android.os.Binder;

public class BaseBinder extends Binder{
}
