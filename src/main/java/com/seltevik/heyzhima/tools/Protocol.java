/*
 * Static JNI bridge: every method is native and is implemented in the libraries loaded below.
 */
package com.seltevik.heyzhima.tools;

public class Protocol {


    static {
        // The libraries load when the class initializes; if either fails to load,
        // UnsatisfiedLinkError aborts initialization.
        System.loadLibrary("blejni");
        System.loadLibrary("mini-crypt");
    }

    public static native String checkpermission(String seed, int joinerId, int type);

    public static native String getdoorstatecmd();

    public static native String getopendoorcmd();

    public static native String decryptstring(String sourcestring);

    public static native String encryptstring(String sourcestring);

    public static native String decodersp(String sourcestring);

}
