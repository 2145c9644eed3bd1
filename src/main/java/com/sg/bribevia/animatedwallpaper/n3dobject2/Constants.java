package com.sg.bribevia.animatedwallpaper.n3dobject2;

public class Constants {
	
	public static boolean skinStatus=false;
	/**
	 * LiveWallpaperService reads SKINSELECTED and SKINTHEME from this preferences file.
	 */
	public static String prefname="Animated3DObjectsLWPPreference";

	/* ---------------------------------
	 * Application Setting
	 * ---------------------------------*/

	/** true if ADs will be shown */
	public static boolean AD_SHOWN_STATUS = true;  

}
