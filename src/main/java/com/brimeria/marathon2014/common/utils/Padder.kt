/*
 * Resolves the screen density once, in the constructor, into one of five bucket labels, then uses
 * that label to pick one value out of five-entry size tables. Construction reads the density from
 * the Activity's default display. getAttribute compares the stored label case-insensitively and
 * returns the matching table entry. For this to work, every table in the companion object must
 * list its values in the order xxhdpi, xhdpi, hdpi, mdpi, ldpi. The label is assigned only in the
 * constructor, so every lookup on one instance uses the same bucket.
 */
package com.brimeria.marathon2014.common.utils

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

/**
 * The context is cast to Activity in init, so passing any other Context type, such as an
 * Application, makes the cast throw ClassCastException.
 */
class Padder(context : Context) {
	/**
	 * Filled in place by getMetrics; only densityDpi is read from it afterwards.
	 */
	private val metrics : DisplayMetrics
	/**
	 * Always holds one of the five labels once init finishes, because every branch of the when
	 * below assigns it, including else.
	 */
	private var screenType : String
	/**
	 * Holds the value most recently returned by getAttribute; each call overwrites it, so it
	 * carries no meaning between calls.
	 */
	private var selectDimension : Int = 0
	
	init {
		metrics = DisplayMetrics()
		var wm : WindowManager = (context as Activity).getWindowManager()
		// The metrics must be filled before the when below runs, since densityDpi is zero until
		// getMetrics writes it.
		wm.getDefaultDisplay().getMetrics(metrics)
		
		// Only the five exact density constants are matched. Any other dpi, for example 213 or
		// 640, falls to else and is treated as xxhdpi, the densest bucket in the tables.
		when (metrics.densityDpi) {
		DisplayMetrics.DENSITY_LOW -> screenType = "ldpi"
		
		DisplayMetrics.DENSITY_MEDIUM -> screenType = "mdpi"

		DisplayMetrics.DENSITY_HIGH -> screenType = "hdpi"

		DisplayMetrics.DENSITY_XHIGH -> screenType = "xhdpi"

		// A 480 dpi screen lands here, and a 640 dpi screen reaches the same label through else;
		// both read index 0 of every table.
		DisplayMetrics.DENSITY_XXHIGH -> screenType = "xxhdpi"
		
		else -> screenType = "xxhdpi"
		}
	}
	
	// Picks the entry for the current screen density; arrays run from xxhdpi (index 0) to ldpi (index 4)
	public fun getAttribute (dimension : IntArray) : Int {
	    // Because screenType is always one of the five labels, exactly one branch matches and
	    // selectDimension is always assigned from the given array. Trace: on a 320 dpi
	    // (DENSITY_XHIGH) screen the label is "xhdpi", so getAttribute(HEADING_TEXT_SIZE) reads
	    // index 1 and returns 46.
	    if (screenType.equals("ldpi", ignoreCase = true)) {
		    // Index 4 is the highest index read, so an array with fewer than five entries throws
		    // ArrayIndexOutOfBoundsException on an ldpi screen.
		    selectDimension = dimension[4]
	    } else if (screenType.equals("mdpi", ignoreCase = true)) {
		    selectDimension = dimension[3]
	    } else if (screenType.equals("hdpi", ignoreCase = true)) {
		    selectDimension = dimension[2]
	    } else if (screenType.equals("xhdpi", ignoreCase = true)) {
		    selectDimension = dimension[1]
	    } else if (screenType.equals("xxhdpi", ignoreCase = true)) {
		    // Index 0 also serves every density that init mapped to xxhdpi through its else
		    // branch.
		    selectDimension = dimension[0]
	    }
	  // The entry is returned as stored, with no further scaling by density, because each table
	  // already holds one value per bucket.
	  return selectDimension
	}
	
	//**********************************************************************************************
	//  Constants for sizes
	//  Values are ordered xxhdpi, xhdpi, hdpi, mdpi, ldpi
	//**********************************************************************************************
	public companion object {
		/**
		 * Each table is passed whole to getAttribute. The values are plain ints with no unit
		 * attached here, so the caller decides whether they are used as pixels or as text sizes.
		 */
		val ROW_HORIZONTAL_PADDING : IntArray = intArrayOf(15, 10, 10, 2, 2)
		val ROW_HORIZONTAL_PADDING2 : IntArray = intArrayOf(30, 20, 20, 4, 4)
		val ROW_VERTICAL_PADDING : IntArray = intArrayOf(8, 5, 5, 2, 2)
		val HEADING_TEXT_SIZE : IntArray = intArrayOf(64, 46, 30, 22, 13)
		val SUB_HEADING_TEXT_SIZE : IntArray = intArrayOf(60, 42, 29, 22, 14)
		val BODY_TEXT_SIZE : IntArray = intArrayOf(45, 30, 21, 14, 9)
		val WEATHER_TEMP_TITLE : IntArray = intArrayOf(10, 10, 10, 8, 8)
		val WEATHER_TEMP_VALUE : IntArray = intArrayOf(13, 11, 11, 10, 10)
		val WEATHER_CONDITION : IntArray = intArrayOf(15, 12, 11, 10, 10)
		val WEATHER_H_W : IntArray = intArrayOf(13, 11, 11, 10, 10)
		val STATS_TEXT_SIZE : IntArray = intArrayOf(40, 25, 22, 20, 15)
		val DATE_TEXT_SIZE : IntArray = intArrayOf(52, 34, 25, 14, 12)
		val DATE_TEXT_SIZE_NEW : IntArray = intArrayOf(48, 36, 23, 19, 14)
		val TEXT_VIEW_BUTTONS_SIZE : IntArray = intArrayOf(39, 26, 20, 13, 7)
		val RADIOBUTTON_TEXT_SIZE : IntArray = intArrayOf(28, 19, 14, 11, 7)
		val EDIT_TEXTVIEW_TEXT_SIZE : IntArray = intArrayOf(39, 26, 19, 15, 12)
		val METRO_INTER_SUBHEADER_TEXT_SIZE : IntArray = intArrayOf(30, 20, 15, 10, 7)
		val HEADING_TEXT_SIZE_2 : IntArray = intArrayOf(66, 44, 33, 22, 11)
		val BULLET_PADDING_LEFT : IntArray = intArrayOf(24, 22, 20, 18, 16)
		/**
		 * Negative entries come back unchanged, so callers receive a negative offset, for example
		 * -20 on an hdpi screen.
		 */
		val BULLET_PADDING_TOP : IntArray = intArrayOf(-25, -22, -20, -15, -10)
		val DOWNLOAD_NOW_TEXT : IntArray = intArrayOf(28, 19, 15, 10, 8)
		val TEXT_VIEW_BUTTONS_SIZE_2 : IntArray = intArrayOf(27, 18, 14, 9, 7)
		val MAP_STROKE : IntArray = intArrayOf(8, 8, 8, 6, 4)

		val HEADER_BUTTON_BOTTOM_PADDING : IntArray = intArrayOf(12, 8, 6, 4, 2)
		val HEADER_TEXT_BOTTOM_PADDING : IntArray = intArrayOf(32, 21, 13, 10, 8)
		val HEADER_TEXT_TOP_PADDING : IntArray = intArrayOf(32, 21, 13, 10, 8)
		val HEADER_AREA_RIGHT_PADDING : IntArray = intArrayOf(25, 17, 12, 10, 10)
		val HEADER_AREA_LEFT_PADDING : IntArray = intArrayOf(15, 10, 8, 6, 6)
		val WEATHER_PADDING : IntArray = intArrayOf(72, 55, 25, 15, 10)
		val MAP_PADDING : IntArray = intArrayOf(68, 50, 20, 12, 8)

		val SOCIAL_PADDING : IntArray = intArrayOf(145, 115, 100, 60, 40)
		val LINE_ABOVE_PADDING : IntArray = intArrayOf(32, 21, 13, 10, 8)
		val LINE_BELOW_PADDING : IntArray = intArrayOf(32, 21, 13, 10, 8)

		val SPECTATOR_LINE_ABOVE_PADDING : IntArray = intArrayOf(45, 30, 20, 12, 9, 7)
		val PROFILE_HEADER_AREA_LEFT_PADDING : IntArray = intArrayOf(19, 14, 12, 10, 10)
		val BODY_TEXT_RIGHT_PADDING : IntArray = intArrayOf(90, 60, 45, 30, 23)
		val BODY_TEXT_LEFT_PADDING : IntArray = intArrayOf(90, 60, 45, 30, 23)
		val PROFILE_BODY_TEXT_LEFT_PADDING : IntArray = intArrayOf(60, 40, 25, 18, 12)

		val BOTTOM_PADDING : IntArray = intArrayOf(55, 35, 25, 17, 12)

		val BODY_TEXT_BOTTOM_PADDING : IntArray = intArrayOf(35, 23, 15, 10, 5)
		val SAVE_DATA_DATE_NEW   : IntArray = intArrayOf(75, 60, 45, 40, 40)
		val EXPO_BODY_TEXT_RIGHT_PADDING  : IntArray = intArrayOf(75, 52, 36, 22, 14)
		val EXPO_BODY_TEXT_LEFT_PADDING : IntArray = intArrayOf(75, 52, 38, 24, 16)

		val EXPO_BODY_TEXT_TOP_PADDING : IntArray = intArrayOf(36, 28, 16, 9, 2)
		val EXPO_BODY_TEXT_BOTTOM_PADDING : IntArray = intArrayOf(36, 28, 16, 19, 2)
		val LANDING_MODULENAME_TEXT : IntArray = intArrayOf(26, 20, 12, 12, 12)
		val HEADER_RIGHT_INFO_TEXT_SIZE : IntArray = intArrayOf(32, 22, 18, 9, 7)
		val TEXT_VIEW_BUTTONS_TOP_PADDING : IntArray = intArrayOf(36, 28, 20, 15, 12)
		/**
		 * Equal values in all five slots give the same result on every density; here getAttribute
		 * returns 5 whatever the bucket.
		 */
		val DEFAULT_PADDING : IntArray = intArrayOf(5, 5, 5, 5, 5)

		val LIST_DIVIDER_HEIGHT_PADDING : IntArray = intArrayOf(4, 4, 3, 3, 3)
		val DEFAULT_PADDING_WEATHER : IntArray = intArrayOf(2, 2, 2, 2, 2)
		val ROW_BUTTON_RIGHT_MARGIN : IntArray = intArrayOf(20, 10, 7, 5, 3)
		val ROW_HEADER_TEXT_SIZE : IntArray = intArrayOf(45, 30, 21, 14, 8)
		val ROW_BODY_TEXT_SIZE : IntArray = intArrayOf(35, 22, 15, 10, 7)
		val TOGGLE_BUTTON_RIGHT_PADDING : IntArray = intArrayOf(15, 15, 15, 15, 15)
		val LIST_TOGGLE_LEFT_PADDING : IntArray = intArrayOf(5, 5, 5, 5, 5)

		val BIG_BUTTONS_SPACING_FROM_TEXT : IntArray = intArrayOf(60, 40, 30, 20, 15)
		val BIG_BUTTONS_SPACING_FROM_TEXT_2 : IntArray = intArrayOf(75, 50, 30, 20, 15)

		val TAB_FROM_LINE_MAP_PADDING : IntArray = intArrayOf(32, 21, 13, 8, 3)
		val BODY_TWITTER_PADDING1 : IntArray = intArrayOf(54, 36, 27, 18, 11)
		val BODY_TWITTER_PADDING2 : IntArray = intArrayOf(42, 28, 21, 14, 9)
		val BODY_TWITTER_HASHTAG : IntArray = intArrayOf(36, 24, 18, 12, 7)

		val SPECTATOR_BAND_NAME : IntArray = intArrayOf(48, 32, 27, 16, 9)
		val SPECTATOR_BAND_DESC : IntArray = intArrayOf(39, 26, 20, 14, 9)
		val SPECTATOR_BAND_LOCATION : IntArray = intArrayOf(30, 20, 16, 11, 9)
		val SPECTATOR_SUB_HEADING : IntArray = intArrayOf(50, 38, 29, 18, 10)
		val SPECTATOR_ROW_HEADING : IntArray = intArrayOf(39, 26, 20, 12, 11)
		val SPECTATOR_ROW_DESCRIPTION : IntArray = intArrayOf(30, 20, 15, 10, 7)
		val SPECTATOR_BODY_DATA : IntArray = intArrayOf(48, 32, 23, 14, 7)

		val BODY_NEWS_SUBHEADING : IntArray = intArrayOf(7, 7, 7, 7, 7)
		val BODY_NEWS_TWITTER_PADDING : IntArray = intArrayOf(25, 15, 10, 7, 3)

		val LIST_BOTTOM_PADDING : IntArray = intArrayOf(15, 10, 8, 5, 4)
		val LIST_DATA_RIGHT_PADDING : IntArray = intArrayOf(10, 10, 10, 10, 10)
		val LIST_DATA_RIGHT_PADDING2 : IntArray = intArrayOf(20, 13, 12, 10, 10)

		val LIST_DIVIDER_HEIGHT   : IntArray = intArrayOf(8, 4, 3, 2, 1)

		val GRID_MARGIN_WITH_BUTTON : IntArray = intArrayOf(110, 90, 70, 55, 45)
		val GRID_MARGIN_WITHOUT_BUTTON : IntArray = intArrayOf(30, 25, 20, 15, 12)
		@JvmField
		val GRID_MARGIN_BOTTOM : IntArray = intArrayOf(40, 30, 25, 20, 15)

		val HEADER_TEXT_SIZE_NEW : IntArray =  intArrayOf(39, 32, 24, 16, 10)
		val SUB_HEADER_TEXT_SIZE_NEW : IntArray = intArrayOf(45, 36, 30, 24, 18)
		val SUB_HEADER_LEADERBOARD_TEXT_SIZE_NEW : IntArray = intArrayOf(65, 43, 32, 26, 20)


		val BUTTON_MARGIN_TOP_NEW : IntArray = intArrayOf(150, 130, 110, 100, 90)
		val BUTTON_MARGIN_BOTTOM_NEW : IntArray = intArrayOf(75, 65, 55, 50, 45)
		val BUTTON_MARGIN_SIDES_NEW : IntArray = intArrayOf(150, 130, 110, 100, 90)
		val MARGIN_LEFT_NEW : IntArray     = intArrayOf(60, 50, 35, 30, 30)
		val LIST_SUBITEM_SUBDESCRIPTION_NEW : IntArray = intArrayOf(38, 25, 17, 14, 11)
		val LIST_SUBITEM_RANK_NEW : IntArray   = intArrayOf(90, 55, 40, 35, 25)
		val LIST_DATA_RIGHT_PADDING_NEW : IntArray   = intArrayOf(15, 8, 4, 3, 3)

		val LANDING_PAGE_HORIZONTAL : IntArray = intArrayOf(0, 6, 2, 1, 1)
		val COUNTDOWN_NEW : IntArray = intArrayOf(38, 25, 17, 12, 10)
		val DAYLABEL_NEW : IntArray = intArrayOf(29, 18, 11, 8, 8)
		val ROW_SUB_TEXTSIZE_NEW : IntArray = intArrayOf(42, 29, 20, 17, 14)


		val ROW_DATE_TEXT_SIZE : IntArray = intArrayOf(26, 22, 19, 10, 10)

		@JvmField
		val BODY_TEXT_TOP_PADDING : IntArray = intArrayOf(35, 22, 17, 12, 8)
		val TIME_NEW : IntArray = intArrayOf(52, 35, 25, 16, 10)

		/**
		 * Like BULLET_PADDING_TOP, these negative values shrink in size toward ldpi: -60 on xxhdpi
		 * down to -15 on ldpi.
		 */
		val BULLET_PADDING_TOP_NEW : IntArray = intArrayOf(-60, -40, -30, -22, -15)

		val PROFILE_HEADER_AREA_LEFT_PADDING2  : IntArray = intArrayOf(15, 10, 6, 6, 5)

		val EDITTEXT_PADDING : IntArray = intArrayOf(7, 7, 3, 3, 3)

		val TIME_LATEST  : IntArray  = intArrayOf(52, 34, 24, 16, 10)

		val PROFILE_ROW_PADDING  : IntArray = intArrayOf(20, 14, 10, 8, 8)

		val DRAWER_LEFT_PADDING : IntArray = intArrayOf(27, 27, 24, 16, 12)
		val DRAWER_RIGHT_PADDING : IntArray = intArrayOf(16, 16, 12, 8, 6)
		val DRAWER_FONT_SIZE : IntArray = intArrayOf(15, 14, 13, 12, 11)
		val DRAWER_FONT_SECTION_SIZE : IntArray = intArrayOf(13, 12, 11, 10, 9)
		val DRAWER_HEIGHT : IntArray = intArrayOf(84, 75, 45, 35, 28)
		val DRAWER_SECTION_HEIGHT : IntArray = intArrayOf(96, 96, 60, 48, 36)

		val HEADER_TEXT_SIZE_NEW_LEADERBOARD : IntArray = intArrayOf(38, 30, 21, 16, 10)


		val MARGIN_RIGHT_LIST_NEW : IntArray   = intArrayOf(60, 42, 32, 30, 30)

		val LANDING_MODULES_TEXT_SIZE : IntArray = intArrayOf(35, 28, 22, 20, 20)

		 val WEATHER_CURTEMP_TEXT_SIZE : IntArray = intArrayOf(180, 135, 100, 100, 100)
		val GRAPH_TITLE_NEW  : IntArray = intArrayOf(24, 18, 13, 10, 10)

		/**
		 * From xhdpi down, every bucket shares 150 by 40, so only xxhdpi screens get the larger
		 * 160 by 45 button.
		 */
		val BUTTON_WIDTH : IntArray  = intArrayOf(160, 150, 150, 150, 150)
		val BUTTON_HEIGHT : IntArray = intArrayOf(45, 40, 40, 40, 40)

		/**
		 * ldpi gets 6, mdpi gets 8, and the three densest buckets all get 10.
		 */
		val CARD_MARGIN : IntArray   = intArrayOf(10, 10, 10, 8, 6)

		val RESULTS_HEADER_TAB_SPACCING : IntArray   = intArrayOf(28, 12, 4, 2, 2)
	}

}
