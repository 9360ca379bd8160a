/*
 * Holds one Bluetooth beacon's fields and parses them from raw advertisement bytes. fromScanData
 * searches a few start offsets for a known byte pattern, then reads the identifiers, transmit
 * power and 16-byte UUID at fixed offsets from the match. Two other patterns return a beacon with
 * fixed values instead. getBattery and getMajor split a major value into its top bits and its low
 * 12 bits.
 */
package com.jaldevex.android.amazinglocator.util;

import android.bluetooth.BluetoothDevice;

public class iBeacon {
    public String name;
    public int major;
    public int minor;
    public String proximityUuid;        //UUID
    public String bluetoothAddress;
    public int txPower;
    public int rssi;
    public long timestamp;

    /**
     * timestamp records creation time in epoch milliseconds.
     */
    public iBeacon() {
        timestamp = System.currentTimeMillis();
    }

    /**
     * Copies every field except timestamp, which is set to the copy's own creation time rather
     * than the source's.
     */
    public iBeacon(iBeacon other) {
        this.name = other.name;
        this.major = other.major;
        this.minor = other.minor;
        this.proximityUuid = other.proximityUuid;
        this.bluetoothAddress = other.bluetoothAddress;
        this.txPower = other.txPower;
        this.rssi = other.rssi;

        timestamp = System.currentTimeMillis();
    }

    public String getKey() {
        // Concatenates the decimal major and minor with no separator: major 10 and minor 5 give
        // "105".
        return String.format("%s%s", major, minor);
    }

    public static iBeacon fromScanData(BluetoothDevice device, int rssi, byte[] scanData){
        boolean patternFound = false;
        int startByte = 2;

        // Tries start offsets 2 through 5. The largest index read in this loop is 8, so an array
        // shorter than 9 bytes throws ArrayIndexOutOfBoundsException.
        while (startByte <= 5) {
            if (((int) scanData[startByte + 2] & 0xff) == 0x02 && //Identifies the ibeacon
                    ((int) scanData[startByte + 3] & 0xff) == 0x15) { //Identifies the ibeacon
                patternFound = true;
                break;
            } else if (((int) scanData[startByte] & 0xff) == 0x2d &&
                    //Identifies the sensor of uBeacon
                    ((int) scanData[startByte + 1] & 0xff) == 0x24) {
                if (((int) scanData[startByte + 2] & 0xff) == 0xbf &&
                        ((int) scanData[startByte + 3] & 0xff) == 0x16) {

                    // This branch and the next return early with fixed major, minor, UUID and
                    // txPower. rssi stays 0, and address and name stay null because device is
                    // never read.
                    iBeacon iBeacon = new iBeacon();
                    iBeacon.major = 0;
                    iBeacon.minor = 0;
                    iBeacon.proximityUuid = "00000000-0000-0000-0000-000000000000";
                    iBeacon.txPower = -55;
                    return iBeacon;
                }
            } else if (((int) scanData[startByte] & 0xff) == 0xad &&
                    //Identifies the sensor of uBeacon
                    ((int) scanData[startByte + 1] & 0xff) == 0x77) {
                if (((int) scanData[startByte + 2] & 0xff) == 0x00 &&
                        ((int) scanData[startByte + 3] & 0xff) == 0xc6) {

                    iBeacon iBeacon = new iBeacon();
                    iBeacon.major = 0;
                    iBeacon.minor = 0;
                    iBeacon.proximityUuid = "00000000-0000-0000-0000-000000000000";
                    iBeacon.txPower = -55;
                    return iBeacon;
                }
            }

            startByte++;
        }

        if (patternFound == false) {
            //Here, this is not the iBeacon we are looking for, and it should not be used or considered.
            return null;
        }

        iBeacon iBeacon = new iBeacon();
        // Values are read big-endian relative to the matched offset: bytes 0x01 and 0x02 give 0x01
        // * 0x100 + 0x02 = 258. Reading up to startByte + 24 needs 30 bytes when the match is at
        // offset 5.
        iBeacon.major = (scanData[startByte + 20] & 0xff) * 0x100 + (scanData[startByte + 21] & 0xff);
        iBeacon.minor = (scanData[startByte + 22] & 0xff) * 0x100 + (scanData[startByte + 23] & 0xff);
        // This byte has no 0xff mask, so it keeps its sign: 0xC5 becomes -59.
        iBeacon.txPower = scanData[startByte + 24];
        iBeacon.rssi = rssi;

        byte[] proximityUuidBytes = new byte[16];
        // The UUID bytes start four past the match and span 16 bytes. Their 32 hex digits are
        // split 8-4-4-4-12 with dashes.
        System.arraycopy(scanData, startByte + 4, proximityUuidBytes, 0, 16);
        String hexString = iBeacon.bytesToHexString(proximityUuidBytes);
        StringBuilder sb = new StringBuilder();
        sb.append(hexString.substring(0, 8));
        sb.append("-");
        sb.append(hexString.substring(8, 12));
        sb.append("-");
        sb.append(hexString.substring(12, 16));
        sb.append("-");
        sb.append(hexString.substring(16, 20));
        sb.append("-");
        sb.append(hexString.substring(20, 32));
        iBeacon.proximityUuid = sb.toString();

        // With a null device, address and name remain null.
        if (device != null) {
            iBeacon.bluetoothAddress = device.getAddress();
            iBeacon.name = device.getName();
        }

        return iBeacon;
    }

    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        // Null or empty input returns null, not an empty string.
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Integer.toHexString gives lowercase digits without padding, so a single digit gets a
            // leading zero: 0x0a becomes "0a".
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    public static int getBattery(int major) {
        // Takes the bits above the low 12 and multiplies by 10: 0x5123 gives 5 * 10 = 50. A 16-bit
        // input gives 0 to 150.
        return (major >> 12) * 10;
    }

    public static int getMajor(int major) {
        // Keeps only the low 12 bits: 0x5123 gives 0x123, which is 291.
        return major & 0x0fff;
    }
}
