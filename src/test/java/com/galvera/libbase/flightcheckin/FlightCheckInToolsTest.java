/*
 * Checks the mobile check-in signature and its two users. createSign is compared with an MD5
 * computed here over the expected concatenation. getParams and getCheckInReqDto are each checked
 * to carry a sign equal to createSign over their other fields with FlightConstant.appsecret.
 */
package com.galvera.libbase.flightcheckin;

import static org.junit.Assert.assertEquals;

import com.galvera.libbase.base.constant.FlightConstant;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 移动值机签名:按键名排序拼接非空参数(不含sign、key),再接 appsecret,取 MD5 大写
 */
public class FlightCheckInToolsTest {

    @Test
    public void signSkipsEmptyValuesSignAndKey() throws Exception {
        // TreeMap sorts the keys as appid, key, sign, timestamp, traceid, version. Dropping key,
        // sign and the empty traceid leaves appid=A1, timestamp=1700000000000 and version=1.0 in
        // that order, and appsecret=S3 goes last.
        SortedMap<Object, Object> params = new TreeMap<>();
        params.put("version", "1.0");
        params.put("appid", "A1");
        params.put("timestamp", 1700000000000L);
        params.put("traceid", "");
        params.put("sign", "OLD");
        params.put("key", "K");

        String sign = FlightCheckInTools.createSign("UTF-8", params, "S3");
        assertEquals(md5Upper("appid=A1timestamp=1700000000000version=1.0appsecret=S3"), sign);
    }

    @Test
    public void requestParamsCarryTheirOwnSign() throws Exception {
        SortedMap params = FlightCheckInTools.getInstance().getParams();
        // The sign is removed before signing again, so the recomputed value covers the same fields
        // the returned map was signed over.
        String sign = (String) params.remove("sign");
        assertEquals(FlightConstant.appid, params.get("appid"));
        assertEquals("SIGN_MD5", params.get("type"));
        assertEquals(FlightCheckInTools.createSign("UTF-8", params, FlightConstant.appsecret), sign);
    }

    @Test
    public void checkInRequestIsSignedOverItsOwnFields() throws Exception {
        JsonObject dto = new Gson().toJsonTree(FlightCheckInTools.getInstance().getCheckInReqDto("370202199001011237", "13800000001")).getAsJsonObject();
        SortedMap<Object, Object> signed = new TreeMap<>();
        // Only these five string fields and the timestamp are signed; the DTO's sign must match
        // exactly this set.
        for (String k : new String[]{"appid", "userid", "version", "traceid", "type"}) {
            signed.put(k, dto.get(k).getAsString());
        }
        // The timestamp is read as a long, so its text in the concatenation matches the numeric
        // value the DTO serialised.
        signed.put("timestamp", dto.get("timestamp").getAsLong());
        assertEquals(FlightCheckInTools.createSign("UTF-8", signed, FlightConstant.appsecret), dto.get("sign").getAsString());
    }

    private static String md5Upper(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, d) reads the digest as a positive number, and %032x pads it back to 32 hex
        // digits when the digest starts with zero bits.
        return String.format("%032x", new BigInteger(1, d)).toUpperCase();
    }
}
