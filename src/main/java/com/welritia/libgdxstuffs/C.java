/*
 * Static game settings shared by the board code: screen size, board size, cell codes for colours,
 * power pieces and their animation states, and helpers that rescale design sizes to the screen.
 */
package com.welritia.libgdxstuffs;

public class C {

	public static int h;// screen heigth
	public static int w;// screen width
	public static final String adiquity_add_id = "YOUR_ADIQUITY_AD_ID";
	public static final int CHALLENGE = 4;
	public static final int CLEARALL = 2, TIMED = 3;
	/**
	 * RAWS and COLUMNS give the playable board size, 9 rows by 17 columns.
	 */
	public static int RAWS = 9, COLUMNS = 17, top = 18, bottom = 11;
	static int EMPTY = -2, DIAMONDS = 4, NIL = -1, POWERRATIO = 150;
	static final int GREEN = 1, YELLOW = 2, ORANGE = 3, PURPLE = 4,
	BLAST9 = 5, THUNDER = 6, COLORBOMB = 7, HCONNECTOR = 8,
	VCONNECTOR = 9, DANGERBOMB = 10, LESS5BOMB = 11, PLUS5BOMB = 12;
	static final int BLAST9_ANIMATION = 21, DISCHARGE_COLUMN_ANIMATION = 22,
	DISCHARGE_RAW_ANIMATION = 23, COLORBOMB1 = 13, DANGER_ANIMATION = 31,
	LESS_5_ANIMATION = 32, PLUS_5_ANIMATION = 33;
	static final int BLUE = 0, COIN = 101, COIN1 = 101, COIN2 = 102,
	COIN3 = 103, COIN4 = 104, COIN5 = 105;
	public static final int CLASSIC = 1;

	/**
	 * returns the height according to resolution
	 */
	public static int getHeight(float f) {
		// Rescales from a 720-pixel-high design and truncates; h=1440 and f=100 give 200.
		return (int) (h * f / 720f);

	}

	public static int getWidth(float f) {
		// Same rescaling against a 1196-pixel-wide design.
		return (int) (w * f / 1196f);

	}

	public static void dis(String string) {
		System.out.println(string);

	}

	
	public static boolean isLarge = false, isAd=false;

}
