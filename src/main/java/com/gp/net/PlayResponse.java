/*
 * Converts an HTTP reply to a JSON envelope and back. fromResponse reads an HttpResponse into a
 * JSONObject that holds the Base64 body under "Data" and a flattened header string under
 * "Headers". fromJson reads such an object, turns the header string into a JSONObject through
 * parseHeaderStr, and builds an instance from it. getPureContent then decodes the body from Base64
 * and, when a chosen header matches, unzips it with GZIP.
 */
package com.gp.net;

import android.util.Base64;
import android.util.Log;

import com.lm.base.DesUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.json.JSONObject;

public class PlayResponse {

    private static final String DATA = "Data";

    private static final String HEADERS = "Headers";

    /**
     * Maps header names to values and is filled once, in the constructor. Because it is a HashMap,
     * lookups are case-sensitive.
     */
    private Map<String, String> mHeaders;

    private String mDataStr;

    private byte[] mData;

    /**
     * If copying stops partway, for example because headers is null, the exception is printed and
     * swallowed. The object then keeps whatever entries were copied, and at worst an empty map.
     */
    private PlayResponse(String data, JSONObject headers) {
        try {
            markTiming("");
            this.mDataStr = data;
            this.mHeaders = new HashMap<String, String>();
            traceProperty(false, "");
            Iterator<String> keys = headers.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                this.mHeaders.put(key, headers.getString(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public byte[] getPureContent() {
        if (null != this.mData) {
            return this.mData;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Base64.decode throws IllegalArgumentException on malformed text, which the
            // IOException handler does not catch, so that error reaches the caller.
            byte[] dataBytes = Base64.decode(this.mDataStr, Base64.DEFAULT);
            InputStream is = new ByteArrayInputStream(dataBytes);
            String encoding = this.mHeaders.get(DesUtils.decrypt("", ""));
            // The check uses contains, so a header value that lists several codings still causes
            // the stream to be unzipped.
            if (encoding != null && encoding.contains(DesUtils.decrypt("", ""))) {
                is = new GZIPInputStream(is);
            }
            int read;
            byte[] buff = new byte[1024];
            // Copies the body in 1024-byte chunks until read returns -1. For example, a 2500-byte
            // body is read as 1024, 1024 and 452 bytes.
            while ((read = is.read(buff, 0, buff.length)) != -1) {
                out.write(buff, 0, read);
            }
            is.close();
            out.close();
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Both "Data" and "Headers" must be present. If either is missing, getString throws, and that
     * error is rethrown wrapped in a RuntimeException.
     */
    public static PlayResponse fromJson(JSONObject root) {
        try {
            System.out.println(DesUtils.decrypt("", "") + root.toString(2));
            String data = root.getString(DATA);
            JSONObject headers = parseHeaderStr(root.getString(HEADERS));
            return new PlayResponse(data, headers);
        } catch (Exception e) {
            e.printStackTrace();
            markTimingWithCode(-499051893);
            throw new RuntimeException(e);
        }
    }

    /**
     * Each kept segment is split into a name and a value, and a repeated name overwrites the
     * earlier entry. A segment whose split gives fewer than two parts fails on kvs[1], and the
     * error is rethrown as a RuntimeException.
     */
    public static JSONObject parseHeaderStr(String strHeader) {
        try {
            JSONObject result = new JSONObject();
            String[] segments = strHeader.split(DesUtils.decrypt("", ""));
            // Starts at index 1, so any text before the first delimiter is never parsed as a
            // header.
            for (int i = 1; i < segments.length; i++) {
                String segment = segments[i];
                if (segment.contains(DesUtils.decrypt("", ""))) {
                    String[] kvs = segment.split(DesUtils.decrypt("", ""));
                    result.put(kvs[0], kvs[1]);
                    StringBuilder line = new StringBuilder().append(DesUtils.decrypt("", ""));
                    line.append(kvs[0]);
                    String separator = DesUtils.decrypt("", "");
                    System.nanoTime();
                    line.append(separator).append(kvs[1]);
                    System.out.println(line.toString());
                }
            }
            return result;
        } catch (Exception e) {
            Log.i("", "");
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    public static JSONObject fromResponse(HttpResponse response) {
        String format = DesUtils.decrypt("", "");
        // Appends every header in response order, so a header name that is sent several times
        // appears once for each occurrence.
        for (Header header : response.getAllHeaders()) {
            format += header.getName() + DesUtils.decrypt("", "") + header.getValue() + DesUtils.decrypt("", "");
        }
        try {
            HttpEntity entity = response.getEntity();
            InputStream is = entity.getContent();
            // Buffers the whole body in memory before encoding it.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int read;
            byte[] buff = new byte[1024];
            while ((read = is.read(buff, 0, buff.length)) != -1) {
                out.write(buff, 0, read);
            }
            is.close();
            byte[] payload = out.toByteArray();
            // Base64.DEFAULT inserts line breaks, and getPureContent decodes with the same flag,
            // so the data survives the round trip.
            String encodedData = Base64.encodeToString(payload, Base64.DEFAULT);
            JSONObject o = new JSONObject();
            o.put(DATA, encodedData);
            logTrace(false);
            o.put(HEADERS, format);
            return o;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including a null entity, leads here and yields null instead of an envelope.
        return null;
    }

    private static void traceProperty(boolean refresh, String name) {
    }

    private static void markTiming(String path) {
        long t = System.nanoTime();
    }

    private static void logTrace(boolean enabled) {
        Log.i("", "");
    }

    private static void markTimingWithCode(int code) {
        long t = System.nanoTime();
    }
}
