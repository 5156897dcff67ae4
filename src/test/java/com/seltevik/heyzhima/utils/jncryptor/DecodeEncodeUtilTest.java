/*
 * Round-trips JSON through DecodeEncodeUtil's JNCryptor encryption, checks that one altered
 * character makes decoding fail, and pins the MD5 hex output.
 */
package com.seltevik.heyzhima.utils.jncryptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.cryptonode.jncryptor.CryptorException;
import org.json.JSONObject;
import org.junit.Test;

public class DecodeEncodeUtilTest {

    @Test
    public void encodeThenDecodeGivesDataBack() throws Exception {
        JSONObject obj = new JSONObject().put("token", "abc123").put("type", 3).put("名称", "东门");
        String encoded = DecodeEncodeUtil.jncryptorEncode(obj);
        // Decoding returns JSON text, so it is compared with obj.toString(), including the
        // non-ASCII key.
        assertEquals(obj.toString(), DecodeEncodeUtil.jncryptorDecode(encoded));
    }

    @Test
    public void decodeRejectsAlteredData() throws Exception {
        char[] c = DecodeEncodeUtil.jncryptorEncode(new JSONObject().put("a", 1)).toCharArray();
        // Swaps character 40 for a different one: A becomes B and anything else becomes A.
        // Decoding is then expected to throw CryptorException, and fail() catches a decode that
        // quietly succeeds.
        c[40] = c[40] == 'A' ? 'B' : 'A';
        try {
            DecodeEncodeUtil.jncryptorDecode(new String(c));
            fail();
        } catch (CryptorException expected) {
        }
    }

    @Test
    public void md5() {
        // Expects the lowercase 32-character hex MD5 digest of "abc".
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DecodeEncodeUtil.md5("abc"));
    }
}
