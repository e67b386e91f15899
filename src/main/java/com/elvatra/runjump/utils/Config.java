/*
 * Holds the game's tuning values and texts as instance fields, so callers read them through a
 * Config object; only isDebug is static.
 */
package com.elvatra.runjump.utils;

public class Config {

    public static final boolean isDebug = false;

	public final float SCREEN_WIDTH = 1280f;
	public final float SCREEN_HEIGHT = 720f;
	
	public final float tileWidth = 65f;
	public final float tileHeight = 65f;

	/**
	 * Not final, so any holder of the Config can change it at run time.
	 */
	public float gameSpeed = 500;

	public final int FONT_SIZE = 32;
	
	// for levels
	public final int COLUMN_ITEMS = 5; public final int ROW_ITEMS = 3;
	public final int gamesBeforeBanner = 3;
	public float splashScreenTimer = 4f;

	public boolean showScrollButtons = true;
	
	public final int maxLevels = 15;
	
	public final String NO_INTERNET_CONNECTION_STR = "You need an active internet connection";
		
	public final String FONT_NAME = "leaguespartan-bold.ttf";
	
	public final String subjectStr = "Play new Android Game - Run and Jump!";
	public final String bodyStr1 = "I am playing a challenging Android game! \n" + 
			"https://play.google.com/store/apps/details?id=com.elvatra.runjump";

	public final String bodyStr2 = "I just finished level #%d after %d attempts! \n" +
			"https://play.google.com/store/apps/details?id=com.elvatra.runjump";
	
}
