/*
 * An Android libGDX screen that acts as its own application listener and input processor for a
 * timed match-three level. create builds the camera, font and textures, then reload reads the
 * level and score from PreferenceManager and builds a fresh TimeManager and ClassicArrayManager.
 * Each render frame draws the board from the manager's pos codes and advances per-cell animation
 * counters stored in that manager, collapsing columns when a clear ends. It also draws the target
 * slots and reports time, score and end-of-level events to ClassicActivity.gameHandler by message
 * codes. touchUp forwards taps to the manager unless the static touch_lock is set.
 */
package com.welritia.libgdxstuffs;

import android.os.Message;

import com.welritia.diamondcrushsaga.ClassicActivity;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;

public class ClassicGameView  extends AndroidApplication implements InputProcessor, ApplicationListener {
	
	/**
	 * Replaced by reload each level; pause_time, resume_time and render all act on this shared
	 * instance.
	 */
	public static TimeManager tManager;
	/**
	 * True once the timer is stopped, whether by pause_time, a finished level or a timeout; while
	 * it is true render neither advances the timer nor sends the end-of-level messages again.
	 */
	public static boolean mid_screen=false;
	/**
	 * Set by render once every target coin has left the board; touchUp ignores taps while it is
	 * true, and reload clears it.
	 */
	public static boolean touch_lock=false;
	public static boolean direction=false;
	public static boolean start_animation = false; 
	public static boolean once=true;
	float diffx,diffy,theta;
	private OrthographicCamera camera;	
	private SpriteBatch batch;	
	float scale;
	int texWidth,texHeight,leftMargin,rightMargin,bottomMargin,topMargin,objWidth,objHeight,eggHeight,eggWidth;
	static float screenWidth, screenHeight;
	public ClassicArrayManager manager;
	boolean first_touch =true;
	float TouchX=0,TouchY=0;
	TextureManager tm;
	float speed=12,coinY;
	String time_text;
	int speed_to_move=40;
	float scrollTimer=0;
	int down_speed=0,counter=0,HintCounter=0,tempCnt=0;
	int level=1;
	public long score=0,tmp;
	BitmapFont font;
	Random rand;
	boolean tempBool = true;
	/**
	 * Per-target flight paths of speed_to_move points, filled by AnimationHandler and read by
	 * draw_flyCoin through step.
	 */
	float[][] speedX=new float[5][speed_to_move];
	float[][] speedY=new float[5][speed_to_move];	
	int[] step=new int[5];
	public long tmp_flybird=0;
	/**
	 * X position of each target slot on the top bar; create gives all five the same start and
	 * reload spreads slots 1 to 4 to the right.
	 */
	float[] coinX= new float[5];
	boolean[] draw_nest=new boolean[5];
	boolean[] first=new boolean[]{true,true,true,true,true};
	TextWrapper target_text;
	Stack stack;
	Vector3 touchPos = new Vector3();
	int pendingCounter=0;
	int time_bonus=0;
	boolean show_help=true;
	int endDelay=0;
	/**
	 * Five percent of the texture size, used by drawBasic to shift each cell background left and
	 * down from the piece origin.
	 */
	int X_plus=0,Y_plus=0;
	int COLOR_BOMB_SPEED=40;
	int COIN_ANIMATION_SPEED=30;
	
	Texture spriteTexture;
	Sprite sprite;
	
	@Override
	public void create() {		
		System.out.println("OnCreate Called");
		
		rand = new Random();
		screenWidth= Gdx.graphics.getWidth();
		screenHeight= Gdx.graphics.getHeight();
		
		// At a 1196-wide screen getWidth(470) is 470, so the first slot starts at x 726.
		coinX[0]=coinX[1]=coinX[2]=coinX[3]=coinX[4]=screenWidth-getWidth(470);
		coinY=screenHeight-getHeight(55);	  		 		

		//// camera	
		System.out.println("Width="+screenWidth+"Height="+screenHeight );
		this.camera = new OrthographicCamera(screenWidth,screenHeight);
		camera.setToOrtho(false,  screenWidth,screenHeight);		
		font = new BitmapFont(Gdx.files.internal("data/font.fnt"),Gdx.files.internal("data/font_0.png"), false);	
		tm=new TextureManager(screenWidth,screenHeight);
		
		tm.create_sprite();   //creating sprites if needed
		// Read only after TextureManager has been built and its sprites made, since the offsets
		// come from its texture size.
		X_plus=(int)(0.05*TextureManager.texWidth);
		Y_plus=(int)(0.05*TextureManager.texHeight);
		// Must follow create_sprite because reload reads the width of
		// TextureManager.diamond_sprite[0].
		reload();
		/// sprite batch for drawing
		batch = new SpriteBatch();		
		Gdx.input.setInputProcessor(this);		
		
		spriteTexture = new Texture(Gdx.files.internal("data/temp.png"));
		spriteTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

		// Takes a 720 by 720 region of the repeating texture and stretches it to 1280 by 720
		// units.
		sprite = new Sprite(spriteTexture, 0, 0, 720, 720);
		sprite.setSize(1280, 720);

	}
	
	/**
	 * The null check covers calls before reload has made a TimeManager; setting mid_screen also
	 * stops render from advancing the timer.
	 */
	public void pause_time(){		
		if(tManager!=null){
		tManager.pause();
		mid_screen=true;
		}
	}
	
	public void resume_time(){		
		if(tManager!=null){
		mid_screen=false;
		tManager.resume();
		}
	}  
	
	/**
	 * The level is the stored level plus one, so a stored 29 gives level 30: the timer gains 300,
	 * four target colours are used and TargetDiamonds rises by 300.
	 */
	public void reload(){
		endDelay=0;
		level=PreferenceManager.getLevel()+1;
		score=PreferenceManager.getScore();
		mid_screen=false;
		tManager=new TimeManager();		
		manager=new ClassicArrayManager();	
		touch_lock=false;
		tManager.total+=(level*10);		
		
		if(level<=25)		{
			C.DIAMONDS = 3;
			manager.TargetDiamonds+=level*10;
		}
		else if(level<=50){
			C.DIAMONDS = 4;
			manager.TargetDiamonds+=level*10;
		}
		else if(level>50){
			C.DIAMONDS = 5;
			manager.TargetDiamonds+=level*10;
		}
		manager.totalScore=score;
		// C.DIAMONDS must be chosen above before it is copied here and before Calculate lays out
		// the board.
		manager.no_of_eggs=C.DIAMONDS;  		
		manager.Calculate((int)screenWidth,(int)screenHeight); //Calculting array positions with screen dimentions	
		
		
		float diamondWidth=TextureManager.diamond_sprite[0].getWidth();	
				
		// Runs over all five slots whatever the target count; with a diamond 60 wide on a
		// 1196-wide screen each slot sits 70 to the right of the previous one.
		for(int i=0;i<5;i++){
			if(i>0)
			coinX[i]=coinX[i-1]+diamondWidth+getWidth(10);			
			step[i]=0;			
		}		
	}

	@Override
	public void dispose() {		
		batch.dispose();
		TextureManager.texture.dispose();	
		font.dispose();
		spriteTexture.dispose();
	}

	@Override
	public void render() {	

			// Clears to opaque white before anything is drawn.
			Gdx.gl.glClearColor(0xFF/255.0f, 0xFF/255.0f, 0xFF/255.0f, 0xFF/255.0f);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			
			batch.begin();
			
			// Draw order sets layering: backgrounds, cell backgrounds, board pieces, then the bar,
			// so the target slots below land on top of the bar.
			TextureManager.sprite.draw(batch);
			TextureManager.play_bg.draw(batch);
			
			drawBasic();
			drawScreen();		
			TextureManager.bar.draw(batch);		
			
			
			for(int i=0;i<manager.no_of_eggs;i++){
				// Once every target coin has passed, taps are locked for the rest of the level.
				if(checktouchlock())
				 touch_lock=true;	
			
			// Each slot is in one of three states: coin reached (drawn in the slot), coin passed
			// (still flying), or pending (drawn with its remaining count).
			if( manager.coin_reached[i]){				
								
				if(C.isLarge)
				TextureManager.coin_sprite[i].setPosition(coinX[i],coinY+(getHeight(8)));					
				else
				TextureManager.coin_sprite[i].setPosition(coinX[i],coinY);					
											
				TextureManager.coin_sprite[i].draw(batch);
			}
			else if(manager.coin_passed[i]){
				draw_flyCoin(i);				
			}
			else {
				if(C.isLarge)
				TextureManager.coin_sprite[i].setPosition(coinX[i],coinY+(getHeight(8)));
				else
					TextureManager.coin_sprite[i].setPosition(coinX[i],coinY);
				
				TextureManager.coin_sprite[i].draw(batch);
				TextureManager.target_bg.setPosition(coinX[i], coinY+(getHeight(15)));
	            TextureManager.target_bg.draw(batch);
	            
	            // Negative counts are clamped so the label never shows a minus sign.
	            if(manager.diamondCounter[i]<0)
	            	manager.diamondCounter[i]=0;
	            
	            // "%2d" pads to two places with a space that is then turned to zero, so 7 becomes
	            // "07"; counts of 100 or more print three digits.
	            if(C.isLarge)
	            	target_text=new TextWrapper(String.format("%2d",  manager.diamondCounter[i]).replace(" ", "0"),coinX[i]+(getWidth(7)),coinY+(getHeight(33)));
	            else
	            	target_text=new TextWrapper(String.format("%2d",  manager.diamondCounter[i]).replace(" ", "0"),coinX[i]+(getWidth(3)),coinY+(getHeight(35)));
	            
	            target_text.draw(batch,font);
			}
			
			// The end-of-level check runs once per frame, after the last slot is drawn.
			if(i==manager.no_of_eggs-1){
				
						if(gameup()){
						  	endDelay++;
							// endDelay grows every frame once all coins have reached their slots,
							// so the messages go out on the 31st such frame; setting mid_screen
							// stops them being sent again.
							if(!mid_screen && endDelay>30){
							mid_screen=true;
							tManager.pause();							
							// The bonus is tManager.rem times 25, so a rem of 12 gives 300.
							time_bonus = tManager.rem*25;	
							
							System.out.println("Minutes="+tManager.mins+"   Seconds="+tManager.rem +"   Time Bonus="+time_bonus);
							
							// Sends what 1 with the time text, what 2 with the total score and
							// what 3 with the time bonus, in that order.
							Message msg = new Message();
							msg.what = 1;
							msg.obj = time_text;
							ClassicActivity.gameHandler.sendMessage(msg);
							
							Message msg1 = new Message();
							msg1.what = 2;
							msg1.obj = manager.totalScore;
							ClassicActivity.gameHandler.sendMessage(msg1);	
							
							Message msg2 = new Message();
							msg2.obj = time_bonus;
							msg2.what=3;
							ClassicActivity.gameHandler.sendMessage(msg2);	
						}
						
				    }			
				}	
			
			}
			// The timer advances only while play is running; when it reports over or s2 drops
			// below zero, message what 6 is sent and the timer is paused.
			if(!mid_screen){
				tManager.calculate();
				if(tManager.over || tManager.s2<0) {
					mid_screen=true;
					if(tManager.over || tManager.s2<0){
						Message msg = new Message();
						msg.what = 6;
						ClassicActivity.gameHandler.sendMessage(msg);					
						pause_time();
					}
				}
			}
			
			// Built by joining the four digit fields m1, m2, s1 and s2 around a colon.
			time_text=""+tManager.m1+tManager.m2+":"+tManager.s1+tManager.s2;			
			counter++;
			
			// Every 20th frame the current time text and total score are pushed to the activity
			// handler.
			if(counter==20){
				counter=0;
				Message msg = new Message();
				msg.what = 1;
				msg.obj = time_text;
				ClassicActivity.gameHandler.sendMessage(msg);
				Message msg1 = new Message();
				msg1.what = 2;
				msg1.obj = manager.totalScore;
				ClassicActivity.gameHandler.sendMessage(msg1);
			}
			
			// tempCnt climbs 0, 1, 2 over the first frames, so message what 10 goes out once, on
			// the third render call, and tempBool stops any further count.
			if(tempCnt == 2 && tempBool){
				tempBool = false;
				Message m = new Message();
				m.what = 10;
				ClassicActivity.gameHandler.sendMessage(m);
			}
			
			if(tempBool)
			tempCnt++;
			
			batch.end();
			
	}
	
	/**
	 * Draws one background tile under every cell, top row and rightmost column first.
	 */
	private void drawBasic(){
	for(int i=(C.RAWS-1);i>=0;i--){
		for(int j=C.COLUMNS-1;j>=0;j--){
			TextureManager.diamond_bg.setPosition(manager.x[j]-X_plus, manager.y[i]-Y_plus);
			TextureManager.diamond_bg.draw(batch);
		}
	   }
	}
	
	/**
	 * True only when every slot up to no_of_eggs has its coin reached; with no targets it returns
	 * true.
	 */
	private boolean gameup(){
		boolean up=true;
		for(int i=0;i<manager.no_of_eggs;i++){
			if(! manager.coin_reached[i])
				up=false;
		}
		return up;
	}

	/**
	 * Same scan as gameup, but on coin_passed, so it turns true as soon as the last coin leaves
	 * the board.
	 */
	private boolean checktouchlock(){
		boolean up=true;
		for(int i=0;i<manager.no_of_eggs;i++){
			if(! manager.coin_passed[i])
				up=false;
		}
		return up;
	}
	
	/**
	 * Walks the grid from the top row down and draws each cell by its code; once the level is won
	 * or the timer is over nothing is drawn.
	 */
	private void drawScreen(){	
		
		for(int i=(C.RAWS-1);i>=0;i--){
			for(int j=C.COLUMNS-1;j>=0;j--){		
					
				if(gameup() || tManager.over)
					continue;
				
				// A danger, minus-five or plus-five bomb that sits in row 0 is cleared at once,
				// checked again for every cell of the column.
				if(manager.pos[0][j]==C.DANGERBOMB || manager.pos[0][j] == C.LESS5BOMB ||manager.pos[0][j] == C.PLUS5BOMB) {													
					drawItSelfAnimation(0,j);
				}

				// Codes 0 to 4 are plain diamonds and index diamond_sprite directly.
				if(manager.pos[i][j]>=0 && manager.pos[i][j]<=4){							
						TextureManager.diamond_sprite[manager.pos[i][j]].setPosition(manager.x[j], manager.y[i]);
						TextureManager.diamond_sprite[manager.pos[i][j]].draw(this.batch);							
				}
				else 					
				if(manager.pos[i][j]>=C.COIN1 && manager.pos[i][j]<=C.COIN5)									
					drawCoin(i,j);
				else
				if(manager.pos[i][j]==C.COLORBOMB)   
				{
						manager.Animation_delay_Counter[i][j]=0;
						drawColorBomb(i,j);
				}
				else
				if(manager.pos[i][j]==C.BLAST9)   
				{
						manager.Animation_delay_Counter[i][j]=0;
						TextureManager.blast9_sprite.setPosition(manager.x[j], manager.y[i]);
						TextureManager.blast9_sprite.draw(this.batch);
				}
				else
				if(manager.pos[i][j]==C.THUNDER) {		
					TextureManager.Thunder.setPosition(manager.x[j], manager.y[i]);
					TextureManager.Thunder.draw(batch);	
				}	
				else
				if(manager.pos[i][j]==C.HCONNECTOR) {	
					TextureManager.HConnector_sprite.setPosition(manager.x[j], manager.y[i]);
					TextureManager.HConnector_sprite.draw(batch);	
				}	
				
				else
				if(manager.pos[i][j]==C.VCONNECTOR) {	
					TextureManager.VConnector_sprite.setPosition(manager.x[j], manager.y[i]);
					TextureManager.VConnector_sprite.draw(batch);	
				}
				else
				if(manager.pos[i][j]==C.DANGERBOMB) {	
					TextureManager.danger_sprite.setPosition(manager.x[j], manager.y[i]);
					TextureManager.danger_sprite.draw(batch);	
				}
				else
				if(manager.pos[i][j]==C.LESS5BOMB) {	
					TextureManager.less5_sprite.setPosition(manager.x[j], manager.y[i]);
					TextureManager.less5_sprite.draw(batch);	
				}
				else
				if(manager.pos[i][j]==C.PLUS5BOMB) {	
					TextureManager.plus5_sprite.setPosition(manager.x[j], manager.y[i]);
					TextureManager.plus5_sprite.draw(batch);	
				}	
				else
				if(manager.pos[i][j]==C.BLAST9_ANIMATION){
					drawBombAnimation(i,j);
				}

				else
				if(manager.pos[i][j]==C.DISCHARGE_RAW_ANIMATION) {		
					drawRawDischargeAnimation(i,j);
				}

	            else
				if(manager.pos[i][j]==C.DISCHARGE_COLUMN_ANIMATION) {
					drawColumnDischargeAnimation(i,j);
				}

				else
				if(manager.pos[i][j]==C.LESS_5_ANIMATION) {									
					drawLess5Animation(i,j);
				}	
				else
				if(manager.pos[i][j]==C.PLUS_5_ANIMATION) {									
					drawPlus5Animation(i,j);
				}	
				
				else 
				if(manager.pos[i][j]==C.NIL){									
					drawAnimation(i,j);
				}						
			}
		}
	}

	/**
	 * Setting Animation_Counter to 10 makes drawAnimation skip almost all of its frames, so the
	 * column collapses within a couple of frames.
	 */
	private void drawItSelfAnimation(int i,int j){
       manager.pos[i][j]=C.NIL;
	   manager.Animation_Counter[i][j]=10;
	   System.out.println("<<<<<<<<<<<<<< THIS IS LAST RAW WITH POWER >>>>>>>>>>>>>");  	
	}

	/**
	 * Centres the frame on the cell by offsetting half the sprite size against half the texture
	 * size; the frame advances every fourth call and after frame 8 the cell turns NIL.
	 */
	private void drawPlus5Animation(int i,int j){
		 TextureManager.TimeMinus_sprite[manager.Ba_Counter1[i][j]].setPosition(manager.x[j]-(TextureManager.TimeMinus_sprite[manager.Ba_Counter1[i][j]].getWidth()/2)+(TextureManager.texWidth/2), manager.y[i]-(TextureManager.TimeMinus_sprite[manager.Ba_Counter1[i][j]].getHeight()/2)+(TextureManager.texHeight/2));
		 TextureManager.TimeMinus_sprite[manager.Ba_Counter1[i][j]].draw(this.batch);                  	  
		 manager.Animation_delay_Counter[i][j]++;
		 
		 if(manager.Animation_delay_Counter[i][j]>3){
			manager.Ba_Counter1[i][j]++;
			manager.Animation_delay_Counter[i][j]=0;
		 }

		 if(manager.Ba_Counter1[i][j]>=9){
		 manager.Ba_Counter1[i][j]=0;
		 manager.pos[i][j]=C.NIL;                  			
		 manager. Animation_Counter[i][j]=10; 	//to ignore green
		 }
	}
	
	/**
	 * Same timing as drawPlus5Animation: nine frames, each held for four calls, then the cell is
	 * cleared and its collapse begins.
	 */
	private void drawLess5Animation(int i,int j){
		 TextureManager.TimeMinus_sprite[manager.Ba_Counter1[i][j]].setPosition(manager.x[j]-(TextureManager.TimeMinus_sprite[manager.Ba_Counter1[i][j]].getWidth()/2)+(TextureManager.texWidth/2), manager.y[i]-(TextureManager.TimeMinus_sprite[manager.Ba_Counter1[i][j]].getHeight()/2)+(TextureManager.texHeight/2));
		 TextureManager.TimeMinus_sprite[manager.Ba_Counter1[i][j]].draw(this.batch);                  	  
		 manager.Animation_delay_Counter[i][j]++;
		 
		 if(manager.Animation_delay_Counter[i][j]>3){
			manager.Ba_Counter1[i][j]++;
			manager.Animation_delay_Counter[i][j]=0;
		 }

		 if(manager.Ba_Counter1[i][j]>=9){
		 manager.Ba_Counter1[i][j]=0;
		 manager.pos[i][j]=C.NIL;                  			
		 manager. Animation_Counter[i][j]=10; 	//to ignore green
		 }
	}
	
	/**
	 * The coin's slot index is its code minus C.COIN; in row 0 the coin leaves the board,
	 * otherwise it spins in place.
	 */
	private void drawCoin(int i,int j){
		if(i==0){
			// Resetting step makes the new flight start at the first point of the path built next.
			step[manager.pos[i][j]-C.COIN]=0;	
			AnimationHandler(manager.x[j],manager.y[i],coinX[manager.pos[i][j]-C.COIN],coinY,(manager.pos[i][j]-C.COIN));				
			manager.coin_passed[manager.pos[i][j]-C.COIN]=true;				
			manager.pos[i][j]=C.NIL;  //get lower level diamond
			manager.Animation_Counter[i][j]=10;
		}
		else {
			manager.Animation_delay_Counter[i][j]++;						
			// The spin frame counter belongs to the coin type, not the cell, and advances every
			// third call through 20 frames.
			TextureManager.coin_animation_Sprite[manager.pos[i][j]-C.COIN][manager.coin_animationCounter[manager.pos[i][j]-C.COIN]].setPosition(manager.x[j], manager.y[i]);
			TextureManager.coin_animation_Sprite[manager.pos[i][j]-C.COIN][manager.coin_animationCounter[manager.pos[i][j]-C.COIN]].draw(this.batch);
			if(manager.Animation_delay_Counter[i][j]>=3){
				manager.Animation_delay_Counter[i][j]=0;
				manager.coin_animationCounter[manager.pos[i][j]-C.COIN]++;
			}
			if(manager.coin_animationCounter[manager.pos[i][j]-C.COIN]==20)
				manager.coin_animationCounter[manager.pos[i][j]-C.COIN]=0;
		}
	}
	
	/**
	 * color_reminder rises by two each call, so with COLOR_BOMB_SPEED at 40 the frame changes
	 * every 20 calls; the equality test needs that speed to be even, and the frames cycle through
	 * five.
	 */
	private void drawColorBomb(int i,int j){
		  
			TextureManager.color_bomb_sprite[manager.color_counter[i][j]].setPosition(manager.x[j],manager.y[i]);
			TextureManager.color_bomb_sprite[manager.color_counter[i][j]].draw(batch);
			
			manager.color_reminder[i][j]++;
			
			manager.color_reminder[i][j]++; //speed
			
			if(manager.color_reminder[i][j]==COLOR_BOMB_SPEED){ 
			manager.color_reminder[i][j]=0;
			manager.color_counter[i][j]++;
			}
			if(manager.color_counter[i][j]==5)
				manager.color_counter[i][j]=0;
			
	}

	/**
	 * Moves the coin along its precomputed path one point per frame; after 40 frames the coin
	 * counts as reached and step goes back to 0.
	 */
	private void draw_flyCoin(int i){
			TextureManager.coin_sprite[i].setPosition(speedX[i][step[i]],speedY[i][step[i]]);
			TextureManager.coin_sprite[i].draw(batch);
			step[i]++;
			if(step[i]>=(speed_to_move)){
				step[i]=0;
				manager.coin_reached[i]=true;
			}
	}
	
	/**
	 * Plays up to twelve clear frames, advancing every second call; at frame 11 the column is
	 * collapsed and a new piece is made at the top row.
	 */
	private void drawAnimation(int i,int j){
		manager.Animation_delay_Counter[i][j]++;  //Timer Based-- terminal velocity can be reached acc. to time not according to speed
		if(manager.Animation_Counter[i][j]<=11){
			TextureManager.diamond_animation_sprite[manager.Animation_Counter[i][j]].setPosition(manager.x[j], manager.y[i]);
			TextureManager.diamond_animation_sprite[manager.Animation_Counter[i][j]].draw(this.batch);
		}

		if(manager.Animation_delay_Counter[i][j]>1){
			manager.Animation_Counter[i][j]++;
			manager.Animation_delay_Counter[i][j]=0;
		}

		if(manager.Animation_Counter[i][j]>=11){ 		
			// Each cell from the cleared one upward takes the piece above it; when that cell is
			// empty or blasting, it takes the piece two above instead and empties that one.
			for(int temp=i;temp<C.RAWS-1;temp++){	//only greens at TOP
				if(manager.pos[temp+1][j]!=C.NIL && manager.pos[temp+1][j]!=C.BLAST9_ANIMATION){				
					manager.pos[temp][j]=manager.pos[temp+1][j];
				}					
				else if(temp<=C.RAWS-3){
					 manager.pos[temp][j]=manager.pos[temp+2][j];
					 manager.pos[temp+2][j]=C.NIL;
					 // An Animation_Counter of 11 makes the emptied cell collapse on its next call
					 // without drawing its clear frames.
					 manager.Animation_Counter[temp+2][j]=11;//ignore animations
				}
			}
			// Refills the top row of this column after the shift.
			manager.newCube(C.RAWS-1,j);
			
		}
	}

	/**
	 * The blast frame is centred on the cell and advances every second call; after frame 18 the
	 * cell is cleared with Animation_Counter 10.
	 */
	void drawBombAnimation(int i,int j){
		TextureManager.bomb_animation_sprite[manager.Ba_Counter1[i][j]].setPosition(manager.x[j]-(TextureManager.bomb_animation_sprite[manager.Ba_Counter1[i][j]].getWidth()/2)+(TextureManager.texWidth/2), manager.y[i]-(TextureManager.bomb_animation_sprite[manager.Ba_Counter1[i][j]].getHeight()/2)+(TextureManager.texHeight/2));
		TextureManager.bomb_animation_sprite[manager.Ba_Counter1[i][j]].draw(this.batch);                  	  
			manager.Animation_delay_Counter[i][j]++;

		if(manager.Animation_delay_Counter[i][j]>1){
			manager.Ba_Counter1[i][j]++;
			manager.Animation_delay_Counter[i][j]=0;
		}

		if(manager.Ba_Counter1[i][j]>=19){
			manager.Ba_Counter1[i][j]=0;
		    manager.pos[i][j]=C.NIL;                  			
			manager. Animation_Counter[i][j]=10; 	//to ignore green
		}
	}

	/**
	 * Draws the vertical discharge from the board's bottom margin in column j, then collapses the
	 * column the same way drawAnimation does.
	 */
	private void drawColumnDischargeAnimation(int i,int j){
		manager.Animation_delay_Counter[i][j]++;  //Timer Based-- terminal velocity can be reached acc. to time not according to speed
		
		if(manager.Animation_Counter[i][j]<=11){
			TextureManager.VThunder_animation_sprite[manager.Animation_Counter[i][j]].setPosition(manager.x[j], TextureManager.bottomMargin);
			TextureManager.VThunder_animation_sprite[manager.Animation_Counter[i][j]].draw(this.batch);
		}

		if(manager.Animation_delay_Counter[i][j]>1){
			manager.Animation_Counter[i][j]++;
			manager.Animation_delay_Counter[i][j]=0;
		}

		if(manager.Animation_Counter[i][j]>=11){ 		
			for(int temp=i;temp<C.RAWS-1;temp++){	//only greens at TOP
				if(manager.pos[temp+1][j]!=C.NIL && manager.pos[temp+1][j]!=C.BLAST9_ANIMATION){				
					manager.pos[temp][j]=manager.pos[temp+1][j];
				}					
				else if(temp<=C.RAWS-3){
					 manager.pos[temp][j]=manager.pos[temp+2][j];
					 manager.pos[temp+2][j]=C.NIL;
					 manager.Animation_Counter[temp+2][j]=11;//ignore animations
				}
			}
			manager.newCube(C.RAWS-1,j);
		}
	}
	
	/**
	 * Draws the horizontal discharge across row i from this class's leftMargin, then collapses
	 * column j as drawAnimation does.
	 */
	private void drawRawDischargeAnimation(int i,int j){
		manager.Animation_delay_Counter[i][j]++;  //Timer Based-- terminal velocity can be reached acc. to time not according to speed
		if(manager.Animation_Counter[i][j]<=11){
			TextureManager.HThunder_animation_sprite[manager.Animation_Counter[i][j]].setPosition(leftMargin, manager.y[i]);
			TextureManager.HThunder_animation_sprite[manager.Animation_Counter[i][j]].draw(this.batch);
		}

		if(manager.Animation_delay_Counter[i][j]>1){
			manager.Animation_Counter[i][j]++;
			manager.Animation_delay_Counter[i][j]=0;
		}

		if(manager.Animation_Counter[i][j]>=11){ 		
			for(int temp=i;temp<C.RAWS-1;temp++){	//only greens at TOP
				if(manager.pos[temp+1][j]!=C.NIL && manager.pos[temp+1][j]!=C.BLAST9_ANIMATION){				
					manager.pos[temp][j]=manager.pos[temp+1][j];
				}					
				else if(temp<=C.RAWS-3){
					 manager.pos[temp][j]=manager.pos[temp+2][j];
					 manager.pos[temp+2][j]=C.NIL;
					 manager.Animation_Counter[temp+2][j]=11;//ignore animations
				}
			}
			manager.newCube(C.RAWS-1,j);
		}
	}
	
	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void pause() {		
		
	}

	@Override
	public void resume() {	
		batch.begin();
		TextureManager.sprite.draw(batch);
		TextureManager.play_bg.draw(batch);
		TextureManager.bar.draw(batch);
		drawBasic();
		batch.end();
	}	
	
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		
		// Reads the pointer position from Gdx.input rather than the parameters; unproject turns
		// y-down screen coordinates into the camera's y-up world coordinates before the manager
		// tests the tap.
		if(!touch_lock){
			
			HintCounter=0;
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			manager.handleTouch(touchPos.x, touchPos.y);
		}
	
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}	
	
	/**
	 * Scales a value laid out for a 720-high screen; at 1080 high, getHeight(55) is 82.
	 */
	public static int getHeight(float x){
		return (int)((x*screenHeight)/720);
		}
	
	/**
	 * Scales a value laid out for a 1196-wide screen; at 1920 wide, getWidth(470) is 754.
	 */
	public static int getWidth(float x){
			return (int)((x*screenWidth)/1196);
	}

	/**
	 * Fills a straight path of speed_to_move points: from a start at x 100 to an end at x 500 each
	 * step adds 10, giving 100 to 490, so the last point stops one step short of the slot.
	 */
	void AnimationHandler(float startX,float startY,float endX,float endY,int index){				
			float sx = (endX-startX);
			float sy = (endY-startY);
			sx = sx/speed_to_move;
			sy = sy/speed_to_move;				
			speedX[index][0]=startX;
			speedY[index][0]=startY;		
			for(int i=1;i<speed_to_move;i++){
				speedX[index][i]=speedX[index][i-1]+sx;
				speedY[index][i]=speedY[index][i-1]+sy;
			}			
	}

}
