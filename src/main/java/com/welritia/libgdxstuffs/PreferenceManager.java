/*
 * Keeps the game's settings and per-mode records in one SharedPreferences file, opened when the
 * Android application is created and held in static fields so any class can use the static getters
 * and setters. onCreate must run before any of them, because each one goes through preferences or
 * prefEditor. Score and level calls choose their keys from the in-memory gamemode field, which
 * only setGameMode changes.
 */
package com.welritia.libgdxstuffs;

import android.content.SharedPreferences;
import android.support.multidex.MultiDexApplication;

public class PreferenceManager extends MultiDexApplication
{
	
	static SharedPreferences preferences;
	static SharedPreferences.Editor prefEditor;
	static int counter;
	public static int classicCounter;
	/**
	 * Starts at 0 on every process start and is not loaded from storage, so getScore and getLevel
	 * use it only after setGameMode; getGameMode instead reads the stored value, defaulting to 1.
	 */
	static int gamemode = 0;
	static Boolean FULL = false;
	static boolean start = false;
	static boolean completeAnimation = false;
	
	
	 
	@Override
	public void onCreate() {
		super.onCreate();
		preferences = getSharedPreferences("myGamePreferences",MODE_PRIVATE);
		prefEditor = preferences.edit();
		// Counts launches: the stored value defaults to 1, so the first launch stores 2 and the
		// next stores 3.
		counter = preferences.getInt("Counter", 1);
		counter++;
		prefEditor.putInt("Counter",counter);
		// commit writes synchronously, so the new count is saved before startup continues.
		prefEditor.commit();
		classicCounter = preferences.getInt("CLASSICCOUNTER", 1);
       new Music_Manager(this);
   
		
		
	}
	
	@Override
	public void onTerminate() {
		
		// Releases what Music_Manager holds before the superclass finishes terminating.
		Music_Manager.release();
		super.onTerminate();
		
	}	
	
	
	/**
	 * Overwrites the level and score kept under the current mode's keys; a mode matching none of
	 * the four writes nothing but still commits.
	 */
	public static void putScore(long score,int level){
		if(gamemode == C.CLASSIC){
			prefEditor.putInt("ClassicLevel", level);
			prefEditor.putLong("ClassicScore", score);
		}
		else if(gamemode == C.CLEARALL){
			
			prefEditor.putInt("ClearAllLevel", level);
			prefEditor.putLong("ClearAllScore", score);	
			
		}
		else if(gamemode == C.TIMED){
			prefEditor.putInt("TimedLevel", level);
			prefEditor.putLong("TimedScore", score);
			
		}
		else if(gamemode == C.CHALLENGE){
			
			prefEditor.putInt("ChallengeLevel", level);
			prefEditor.putLong("ChallengeScore", score);
		}
		else{
			System.out.println("Invalid Game Mode at PUT SCORE FUNCTION IN PREFERENCE_MANAGER");
		}
		prefEditor.commit();
	}

	
	/**
	 * Returns the saved score for the current mode, or 0 when none was saved or the mode matches
	 * none of the four.
	 */
	public static long getScore(){
		long score = 0;
		if(gamemode == C.CLASSIC){
			score = preferences.getLong("ClassicScore", 0);
		}
		else if(gamemode == C.CLEARALL){
			
			score = preferences.getLong("ClearAllScore", 0);	
			
		}
		else if(gamemode == C.TIMED){
			score = preferences.getLong("TimedScore", 0);
			
		}
		else if(gamemode == C.CHALLENGE){
			
			score = preferences.getLong("ChallengeScore", 0);
		}
		else
			System.out.println("some problem is there");
		return score;
		
	}

	/**
	 * Same mode-to-key choice as getScore, for the level, defaulting to 0.
	 */
	public static int getLevel(){
		int level = 0;
		if(gamemode == C.CLASSIC){
			level = preferences.getInt("ClassicLevel", 0);
		}
		else if(gamemode == C.CLEARALL){
			
			level = preferences.getInt("ClearAllLevel", 0);	
			
		}
		else if(gamemode == C.TIMED){
			level = preferences.getInt("TimedLevel", 0);
			
		}
		else if(gamemode == C.CHALLENGE){
			
			level = preferences.getInt("ChallengeLevel", 0);
		}
		else
			System.out.println("someproblem is there");
		return level;
		
	}
	

	
	
	/**
	 * Sets the in-memory mode used by the score methods and also saves it for getGameMode.
	 */
	public static void setGameMode(int mode){
		gamemode = mode;
		prefEditor.putInt("GameMode",gamemode);
		prefEditor.commit();
	}
	
	public static int getGameMode(){
		return preferences.getInt("GameMode", 1);
		
	}
	
	
	
	public static void setFull(){
		
		prefEditor.putBoolean("FULL", true);
		prefEditor.commit();
	}
	
	public static Boolean isFull(){
		
		return preferences.getBoolean("FULL", false);
	}
	
	public static void disableFull(){
		
		prefEditor.putBoolean("FULL", false);
		prefEditor.commit();
	}
	
	public static void setMute(boolean mute){
		prefEditor.putBoolean("MUTE",mute);
		prefEditor.commit();
	}
	
	public static boolean getMute(){
		return preferences.getBoolean("MUTE", false);
	}
	
	/**
	 * Rereads the stored count rather than trusting classicCounter, then increments and saves it;
	 * with no stored value the first call stores 2.
	 */
	public static void incClassic(){
		classicCounter = preferences.getInt("CLASSICCOUNTER", 1);
		classicCounter++;
		System.out.println("CLASSIC COUNTER IS:"+classicCounter);
		prefEditor.putInt("CLASSICCOUNTER",classicCounter);
		prefEditor.commit(); 
		
	}
	
	public static void incCounter(){
		int Counter = preferences.getInt("Counter", 1);
		Counter++;
		System.out.println("COUNTER IS:"+Counter);
		prefEditor.putInt("Counter",Counter);
		prefEditor.commit(); 
		
	}
	
	public static int getCounter(){
		return preferences.getInt("Counter", 1);
	
	}
	
	/**
	 * Resets the stored launch count to 0; the static counter field keeps its old value.
	 */
	public static void setCounter(){
		prefEditor.putInt("Counter",0).commit(); 
		
	}
	
	public static void setRemove(boolean remove){
		prefEditor.putBoolean("REMOVE",remove);
		prefEditor.commit();
		
	}
	
	
	public static boolean getRemove(){
		return preferences.getBoolean("REMOVE", false);
		
	}
	
	public static void putad(int adcount){
		prefEditor.putInt("ad", adcount);
		prefEditor.commit();
	}

	
	public static int getad(){
		return preferences.getInt("ad",0);
		
	}	
	

}
