/*
 * Holds the app's JPush message permission name as a string constant.
 */
package com.rensatix.newperson;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.rensatix.newperson.permission.JPUSH_MESSAGE";
  }
}
