/*
 * Shows the classic-mode help screen with the layout returned by layout(), keeps the display on,
 * and sets the background image width through AppData. Menu music runs between onResume and
 * onPause, and the close button plays a click sound and finishes the activity.
 */
package com.welritia.diamondcrushsaga;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.welritia.libgdxstuffs.Music_Manager;

import utils.AppData;

public class ClassicHelp extends Activity implements View.OnClickListener
	{
		 Button okbutton;
		 ImageView frmBg;
		 AppData appData=AppData.getInstance();
		
		 @SuppressLint("CutPasteId")
		@Override
		protected void onCreate(Bundle savedInstanceState) 
		 {
				
			 super.onCreate(savedInstanceState);
			 setContentView(layout());
			 okbutton = (Button) findViewById(R.id.closeButton);	
			 okbutton.setOnClickListener(this);
			 
			 getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			 
			 frmBg = (ImageView)findViewById(R.id.frmBg);
			
			 ConstraintLayout.LayoutParams cm=(ConstraintLayout.LayoutParams)frmBg.getLayoutParams();
			 // The layout params are changed in place before the first layout pass, so the new
			 // width takes effect without a setLayoutParams call.
			 cm.width=appData.getWidth(900);
			
		}
		
		/**
		 * The layout this help screen shows.
		 */
		int layout() {
			return R.layout.classichelp;
		}

		@Override
		protected void onResume() {
			super.onResume();
			Music_Manager.startMediaPlayer();
		}

		@Override
		protected void onPause() {
			super.onPause();
			Music_Manager.stopMediaPlayer();
			
		}
    

		@Override
		public void onClick(View v) {
			
			// The click sound plays for any click, but only the close button finishes the screen.
			Music_Manager.play_button();
			 if(v ==okbutton)
				 {	
					finish();	
					
					System.gc();
				 }
			
		}

}
