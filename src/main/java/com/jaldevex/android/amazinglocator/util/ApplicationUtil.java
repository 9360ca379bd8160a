package com.jaldevex.android.amazinglocator.util;

import android.app.Application;
import android.content.Context;

import com.bravin.btoast.a_2;

public final class ApplicationUtil {

	private ApplicationUtil() {
	}

	private static Context sContext;

	public static Context getContext() {
		return sContext;
	}

	/**
	 * getContext returns null until this is called; it also passes the application to a_2.b_2.
	 */
	public static void setContext(Application application) {
		sContext = application;
		a_2.b_2.a().a(application);
	}
}
