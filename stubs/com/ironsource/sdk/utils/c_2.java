// Stand-in for the ironSource SDK's utilities (R8 name c_2; the SDK is not served): a(String) is
// the MD5 hash of a string, as 32 lower-case hex digits.
package com.ironsource.sdk.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class c_2 {

    public static String a(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
