/*
 * Hashes a string's UTF-8 bytes with MD5 and spells the 16-byte digest as 32 lowercase hex
 * characters. Null input is hashed as the empty string.
 */
package yuer.shopkv.com.shopkvyuer.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5：UTF-8 字节的摘要，32 位小写十六进制（登录密码、缓存文件名）
 */
public class MD5Transfer {

    public static String MD5(String str) {
        if (str == null) {
            str = "";
        }
        try {
            // Java platforms are required to provide MD5 and UTF-8, so the checked exceptions
            // below are wrapped rather than declared.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // The & 0xf drops sign extension from the shifted byte, so byte -1 (0xff) becomes
                // 'f' then 'f'. forDigit gives lowercase letters.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
