/*
 * Loads a bundled UTF-8 text asset into memory as one buffer, picking the commercial list or the
 * district list by an int type flag.
 */
package com.lansator.apps.client.locationchange;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DistrictsUtil {

    public final static int TYPE_COMMERCIAL = 0;
    public final static int TYPE_DISTRICATS = 1;
    private final static String TAG = DistrictsUtil.class.getSimpleName();

    /**
     * Reads the chosen asset in 1024-char chunks and appends each chunk to the buffer. Any type
     * other than TYPE_COMMERCIAL selects districts.txt. Any exception while opening or reading is
     * printed and null is returned, so callers must check for null.
     */
    private static StringBuffer getDistricts(Activity act, String city, int type) {
        String txt = type == TYPE_COMMERCIAL ? "commercial.txt" : "districts.txt";
        StringBuffer sb = new StringBuffer();
        try {
            InputStream is = act.getResources().getAssets().open(txt);
            InputStreamReader isr;
            isr = new InputStreamReader(is, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            char[] cbuf = new char[1024];
            int len;
            while ((len = br.read(cbuf)) != -1) {
                sb.append(cbuf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sb = null;
        }

        return sb;
    }

}
