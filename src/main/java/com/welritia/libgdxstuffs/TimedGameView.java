/*
 * Runs a timed match-three board inside a libGDX Android application. create sets up the camera,
 * textures and SpriteBatch, then reload reads the level and score from PreferenceManager and
 * builds a fresh TimeManager and TimedArrayManager. Each render frame draws the layers, advances
 * per-cell animation counters held in the manager's arrays, ticks the timer, adds a new row on a
 * schedule and posts Android Messages to TimedActivity.gameHandler with the time, score and
 * end-of-level events. The public static flags mid_screen and touch_lock decide whether the
 * end-of-game checks run and whether touchUp passes taps to manager.handleTouch.
 */
package com.welritia.libgdxstuffs;

import android.os.Message;

import com.welritia.diamondcrushsaga.TimedActivity;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

/**
 * Acts as the libGDX listener and input processor itself; create registers this instance with
 * Gdx.input, so touches reach touchUp only after create has run.
 */
public class TimedGameView extends AndroidApplication implements InputProcessor,
		ApplicationListener {
	public TimedArrayManager manager;
	/**
	 * True while the timer is paused for an overlay; render skips its game-over check while it is
	 * set, and setting it makes each end message fire once.
	 */
	public static boolean mid_screen = false;
	/**
	 * When true, touchUp drops taps; set once the target is reached or the time or board is over,
	 * and cleared by reload.
	 */
	public static boolean touch_lock = false;
	public static boolean direction = false;
	public static boolean start_animation = false;
	private OrthographicCamera camera;
	private SpriteBatch batch;
	int speed_to_move = 60;
	static float screenWidth, screenHeight;
	Vector3 touchPos = new Vector3();
	float TouchX = 0, TouchY = 0;

	public static TimeManager tManager;
	int counter = 0;

	/**
	 * Frame counter that delays end messages: 60 frames after the target is reached, 30 after time
	 * or board over.
	 */
	int delay_cnt = 0;
	int level = 1;
	TextureManager tm;
	Stack s;
	public long score = 0;
	int extraCount = 0;
	float new_time, old_time;
	int time_bonus = 0;
	boolean show_help = true;
	boolean game_up = false;
	boolean ani = false;
	public static boolean once = true;

	/**
	 * Base number of seconds between automatic new rows.
	 */
	float no_of_second = 5;
	String time_text;
	float px, py;

	float scale;
	/**
	 * Frame threshold for the colour bomb; since drawColorBomb adds 2 per frame, the bomb image
	 * changes every 20 frames.
	 */
	int COLOR_BOMB_SPEED = 40;
	int X_plus = 0, Y_plus = 0;

	@Override
	public void create() {
		System.out.println("OnCreate Called");
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
		System.out.println("Width=" + screenWidth + "Height=" + screenHeight);
		camera = new OrthographicCamera(screenWidth, screenHeight);
		camera.setToOrtho(false, screenWidth, screenHeight);
		tm = new TextureManager(screenWidth, screenHeight);
		tm.create_sprite();

		// Scaled from the 1196x720 design size, e.g. on a 1196-wide screen px = 1196 - 530 = 666.
		px = screenWidth - getWidth(530);
		py = screenHeight - getHeight(65);

		// Cell backgrounds are shifted by 5% of the tile size, e.g. a 100-pixel tile gives 5, so
		// the background sits 5 pixels left and below its piece.
		X_plus = (int) (0.05 * TextureManager.texWidth);
		Y_plus = (int) (0.05 * TextureManager.texHeight);

		// reload needs screenWidth and screenHeight already set, because it passes them to
		// manager.Calculate.
		reload();
		
		batch = new SpriteBatch();
		Gdx.input.setInputProcessor(this);

	}

	/**
	 * Does nothing before reload has created a timer; otherwise pauses it and raises mid_screen so
	 * render stops its end checks.
	 */
	public void pause_time() {
		if (tManager != null) {
			tManager.pause();
			mid_screen = true;
		}
	}

	public void resume_time() {
		if (tManager != null) {
			mid_screen = false;
			tManager.resume();
		}

	}

	/**
	 * Starts a level: level is the stored level plus one, the time limit grows by level*5, and the
	 * target and number of diamond kinds depend on the level band. For example, level 10 gives 3
	 * kinds and a target of 50+100 = 150; level 30 gives 4 kinds and 50+300-50 = 300; level 60
	 * gives 5 kinds and 50+600-100 = 550.
	 */
	public void reload() {
		delay_cnt = 0;
		level = PreferenceManager.getLevel() + 1;
		System.out.println("Level: " + level);
		score = PreferenceManager.getScore();
		mid_screen = false;
		tManager = new TimeManager();
		manager = new TimedArrayManager();

		touch_lock = false;
		game_up = false;
		manager.TargetDiamonds = 50;
		tManager.total = tManager.total + level * 5;

		if (level <= 25) {
			C.DIAMONDS = 3;
			manager.TargetDiamonds = manager.TargetDiamonds + level * 10;
		} else if (level <= 50) {
			C.DIAMONDS = 4;
			manager.TargetDiamonds = manager.TargetDiamonds + level * 10 - 50;
		} else if (level > 50) {
			C.DIAMONDS = 5;
			manager.TargetDiamonds = manager.TargetDiamonds + level * 10 - 100;
		}
		manager.no_of_eggs = C.DIAMONDS;

		new_time = 0;
		old_time = 0;
		manager.totalScore = score;
		manager.Calculate((int) screenWidth, (int) screenHeight);

		// Message code 4 tells the activity handler the new level number.
		Message msg = new Message();
		msg.what = 4;
		msg.obj = level;
		TimedActivity.gameHandler.sendMessage(msg);

		manager.totalScore = score;

		System.out.println("Level no:" + level);
	}

	@Override
	public void dispose() {
		batch.dispose();
		TextureManager.texture.dispose();
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		TextureManager.sprite.draw(batch);
		TextureManager.play_bg.draw(batch);

		drawBasic();

		drawScreen();
		TextureManager.bar.draw(batch);

		// Target reached: after 60 frames the timer is paused and codes 1 (time text), 2 (score)
		// and 3 are sent; raising mid_screen stops them from repeating.
		if (gameup()) {

			delay_cnt++;
			touch_lock = true;
			if (!mid_screen) {
				if (delay_cnt > 60) {
					delay_cnt = 0;
					mid_screen = true;
					tManager.pause();
					Message msg = new Message();
					msg.what = 1;
					msg.obj = time_text;
					TimedActivity.gameHandler.sendMessage(msg);

					Message msg1 = new Message();
					msg1.what = 2;
					msg1.obj = manager.totalScore;
					TimedActivity.gameHandler.sendMessage(msg1);

					Message msg2 = new Message();
					msg2.what = 3;
					TimedActivity.gameHandler.sendMessage(msg2);
				}
			}
		} else if (mid_screen) {
		} else {
			// Time up or board over: after 30 frames code 6 is sent and pause_time raises
			// mid_screen, so the message is sent once.
			if (tManager.over || manager.gameOver) {
				touch_lock = true;

				delay_cnt++;
				if (delay_cnt > 30) {
					delay_cnt = 0;
					Message msg = new Message();
					msg.what = 6;
					TimedActivity.gameHandler.sendMessage(msg);
					pause_time();
				}
			}
		}

		// The timer is recalculated every frame. A row is added when the whole seconds reach
		// old_time + 5 + pauseTime, e.g. at 15 s when old_time is 10 and pauseTime is 0, or at
		// once when the manager reports a single row.
		tManager.calculate();
		new_time = (int) (tManager.timegone / 1000);
		if (new_time >= old_time + no_of_second + tManager.pauseTime
				|| manager.isOnly1Raw()) {
			manager.add_newraw();
			old_time = new_time;
			
		}
		time_text = "" + tManager.m1 + tManager.m2 + ":"
				+ tManager.s1 + tManager.s2;
		// Every 20 frames the time text, remaining target and score are posted to the activity.
		counter++;
		if (counter == 20) {
			counter = 0;
			Message msg = new Message();
			msg.what = 1;
			msg.arg1 = manager.TargetDiamonds;
			msg.obj = time_text;
			TimedActivity.gameHandler.sendMessage(msg);

			Message msg1 = new Message();
			msg1.what = 2;
			msg1.obj = manager.totalScore;
			TimedActivity.gameHandler.sendMessage(msg1);
		}

		manager.adjustscreen();
		// One-off code 10: tempCnt is 0, then 1, then 2 on the third render call, which sends it
		// and clears tempBool; nothing resets these, so it fires once per instance.
		if (tempCnt == 2 && tempBool) {
			tempBool = false;
			Message message = new Message();
			message.what = 10;
			TimedActivity.gameHandler.sendMessage(message);
		}
		
		if (tempBool) {
			tempCnt++;
		}
		batch.end();
	}

	int tempCnt = 0;
	boolean tempBool = true;

	/**
	 * Places the shared diamond_bg sprite at every cell, offset by X_plus and Y_plus, and draws
	 * it.
	 */
	private void drawBasic() {

		for (int i = C.RAWS - 1; i >= 0; i--) {
			for (int j = C.COLUMNS - 1; j >= 0; j--) {

				TextureManager.diamond_bg.setPosition(manager.x[j] - X_plus, manager.y[i]
						- Y_plus);
				TextureManager.diamond_bg.draw(batch);
			}
		}
	}

	/**
	 * True once the remaining target is zero or below.
	 */
	private boolean gameup() {
		boolean up = true;
		if (manager.TargetDiamonds > 0)
			up = false;
		return up;
	}

	/**
	 * Pieces are drawn only while the game is active. Codes 0 to 4 are plain diamonds; the other
	 * codes pick special sprites or animations, and some reset the cell's delay counter so a later
	 * animation starts from zero.
	 */
	private void drawScreen() {
		for (int i = C.RAWS - 1; i >= 0; i--) {
			for (int j = C.COLUMNS - 1; j >= 0; j--) {

				if (!gameup() && !manager.gameOver && !tManager.over) {
					if (manager.pos[i][j] >= 0 && manager.pos[i][j] <= 4) {
						TextureManager.diamond_sprite[manager.pos[i][j]].setPosition(
								manager.x[j], manager.y[i]);
						TextureManager.diamond_sprite[manager.pos[i][j]].draw(batch);
					} else if (manager.pos[i][j] == C.COLORBOMB) {
						manager.Animation_delay_Counter[i][j] = 0;
						drawColorBomb(i, j);
					} else if (manager.pos[i][j] == C.BLAST9) {
						manager.Animation_delay_Counter[i][j] = 0;
						TextureManager.blast9_sprite
								.setPosition(manager.x[j], manager.y[i]);
						TextureManager.blast9_sprite.draw(batch);
					} else if (manager.pos[i][j] == C.THUNDER) {
						TextureManager.Thunder.setPosition(manager.x[j], manager.y[i]);
						TextureManager.Thunder.draw(batch);
					} else if (manager.pos[i][j] == C.HCONNECTOR) {
						TextureManager.HConnector_sprite.setPosition(manager.x[j], manager.y[i]);
						TextureManager.HConnector_sprite.draw(batch);
					} else if (manager.pos[i][j] == C.VCONNECTOR) {
						TextureManager.VConnector_sprite.setPosition(manager.x[j], manager.y[i]);
						TextureManager.VConnector_sprite.draw(batch);
					} else if (manager.pos[i][j] == C.BLAST9_ANIMATION) {
						drawBombAnimation(i, j);
					} else if (manager.pos[i][j] == C.DISCHARGE_RAW_ANIMATION) {
						drawRawDischargeAnimation(i, j);
					} else if (manager.pos[i][j] == C.DISCHARGE_COLUMN_ANIMATION) {
						drawColumnDischargeAnimation(i, j);
					} else if (manager.pos[i][j] == C.NIL) {
						drawAnimation(i, j);
					}
				}
			}
		}
	}

	/**
	 * The bomb steps through 5 images, color_counter 0 to 4 and back to 0, one step every
	 * COLOR_BOMB_SPEED/2 frames.
	 */
	private void drawColorBomb(int i, int j) {
		TextureManager.color_bomb_sprite[manager.color_counter[i][j]].setPosition(
				manager.x[j], manager.y[i]);
		TextureManager.color_bomb_sprite[manager.color_counter[i][j]].draw(batch);
		manager.color_reminder[i][j]++;
		manager.color_reminder[i][j]++;
		if (manager.color_reminder[i][j] == COLOR_BOMB_SPEED) {
			manager.color_counter[i][j]++;
			manager.color_reminder[i][j] = 0;
		}
		if (manager.color_counter[i][j] == 5) {
			manager.color_counter[i][j] = 0;
		}
	}

	/**
	 * Clearing animation: frame index 0 to 11 advances every second frame, since the delay counter
	 * must reach 2. At frame 11, each cell from i up takes the piece above it (row RAWS-1 is the
	 * top). If that piece is NIL or a bomb animation, the cell takes the piece two above instead
	 * and marks that one NIL with counter 11, so it collapses at once without replaying. newCube
	 * then refills the top cell.
	 */
	private void drawAnimation(int i, int j) {
		manager.Animation_delay_Counter[i][j]++;
		if (manager.Animation_Counter[i][j] <= 11) {
			TextureManager.diamond_animation_sprite[manager.Animation_Counter[i][j]]
					.setPosition(manager.x[j], manager.y[i]);
			TextureManager.diamond_animation_sprite[manager.Animation_Counter[i][j]]
					.draw(batch);
		}
		if (manager.Animation_delay_Counter[i][j] > 1) {
			manager.Animation_Counter[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;
		}

		// animation finished: shift the column down over the cleared cell and refill the top
		if (manager.Animation_Counter[i][j] >= 11) {
			int temp = i;
			while (temp < C.RAWS - 1) {
				if (manager.pos[temp + 1][j] != C.NIL
						&& manager.pos[temp + 1][j] != C.BLAST9_ANIMATION) {
					manager.pos[temp][j] = manager.pos[temp + 1][j];
				} else {
					if (temp <= C.RAWS - 3) {
						manager.pos[temp][j] = manager.pos[temp + 2][j];
						manager.pos[temp + 2][j] = C.NIL;
						manager.Animation_Counter[temp + 2][j] = 11;
					}
				}
				temp++;
			}
			manager.newCube(C.RAWS - 1, j);
		}

	}

	/**
	 * Bomb blast with 19 frames, centred on the tile by offsetting half the sprite size against
	 * half the tile size. When it ends, the cell becomes NIL with counter 10, so drawAnimation
	 * shows only its last frames before collapsing the column.
	 */
	void drawBombAnimation(int i, int j) {
		TextureManager.bomb_animation_sprite[manager.Ba_Counter1[i][j]]
				.setPosition(
						manager.x[j]
								- TextureManager.bomb_animation_sprite[manager.Ba_Counter1[i][j]]
										.getWidth()
								/ 2 + TextureManager.texWidth / 2,
						manager.y[i]
								- TextureManager.bomb_animation_sprite[manager.Ba_Counter1[i][j]]
										.getHeight()
								/ 2 + TextureManager.texHeight / 2);
		TextureManager.bomb_animation_sprite[manager.Ba_Counter1[i][j]].draw(batch);

		manager.Animation_delay_Counter[i][j]++;
		if (manager.Animation_delay_Counter[i][j] > 1) {
			manager.Ba_Counter1[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;
		}

		if (manager.Ba_Counter1[i][j] >= 19) {
			manager.Ba_Counter1[i][j] = 0;
			manager.pos[i][j] = C.NIL;
			manager.Animation_Counter[i][j] = 10;
		}
	}

	/**
	 * Same timing and column collapse as drawAnimation, but draws the vertical thunder sprite from
	 * bottomMargin across the column.
	 */
	private void drawColumnDischargeAnimation(int i, int j) {
		manager.Animation_delay_Counter[i][j]++;
		if (manager.Animation_Counter[i][j] <= 11) {
			TextureManager.VThunder_animation_sprite[manager.Animation_Counter[i][j]]
					.setPosition(manager.x[j], TextureManager.bottomMargin);
			TextureManager.VThunder_animation_sprite[manager.Animation_Counter[i][j]]
					.draw(batch);
		}
		if (manager.Animation_delay_Counter[i][j] > 1) {
			manager.Animation_Counter[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;
		}

		if (manager.Animation_Counter[i][j] >= 11) {
			int temp = i;
			while (temp < C.RAWS - 1) {
				if (manager.pos[temp + 1][j] != C.NIL
						&& manager.pos[temp + 1][j] != C.BLAST9_ANIMATION) {
					manager.pos[temp][j] = manager.pos[temp + 1][j];
				} else {
					if (temp <= C.RAWS - 3) {
						manager.pos[temp][j] = manager.pos[temp + 2][j];
						manager.pos[temp + 2][j] = C.NIL;
						manager.Animation_Counter[temp + 2][j] = 11;
					}
				}
				temp++;
			}
			manager.newCube(C.RAWS - 1, j);
		}

	}

	/**
	 * Same timing and column collapse, with the horizontal thunder sprite drawn from x = 0 along
	 * row i.
	 */
	private void drawRawDischargeAnimation(int i, int j) {
		manager.Animation_delay_Counter[i][j]++;
		if (manager.Animation_Counter[i][j] <= 11) {
			TextureManager.HThunder_animation_sprite[manager.Animation_Counter[i][j]]
					.setPosition(0, manager.y[i]);
			TextureManager.HThunder_animation_sprite[manager.Animation_Counter[i][j]]
					.draw(batch);
		}
		if (manager.Animation_delay_Counter[i][j] > 1) {
			manager.Animation_Counter[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;
		}

		if (manager.Animation_Counter[i][j] >= 11) {
			for (int temp = i; temp < C.RAWS - 1; temp++) {
				if (manager.pos[temp + 1][j] != C.NIL
						&& manager.pos[temp + 1][j] != C.BLAST9_ANIMATION) {
					manager.pos[temp][j] = manager.pos[temp + 1][j];
				} else {
					if (temp <= C.RAWS - 3) {
						manager.pos[temp][j] = manager.pos[temp + 2][j];
						manager.pos[temp + 2][j] = C.NIL;
						manager.Animation_Counter[temp + 2][j] = 11;
					}
				}
			}
			manager.newCube(C.RAWS - 1, j);
		}
	}

	/**
	 * Like drawBombAnimation but with 10 frames before the cell becomes NIL with counter 10.
	 */
	void drawBlast9Animation(int i, int j) {
		TextureManager.blast9_animation_sprite[manager.Ba_Counter1[i][j]]
				.setPosition(
						manager.x[j]
								- TextureManager.blast9_animation_sprite[manager.Ba_Counter1[i][j]]
										.getWidth()
								/ 2 + TextureManager.texWidth / 2,
						manager.y[i]
								- TextureManager.blast9_animation_sprite[manager.Ba_Counter1[i][j]]
										.getHeight()
								/ 2 + TextureManager.texHeight / 2);
		TextureManager.blast9_animation_sprite[manager.Ba_Counter1[i][j]].draw(batch);

		manager.Animation_delay_Counter[i][j]++;
		if (manager.Animation_delay_Counter[i][j] > 1) {
			manager.Ba_Counter1[i][j]++;
			manager.Animation_delay_Counter[i][j] = 0;
		}

		if (manager.Ba_Counter1[i][j] >= 10) {
			manager.Ba_Counter1[i][j] = 0;
			manager.pos[i][j] = C.NIL;
			manager.Animation_Counter[i][j] = 10;
		}

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {

	}

	/**
	 * Redraws only the static layers, with no pieces, in a single batch pass.
	 */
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
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	/**
	 * Input y grows downward while the camera's y grows upward; unproject converts the tap into
	 * the world coordinates used by manager.x and manager.y. Returning false leaves the event
	 * unconsumed.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (!touch_lock) {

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
	 * Scales from a 720-high design, e.g. 65 on a 1080-high screen gives 1080*65/720 = 97.5,
	 * truncated to 97.
	 */
	public static int getHeight(float designHeight) {
		return (int) (screenHeight * designHeight / 720.0F);
	}

	/**
	 * Scales from a 1196-wide design, e.g. 530 on a 1920-wide screen gives 850.8, truncated to
	 * 850.
	 */
	public static int getWidth(float designWidth) {
		return (int) (screenWidth * designWidth / 1196.0F);
	}
}
