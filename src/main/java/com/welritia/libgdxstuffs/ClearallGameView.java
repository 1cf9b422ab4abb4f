/*
 * Draws a tile-matching board with libGDX each frame and reports game state to an Android activity
 * by posting Message codes to ClearallActivity.gameHandler. create sets up the camera, font,
 * textures and scale offsets, then reload reads the saved level and score and builds a fresh
 * ClearallArrayManager. The manager's grid (pos, x, y and the per-cell animation counters) is read
 * and changed by every draw method. Each render draws the backgrounds, cell backgrounds and cell
 * contents, then checks for a stuck board or a met target. touchUp unprojects the pointer and
 * hands it to the manager unless touch_lock is set.
 */
package com.welritia.libgdxstuffs;

import android.os.Message;

import com.welritia.diamondcrushsaga.ClearallActivity;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;

public class ClearallGameView extends AndroidApplication implements
		InputProcessor,ApplicationListener {

	/**
	 * mid_screen stops render from posting the stuck-board or level-end messages again once one
	 * has gone out, and touch_lock keeps touchUp from reaching the manager; being public and
	 * static, both can also be set from outside this class.
	 */
	public static boolean mid_screen = false, touch_lock = false,
			direction = false, start_animation = false;
	public static boolean once = true;
	private SpriteBatch batch;
	static float screenWidth, screenHeight;
	private OrthographicCamera camera;

	int leftMargin, rightMargin, topMargin, bottomMargin, eggWidth, eggHeight,
	        objWidth, objHeight, texWidth, texHeight;

	Vector3 touchPos = new Vector3();
	boolean first_touch = true;

	Stack stack;
	TextureManager tm;
	TextWrapper target_text;
	float TouchX = 0, TouchY = 0;
	float speed = 12, y;
	int speed_to_move = 40;
	int down_speed = 0, counter = 0, HintCounter = 0, level = 1;

	public long score = 0;
	public ClearallArrayManager manager;
	public long tmp, tmp_flybird = 0;

	BitmapFont font;
	float new_time;
	float old_time;
	Random rand;
	float x[] = new float[5];
	float diffx, diffy;
	/**
	 * Both arrays are sized from speed_to_move's value at construction (40 here), with one row per
	 * index 0 to 4 for AnimationHandler.
	 */
	float speedX[][] = new float[5][speed_to_move];
	float speedY[][] = new float[5][speed_to_move];
	int step[] = new int[5];

	int animCount = 0,time_bonus=0;
	
	float  scale,theta;
	
	public ClearallGameView() {
		
	}
	boolean show_help = true;
	boolean draw_nest[] = new boolean[5];
	boolean first[] = { true, true, true, true, true };
	int dropCounter = 0,X_plus = 0,Y_plus=0;
	
	int COLOR_BOMB_SPEED = 40;
	int COIN_ANIMATION_SPEED = 30,delay_cnt=0;
	float no_of_second = 1.0f;
	
	@Override
	public void create() {
		System.out.println("OnCreate Called");
		rand = new Random();
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
		// getWidth reads the static screenWidth, so it must be set first; on a 1196-wide screen
		// getWidth(470) is 470, giving x = 726.
		x[0] = x[1] = x[2] = x[3] = x[4] = (screenWidth - getWidth(470));
		y = screenHeight - getHeight(55);
		System.out.println("Width="+screenWidth+"Height="+screenHeight);
		camera = new OrthographicCamera(screenWidth, screenHeight);
		camera.setToOrtho(false,screenWidth, screenHeight);
		font = new BitmapFont(Gdx.files.internal("data/font.fnt"),Gdx.files.internal("data/font_0.png"), false);
		tm = new TextureManager(screenWidth, screenHeight);
		tm.create_sprite();
		
		// These are 5% of the texture size, for example 4 for a texWidth of 80; drawBasic shifts
		// each cell background left and down by them.
		X_plus = (int) (TextureManager.texWidth * 0.05);
		Y_plus = (int) (TextureManager.texHeight * 0.05);
		// reload needs screenWidth and screenHeight for Calculate, and must run before render,
		// which dereferences manager.
		reload();
		batch = new SpriteBatch();
		Gdx.input.setInputProcessor(this);
		
	}

	
	public void pause_time() {
		this.mid_screen = true;
	}

	public void resume_time() {
		this.mid_screen = false;
	}
	int notPossibleCounter = 0;
	/**
	 * Level is the saved level plus one. Levels up to 25 use 3 diamond kinds, up to 50 use 4, and
	 * above that 5. The target grows by level*15 on top of the new manager's starting value, so
	 * level 10 adds 150. mid_screen and touch_lock are cleared here, which re-enables the messages
	 * and touches locked by render.
	 */
	public void reload() {
		
		
		delay_cnt = 0;
		level = PreferenceManager.getLevel() + 1;
		score = PreferenceManager.getScore();
		mid_screen = false;
		manager = new ClearallArrayManager();
		touch_lock = false;
		if (level <= 25) {
			C.DIAMONDS = 3;
			manager.TargetDiamonds += (level*15);
		} else if (level <= 50) {
			C.DIAMONDS = 4;
			manager.TargetDiamonds += (level*15);
		} else if (level > 50) {
			C.DIAMONDS = 5;
			manager.TargetDiamonds += (level*15);
		}
		manager.totalScore = score;
		manager.no_of_eggs = C.DIAMONDS;
		manager.Calculate((int)screenWidth,(int) screenHeight);
		
	}
	@Override
	public void dispose() {
		batch.dispose();
		tm.texture.dispose();
		font.dispose();
	}
	@Override
	public void render() {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.begin();
		
		 // Draw order sets layering: backdrop sprites, then cell backgrounds, then pieces, with
		 // the bar drawn last on top.
		 tm.sprite.draw(batch);
		 tm.play_bg.draw(batch);
		 drawBasic();
		 
		 drawScreen();
		 tm.bar.draw(batch);
				
		// Touches stay locked while there is no move and target remains. Message 6 is sent once
		// notPossibleCounter passes 30; mid_screen keeps it from being sent again.
		if (manager.notpossible() && manager.TargetDiamonds > 0) {
			notPossibleCounter ++;
			touch_lock = true;
			if (notPossibleCounter > 30 && !mid_screen) {
				mid_screen = true;
				Message msg = new Message();
				msg.what =6;
				ClearallActivity.gameHandler.sendMessage(msg);
			}
		}
		
		// After the target is met, delay_cnt counts frames. At 80, messages 1 (remaining target,
		// clamped to 0), 2 (total score) and 3 are sent once, since mid_screen is set first.
		if(gameup()){
		  delay_cnt++;
		  
		  if(!mid_screen && delay_cnt >= 80)
		  {
        	mid_screen = true;
			Message msg = new Message();
			msg.what = 1;
			if(manager.TargetDiamonds < 0)
			 manager.TargetDiamonds = 0;
			msg.arg1 = manager.TargetDiamonds;
			ClearallActivity.gameHandler.sendMessage(msg);
			msg = null;
			
			msg = new Message();
			msg.what = 2;
			msg.obj = manager.totalScore;
			ClearallActivity.gameHandler.sendMessage(msg);
			msg = null;
		    
			msg = new Message();
			msg.what = 3;
			ClearallActivity.gameHandler.sendMessage(msg);
			msg = null;
		   }
		}

		// Every 20 frames the remaining target and score are sent so the activity can update them.
		// A negative target is clamped to 0 in the manager itself before it is sent.
		counter++;
		if (counter == 20) {
			counter = 0;
			Message msg = new Message();
			msg.what = 1;
			if(manager.TargetDiamonds < 0)
			 manager.TargetDiamonds = 0;
			msg.arg1 = manager.TargetDiamonds;
			ClearallActivity.gameHandler.sendMessage(msg);
			msg = null;
			
			msg = new Message();
			msg.what = 2;
			msg.obj = manager.totalScore;
			ClearallActivity.gameHandler.sendMessage(msg);
			msg = null;
		}
		// adjustscreen runs every frame after drawing, still inside the batch.
		manager.adjustscreen();
		// tempCnt counts frames only while tempBool is true, so message 10 goes out once, on the
		// third render. reload does not reset these fields.
		if(tempCnt == 2 && tempBool)
		{
			tempBool = false;
			Message message = new Message();
            message.what = 10;
            ClearallActivity.gameHandler.sendMessage(message);
		}
		if(tempBool)
			tempCnt ++;
		
		
		batch.end();
	}
	int tempCnt=0;
	boolean tempBool = true;
	/**
	 * True once TargetDiamonds is zero or below.
	 */
	private boolean gameup() {
		boolean up = false;
		if (manager.TargetDiamonds <= 0)
			up = true;
		return up;
	}

	/**
	 * Cell backgrounds are drawn for every cell whatever it holds, so they stay visible while
	 * pieces animate or collapse.
	 */
	private void drawBasic() {
	
		for (int i = C.RAWS - 1; i >= 0; i--) {
			for (int j = C.COLUMNS - 1; j >= 0; j--) {

					tm.diamond_bg.setPosition(manager.x[j] - X_plus, manager.y[i] -  Y_plus);
					tm.diamond_bg.draw(batch);
				
			}
		}
	}

	/**
	 * Nothing in the grid is drawn once the target is met. Codes 0 to 4 index diamond_sprite
	 * directly, other codes pick a special piece or animation, and C.NIL plays the clear
	 * animation. Any other value draws nothing.
	 */
	private void drawScreen() {
		for (int i = C.RAWS - 1; i >= 0; i--) {
			for (int j = C.COLUMNS - 1; j >= 0; j--) {
				if (!gameup()) {

					if (manager.pos[i][j] >= 0 && manager.pos[i][j] <= 4) {
						tm.diamond_sprite[manager.pos[i][j]].setPosition(manager.x[j], manager.y[i]);
						tm.diamond_sprite[manager.pos[i][j]].draw(batch);
					
					} else if (manager.pos[i][j] == C.COLORBOMB)// color bomb
					{
						// Resetting the delay here lets any later animation in this cell start
						// with a fresh frame delay.
						manager.Animation_delay_Counter[i][j] = 0;
						drawColorBomb(i, j);
					} else if (manager.pos[i][j] == C.BLAST9)// 9slice
					{
						manager.Animation_delay_Counter[i][j] = 0;
						tm.blast9_sprite.setPosition(manager.x[j], manager.y[i]);
						tm.blast9_sprite.draw(batch);
					
					} else if (manager.pos[i][j] == C.THUNDER)// thunder
					{
						tm.Thunder.setPosition(manager.x[j], manager.y[i]);
						tm.Thunder.draw(batch);
					} else if (manager.pos[i][j] == C.HCONNECTOR)// HConnector.
					{
						tm.HConnector_sprite.setPosition(manager.x[j], manager.y[i]);
						tm.HConnector_sprite.draw(batch);
					} else if (manager.pos[i][j] == C.VCONNECTOR) // VConnector
					{
						tm.VConnector_sprite.setPosition(manager.x[j], manager.y[i]);
						tm.VConnector_sprite.draw(batch);
					} else if (manager.pos[i][j] == C.BLAST9_ANIMATION) // bomb blast

						drawBombAnimation(i, j);

					else if (manager.pos[i][j] == C.DISCHARGE_RAW_ANIMATION) // HThunder Discharge
						drawRawDischargeAnimation(i, j);

					else if (manager.pos[i][j] == C.DISCHARGE_COLUMN_ANIMATION) // VThunder Discharge
						drawColumnDischargeAnimation(i, j);

					else if (manager.pos[i][j] == C.NIL) {
						drawAnimation(i, j);
						
					}
				}
			
			}
		}
	}

	/**
	 * color_reminder rises by two per call, so with COLOR_BOMB_SPEED 40 the sprite frame advances
	 * every 20 renders. color_counter cycles 0 to 4 and wraps at 5.
	 */
	private void drawColorBomb(int a, int b) {
		tm.color_bomb_sprite[manager.color_counter[a][b]].setPosition(manager.x[b],	manager.y[a]);
		tm.color_bomb_sprite[manager.color_counter[a][b]].draw(batch);

		manager.color_reminder[a][b]++;
		
		manager.color_reminder[a][b]++;
		if (manager.color_reminder[a][b] == COLOR_BOMB_SPEED) {
			manager.color_counter[a][b]++;
			manager.color_reminder[a][b] = 0;
		}

		if (manager.color_counter[a][b] == 5) {
			manager.color_counter[a][b] = 0;
		}
	}

	/**
	 * Each frame shows for two renders: the delay goes 0 to 1 with no change, then 1 to 2 advances
	 * Animation_Counter and resets the delay. Frames 0 to 11 are drawn.
	 */
	private void drawAnimation(int a, int b) {

		manager.Animation_delay_Counter[a][b]++;
		if (manager.Animation_Counter[a][b] <= 11) {
			
				tm.diamond_animation_sprite[manager.Animation_Counter[a][b]].setPosition(manager.x[b],manager.y[a]);
				tm.diamond_animation_sprite[manager.Animation_Counter[a][b]].draw(batch);
		}
		if (manager.Animation_delay_Counter[a][b] > 1) {
			manager.Animation_Counter[a][b]++;
			manager.Animation_delay_Counter[a][b] = 0;
		}
		// The column collapses from row a upward, each row taking the piece above it. If that
		// piece is NIL or a bomb animation, the row instead pulls from two above, blanks that cell
		// and sets its counter to 11, so its own clear finishes at once on the next visit. newCube
		// refills the top row.
		if (manager.Animation_Counter[a][b] >= 11) {
			// shift the column down over the cleared cell
			for (int k = a; k < C.RAWS - 1; k++) {
				if (manager.pos[k + 1][b] != C.NIL
						&& manager.pos[k + 1][b] != C.BLAST9_ANIMATION)
					manager.pos[k][b] = manager.pos[k + 1][b];
				else if (k <= C.RAWS - 3) {
					// The k <= C.RAWS - 3 guard keeps k + 2 inside the grid.
					manager.pos[k][b] = manager.pos[k + 2][b];
					manager.pos[k + 2][b] = C.NIL;
					manager.Animation_Counter[k + 2][b] = 11;
				}
			}
			manager.newCube(C.RAWS - 1, b);
		}
	}

	/**
	 * The sprite is centred on the cell by subtracting half its size and adding half a texture.
	 * After frames 0 to 18, the cell becomes NIL with its counter at 10, so drawAnimation only
	 * plays frames 10 and 11 before the column collapses.
	 */
	void drawBombAnimation(int a, int b) {

		tm.bomb_animation_sprite[manager.Ba_Counter1[a][b]].setPosition(manager.x[b]-tm.bomb_animation_sprite[manager.Ba_Counter1[a][b]].getWidth() / 2+tm.texWidth/2, 
				                            manager.y[a]-tm.bomb_animation_sprite[manager.Ba_Counter1[a][b]].getHeight() / 2+tm.texHeight/2);
		
		tm.bomb_animation_sprite[manager.Ba_Counter1[a][b]].draw(batch);

		manager.Animation_delay_Counter[a][b]++;
		if (manager.Animation_delay_Counter[a][b] > 1) {
			manager.Ba_Counter1[a][b]++;
			manager.Animation_delay_Counter[a][b] = 0;
		}

		if (manager.Ba_Counter1[a][b] >= 19) {

			manager.Ba_Counter1[a][b] = 0;
			manager.pos[a][b] = C.NIL;
			manager.Animation_Counter[a][b] = 10;
		}
	}

	/**
	 * The vertical bolt is drawn from tm.bottomMargin at the column's x. After the same collapse
	 * as drawAnimation, the counter is reset to 0 for the next discharge.
	 */
	private void drawColumnDischargeAnimation(int a, int b) {
		manager.Animation_delay_Counter[a][b]++;
		if (manager.Animation_Counter[a][b] <= 11) {
			tm.VThunder_animation_sprite[manager.Animation_Counter[a][b]].setPosition(manager.x[b], tm.bottomMargin);
			tm.VThunder_animation_sprite[manager.Animation_Counter[a][b]].draw(batch);
		}
		if (manager.Animation_delay_Counter[a][b] > 1) {

			manager.Animation_Counter[a][b]++;
			manager.Animation_delay_Counter[a][b] = 0;
		}
		if (manager.Animation_Counter[a][b] >= 11) {
			for (int k = a; k < C.RAWS - 1; k++) {
				if (manager.pos[k + 1][b] != C.NIL
						&& manager.pos[k + 1][b] != C.BLAST9_ANIMATION)
					manager.pos[k][b] = manager.pos[k + 1][b];
				else if (k <= C.RAWS - 3) {
					manager.pos[k][b] = manager.pos[k + 2][b];
					manager.pos[k + 2][b] = C.NIL;
					manager.Animation_Counter[k + 2][b] = 11;
				}

			}
			manager.newCube(C.RAWS - 1, b);
			manager.Animation_Counter[a][b] = 0;
		}
	}

	/**
	 * The horizontal bolt is drawn at leftMargin on row a, but only column b is collapsed
	 * afterwards.
	 */
	private void drawRawDischargeAnimation(int a, int b) {
		System.out.println("Row Discharge called...");
		manager.Animation_delay_Counter[a][b]++;
		if (manager.Animation_Counter[a][b] <= 11) {
			System.out.println("Row Discharge called at " + manager.Animation_Counter[a][b]);
			tm.HThunder_animation_sprite[manager.Animation_Counter[a][b]].setPosition(leftMargin, manager.y[a]);
			tm.HThunder_animation_sprite[manager.Animation_Counter[a][b]].draw(batch);
		}
		if (manager.Animation_delay_Counter[a][b] > 1) {

			manager.Animation_Counter[a][b]++;
			manager.Animation_delay_Counter[a][b] = 0;
		}
		if (manager.Animation_Counter[a][b] >= 11) {
			for (int k = a; k < C.RAWS - 1; k++) {

				if (manager.pos[k + 1][b] != C.NIL
						&& manager.pos[k + 1][b] != C.BLAST9_ANIMATION)
					manager.pos[k][b] = manager.pos[k + 1][b];
				else {
					if (k <= C.RAWS - 3) {
						manager.pos[k][b] = manager.pos[k + 2][b];
						manager.pos[k + 2][b] = C.NIL;
						manager.Animation_Counter[k + 2][b] = 11;
					}
				}

			}
			
			manager.newCube(C.RAWS - 1, b);
		}
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {
	}

	/**
	 * Only the static layers are redrawn here; the pieces appear again on the next render.
	 */
	@Override
	public void resume() {
			batch.begin();
			tm.sprite.draw(batch);
			tm.play_bg.draw(batch);
			tm.bar.draw(batch);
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
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	/**
	 * The position comes from Gdx.input rather than the arguments. unproject turns the y-down
	 * screen position into the camera's y-up world coordinates that the manager's x and y arrays
	 * use. HintCounter is reset only when the touch is accepted.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if(!touch_lock){
			HintCounter = 0;
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			manager.handleTouch(touchPos.x, touchPos.y);
		}
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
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
	 * Scales from a 720-high reference layout; on a 1440-high screen, getHeight(55) returns 110,
	 * and the cast truncates any fraction.
	 */
	public static int getHeight(float height) {

		return (int) (screenHeight * height / 720.0f);
	}

	public static int getWidth(float width) {
		
		return (int) (screenWidth*width/1196.0f);
	}

	/**
	 * Fills speed_to_move points from (startX,startY), each one step of diff/speed_to_move. The
	 * last point stops one step short: startX=0, endX=40 gives 0 to 39. index must be 0 to 4. The
	 * arrays are sized from speed_to_move at construction, so raising it later overflows them.
	 */
	void AnimationHandler(float startX, float startY, float endX, float endY, int index) {
		
		float diffX = endX - startX;
		float diffY = endY - startY;
		
		diffX /= speed_to_move;
		diffY /= speed_to_move;
		

		speedX[index][0] = startX;
		speedY[index][0] = startY;
		

		for (int i = 1; i < speed_to_move; i++) {
			speedX[index][i] = speedX[index][i - 1] + diffX;
			speedY[index][i] = speedY[index][i - 1] + diffY;
		}
	}
}
