/*
 * Runs the timed mode: a libGDX TimedGameView fills the play frame, and the game code reports back
 * through the static gameHandler, whose messages update the timer, target-count, score and level
 * labels or open the level-up, quit and game-over screens. initHandler runs first in onCreate, so
 * gameHandler is set, on the main thread's looper, before the game view is built. The game clock
 * is paused whenever the screen goes to the background or a popup opens. It is resumed in onResume
 * or when the quit popup comes back cancelled. Level and score are read again from
 * PreferenceManager on every resume, and a bottom banner is added unless isFull is set.
 */
package com.welritia.diamondcrushsaga;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welritia.libgdxstuffs.C;
import com.welritia.libgdxstuffs.TimedGameView;
import com.welritia.libgdxstuffs.Music_Manager;
import com.welritia.libgdxstuffs.PreferenceManager;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import utils.SetFontSize;

public class TimedActivity extends AndroidApplication implements View.OnClickListener
{
	 TimedGameView gameComponent;
	 private View gameView;
	 FrameLayout splash,play_frame,play_board_container;
	 ImageView home;
	 Context context;
	 TextView score_txt,timer_txt,level_txt,count_txt;
	 int level=1,hour=0,min=30,time_bonus=0;
	 long score=0;
	 Intent i;
	 Typeface font;
	 SetFontSize fontSize;
	 AdView adView;
	 RelativeLayout r;
	 /**
	  * Static, so it can be reached without a reference to this activity; each onCreate replaces
	  * it.
	  */
	 public static Handler gameHandler;
	 /**
	  * Set by every onPause and cleared by onResume or onBackPressed, each of which then resumes
	  * the clock.
	  */
	 static boolean isAddClick = false;
	 
	 String MY_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	 
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	      
	        setContentView(R.layout.timed_play_board);
	        initHandler();
	        splash=(FrameLayout)findViewById(R.id.splash);
	        
	        fontSize=new SetFontSize(getApplicationContext());
	        initScreen();
	    	play_board_container.addView(getGameScreen());
	        home=(ImageView)findViewById(R.id.home_btn);
	    	score_txt=(TextView)findViewById(R.id.score_txt);
	        timer_txt=(TextView)findViewById(R.id.time_txt);
	        level_txt=(TextView)findViewById(R.id.level_txt);
	        count_txt=(TextView)findViewById(R.id.count_txt);
	        
	        // getTextSize returns pixels and getFontSize divides by scaledDensity, so the size on
	        // screen stays the same: 30 px at scaledDensity 2 becomes 15 sp, which is drawn as 30
	        // px again.
	        score_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize.getFontSize(score_txt.getTextSize()));
	        timer_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize.getFontSize(timer_txt.getTextSize()));
	        level_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize.getFontSize(level_txt.getTextSize()));
	        count_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontSize.getFontSize(count_txt.getTextSize()));
	        
	        home.setOnClickListener(this);
	   }
	 	@Override
		protected void onStart()
		{
			super.onStart();
			EasyTracker.getInstance(this).activityStart(this);
		}
		@Override
		protected void onStop()
		{
			super.onStop();
			EasyTracker.getInstance(this).activityStop(this);
		}
		
		@Override
		protected void onResume() 
		{
			// When C.isAd is set, the splash covers the board for two seconds; the flag is cleared
			// so the next resume skips it.
			if(C.isAd)
			{
				splash.setVisibility(View.VISIBLE);
				  
				 new CountDownTimer(2000, 1000) {

				
				     public void onTick(long millisUntilFinished) {
				     
				     }

				    public void onFinish() 
				    {
				    	splash.setVisibility(View.GONE);
				     }
				 }.start();
				  
				C.isAd=false;
			}
			
			gameComponent.resume_time();
			Music_Manager.game_Start();
			
			// The level shown is one above the stored one: a stored 2 shows as 03.
			level=PreferenceManager.getLevel()+1;
		  	score=PreferenceManager.getScore();
				
			// "%2s" pads with spaces on the left, and those become zeros: 3 gives " 3", then "03".
			// Score 1234 gives "001234". Wider values are not cut.
			level_txt.setText(String.format("%2s",level+ "").replace(" ", "0"));	
			score_txt.setText(String.format("%6s",score+ "").replace(" ", "0"));	
			
			// onPause always sets this flag, so after any pause it is cleared here and resume_time
			// runs a second time.
			if(isAddClick)
    		{
    			System.out.println("ad click true,resume time");
    			isAddClick=false;
    			gameComponent.resume_time();
    		}

			// One banner is added, on the first resume, only when isFull is false. Otherwise C.bottom
			// and C.RAWS are set instead.
			if(!PreferenceManager.isFull())
			{
			    if(adView==null)
			    	initAdMob(play_board_container);
			}
			else
			{
				C.bottom=10;
			    C.RAWS=9;
			}
			
			// adView stays null when isFull was already set at the first resume.
			if(adView!=null)
				adView.resume();
			super.onResume();
		}
		
		private void initScreen() 
	    {
	        context = (Context) this;
	        gameComponent = new TimedGameView();
	        
	        final AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
	        // With GL20 off, libGDX takes its GLES 1.x path.
	        cfg.useGL20 = false;
	       
	        // The returned view is only attached later, when onCreate adds it to
	        // play_board_container.
	        gameView = initializeForView(gameComponent, cfg);
	        play_board_container=(FrameLayout)findViewById(R.id.timed_play_frame);
	    }
	    
		private View getGameScreen()
		{
			return gameView;
		}
		
		private void initAdMob(FrameLayout container) {
	    	
	    	 adView = new AdView(this);
	    	 adView.setAdUnitId(MY_AD_UNIT_ID);
	    	 adView.setAdSize(AdSize.SMART_BANNER);
	    	 adView.setAdListener(new ToastAdListener((Context) this));
	    	 
	    	 // Full width at the bottom centre, laid over the game view in the same FrameLayout.
	    	 FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
	    	            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
	    	            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
	    	 container.addView(adView,params);
	    	
	         AdRequest request = new AdRequest.Builder().build();
	         adView.loadAd(request);
	         
	 }

					public void initHandler() {
						// Handler(Callback) binds to the looper of the calling thread; onCreate
						// runs on the main thread, so every case below may touch views.
						gameHandler = new Handler(new Handler.Callback() {

							@Override
							public boolean handleMessage(Message msg) {

								switch (msg.what) {

									case 1:
										// obj carries the timer text and arg1 the target left,
										// clamped at 0.
										timer_txt.setText(msg.obj.toString());
										// Negative counts show as 0; for example, an arg1 of -2
										// shows "0".
										if (msg.arg1 <= 0)
											msg.arg1 = 0;

										count_txt.setText("" + msg.arg1);

										break;
									case 2:// from In Game
										// Kept in score so that the level-up intent of case 3
										// carries the latest value; obj must hold digits only, or
										// parseLong throws.
										score = Long.parseLong(msg.obj.toString());
										score_txt.setText(String.format("%6s", msg.obj.toString())
												.replace(" ", "0"));

										break;
									case 3:// Next Level Up Screen
									{
										Music_Manager.play_level_change();
										i = new Intent(TimedActivity.this, LevelUp.class);
										i.putExtra("score", score);
										i.putExtra("level", level);
										// Shares request code 1 with game over, so
										// onActivityResult handles both the same way.
										startActivityForResult(i, 1);
									}
									break;

									case 4:// for finding next level value
										// obj must be an Integer here; the cast fails on any other
										// type.
										level = (Integer) msg.obj;
										level_txt.setText(String.format("%2s", msg.obj.toString())
												.replace(" ", "0"));
										break;

									case 5:// Quit Confirm Screen

										i = new Intent(TimedActivity.this, QuitConfirm.class);
										startActivityForResult(i, 2);

										break;

									case 6:// Time Up Game Over
									{

										Music_Manager.play_gameover();
										Music_Manager.game_stop();
										Music_Manager.game_Overstop();

										// The timer digits m1=0, m2=1, s1=3, s2=0 give "   01:30".
										String time_score="   "+TimedGameView.tManager.m1 + 
												     TimedGameView.tManager.m2+":"+
										             TimedGameView.tManager.s1 + 
										             TimedGameView.tManager.s2;

										timer_txt.setText(time_score);
										i = new Intent(TimedActivity.this, GameOver.class);
										// The clock text is frozen at the time left when the game
										// ended, before the game-over screen opens.
										startActivityForResult(i, 1);
									}
									break;

									case 10:
										splash.setVisibility(View.GONE);
										break;

									default:
										break;
								}

								// Returning false lets Handler.handleMessage run as well, which
								// does nothing for a plain Handler.
								return false;

							}

						});

					}
	     
	     @Override
	 	public void onBackPressed() 
	 	{
	    	 System.out.println(" onBack Called");
	    	 
	     // If the flag is still set, this press only clears it and resumes the clock. Otherwise
	     // the clock stops and the quit popup opens.
	     if(isAddClick)
	 		{
	 			System.out.println("ad click true,resume time");
	 			isAddClick=false;
	 			gameComponent.resume_time();
	 		}
	    	 
	     else
	     {
	 		gameComponent.pause_time();
	 		i = new Intent(TimedActivity.this,
	 				QuitConfirm.class);
	 		startActivityForResult(i, 2);
	 		}
	 	}
	    

	 /*GameOver/Quit Confirm Screen*/
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	 {
			// RESULT_OK is -1, so codes -1 and 1 both reload the board and RESULT_CANCELED (0)
			// closes the mode. Any other code does nothing.
			if(requestCode==1)//for Game Over Screen
			{	
				if (resultCode == RESULT_OK || resultCode == 1) {
					System.out.println("Result is ok");
					gameComponent.reload();
				}

				else if (resultCode == RESULT_CANCELED) {
					finish();
				}
			}
			
			// Quit popup: OK ends the mode and cancel restarts the paused clock.
			if(requestCode==2)//for Quit Confirm Screen
			{
			  if (resultCode == RESULT_OK) 
			    {
				   System.out.println("Result is ok");
				   finish();
				}
			  
			  else if (resultCode == RESULT_CANCELED) 
			  {
				  System.out.println("Start time signal from popup screen");
				  gameComponent.resume_time();
			  }
			}
			super.onActivityResult(requestCode, resultCode, data);
		}

	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		
			case R.id.home_btn:
				gameComponent.pause_time();
				i = new Intent(TimedActivity.this,QuitConfirm.class);
				startActivityForResult(i, 2);
					break;
			}
			// The button sound plays for every click, whichever view sent it.
			Music_Manager.play_button();
		}
		
		@Override
		protected void onPause() {
				System.out.println("onPause Called");
				Music_Manager.game_stop();
				// Setting the flag here is what lets onResume and onBackPressed know the clock was
				// stopped by a pause.
				isAddClick=true;
				gameComponent.pause_time();
				super.onPause();
				if(adView!=null)
					adView.pause();
		}
	    
		@Override
		protected void onDestroy() 
		{
			System.gc();
			// adView is null in the full version, so the banner is only destroyed when one was
			// made.
			if(adView!=null)
				adView.destroy();
			super.onDestroy();
		}
	
}
