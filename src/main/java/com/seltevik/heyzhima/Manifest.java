/*
 * Holds the application's custom permission names as string constants in a nested class, so other
 * code can refer to them by field instead of by literal.
 */
package com.seltevik.heyzhima;

/** Custom permission names declared by this application. */

public final class Manifest {
    
   /** Permission name constants. */
  public static final class permission {
   /**
    * These are compile-time constants, so callers inline the values and must be recompiled if one
    * changes; each value is the package name, then permission, then the field name.
    */
   public final static String JPUSH_MESSAGE="com.seltevik.heyzhima.permission.JPUSH_MESSAGE";
   public final static String MIPUSH_RECEIVE="com.seltevik.heyzhima.permission.MIPUSH_RECEIVE";
   public final static String PROCESS_PUSH_MSG="com.seltevik.heyzhima.permission.PROCESS_PUSH_MSG";
   public final static String PUSH_PROVIDER="com.seltevik.heyzhima.permission.PUSH_PROVIDER";
   public final static String PUSH_WRITE_PROVIDER="com.seltevik.heyzhima.permission.PUSH_WRITE_PROVIDER";
   public final static String RECEIVE_MSG="com.seltevik.heyzhima.permission.RECEIVE_MSG";
   /**
    * Unlike the others, this name has an extra openadsdk segment before permission.
    */
   public final static String TT_PANGOLIN="com.seltevik.heyzhima.openadsdk.permission.TT_PANGOLIN";
  }
}
