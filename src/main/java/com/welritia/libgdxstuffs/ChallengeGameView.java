/*
 * Runs the challenge-mode board of a match game as a libGDX application. create() sets up the
 * camera, font and textures, then calls reload() to start a level. Each render() frame draws the
 * layers, steps per-cell animations and checks whether the target or the time has run out. Board
 * state lives in a ChallengeArrayManager (grid codes in pos plus per-cell animation counters) and
 * the clock in a static TimeManager. Results go to ChallengeActivity.gameHandler as Messages with
 * numeric what codes, and touch releases go to manager.handleTouch unless touch_lock is set.
 */
package com.welritia.libgdxstuffs;

import android.os.Message;

import com.welritia.diamondcrushsaga.ChallengeActivity;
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

public class ChallengeGameView extends AndroidApplication implements InputProcessor, ApplicationListener {



    /**
     * Static so pause_time and resume_time can reach it; reload replaces it with a fresh
     * TimeManager for every level.
     */
    public static  TimeManager tManager;
    /**
     * While true, render stops calling tManager.calculate; it is set by pausing, by the win delay
     * and by the time running out.
     */
    public static  boolean mid_screen=false;

    private OrthographicCamera camera;
    private SpriteBatch batch;
    /**
     * Static so the static getWidth and getHeight helpers can scale from the 1196x720 design size
     * to the real screen.
     */
    static float w,h;
    /**
     * While true, touchUp drops every touch; reload clears it at the start of each level.
     */
    public static boolean touch_lock=false;
    public static boolean direction=false;
    public static boolean start_animation=false;
    public static boolean once=true;
    int texWidth,texHeight,objWidth,objHeight,leftMargin;
    int rightMargin,bottomMargin,topMargin,eggWidth,eggHeight;

    public ChallengeArrayManager manager;
    TextureManager tm;
    Random rand;

    int speed_to_move=  40;

    Vector3 touchPos  = new Vector3();
    boolean first_touch=true;
    float TouchX=0,TouchY=0; // not used in code
    float speed=12;

    int down_speed=0;

    float x[]=new float[5];
    float y; //not used in code

    int counter=0;

    int HintCounter=0;

    float scale; //not used in code

    Stack s;

    int level=1;

    public long score=0;
    public long tmp_flybird=0; //not used in code
    String time_text;

    BitmapFont font;

    boolean draw_nest[]=new boolean[5];
    boolean first[]= {true,true,true,true,true}; //not used in code

    /**
     * Field initialisers run in order, so speed_to_move is already 40 here and each of the five
     * rows holds 40 path points filled by AnimationHandler.
     */
    float[][] speedX=new float[5][speed_to_move];
    float[][] speedY=new float[5][speed_to_move];

    int[] step=new int[5];

    int a=0; //not used in code
    public  long tmp; //not used in code

    int time_bonus=0;

    boolean show_help=true; //always true not change in code

    int d=0;

    TextWrapper target_text;

    /**
     * Offsets of 5% of the texture size, set in create, applied to the cell background drawn
     * behind each piece.
     */
    int X_plus=0,Y_plus=0;

    /**
     * drawColorBomb adds 2 per frame and tests for equality, so this must stay even; at 40 a
     * colour frame lasts 20 render frames.
     */
    int COLOR_BOMB_SPEED=40;

    int COIN_ANIMATION_SPEED=30;

    /**
     * Counts render frames after the target reaches zero; at 80 the result is posted.
     */
    int delay_cnt=0;
    /**
     * Seconds between each cut of total_crushed in render.
     */
    float no_of_second=1;

    /**
     * Whole seconds of play, compared with old_time to time the total_crushed decay.
     */
    float  new_time;
    float old_time;


    /**
     * Together these send message 10 exactly once: tempCnt climbs 0, 1, 2 and on the third frame
     * the flag turns off.
     */
    int tempCnt = 0;
    boolean tempBool = true;


    float theta, diffx, diffy; //not used in code


    @Override
    public void create () {
        // Order matters: w and h must be read before getWidth is used, TextureManager must exist
        // before X_plus reads its static sizes, and reload needs both.
        System.out.println("OnCreate Called");
        rand = new Random();

        w = Gdx.graphics.getWidth();
        h = Gdx.graphics.getHeight();

        // All five entries get the same start; with w at 1196 the scaled 470 is 470, so each x is
        // 726.
        x[1] =x[0] = x[4]=x[3]=x[2]= (w-getWidth(470));
        y = h-getHeight(55);

        System.out.println("Width="+w+"Height="+h);

        camera = new OrthographicCamera(w,h);
        // With y pointing up and the origin at bottom-left, camera.unproject in touchUp flips the
        // screen y into world space.
        camera.setToOrtho(false, w, h);

        font = new BitmapFont(Gdx.files.internal("data/font.fnt"), Gdx.files.internal("data/font_0.png"), false);

        tm = new TextureManager(w,h);
        tm.create_sprite();

        // For a texture 100 wide this gives X_plus 5.
        X_plus=(int) (TextureManager.texWidth * .05);
        Y_plus=(int) (TextureManager.texHeight * .05);

        reload();


        batch = new SpriteBatch();
        Gdx.input.setInputProcessor((InputProcessor) this);
    }


    public void pause_time()
    {
        // Does nothing before the first reload creates a TimeManager; setting mid_screen stops
        // render from advancing the clock.
        if(tManager!=null){
            tManager.pause();
            mid_screen=true;
        }


    }

    public void resume_time(){

        // Clears mid_screen so render resumes calling calculate on the next frame.
        if(tManager!=null){
            mid_screen=false;
            tManager.resume();

        }
    }

    public void reload(){

        delay_cnt=0;
        TextureManager.danger_sprite.setScale(1);

        // The stored value is the last level reached, so play starts one above it.
        level=PreferenceManager.getLevel()+1;
        score=PreferenceManager.getScore();

        mid_screen=false;

        tManager = new TimeManager();
        manager=new ChallengeArrayManager();
        touch_lock=false;

        // Levels up to 25 use 3 diamond kinds, 26 to 50 use 4, above 50 use 5; the target grows by
        // level*150 on top of the manager's start value, so level 30 adds 4500.
        if(level<=25){

            C.DIAMONDS=3;
            manager.TargetDiamonds+=level*150;

        }

        else if(level<=50){
            C.DIAMONDS=4;

            manager.TargetDiamonds+=level*150;

        }
        else if(level>50){
            C.DIAMONDS=5;
            manager.TargetDiamonds+=level*150;

        }

        // Level 1 gets 50 and level 30 gets 340.
        tManager.total=40+level*10;

        // Must be set before Calculate, which lays out the board for this number of kinds.
        manager.no_of_eggs=C.DIAMONDS;
        manager.Calculate((int) w,(int) h);

        // Message 7 carries the new target to the activity.
        Message msg = new Message();
        msg.what = 7;
        msg.obj = manager.TargetDiamonds;
        ChallengeActivity.gameHandler.sendMessage(msg);

        // The running score continues from the saved one rather than restarting at zero.
        manager.totalScore=score;

    }

    @Override public void dispose () {
        batch.dispose();
        TextureManager.texture.dispose();
        font.dispose();
    }

    @Override public void render () {


        // Clears to white, then draws back to front: backdrop, play area, cell backgrounds,
        // pieces, and the bar on top.
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);


        batch.begin();

        TextureManager.sprite.draw(batch);
        TextureManager.play_bg.draw(batch);
        drawBasic();
        drawScreen();
        TextureManager.bar.draw(batch);

        if(!gameup())
        {
            // Truncated to whole seconds so old_time comparisons step in seconds.
            new_time = (int) (tManager.timegone/1000.0) ;

            // While the target is unmet, total_crushed drops by 5 each interval and is clamped at
            // zero, so 3 becomes 0 rather than -2.
            if(new_time >= old_time + no_of_second +tManager. pauseTime)
            {
                manager.total_crushed-=5;
                if(manager.total_crushed<0){
                    manager.total_crushed=0;
                }
                old_time = new_time;
            }


        }


        if(gameup())
        {
            // The result is posted 80 render frames after the target first reaches zero.
            delay_cnt ++;

            // for signal to display mid screen...
            if(!mid_screen && delay_cnt >= 80){
                // Setting mid_screen makes this block run once; time_bonus is remaining seconds
                // times 25, so 12 seconds gives 300.
                mid_screen=true;
                tManager.pause();
                time_bonus = tManager.rem*25;
                System.out.println("Minutes="+tManager.mins+"   Seconds="+tManager.rem+"   Time Bonus="+time_bonus);

                Message msg = new Message();
                msg.what = 1;
                msg.arg1=manager.TargetDiamonds;
                msg.obj=time_text;
                ChallengeActivity.gameHandler.sendMessage(msg);

                msg = new Message();
                msg.what = 2;
                msg.obj=manager.totalScore;
                ChallengeActivity.gameHandler.sendMessage(msg);

                msg = new Message();
                msg.what = 3;
                ChallengeActivity.gameHandler.sendMessage(msg);

            }
        }


        // A finished clock or a negative seconds digit posts message 6 once, because mid_screen is
        // then true and this block is skipped.
        if(!mid_screen)
        {
            tManager.calculate();
            if(tManager.over || tManager.s2<0)
            {
                mid_screen=true;
               if (tManager.over || tManager.s2 < 0) {
                    Message msg = new Message();
                    msg.what = 6;
                    ChallengeActivity.gameHandler.sendMessage(msg);
                    pause_time();
                }
            }

        }


        // Keeps the seconds digit from ever showing a minus sign.
        if(tManager.over || tManager.s2<0){
            tManager.s2=0;
        }
        // Built from four digits, so m1=0, m2=3, s1=4, s2=5 gives "03:45".
        time_text=""+tManager.m1+tManager.m2+":"+tManager.s1+tManager.s2;

        //========================================================================
        ++counter;
        // Every 20 frames the time and target (clamped at zero) go out as message 1 and the score
        // as message 2.
        if (counter == 20) {
            counter = 0;

            Message msg = new Message();
            msg.what = 1;
            msg.obj=time_text;
            if(manager.TargetDiamonds<0){
                manager.TargetDiamonds=0;
            }
            msg.arg1=manager.TargetDiamonds;
            ChallengeActivity.gameHandler.sendMessage(msg);

            msg = new Message();
            msg.what = 2;
            msg.obj=manager.totalScore;
            ChallengeActivity.gameHandler.sendMessage(msg);

        }

        if(tempCnt == 2 && tempBool){
            tempBool = false;
            Message message = new Message();
            message.what = 10;
            ChallengeActivity.gameHandler.sendMessage(message);
        }
        if(tempBool) {
            tempCnt++;
        }


        //========================================================================

        batch.end();
    }

    private void drawBasic()
    {
        // Draws one background tile per cell, shifted down-left by X_plus and Y_plus.
        for(int i=C.RAWS-1;i>=0;i--)
        {
            for(int j=C.COLUMNS-1;j>=0;j--)
            {
                TextureManager.diamond_bg.setPosition(manager.x[j] - X_plus,manager.y[i] - Y_plus);
                TextureManager.diamond_bg.draw(batch);


            }
        }
    }

    private boolean gameup() {

        boolean up = false;
        // The level counts as won once the remaining target is zero or below.
        if(manager.TargetDiamonds<=0)
        {
            up =true;
        }

        return up;
    }

    private void drawScreen()
    {

        for(int i=C.RAWS-1;i>=0;i--)
        {

            for(int j=C.COLUMNS-1;j>=0;j--)
            {
                // Pieces are drawn only while the target is unmet or the clock has run out.
                if(!gameup() || tManager.over){

                    // A danger, minus-5 or plus-5 bomb in row 0 becomes an empty cell that is
                    // about to collapse.
                    if(manager.pos[0][j]==C.DANGERBOMB || manager.pos[0][j]==C.LESS5BOMB || manager.pos[0][j]==C.PLUS5BOMB)
                        drawItSelfAnimation(0,j);

                    // Codes 0 to 4 are plain diamonds and index diamond_sprite directly.
                    if(manager.pos[i][j]==0 || manager.pos[i][j]==1 || manager.pos[i][j]==2 || manager.pos[i][j]==3 || manager.pos[i][j]==4)
                    {
                        TextureManager.diamond_sprite[manager.pos[i][j]].setPosition(manager.x[j], manager.y[i]);
                        TextureManager.diamond_sprite[manager.pos[i][j]].draw(batch);
                    }
                    else if(manager.pos[i][j]==C.COLORBOMB){
                        // Holding the delay at zero while the cell keeps this piece lets a later
                        // animation in the cell start from zero.
                        manager.Animation_delay_Counter[i][j]=0;
                        drawColorBomb(i, j);
                    }
                    else if(manager.pos[i][j]==C.BLAST9){
                        manager.Animation_delay_Counter[i][j]=0;
                        TextureManager.blast9_sprite.setPosition(manager.x[j], manager.y[i]);
                        TextureManager.blast9_sprite.draw(batch);
                    }
                    else if(manager.pos[i][j]==C.THUNDER){
                        TextureManager.Thunder.setPosition(manager.x[j], manager.y[i]);
                        TextureManager.Thunder.draw(batch);

                    }
                    else if(manager.pos[i][j]==C.HCONNECTOR){
                        TextureManager.HConnector_sprite.setPosition(manager.x[j], manager.y[i]);
                        TextureManager.HConnector_sprite.draw(batch);
                    }
                    else if(manager.pos[i][j]==C.VCONNECTOR){
                        TextureManager.VConnector_sprite.setPosition(manager.x[j], manager.y[i]);
                        TextureManager.VConnector_sprite.draw(batch);
                    }
                    else if(manager.pos[i][j]==C.DANGERBOMB){
                        TextureManager.danger_sprite.setPosition(manager.x[j], manager.y[i]);
                        TextureManager.danger_sprite.draw(batch);
                    }
                    else if(manager.pos[i][j]==C.LESS5BOMB){
                        TextureManager.less5_sprite.setPosition(manager.x[j], manager.y[i]);
                        TextureManager.less5_sprite.draw(batch);
                    }
                    else if(manager.pos[i][j]==C.PLUS5BOMB){
                        TextureManager.plus5_sprite.setPosition(manager.x[j], manager.y[i]);
                        TextureManager.plus5_sprite.draw(batch);
                    }

                    else if(manager.pos[i][j]==C.BLAST9_ANIMATION){
                        drawBombAnimation(i, j);
                    }

                    else  if(manager.pos[i][j]==C.DISCHARGE_RAW_ANIMATION){
                        drawRawDischargeAnimation(i, j);
                    }
                    else  if(manager.pos[i][j]==C.DISCHARGE_COLUMN_ANIMATION){
                        drawColumnDischargeAnimation(i, j);
                    }

                    else if(manager.pos[i][j]==C.LESS_5_ANIMATION){
                        drawLess5Animation(i, j);
                    }
                    else if(manager.pos[i][j]==C.PLUS_5_ANIMATION){
                        drawPlus5Animation(i, j);
                    }
                    else if(manager.pos[i][j]==C.NIL)
                    {
                        drawAnimation(i, j);
                    }



                }
            }
        }
    }

    private void drawItSelfAnimation(int i, int j) {

        // Counter 10 makes drawAnimation show only its last two frames before the column
        // collapses.
        manager.pos[i][j]=C.NIL;
        manager.Animation_Counter[i][j]=10;

        System.out.println("<<<<<<<<<<<<<< THIS IS LAST RAW WITH POWER >>>>>>>>>>>>>");
    }
    private void drawPlus5Animation(int i, int j) {

        // Centres the sprite on the cell: cell x 100, sprite width 60 and texture width 40 give
        // 100-30+20 = 90.
        TextureManager.TimeMinus_sprite[manager.Ba_Counter1[i][j]].setPosition(manager.x[j] -  TextureManager.TimeMinus_sprite[manager.Ba_Counter1[i][j]].getWidth()/2 + TextureManager.texWidth/2, manager.y[i] -  TextureManager.TimeMinus_sprite[manager.Ba_Counter1[i][j]].getHeight()/2 + TextureManager.texHeight/2);
        TextureManager.TimeMinus_sprite[manager.Ba_Counter1[i][j]].draw(batch);

        manager.Animation_delay_Counter[i][j]++;
        // The frame advances every fourth render frame, so all 10 frames take 40 render frames.
        if(manager.Animation_delay_Counter[i][j]>3)
        {
            manager.Ba_Counter1[i][j]++;
            manager.Animation_delay_Counter[i][j]=0;
        }

        // After the last frame the cell becomes empty with counter 10, handing over to
        // drawAnimation.
        if(manager.Ba_Counter1[i][j]>=10){
            manager.Ba_Counter1[i][j]=0;
            manager.pos[i][j]=C.NIL;
            manager.Animation_Counter[i][j]=10;
        }

    }
    private void drawLess5Animation(int i, int j) {

        // Uses the same frames and timing as the plus-5 animation.
        TextureManager.TimeMinus_sprite[manager.Ba_Counter1[i][j]].setPosition(manager.x[j] -  TextureManager.TimeMinus_sprite[manager.Ba_Counter1[i][j]].getWidth()/2 + TextureManager.texWidth/2, manager.y[i] -  TextureManager.TimeMinus_sprite[manager.Ba_Counter1[i][j]].getHeight()/2 + TextureManager.texHeight/2);
        TextureManager.TimeMinus_sprite[manager.Ba_Counter1[i][j]].draw(batch);

        manager.Animation_delay_Counter[i][j]++;
        if(manager.Animation_delay_Counter[i][j]>3)
        {
            manager.Ba_Counter1[i][j]++;
            manager.Animation_delay_Counter[i][j]=0;
        }

        if(manager.Ba_Counter1[i][j]>=10){
            manager.Ba_Counter1[i][j]=0;
            manager.pos[i][j]=C.NIL;
            manager.Animation_Counter[i][j]=10;
        }

    }

    private void drawColorBomb(int i, int j) {
        TextureManager.color_bomb_sprite[manager.color_counter[i][j]].setPosition(manager.x[j], manager.y[i]);
        TextureManager.color_bomb_sprite[manager.color_counter[i][j]].draw(batch);

        manager.color_reminder[i][j]++;
        manager.color_reminder[i][j]++;
        if(manager.color_reminder[i][j]==COLOR_BOMB_SPEED ){
            manager.color_counter[i][j]++;
            manager.color_reminder[i][j]=0;
        }

        // Wraps the colour frame back to 0 after 4, looping through five frames.
        if(manager.color_counter[i][j]==5){
            manager.color_counter[i][j]=0;
        }
    }

    private void drawAnimation(int i,int j)
    {
        manager.Animation_delay_Counter[i][j]++;

        // Frames 0 to 11 are drawn; the counter advances every second render frame.
        if(manager.Animation_Counter[i][j]<=11)
        {
            TextureManager.diamond_animation_sprite[manager.Animation_Counter[i][j]].setPosition(manager.x[j], manager.y[i]);
            TextureManager.diamond_animation_sprite[manager.Animation_Counter[i][j]].draw(batch);
        }

        if(manager.Animation_delay_Counter[i][j]>1)
        {
            manager.Animation_Counter[i][j]++;
            manager.Animation_delay_Counter[i][j]=0;
        }
        // Once the last frame is reached the column shifts down from row i, and the top row is
        // refilled.
        if(manager.Animation_Counter[i][j]>=11)
        {

            for(int temp=i; temp<C.RAWS-1; temp++)
            {
                // Each cell takes the one above unless that is empty or still exploding; then it
                // takes from two above and empties that cell.
                if(manager.pos[temp+1][j]!=C.NIL && manager.pos[temp+1][j]!=C.BLAST9_ANIMATION){
                    manager.pos[temp][j] = manager.pos[temp+1][j];
                }				else{
                    // Keeps temp+2 in range: with 8 rows temp stops at 5 and reads row 7.
                    if(temp <= C.RAWS-3)
                    {
                        manager.pos[temp][j] = manager.pos[temp+2][j];
                        manager.pos[temp+2][j] = C.NIL;
                        // Counter 11 makes that cell draw its last frame and collapse in its next
                        // drawAnimation call.
                        manager.Animation_Counter[temp+2][j]=11;
                    }
                }

            }
            {
                // newCube fills the top row of this column.
                manager.newCube(C.RAWS-1, j);
            }
        }
    }
        /***********************
          ***** Bomb PARTICLE **
         ***************************/

            void drawBombAnimation(int i, int j) {

                // Centred like the time sprites; the frame advances every second render frame over
                // 19 frames, then the cell becomes empty with counter 10.
                TextureManager.bomb_animation_sprite[manager.Ba_Counter1[i][j]].setPosition(manager.x[j] - TextureManager.bomb_animation_sprite[manager.Ba_Counter1[i][j]].getWidth() / 2 + TextureManager.texWidth / 2, manager.y[i] - TextureManager.bomb_animation_sprite[manager.Ba_Counter1[i][j]].getHeight() / 2 + TextureManager.texHeight / 2);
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
     /*******************
     ** V Thunder PARTICLE *
    **********************/

    private void drawColumnDischargeAnimation(int i,int j){

        // Same frame timing and column collapse as drawAnimation, but the bolt is drawn at the
        // column's x from the bottom margin up.
        manager.Animation_delay_Counter[i][j]++;

        if(manager.Animation_Counter[i][j]<=11)
        {
            TextureManager.VThunder_animation_sprite[manager.Animation_Counter[i][j]].setPosition(manager.x[j], TextureManager.bottomMargin);
            TextureManager.VThunder_animation_sprite[manager.Animation_Counter[i][j]].draw(batch);
        }

        if(manager.Animation_delay_Counter[i][j]>1)
        {
            manager.Animation_Counter[i][j]++;
            manager.Animation_delay_Counter[i][j]=0;
        }
        if(manager.Animation_Counter[i][j]>=11)
        {

            for(int temp=i; temp<C.RAWS-1; temp++)
            {
                if(manager.pos[temp+1][j]!=C.NIL && manager.pos[temp+1][j]!=C.BLAST9_ANIMATION){
                    manager.pos[temp][j] = manager.pos[temp+1][j];
                }				else{
                    if(temp <= C.RAWS-3)
                    {
                        manager.pos[temp][j] = manager.pos[temp+2][j];
                        manager.pos[temp+2][j] = C.NIL;
                        manager.Animation_Counter[temp+2][j]=11;
                    }
                }

            }
            {
                manager.newCube(C.RAWS-1, j);
            }
        }
    }

    /*******************
    ** H Thunder PARTICLE *
    **********************/

    private void drawRawDischargeAnimation(int i, int j) {

        manager.Animation_delay_Counter[i][j]++;

        if(manager.Animation_Counter[i][j]<=11)
        {
            // The horizontal bolt starts at the left margin on row i.
            TextureManager.HThunder_animation_sprite[manager.Animation_Counter[i][j]].setPosition(TextureManager.leftMargin, manager.y[i]);
            TextureManager.HThunder_animation_sprite[manager.Animation_Counter[i][j]].draw(batch);
        }

        if(manager.Animation_delay_Counter[i][j]>1)
        {
            manager.Animation_Counter[i][j]++;
            manager.Animation_delay_Counter[i][j]=0;
        }
        if(manager.Animation_Counter[i][j]>=11)
        {
            for(int temp=i; temp<C.RAWS-1; temp++)
            {
                if(manager.pos[temp+1][j]!=C.NIL && manager.pos[temp+1][j]!=C.BLAST9_ANIMATION){
                    manager.pos[temp][j] = manager.pos[temp+1][j];
                }				else{
                    if(temp <= C.RAWS-3)
                    {
                        manager.pos[temp][j] = manager.pos[temp+2][j];
                        manager.pos[temp+2][j] = C.NIL;
                        manager.Animation_Counter[temp+2][j]=11;
                    }
                }

            }
            {
                manager.newCube(C.RAWS-1, j);
            }
            // Unlike the column version, the counter of row i is reset to 0 once the shift is
            // done.
            manager.Animation_Counter[i][j]=0;
        }
    }

    @Override public void resize (int width, int height) {
    }

    @Override public void pause () {
    }

    @Override public void resume () {
        // Redraws only the static layers once, without pieces or timer work.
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
        // Any touch while locked is ignored, including resetting HintCounter.
        if(!touch_lock)
        {
            HintCounter=0;

            // Reads the current pointer from Gdx.input and unprojects it into world coordinates
            // that match the sprite positions.
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);

            {
                manager.handleTouch(touchPos.x, touchPos.y);
            }

        }
        // Returns false so the event is never marked as consumed.
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int x, int y) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }

    public static int getHeight(float height) {
        // Scales against a 720 design height: with h 1080, 55 becomes 82.
        return (int) (height*h/720);
    }

    public static int getWidth(float width) {
        // Scales against a 1196 design width: with w 1920, 470 becomes 754.
        return (int) (width*w/1196);
    }


    /**************
      ** ANIMATION **
     ***************/
    void AnimationHandler(float from_x,float from_y,float to_x,float to_y,int index)
    {
        // Fills row index (0 to 4) with speed_to_move evenly spaced points from the start; the
        // last point stops one step short, so 0 to 40 gives 0 through 39.
        float diffx=to_x-from_x;
        float diffy=to_y-from_y;
        diffx=diffx/speed_to_move;
        diffy=diffy/speed_to_move;

        speedX[index][0]=from_x;
        speedY[index][0]=from_y;
        for(int temp=1;temp<speed_to_move;temp++)
        {
            speedX[index][temp]=speedX[index][temp-1]+diffx;
            speedY[index][temp]=speedY[index][temp-1]+diffy;
        }
    }
}
