/*
 * Writes lines of text, one per call, to one file at a time through a shared BufferedWriter. Calls
 * must go start, then any number of writes, then stop; writes outside that window are dropped
 * silently.
 */
package com.jaldevex.android.amazinglocator.util;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FileWriter {
	private static final String TAG = "FileWriter";

	/**
	 * Timestamp to the second plus the device model, so two names made in the same second on the
	 * same device are equal.
	 */
	public static String generateUniqueName() {
		String date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
		return String.format(Locale.getDefault(), "%s_%s", date, SystemUtil.getDeviceModelString());
	}

	private static BufferedWriter sWriter;

	public static void start(String filePath) {
		if (sWriter != null) {
			Log.e(TAG, "file is writing, do not open another file!");
			ToastUtil.error("正在写文件，请勿多次触发！");
			return;
		}
		try {
			File file = new File(filePath);
			if (!file.exists()) {
				file.createNewFile();
			}
			// java.io.FileWriter without an append flag truncates an existing file; if opening
			// fails sWriter stays null and later writes are skipped.
			sWriter = new BufferedWriter(new java.io.FileWriter(file));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Field order of each comma-separated line: uuid, major as decoded by getMajor, minor, rssi,
	 * txPower, battery decoded from major, timestamp.
	 */
	public static void write(iBeacon beacon) {
		List<String> list = new ArrayList<>();
		list.add(beacon.proximityUuid);
		list.add(String.valueOf(iBeacon.getMajor(beacon.major)));
		list.add(String.valueOf(beacon.minor));
		list.add(String.valueOf(beacon.rssi));
		list.add(String.valueOf(beacon.txPower));
		list.add(String.valueOf(iBeacon.getBattery(beacon.major)));
		list.add(String.valueOf(beacon.timestamp));
		write(String.join(", ", list));
	}

	public static void write(String content) {
		if (sWriter == null) {
			return;
		}
		try {
			sWriter.write(String.format(Locale.getDefault(), "%s\n", content));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void stop() {
		if (sWriter != null) {
			try {
				sWriter.flush();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					sWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Cleared even if flush or close fails, so start can open a new file afterwards.
				sWriter = null;
			}
		}
	}
}
