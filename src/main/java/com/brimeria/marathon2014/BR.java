/*
 * Fixed integer ids for every binding variable used in the app's layouts, dense from 0 to 24 and
 * sorted by name. Binding classes pass these ids to select which variable a set or change notice
 * concerns.
 */
package com.brimeria.marathon2014;

/**
 * Binding-variable ids, numbered as DataBinderMapperImpl.InnerBrLookup lists them (0 is _all).
 * The data-binding compiler normally generates this class.
 */
public class BR {
  /**
   * These are compile-time constants, so callers build the numbers into their own code; any
   * renumbering must change this class and the lookup listing together.
   */
  public static final int _all = 0;

  public static final int album = 1;

  public static final int background = 2;

  public static final int buttonBackground = 3;

  public static final int buttonDrawableOnly = 4;

  public static final int buttonGravity = 5;

  public static final int buttonText = 6;

  public static final int buttonTextColor = 7;

  public static final int imageCountFormat = 8;

  public static final int isAlbumOpened = 9;

  public static final int isOpened = 10;

  public static final int isSelected = 11;

  public static final int items = 12;

  public static final int media = 13;

  public static final int mediaCountText = 14;

  public static final int selectType = 15;

  public static final int selectedAlbum = 16;

  public static final int selectedNumber = 17;

  public static final int showButton = 18;

  public static final int showZoom = 19;

  public static final int text = 20;

  public static final int textColor = 21;

  public static final int uri = 22;

  public static final int virtualRunViewModel = 23;

  public static final int virtualRunViewModelLondon = 24;
}
