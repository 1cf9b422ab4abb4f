/*
 * Keeps a game board as a grid of cell codes and applies taps to it. Calculate must run first: it
 * creates the random source, clears the helper arrays, builds each row's and column's pixel edges
 * from TextureManager and fills the board. handleTouch turns a touch point into a cell and sends
 * it down one of three paths: colour groups, codes 10 to 12, or the blast, thunder, colour-bomb
 * and connector pieces, which can set each other off. Cleared colour cells become NIL, add 25 to
 * totalScore and lower TargetDiamonds.
 */
package com.welritia.libgdxstuffs;

import android.os.Message;

import com.welritia.diamondcrushsaga.ChallengeActivity;

import java.util.Random;

public class ChallengeArrayManager {
	int h;
	int w;
	/**
	 * Board cell codes indexed [row][column]: 0 to 3 are colours (no_of_eggs is 4), 5 to 12
	 * powers, codes in the 20s and 30s animation states, NIL a cleared cell and EMPTY an unfilled
	 * one.
	 */
	int[][] pos;
	int no_of_eggs = C.DIAMONDS;
	int pre_color = C.NIL;
	Random rand;
	/**
	 * Pixel edges of the columns (x) and rows (y); column c spans x[c] to x[c+1].
	 */
	int[] x, y;
	/**
	 * Shared loop indexes: setRaws, setPositions and destroyAllOfSameColor loop on these fields
	 * rather than on locals, so they hold whatever the last such loop left.
	 */
	int j, i;
	int[][] color_counter;
	int[][] color_reminder;
	int total_crushed;
	/**
	 * Starts at 700 and drops by one for each cleared colour cell.
	 */
	int TargetDiamonds;
	int[][] Animation_Counter;
	int[][] Animation_delay_Counter;
	int[][] Ele_Counter;
	int[][] Ba_Counter;
	int[][] speed;
	int[][] Ba_Counter1;
	boolean minus_two_flag;
	long totalScore;
	public ChallengeArrayManager() {
		pos = new int[30][30];
		x = new int[30];
		y = new int[30];
		color_counter = new int[30][30];
		color_reminder = new int[30][30];
		total_crushed = 0;
		TargetDiamonds = 700;
		Animation_Counter = new int[30][30];
		Animation_delay_Counter = new int[30][30];
		Ba_Counter = new int[30][30];
		Ba_Counter1 = new int[30][30];
		Ele_Counter = new int[30][30];
		speed = new int[30][30];
		minus_two_flag = false;
		this.totalScore = 0;
	}

	/**
	 * Must come before any touch, since rand is created here and setRaws fills pos from it.
	 */
	public void Calculate(int screenw, int screenh) {
		w = screenw;
		h = screenh;
		rand = new Random();
		intializeArrays();
		setRaws();
	}

	int X_plus, Y_plus;

	private void setRaws() {

		// COLUMNS+1 edges bound COLUMNS cells; with leftMargin 20 and texWidth 60, column 2 spans
		// 140 to 200.
		for (int i = 0; i <= C.COLUMNS; i++) {
			x[i] = TextureManager.leftMargin + TextureManager.texWidth * i;
		}

		for (int i = 0; i <= C.RAWS; i++) {
			y[i] = TextureManager.bottomMargin + TextureManager.texHeight * i;
		}

		// Marks the playable area EMPTY; setPositions then overwrites every one of these cells.
		for (i = 0; i < C.RAWS; i++)
			for (j = 0; j < C.COLUMNS; j++)
				pos[i][j] = -2;// initialize array with -2 to represent that in
								// the cube shape

		setPositions();

		// Five percent of a cell's size; texWidth 60 gives 3.
		X_plus =  (int) (TextureManager.texWidth*0.05);
		Y_plus =  (int) (TextureManager.texHeight*0.05);
	}

	private void setPositions() {
		// The inclusive bounds also fill one row and one column beyond the playable area.
		for (int i = 0; i <= C.RAWS; i++) {
			for (j = 0; j <= C.COLUMNS; j++) {
				int temp = rand.nextInt(no_of_eggs);

				pos[i][j] = temp;

				// A second draw from 0 to 149 replaces the colour when it lands on a power code.
				// Each of 5 to 12 has a 1 in 150 chance, and 13 also yields COLORBOMB, so 9 draws
				// in 150 (6%) give a power, with colour bombs twice as likely.
				switch (rand.nextInt(C.POWERRATIO)) {
				case C.DANGERBOMB:
					pos[i][j] = C.DANGERBOMB;
					break;
				
				case C.PLUS5BOMB:
					pos[i][j] = C.PLUS5BOMB;
					break;
				case C.LESS5BOMB:
					pos[i][j] = C.LESS5BOMB;
					break;
				
				case C.BLAST9:
					Ba_Counter1[i][j] = 0;
					pos[i][j] = C.BLAST9;
					break;

				

				case C.THUNDER:
					pos[i][j] = C.THUNDER;
					break;

				case C.VCONNECTOR:
					pos[i][j] = C.VCONNECTOR;
					break;

				case C.HCONNECTOR:
					pos[i][j] = C.HCONNECTOR;
					break;

				case C.COLORBOMB:
					pos[i][j] = C.COLORBOMB;
					break;

				case C.COLORBOMB1:
					pos[i][j] = C.COLORBOMB;
					break;

				}

			}

		}

	}

	/**
	 * Resets both edge arrays to EMPTY and zeros the per-cell counters over the full 30 by 30.
	 */
	private void intializeArrays() {
		for (int i = 0; i < 30; i++) {
			for (int j = 0; j < 30; j++) {
				x[i] = C.EMPTY;
				y[j] = C.EMPTY;
				Animation_Counter[i][j] = 0;
				Animation_delay_Counter[i][j] = 0;
		      	Ele_Counter[i][j] = 0;
				Ba_Counter[i][j] = 0;
				speed[i][j] = 0;
				Ba_Counter1[i][j] = 0;
				color_counter[i][j] = 0;

			}
		}
	}

	/**
	 * Edges are exclusive, so a point exactly on y[i] matches no row and yields -1, which
	 * handleTouch ignores.
	 */
	int findTouchedRaw(float Y) {
		int i = 0;
		for (i = 0; i < C.RAWS; i++) {
			if (Y > y[i] && Y < y[i + 1])
				return i;
		}
		return -1;
	}

	/**
	 * A result of COLUMNS is rejected by handleTouch's range check.
	 */
	int findTouchedColumn(float X) {
		int j;
		for (j = 0; j <= C.COLUMNS; j++) {
			if (X > x[j] && X < x[j + 1])
				return j;
		}
		return -1;
	}

	public void handleTouch(float touchX, float touchY) {

		int column_touch = -1, raw_touch = -1;
		// Only a point inside the outer edges is located; otherwise both indexes stay -1 and the
		// tap does nothing.
		if ((touchX >= x[0]) && (touchX <= x[C.COLUMNS])) // checking if X is
															// inside the cube
		{
			if ((touchY >= y[0]) && (touchY <= y[C.RAWS])) // checking if Y is
															// inside the cube
			{
				// initializing column and raw we  touched.
				
				
				raw_touch = findTouchedRaw(touchY);
				column_touch = findTouchedColumn(touchX);
			}
		}
		if (column_touch >= 0 && column_touch < C.COLUMNS && raw_touch >= 0
				&& raw_touch < C.RAWS) {
			
				// Codes 0 to 4 go to destroy and 10 to 12 to Three_power. Anything else, including
				// NIL, EMPTY and animation codes, goes to handle_power, whose switch skips codes
				// it has no case for.
				if (pos[raw_touch][column_touch] >= 0
						&& pos[raw_touch][column_touch] <= 4 ) {
					destroy(raw_touch, column_touch, true);
				} else if (pos[raw_touch][column_touch] >= C.DANGERBOMB
						&& pos[raw_touch][column_touch] <= C.PLUS5BOMB) {
					Three_power(raw_touch, column_touch);

				} else {
					handle_power(raw_touch, column_touch);
				}
			
		}

	}

	/**
	 * Code 10 only posts message 6 to the activity's handler and leaves the cell unchanged. Codes
	 * 11 and 12 play the blast sound, take their animation codes and call LessTime(5) or
	 * addTime(5) on tManager.
	 */
	private void Three_power(int i, int j) {
		switch (pos[i][j]) {
		case C.DANGERBOMB:
			Message msg=new Message();
			msg.what =6;
			ChallengeActivity.gameHandler.sendMessage(msg);
			break;
		case C.LESS5BOMB:
			Animation_delay_Counter[i][j] = 0;
			Ba_Counter1[i][j] = 0;
			Music_Manager.play_bomb_blast();
			ITSELF_Discharge(i, j);
			pos[i][j] = C.LESS_5_ANIMATION;
			ChallengeGameView.tManager.LessTime(5);
			break;
		case C.PLUS5BOMB:
			Animation_delay_Counter[i][j] = 0;
			Ba_Counter1[i][j] = 0;
			Music_Manager.play_bomb_blast();
			ITSELF_Discharge(i, j);
			pos[i][j] = C.PLUS_5_ANIMATION;
			ChallengeGameView.tManager.addTime(5);
			break;

		}
	}

	private void ITSELF_Discharge(int i, int j) {
		Animation_Counter[i][j] = 0;
		// Lowers the code by one, so 11 becomes 10; Three_power overwrites that value straight
		// after, so only the counter reset lasts there.
		pos[i][j] = pos[i][j] - 1;
	}

	private void Discharge_COLUMN(int rt, int ct) {
		// The cell must lose its THUNDER code before the sweep. The sweep hands it to
		// handle_power, and a cell still coded THUNDER would fire again and recurse without end.
		pos[rt][ct] = C.DISCHARGE_COLUMN_ANIMATION;
		EleColumn_Generate(rt, ct);
	}

	private void Discharge_RAW(int rt, int ct) {
		// Same ordering as Discharge_COLUMN, for the row sweep.
		pos[rt][ct] = C.DISCHARGE_RAW_ANIMATION;
		EleRaw_Generate(rt, ct);
	}

	public void EleColumn_Generate(int i, int j) {
		// Sweeps every row of column j: colour cells clear and score, and other cells go to
		// handle_power so powers on the line go off in turn.
		for (int temp = 0; temp < C.RAWS; temp++) {

			if (pos[temp][j] >= 0 && pos[temp][j] <= 4) {

				totalScore += 25;
				TargetDiamonds--;
				pos[temp][j] = C.NIL;
				Animation_Counter[temp][j] = 0;
				
			}
			else{
				handle_power(temp, j);
				
			}
		}

	}

	public void EleRaw_Generate(int i, int j) {

		// Row counterpart of EleColumn_Generate, covering every column of row i.
		for (int temp = 0; temp < C.COLUMNS; temp++) {
			if (pos[i][temp] >= 0 && pos[i][temp] <= 4) {

				totalScore += 25;
				TargetDiamonds--;
				pos[i][temp] = C.NIL;
				Animation_Counter[i][temp] = 0;
				
			}
			else{
				
				handle_power(i, temp);
			
			}

		}
	}

	private void handle_power(int i, int j) {
		switch (pos[i][j]) {

		case C.BLAST9:
			Music_Manager.play_bomb_blast();
			Animation_delay_Counter[i][j] = 0;
			Ba_Counter1[i][j] = 0;
			Blast9(i, j);
			break;

		case C.THUNDER:
			Music_Manager.play_row();
			Animation_Counter[i][j] = 0;
			Animation_delay_Counter[i][j] = 0;
			// Thunder picks a column or a row with even odds.
			if (rand.nextInt(2) == 0)
				Discharge_COLUMN(i, j);
			else
				Discharge_RAW(i, j);
			break;

		case C.COLORBOMB:
			Music_Manager.play_colorbomb();
			destroyAllOfSameColor(i, j);
			break;

		case C.VCONNECTOR:
			Music_Manager.play_connector();
			VerticalDestroyer(i, j);
			break;

		case C.HCONNECTOR:
			Music_Manager.play_connector();
			HorizontalDestroyer(i, j);
			break;

		}

	}

	private void destroyAllOfSameColor(int r, int c) {
		pos[r][c] = C.NIL;
		// The colour to clear is drawn at random, not read from the board, and this local x hides
		// the edge array. TargetDiamonds gains one first, so with 20 matching cells it moves by
		// -19 in all.
		int x = rand.nextInt(no_of_eggs);
		TargetDiamonds++;
		for (int i = 0; i < C.RAWS; i++) {
			for (j = 0; j < C.COLUMNS; j++) {
				// Every board cell's counter is reset, whether it is cleared or not.
				Animation_Counter[i][j] = 0;
				if (pos[i][j] == x) {

					TargetDiamonds--;
					pos[i][j] = C.NIL;
					totalScore += 25;

				}
			}
		}
	}

	private void destroy(int r, int c, boolean touched) {
		int stack_counter;

		// Collects the cells with the tapped cell's code that join it edge to edge. Stack.top is
		// the index of the last entry, so the group holds top+1 cells.
		Stack STACK = new Stack();
		STACK.push(r, c);

		if (r > 0)// to avoid array index out of bounds
		{
			if (pos[r][c] == pos[r - 1][c]) {
				STACK.push(r - 1, c);
			}
		}
		if (r < C.RAWS - 1)// to avoid array index out of bounds
		{
			if (pos[r][c] == pos[r + 1][c]) {
				STACK.push(r + 1, c);
			}
		}
		if (c > 0)// to avoid array index out of bounds
		{
			if (pos[r][c] == pos[r][c - 1]) {
				STACK.push(r, c - 1);
			}
		}

		if (c < C.COLUMNS - 1)// to avoid array index out of bounds
		{
			if (pos[r][c] == pos[r][c + 1]) {
				STACK.push(r, c + 1);
			}
		}

		// The bound is re-read on each pass, so cells pushed during the walk are visited as well.
		for (stack_counter = 0; stack_counter <= STACK.top; stack_counter++) {
			int stack_raw = STACK.x[stack_counter];
			int stack_column = STACK.y[stack_counter];

			if (stack_raw != 0)// to avoid array index out of bounds
			{
				if (pos[stack_raw][stack_column] == pos[stack_raw - 1][stack_column])// check
																						// up
				{
					STACK.push(stack_raw - 1, stack_column);// stack it

				}
			}
			if (stack_raw != (C.RAWS - 1))// to avoid array index out of bounds
			{
				if (pos[stack_raw][stack_column] == pos[stack_raw + 1][stack_column])// check
																						// down
				{
					STACK.push(stack_raw + 1, stack_column);// stack it

				}
			}
			if (stack_column != (C.COLUMNS - 1))// to avoid array index out of
												// bounds
			{
				if (pos[stack_raw][stack_column] == pos[stack_raw][stack_column + 1])// check
																						// right
				{
					STACK.push(stack_raw, stack_column + 1);// stack it

				}
			}
			if (stack_column != 0)// to avoid array index out of bounds
			{
				if (pos[stack_raw][stack_column] == pos[stack_raw][stack_column - 1])// check
																						// left
				{
					STACK.push(stack_raw, stack_column - 1);// stack it

				}
			}

		}
		// top >= 2 means three or more cells, and 11 or more play the long-chain sound. A group of
		// 3 lowers TargetDiamonds by 3 and adds 75.
		if (STACK.top >= 2) {
			if(STACK.top >= 10)
				Music_Manager.play_longest_chain();
			else
				Music_Manager.play_crash();
			
			minus_two_flag=false;
			TargetDiamonds = TargetDiamonds - (STACK.top + 1);
			for (stack_counter = 0; stack_counter <= STACK.top; stack_counter++) {
				Animation_Counter[STACK.x[stack_counter]]
						[STACK.y[stack_counter]] = 0;
				Animation_delay_Counter[STACK.x[stack_counter]]
						[STACK.y[stack_counter]] = 0;
				if (pos[STACK.x[stack_counter]][STACK.y[stack_counter]] >= 0
						&& pos[STACK.x[stack_counter]]
								[STACK.y[stack_counter]] <= 4) {
					totalScore += 25;
					pos[STACK.x[stack_counter]][STACK.y[stack_counter]] = C.NIL;
				}
			}

		} else if (touched) {
			// A group under three changes nothing; the connectors pass touched as false so no
			// sound plays.
			Music_Manager.play_un_match();
		}

	}

	/**
	 * Draws one cell's code with the same odds as setPositions.
	 */
	public void newCube(int i, int j) {
		int temp = rand.nextInt(no_of_eggs);

		pos[i][j] = temp;

		switch (rand.nextInt(C.POWERRATIO)) {
		case C.DANGERBOMB:
			pos[i][j] = C.DANGERBOMB;
			break;
		case C.PLUS5BOMB:
			pos[i][j] = C.PLUS5BOMB;
			break;
		case C.LESS5BOMB:
			pos[i][j] = C.LESS5BOMB;
			break;
		
		case C.BLAST9:
			Ba_Counter1[i][j] = 0;
			pos[i][j] = C.BLAST9;
			break;

		

		case C.THUNDER:
			pos[i][j] = C.THUNDER;
			break;

		case C.VCONNECTOR:
			pos[i][j] = C.VCONNECTOR;
			break;

		case C.HCONNECTOR:
			pos[i][j] = C.HCONNECTOR;
			break;

		case C.COLORBOMB:
			pos[i][j] = C.COLORBOMB;
			break;

		case C.COLORBOMB1:
			pos[i][j] = C.COLORBOMB;
			break;

		}

	}

	private void Blast9(int rt, int ct) {

		// The centre takes its animation code first, so the window scan does not set it off again.
		pos[rt][ct] = C.BLAST9_ANIMATION;
		// Clamps the 3 by 3 window at the board edges; at rt 0 and ct 16 it covers rows 0 to 1 and
		// columns 15 to 16.
		int raw_start = rt - 1;
		int column_start = ct - 1;
		int raw_end = rt + 1;
		int column_end = ct + 1;
		if (raw_start < 0)
			raw_start = 0;
		if (column_start < 0)
			column_start = 0;
		if (raw_end > (C.RAWS - 1))
			raw_end = C.RAWS - 1;
		if (column_end > (C.COLUMNS - 1))
			column_end = C.COLUMNS - 1;

		for (int i = raw_start; i <= raw_end; i++) {
			for (int j = column_start; j <= column_end; j++) {
				// Powers in the window go off first. Codes 10 to 12 and animation codes have no
				// case in handle_power, so they stay as they are.
				if(pos[i][j]>4)
					handle_power(i, j);
				if (pos[i][j] >= 0 && pos[i][j] <= 4) {
					totalScore += 25;
					TargetDiamonds--;
					pos[i][j] = C.NIL;
					Animation_Counter[i][j] = 0;
				}

			}
		}

	}

	public void HorizontalDestroyer(int i, int j) {
		// Clears its own cell first, then handles the cells directly above and below in column j.
		pos[i][j] = C.NIL;
		// i==0 to avoid array index outbound
		if (i != 0) {
			if (pos[i - 1][j] >= 0 && pos[i - 1][j] <= 4) {
				// destroy clears the neighbour's group if it has three or more cells. If the
				// neighbour is still there, its group was smaller, so only that cell is scored and
				// cleared here and no cell counts twice.
				destroy(i - 1, j, false);
				if (pos[i - 1][j] != C.NIL) {
					totalScore += 25;
					TargetDiamonds--;
				}
				pos[i - 1][j] = C.NIL;

			}

			else{
				handle_power(i-1, j);
				
			}
		}
		// i!=(c.RAWS-1) to avoid array index outbound
		if (i != (C.RAWS - 1)) {
			if (pos[i + 1][j] >= 0 && pos[i + 1][j] <= 4) {
				destroy(i + 1, j, false);
				if (pos[i + 1][j] != C.NIL) {
					totalScore += 25;
					TargetDiamonds--;
				}
				pos[i + 1][j] = C.NIL;

			}
			else{
				handle_power(i+1, j);
				
			}

		}

	}

	public void VerticalDestroyer(int i, int j) {
		// Same steps as HorizontalDestroyer, applied to the cells left and right in row i.
		pos[i][j] = C.NIL;
		// j==0 is to avoid array index outbound
		if (j != 0) {
			
			if (pos[i][j - 1] >= 0 && pos[i][j - 1] <= 4) {
				destroy(i, j - 1, false);
				if (pos[i][j - 1] != C.NIL) {
					totalScore += 25;
					TargetDiamonds--;
				}
				pos[i][j - 1] = C.NIL;

			}
			else{
				handle_power(i, j-1);
				
			}
		}
		// j==c.COLUMNS-1 is to avoid array length outbound
		if (j != (C.COLUMNS - 1)) {
			if (pos[i][j + 1] >= 0 && pos[i][j + 1] <= 4) {
				destroy(i, j + 1, false);
				if (pos[i][j + 1] != C.NIL) {
					totalScore += 25;
					TargetDiamonds--;
				}
				pos[i][j + 1] = C.NIL;
			}
			else{
				handle_power(i, j+1);
				
			}

		}

	}

}
