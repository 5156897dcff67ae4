// Stand-in for NetEase NIM SDK: init options.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String sdkStorageRootPath;
}
