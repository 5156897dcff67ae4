// Stand-in for Umeng share SDK: a platform shown on the share board.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
