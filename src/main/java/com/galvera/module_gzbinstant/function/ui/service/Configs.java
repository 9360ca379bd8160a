/*
 * Stores and reads single string settings in the app-private SharedPreferences file named
 * "configs": a SIP server, two SBC addresses and ports, a SIP account and password, a user id, a
 * number, and two XMPP servers and ports with an account and password. Every saver opens the file,
 * puts one key and calls apply, which updates the in-memory copy at once and writes to disk in the
 * background, so a getter called right after sees the value. Every getter reads one key with a
 * fixed default. No other state is kept, so the methods can be called in any order.
 */
package com.galvera.module_gzbinstant.function.ui.service;

import android.content.Context;
import android.content.SharedPreferences;

public class Configs {


    /**
     * The XMPP, user id and number keys are private, reachable only through these helpers; the SIP
     * key names and the file name below are public, so other code can read the same entries
     * directly.
     */
    private static final String XMPP_SERVER1 = "XMPP_SERVER1";
    private static final String XMPP_SERVER2 = "XMPP_SERVER2";
    private static final String XMPP_PORT1 = "XMPP_PORT1";
    private static final String XMPP_PORT2 = "XMPP_PORT2";
    private static final String XMPP_ACCOUNT = "XMPP_ACCOUNT";
    private static final String XMPP_PASSWORD = "XMPP_PASSWORD";

    private static final String USER_ID = "USER_ID";
    private static final String NUMBER = "NUMBER";

    public static final String SIP_SERVER = "SIP_SERVER";
    public static final String SBC1_ADDRESS = "SBC1_ADDRESS";
    public static final String SBC1_PORT = "SBC1_PORT";
    public static final String SBC2_ADDRESS = "SBC2_ADDRESS";
    public static final String SBC2_PORT = "SBC2_PORT";
    public static final String SIP_ACCOUNT = "SIP_ACCOUNT";
    public static final String SIP_PASSWORD = "SIP_PASSWORD";

    /**
     * Every method opens this one file in MODE_PRIVATE; within a process the platform returns the
     * same SharedPreferences instance for a given name.
     */
    public static final String CONFIGS = "configs";


    public static void saveSipServer(Context context, String sipServer) {
        SharedPreferences settings = context.getSharedPreferences(CONFIGS,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Passing null to putString removes the key, so the getter then falls back to its default.
        editor.putString(SIP_SERVER, sipServer);
        editor.apply();//另一个选择是commit()，但是会阻塞并返回boolean
    }

    public static String getSipServer(Context context) {
        SharedPreferences settings = context.getSharedPreferences(CONFIGS,Context.MODE_PRIVATE);
        // An unset server reads as the empty string, not null.
        return settings.getString(SIP_SERVER, "");
    }

    public static void saveSbc1Address(Context context, String sbcAddress) {
        SharedPreferences settings = context.getSharedPreferences(CONFIGS,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(SBC1_ADDRESS, sbcAddress);
        editor.apply();//另一个选择是commit()，但是会阻塞并返回boolean
    }

    public static String getSbc1Address(Context context) {
        SharedPreferences settings = context.getSharedPreferences(CONFIGS,Context.MODE_PRIVATE);
        return settings.getString(SBC1_ADDRESS, "");
    }

    /**
     * Ports are stored as strings with no check, so a value such as "abc" is saved as is and any
     * parsing is left to the caller.
     */
    public static void saveSbc1Port(Context context, String port) {
        SharedPreferences settings = context.getSharedPreferences(CONFIGS,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(SBC1_PORT, port);
        editor.apply();//另一个选择是commit()，但是会阻塞并返回boolean
    }

    public static String getSbc1Port(Context context) {
        SharedPreferences settings = context.getSharedPreferences(CONFIGS,Context.MODE_PRIVATE);
        // An unset SBC port reads as "0", unlike the empty string used for addresses.
        return settings.getString(SBC1_PORT, "0");
    }

    public static void saveSbc2Address(Context context, String sbcAddress) {
        SharedPreferences settings = context.getSharedPreferences(CONFIGS,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(SBC2_ADDRESS, sbcAddress);
        editor.apply();//另一个选择是commit()，但是会阻塞并返回boolean
    }

    public static String getSbc2Address(Context context) {
        SharedPreferences settings = context.getSharedPreferences(CONFIGS,Context.MODE_PRIVATE);
        // Empty string when no second SBC address was saved.
        return settings.getString(SBC2_ADDRESS, "");
    }

    public static void saveSbc2Port(Context context, String port) {
        SharedPreferences settings = context.getSharedPreferences(CONFIGS,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(SBC2_PORT, port);
        editor.apply();//另一个选择是commit()，但是会阻塞并返回boolean
    }

    public static String getSbc2Port(Context context) {
        SharedPreferences settings = context.getSharedPreferences(CONFIGS,Context.MODE_PRIVATE);
        // Same default as SBC1: "0" when nothing was saved.
        return settings.getString(SBC2_PORT, "0");
    }


    /**
     * Overwrites any earlier account; account and password are saved by separate calls, each with
     * its own apply.
     */
    public static void saveSipAccount(Context context, String sipAccount) {
        SharedPreferences settings = context.getSharedPreferences(CONFIGS,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(SIP_ACCOUNT, sipAccount);
        editor.apply();//另一个选择是commit()，但是会阻塞并返回boolean
    }

    public static String getSipAccount(Context context) {
        SharedPreferences settings = context.getSharedPreferences(CONFIGS,Context.MODE_PRIVATE);
        return settings.getString(SIP_ACCOUNT, "");
    }

    public static void saveSipPassword(Context context, String password) {
        SharedPreferences settings = context.getSharedPreferences(CONFIGS,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(SIP_PASSWORD, password);
        editor.apply();//另一个选择是commit()，但是会阻塞并返回boolean
    }

    public static String getSipPassword(Context context) {
        SharedPreferences settings = context.getSharedPreferences(CONFIGS,Context.MODE_PRIVATE);
        // Empty string when unset.
        return settings.getString(SIP_PASSWORD, "");
    }

    public static void saveUserId(Context context, String userId) {
        SharedPreferences settings = context.getSharedPreferences(CONFIGS,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(USER_ID, userId);
        editor.apply();//另一个选择是commit()，但是会阻塞并返回boolean
    }

    public static String getUserId(Context context) {
        SharedPreferences settings = context.getSharedPreferences(CONFIGS,Context.MODE_PRIVATE);
        // Empty string when no user id was saved.
        return settings.getString(USER_ID, "");
    }


    public static void saveNumber(Context context, String number) {
        SharedPreferences settings = context.getSharedPreferences(CONFIGS,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(NUMBER, number);
        editor.apply();//另一个选择是commit()，但是会阻塞并返回boolean
    }

    public static String getNumber(Context context) {
        SharedPreferences settings = context.getSharedPreferences(CONFIGS,Context.MODE_PRIVATE);
        // Empty string when no number was saved.
        return settings.getString(NUMBER, "");
    }


    /**
     * The argument, whatever its name, is stored under the XMPP_SERVER1 key; the same holds for
     * the other XMPP savers below.
     */
    public static void saveXmppServer1(Context context, String userId) {
        SharedPreferences settings = context.getSharedPreferences(CONFIGS,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(XMPP_SERVER1, userId);
        editor.apply();//另一个选择是commit()，但是会阻塞并返回boolean
    }

    public static String getXmppServer1(Context context) {
        SharedPreferences settings = context.getSharedPreferences(CONFIGS,Context.MODE_PRIVATE);
        return settings.getString(XMPP_SERVER1, "");
    }

    public static void saveXmppPort1(Context context, String userId) {
        SharedPreferences settings = context.getSharedPreferences(CONFIGS,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(XMPP_PORT1, userId);
        editor.apply();//另一个选择是commit()，但是会阻塞并返回boolean
    }

    public static String getXmppPort1(Context context) {
        SharedPreferences settings = context.getSharedPreferences(CONFIGS,Context.MODE_PRIVATE);
        // An unset XMPP port reads as "9091", the same port ChatService passes to
        // setServerAddress.
        return settings.getString(XMPP_PORT1, "9091");
    }

    public static void saveXmppServer2(Context context, String userId) {
        SharedPreferences settings = context.getSharedPreferences(CONFIGS,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(XMPP_SERVER2, userId);
        editor.apply();//另一个选择是commit()，但是会阻塞并返回boolean
    }

    public static String getXmppServer2(Context context) {
        SharedPreferences settings = context.getSharedPreferences(CONFIGS,Context.MODE_PRIVATE);
        return settings.getString(XMPP_SERVER2, "");
    }

    public static void saveXmppPort2(Context context, String userId) {
        SharedPreferences settings = context.getSharedPreferences(CONFIGS,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(XMPP_PORT2, userId);
        editor.apply();//另一个选择是commit()，但是会阻塞并返回boolean
    }

    public static String getXmppPort2(Context context) {
        SharedPreferences settings = context.getSharedPreferences(CONFIGS,Context.MODE_PRIVATE);
        // Both XMPP ports share the "9091" default.
        return settings.getString(XMPP_PORT2, "9091");
    }

    public static void saveXmppAccount(Context context, String userId) {
        SharedPreferences settings = context.getSharedPreferences(CONFIGS,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(XMPP_ACCOUNT, userId);
        editor.apply();//另一个选择是commit()，但是会阻塞并返回boolean
    }

    public static String getXmppAccount(Context context) {
        SharedPreferences settings = context.getSharedPreferences(CONFIGS,Context.MODE_PRIVATE);
        // Empty string when no XMPP account was saved.
        return settings.getString(XMPP_ACCOUNT, "");
    }

    public static void saveXmppPassword(Context context, String userId) {
        SharedPreferences settings = context.getSharedPreferences(CONFIGS,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(XMPP_PASSWORD, userId);
        editor.apply();//另一个选择是commit()，但是会阻塞并返回boolean
    }

    public static String getXmppPassword(Context context) {
        SharedPreferences settings = context.getSharedPreferences(CONFIGS,Context.MODE_PRIVATE);
        // Returns the password as stored, or the empty string when unset.
        return settings.getString(XMPP_PASSWORD, "");
    }

}
