/*
 * Scans for BLE beacons and pushes a snapshot of recently seen ones to one listener about once a
 * second. start begins a low-latency scan whose results pass through addBeacon into a shared list,
 * then starts update, which reposts itself through HandlerUtil every 1000 ms while sRunning is
 * true. Each tick drops stale entries, hands a copy to the listener, and restarts the scanner
 * after a streak of full or empty ticks. stop clears sRunning so the next queued tick returns
 * without rescheduling.
 */
package com.jaldevex.android.amazinglocator.util;

import android.app.Activity;
import android.app.Fragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class BeaconUtil {
	private static final String TAG = "BeaconUtil";

	private static final String[] UUIDS = {
			"FDA50693-A4E2-4FB1-AFCF-C6EB07647825",
			"AB8190D5-D11E-4941-ACC4-42F30510B408",
			"500A3E07-E190-4D1F-8CC3-3F76925346C8",
	};

	/**
	 * Filled by the scan callback and pruned by update; add never checks for duplicates, so one
	 * device can have several entries within the last second.
	 */
	private static List<iBeacon> sBeaconList = new LinkedList<>();
	/**
	 * Streak counters for update: sEmptyCount counts ticks in a row with an empty list,
	 * sContinueCount ticks in a row with entries, and each tick resets one of them.
	 */
	private static int sEmptyCount;
	private static int sContinueCount;
	private static boolean sRunning;
	/**
	 * True while a tick is posted but not yet run; start checks it so calling start twice, or
	 * again within a second of stop, does not create a second one-second loop.
	 */
	private static boolean sUpdatePending;

	private static BluetoothAdapter.LeScanCallback sLeScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
			iBeacon beacon = iBeacon.fromScanData(device, rssi, scanRecord);
			addBeacon(beacon);
		}
	};

	private static ScanCallback sScanCallback = new ScanCallback() {
		@Override
		public void onScanResult(int callbackType, ScanResult result) {
			iBeacon beacon = iBeacon.fromScanData(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
			addBeacon(beacon);
		}

		@Override
		public void onBatchScanResults(List<ScanResult> results) {
		}

		@Override
		public void onScanFailed(int errorCode) {
		}
	};

	// keep only beacons with a plausible signal strength
	private static void addBeacon(iBeacon beacon) {
		// Keeps RSSI from -95 to -1 inclusive: -95 stays, -96 and 0 are dropped, and a null from
		// fromScanData is ignored.
		if (beacon != null && beacon.rssi < 0 && beacon.rssi >= -95) {
			sBeaconList.add(beacon);
		}
	}

	// drop beacons seen more than one second ago
	private static void updateBeaconList() {
		long now = System.currentTimeMillis();
		Iterator<iBeacon> iterator = sBeaconList.iterator();
		while (iterator.hasNext()) {
			iBeacon beacon = iterator.next();
			// Example: an entry stamped 999 ms before now is kept, one stamped 1000 ms before now
			// is removed.
			if ((now - beacon.timestamp) >= 1000) {
				iterator.remove();
			}
		}
	}

	/**
	 * Null on a device without Bluetooth, which is why isBluetoothEnabled checks it before any
	 * scanner call.
	 */
	private static BluetoothAdapter sAdapter = BluetoothAdapter.getDefaultAdapter();

	private BeaconUtil() {
	}

	public interface ActionListener {
		void onUpdateBeaconList(List<iBeacon> beaconList);
	}

	private static ActionListener sActionListener;

	public static void setActionListener(ActionListener l) {
		sActionListener = l;
	}

	private static final int REQUEST_ENABLE_BT = 1001;

	public static boolean isBluetoothEnabled() {
		return sAdapter != null && sAdapter.isEnabled();
	}

	/**
	 * Both overloads use REQUEST_ENABLE_BT, so the host must forward its result to this class's
	 * onActivityResult for the toast to appear.
	 */
	public static void startActivityForResult(Activity activity) {
		Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
		activity.startActivityForResult(intent, REQUEST_ENABLE_BT);
	}

	public static void startActivityForResult(Fragment fragment) {
		Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
		fragment.startActivityForResult(intent, REQUEST_ENABLE_BT);
	}

	/**
	 * Shows whether the user enabled bluetooth after the enable request.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_ENABLE_BT) {
			if (resultCode == Activity.RESULT_OK) {
				ToastUtil.success("蓝牙已经打开。");
			} else {
				ToastUtil.error("蓝牙没有打开！");
			}
		}
	}

	public static void start() {
		if (isBluetoothEnabled()) {
			BluetoothLeScanner scanner = sAdapter.getBluetoothLeScanner();
			scanner.startScan(getScanFilterList(), getScanSettings(), sScanCallback);
			sRunning = true;
			if (!sUpdatePending) {
				update();
			}
		} else {
			ToastUtil.error("蓝牙没有打开！");
		}
	}

	private static List<ScanFilter> getScanFilterList() {
		List<ScanFilter> scanFilterList = new ArrayList<>();
		scanFilterList.add(new ScanFilter.Builder().build());
		return scanFilterList;
	}

	private static ScanSettings getScanSettings() {
		ScanSettings.Builder builder = new ScanSettings.Builder();
		builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
		// setPhy and isLeCodedPhySupported both need API 26, and coded PHY is chosen only when the
		// adapter reports support.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			if (sAdapter.isLeCodedPhySupported()) {
				builder.setPhy(BluetoothDevice.PHY_LE_CODED);
			}
		}
		return builder.build();
	}

	public static void stop() {
		// Cleared before touching the scanner so the queued tick exits even when Bluetooth is
		// already off.
		sRunning = false;
		if (isBluetoothEnabled()) {
			sAdapter.getBluetoothLeScanner().stopScan(sScanCallback);
		} else {
			ToastUtil.error("蓝牙没有打开！");
		}
	}

	private static void update() {
		if (!sRunning) {
			return;
		}
		updateBeaconList();
		if (!sBeaconList.isEmpty()) { // bluetooth scan is normal
			// restart scanning after 13 continuous successful updates,
			// or after 4 continuous empty updates
			Log.e(TAG, GsonUtil.toJson(sBeaconList));
			sEmptyCount = 0;
			sContinueCount++;
			if (sActionListener != null) {
				sActionListener.onUpdateBeaconList(new ArrayList<>(sBeaconList)); // copy to new list avoid concurrent operation for list
			}
			// At one tick per second this restarts the scanner after about 13 seconds of unbroken
			// results.
			if (sContinueCount >= 13) {
				// Restart the scan after scanning successfully for 13 continuous times
				sEmptyCount = 0;
				sContinueCount = 0;
				if (isBluetoothEnabled()) {
					BluetoothLeScanner scanner = sAdapter.getBluetoothLeScanner();
					scanner.stopScan(sScanCallback);
					scanner.startScan(getScanFilterList(), getScanSettings(), sScanCallback);
				}
			}
		} else { // Bluetooth scan is abnormal
			Log.e(TAG, "beacon list is empty");
			sEmptyCount++;
			sContinueCount = 0;
			// Four empty ticks in a row, about 4 seconds without any beacon, trigger the same
			// stop-and-start as the success streak.
			if (sEmptyCount >= 4) {
				sEmptyCount = 0;
				if (isBluetoothEnabled()) {
					BluetoothLeScanner scanner = sAdapter.getBluetoothLeScanner();
					scanner.stopScan(sScanCallback);
					scanner.startScan(getScanFilterList(), getScanSettings(), sScanCallback);
				}
			}
		}
		// Every tick that passes the sRunning check reschedules, whether or not the scanner was
		// restarted.
		sUpdatePending = true;
		HandlerUtil.instance().postDelayed(() -> {
			sUpdatePending = false;
			update();
		}, 1000);
	}
}
