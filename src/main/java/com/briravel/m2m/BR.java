/*
 * Maps each property name to a fixed integer id. _all is 0, and the nineteen named properties take
 * 1 through 19 in alphabetical order, from adapter to version.
 */
package com.briravel.m2m;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int callback = 2;

  public static final int channel = 3;

  public static final int channels = 4;

  public static final int keyCallback = 5;

  public static final int login = 6;

  public static final int openDraw = 7;

  public static final int password = 8;

  public static final int presenter = 9;

  public static final int rememberUser = 10;

  public static final int show = 11;

  public static final int showEmpty = 12;

  public static final int showMenu = 13;

  public static final int showProgress = 14;

  public static final int showUserGroup = 15;

  public static final int showUserIcon = 16;

  public static final int showWait = 17;

  public static final int user = 18;

  public static final int version = 19;
}
