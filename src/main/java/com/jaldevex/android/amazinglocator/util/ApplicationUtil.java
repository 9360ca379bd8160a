package com.jaldevex.android.amazinglocator.util;

import android.app.Application;
import android.content.Context;

import com.bravin.btoast.BToast;

public final class ApplicationUtil {

	private ApplicationUtil() {
	}

	private static Context sContext;

	public static Context getContext() {
		return sContext;
	}

	/**
	 * getContext returns null until this is called; it also passes the application to BToast.Config.
	 */
	public static void setContext(Application application) {
		sContext = application;
		BToast.Config.getInstance().apply(application);
	}
}
