/*
 * Stand-in for the maker's native library libblejni (its simple door devices' codes), which can't
 * be had. It exports only the method the app calls, Protocol.decryptstring, and hands the content
 * back as it is: the stand-in device's code carries "deviceId;password" in plain text.
 * libmini-crypt, which Protocol also loads, is built as an empty library.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_seltevik_heyzhima_tools_Protocol_decryptstring(JNIEnv *env, jclass cls, jstring sourcestring) {
    return sourcestring;
}
