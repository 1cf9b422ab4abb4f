package com.welritia.diamondcrushsaga;

import android.app.Activity;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.welritia.libgdxstuffs.Music_Manager;

import utils.AppData;

/**
 * The home screen's help: how each of the four modes is played.
 */
public class HelpActivity extends Activity implements View.OnClickListener
	{
		 Button okbutton;
		 ImageView frmBg;
		 AppData appData=AppData.getInstance();

		@Override
		protected void onCreate(Bundle savedInstanceState)
		 {
			 super.onCreate(savedInstanceState);
			 setContentView(R.layout.help);
			 okbutton = (Button) findViewById(R.id.closeButton);
			 okbutton.setOnClickListener(this);

			 getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			 Music_Manager.startMediaPlayer();

			 frmBg = (ImageView)findViewById(R.id.frmBg);
			 ConstraintLayout.LayoutParams cm=(ConstraintLayout.LayoutParams)frmBg.getLayoutParams();
			 cm.width=appData.getWidth(900);
		}

		@Override
		protected void onPause() {
			super.onPause();
			Music_Manager.stopMediaPlayer();
		}

		@Override
		public void onClick(View v) {
			Music_Manager.play_button();
			 if(v ==okbutton)
				 {
					finish();
					System.gc();
				 }
		}

}
