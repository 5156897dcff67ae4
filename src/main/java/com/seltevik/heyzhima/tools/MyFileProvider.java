/*
 * Empty FileProvider subclass, declarable as a separate provider with its own authority.
 */
package com.seltevik.heyzhima.tools;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
