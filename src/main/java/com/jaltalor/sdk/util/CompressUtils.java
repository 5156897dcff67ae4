/*
 * Decompresses gzip response bytes into UTF-8 text.
 */
package com.jaltalor.sdk.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * 响应内容解压
 */
public class CompressUtils {

    /**
     * gzip解压为UTF-8字符串，数据不是gzip时返回null
     */
    public static String strByteUnCompress(byte[] bytes) {
        // try-with-resources closes the stream on every path. A non-gzip header or truncated data
        // raises an IOException, and the method returns null.
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding happens once at the end, so multibyte characters split across 1024-byte
            // reads stay intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
