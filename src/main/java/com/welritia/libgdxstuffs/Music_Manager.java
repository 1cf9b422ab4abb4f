/*
 * Holds the app's audio in static fields: three MediaPlayers (looping start-screen music, looping
 * in-game music, one-shot game over) and a SoundPool of short effects, all loaded by the
 * constructor from raw resources. The play_ methods and game_OverStart use spool and
 * game_OverPlayer without null checks, so the constructor must run first. Mute, read from
 * PreferenceManager, gates every start and effect. Mute_Task and sound_Task flip it and pause or
 * restart the start-screen music, and release frees the players and the pool.
 */
package com.welritia.libgdxstuffs;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.welritia.diamondcrushsaga.R;

public class Music_Manager {
	
	public static MediaPlayer game_Player, Player, game_OverPlayer;
	public static Boolean Mute = false;
	private static SoundPool spool;
	static int add_coin,add_raw,bomb_blast,button,connector,crash,game_over,level_change,color_bomb,row,set_coin,time_up,un_match,flipcolumn;
	private static int soundID[] = new int[12];
	Context mcontext;
	public Music_Manager(Context context)
	{
		Player = MediaPlayer.create(context, R.raw.bgstart);
		Player.setLooping(true);
		Mute = PreferenceManager.getMute();
		
		game_Player = MediaPlayer.create(context, R.raw.bgplay );
		game_Player.setLooping(true);
		
		game_OverPlayer = MediaPlayer.create(context, R.raw.gameover );
		game_OverPlayer.setLooping(false);
		
		// The pool plays at most 10 streams at once on the music stream. load returns the IDs that
		// the play_ methods pass to play, and it loads asynchronously, so a play right after
		// construction may be silent.
		spool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		
		add_coin =  spool.load(context, R.raw.addcoin, 1);
		add_raw =  spool.load(context, R.raw.addrow, 1);
		bomb_blast = spool.load(context, R.raw.bombblast, 1);
		button = spool.load(context, R.raw.button, 1);
		connector = spool.load(context, R.raw.connector, 1);
		crash = spool.load(context, R.raw.crash, 1);
		game_over = spool.load(context, R.raw.gameover, 1);
		level_change = spool.load(context, R.raw.levelchange, 1);
		color_bomb = spool.load(context, R.raw.slice9, 1);
		// row loads the same resource as add_raw.
		row = spool.load(context, R.raw.addrow, 1);
		set_coin = spool.load(context, R.raw.selfcoin, 1);
		time_up = spool.load(context, R.raw.timeup, 1);
		un_match = spool.load(context, R.raw.unmatch, 1);
		flipcolumn = spool.load(context, R.raw.flipcolumn, 1);
		
		
	}
	
	
	
    /**
     * If the music is already playing it restarts from the beginning rather than starting twice.
     * An IllegalStateException from a player in the wrong state is printed and ignored.
     */
    public static void startMediaPlayer() {
        if (!Mute) {
            if (Player != null) {
            	System.out.println("Music start in music manager");
                try {
                    if (!Player.isPlaying()) {
                    	Player.start();
                    } else
                    	Player.seekTo(0);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * pause keeps the position, so startMediaPlayer resumes from there.
     */
    public static void stopMediaPlayer() {
        if (Player != null && Player.isPlaying()) {
            try {
            	Player.pause();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }
    public static void play_object (int id)
    {
    	if(!Mute)
    	spool.play(soundID[id],100, 100, 1, 0, 1);
    }
    public static void play_addcoin ()
    {
    	// Arguments after the ID are left and right volume, priority 1, loop 0 (play once) and
    	// rate 1.
    	if(!Mute)
    	spool.play(add_coin,100, 100, 1, 0, 1);
    }
    public static void play_colorbomb ()
    {    	if(!Mute)

    	spool.play(color_bomb,100, 100, 1, 0, 1);
    }
    public static void play_flipcolumn ()
    {    	if(!Mute)

    	spool.play(flipcolumn,100, 100, 1, 0, 1);
    }
    public static void play_addraw ()
    {    	if(!Mute)

    	spool.play(add_raw,100, 100, 1, 0, 1);
    }
    public static void play_bomb_blast ()
    {    	if(!Mute)

    	spool.play(bomb_blast,100, 100, 1, 0, 1);
    }
    public static void play_button ()
    {    	if(!Mute)

    	spool.play(button,100, 100, 1, 0, 1);
    }
    public static void play_connector ()
    {    	if(!Mute)

    	spool.play(connector,100, 100, 1, 0, 1);
    }
    public static void play_crash ()
    {    	if(!Mute)

    	spool.play(crash,100, 100, 1, 0, 1);
    }
    public static void play_gameover ()
    {    	if(!Mute)

    	spool.play(game_over,100, 100, 1, 0, 1);
    }
    public static void play_level_change ()
    {    	if(!Mute)

    	spool.play(level_change,100, 100, 1, 0, 1);
    }
    /**
     * This plays the same sound as play_colorbomb.
     */
    public static void play_longest_chain ()
    {    	if(!Mute)

    	spool.play(color_bomb,100, 100, 1, 0, 1);
    }
    public static void play_row ()
    {    	if(!Mute)

    	spool.play(row,100, 100, 1, 0, 1);
    }
    public static void play_set_coin ()
    {    	if(!Mute)

    	spool.play(set_coin,100, 100, 1, 0, 1);
    }
    public static void play_time_up ()
    {    	if(!Mute)

    	spool.play(time_up,100, 100, 1, 0, 1);
    }
    public static void play_un_match ()
    {    	if(!Mute)

    	spool.play(un_match,100, 100, 1, 0, 1);
    }
    

	/**
	 * Only the start-screen player is paused; in-game music keeps playing until game_stop.
	 */
	public static void Mute_Task() {
		Mute = true;
		stopMediaPlayer();

	}

	public static void sound_Task() {
		Mute = false;
		startMediaPlayer();
	}
	
	  public static void game_Start() {
	        if (!Mute) {
	            if (game_Player != null) {
	                try {
	                    if (!game_Player.isPlaying()) {
	                    	game_Player.start();
	                    } else
	                    	game_Player.seekTo(0);
	                } catch (IllegalStateException e) {
	                    e.printStackTrace();
	                }
	            }
	        }
	    }
		public static void game_stop() {
	        try {
	        	if(game_Player != null)
	        	game_Player.pause();
	        } catch (IllegalStateException e) {
	            e.printStackTrace();
	        }
	    }
		/**
		 * game_OverPlayer does not loop, so it stops by itself at the end.
		 */
		public static void game_OverStart() {
	        try {
	        	if (!Mute)game_OverPlayer.start();
	        } catch (IllegalStateException e) {
	            e.printStackTrace();
	        }
	    }
		public static void game_Overstop() {
	        try {
	        	game_OverPlayer.pause();
	        } catch (IllegalStateException e) {
	            e.printStackTrace();
	        }
	    }
		
		/**
		 * The in-game and game-over players are set to null after release, so game_Start and
		 * game_stop skip them. spool must not be used until the constructor runs again.
		 */
		public static void release (){
			System.out.println("Release called");
			if(Player!=null)
			{
				System.out.println("Media player not null");
				Player.release();
			}
			if(game_Player != null)
			{
				game_Player.release();	
				game_Player=null;
			}
			if(game_OverPlayer != null)
			{
				game_OverPlayer.release();
				game_OverPlayer=null;
			}
			spool.release();
			
		}
}
