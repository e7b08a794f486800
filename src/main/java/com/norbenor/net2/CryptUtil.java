package com.norbenor.net2;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 解密: the answers a request marks as encrypted (NewYRequest's decrypt flag, CallBack.shouldDecode)
 * come as Base64 of AES/ECB/PKCS5Padding cipher text under AES_KEY.
 */
public class CryptUtil {

    /**
     * The key the server encrypts its answers with (16 bytes, AES-128).
     */
    public static String AES_KEY = "norbenor.net2.k1";

    /**
     * Gives the plain text, or null when the text does not decode (so it parses to nothing).
     */
    public static String aesDecodeParameter(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.decode(content.trim(), Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
