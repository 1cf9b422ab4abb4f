/*
 * Keeps a tap-to-clear puzzle grid in pos, indexed row then column, where values 0 to 4 are plain
 * colours and named constants mark power-ups, empty cells and cleared cells. Calculate must run
 * first: it creates the random source, computes the pixel edges of rows and columns in y and x,
 * empties the grid and fills the lowest rows. handleTouch maps a screen point to a cell and either
 * flood-clears a same-coloured group through destroy or fires a power-up through handle_power,
 * whose handlers can call handle_power again, so power-ups chain. Every cleared plain cell adds 25
 * to totalScore and lowers TargetDiamonds by one, while add_newraw pushes rows upward and
 * adjustscreen slides columns into empty ones.
 */
package com.welritia.libgdxstuffs;

import java.lang.reflect.Array;
import java.util.Random;

public class TimedArrayManager {

	int eggSize;

	int height;

	/**
	 * Several methods use these as loop counters, so their values after a call carry no meaning.
	 */
	int currentRow, currentColumn;

	int no_of_rows;

	Random rand;

	int width;

	/**
	 * Plain colours are dealt from 0 to no_of_eggs - 1, so 0 to 2 with the value 3.
	 */
	int no_of_eggs = 3;

	int pre_color = C.NIL;

	/**
	 * The grid, sized 30 by 30 and indexed pos[row][column]; only the first C.RAWS rows and
	 * C.COLUMNS columns are tested or drawn from by the touch and clearing code.
	 */
	int pos[][] = (int[][]) Array.newInstance(int.class, new int[] { 30, 30 });

	/**
	 * Column edges in pixels: column i spans from x[i] to x[i + 1], so C.COLUMNS + 1 entries are
	 * filled.
	 */
	int x[] = new int[30];

	int y[] = new int[30];

	/**
	 * Lowered by one for each cleared plain cell.
	 */
	int TargetDiamonds = 45;

	int color_counter[][] = (int[][]) Array.newInstance(int.class, new int[] { 30, 30 });

	int color_reminder[][] = (int[][]) Array.newInstance(int.class, new int[] { 30, 30 });

	int total_crushed = 0;

	int Animation_Counter[][] = (int[][]) Array.newInstance(int.class, new int[] { 30, 30 });

	int Animation_delay_Counter[][] = (int[][]) Array.newInstance(int.class, new int[] { 30, 30 });

	int Ba_Counter[][] = (int[][]) Array.newInstance(int.class, new int[] { 30, 30 });

	int Ba_Counter1[][] = (int[][]) Array.newInstance(int.class, new int[] { 30, 30 });

	int Ele_Counter[][] = (int[][]) Array.newInstance(int.class, new int[] { 30, 30 });

	int speed[][] = (int[][]) Array.newInstance(int.class, new int[] { 30, 30 });

	boolean minus_two_flag = false;

	long totalScore = 0;

	boolean goHome = false;
	/**
	 * Set by add_newraw when the last row still holds something as a new row is pushed in.
	 */
	boolean gameOver = false;

	public TimedArrayManager() {
	}

	public void Calculate(int width, int height) {
		this.width = width;
		this.height = height;

		rand = new Random();

		// Gives 2 to 4; setPositions fills rows 0 through no_of_rows inclusive, so 3 to 5 rows
		// start filled.
		no_of_rows = rand.nextInt(3) + 2;

		// Zeroing must come first, since setRaws then writes the real edges into x and y.
		intializeArrays();
		setRaws();
	}

	private void setRaws() {

		for (int i = 0; i <= C.COLUMNS; i++) {

			x[i] = TextureManager.leftMargin + TextureManager.texWidth * i;

		}

		for (int i = 0; i <= C.RAWS; i++) {

			// Edges grow with the index, so row 0 sits lowest, next to bottomMargin; row 2 starts
			// at bottomMargin + 2 * texHeight, lowered by the same offset as every row.
			y[i] = TextureManager.bottomMargin + TextureManager.texHeight * i
					- C.getHeight(6f);
		}

		for (currentRow = 0; currentRow < C.RAWS; currentRow++) {

			for (currentColumn = 0; currentColumn < C.COLUMNS; currentColumn++) {
				// The whole grid is emptied before setPositions fills the low rows, so rows above
				// no_of_rows stay C.EMPTY.
				pos[currentRow][currentColumn] = C.EMPTY;
			}
		}
		setPositions();
	}

	private void setPositions() {

		for (int i = 0; i <= no_of_rows; i++) {
			for (currentColumn = 0; currentColumn <= C.COLUMNS; currentColumn++) {

				// The colour stays unless the power roll below matches a power-up case.
				int temp = rand.nextInt(no_of_eggs);

				pos[i][currentColumn] = temp;

				// some random rolls turn the cell into a power-up
				switch (rand.nextInt(C.POWERRATIO)) {
				case C.BLAST9: {
					Ba_Counter1[i][currentColumn] = 0;
					pos[i][currentColumn] = C.BLAST9;
				}
					break;

				case C.THUNDER: {
					pos[i][currentColumn] = C.THUNDER;
				}
					break;

				case C.COLORBOMB: {
					pos[i][currentColumn] = C.COLORBOMB;
				}
					break;

				case C.HCONNECTOR: {
					pos[i][currentColumn] = C.HCONNECTOR;
				}
					break;

				case C.VCONNECTOR: {
					pos[i][currentColumn] = C.VCONNECTOR;
				}
					break;

				// A roll of either COLORBOMB or COLORBOMB1 places COLORBOMB.
				case C.COLORBOMB1: {
					pos[i][currentColumn] = C.COLORBOMB;
				}
					break;

				default:
					break;
				}
			}
		}
	}

	private void intializeArrays() {

		for (int i = 0; i < 30; i++) {
			for (int j = 0; j < 30; j++) {
				x[i] = 0;
				y[j] = 0;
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
	 * Comparisons are strict, so a point exactly on an edge gets -1: with y[0] = 100 and y[1] =
	 * 160, Y = 130 gives row 0 but Y = 160 matches neither row 0 nor row 1.
	 */
	int findTouchedRaw(float Y) {

		for (int j = 0; j < (C.RAWS); j++) {

			if (Y > y[j] && Y < y[j + 1]) {

				return j;

			}
		}

		return -1;

	}

	int findTouchedColumn(float X) {

		for (int i = 0; i <= (C.COLUMNS); i++) {

			if (X > x[i] && X < x[i + 1]) {
				return i;
			}

		}

		return -1;
	}

	public void handleTouch(float touchX, float touchY) {
		int column_touch = -1;
		int raw_touch = -1;

		// Outside the grid both indices stay -1 and the checks below skip the touch.
		if (touchX >= x[0] && touchX <= x[C.COLUMNS]) {
			if (touchY >= y[0] && touchY <= y[C.RAWS]) {
				raw_touch = findTouchedRaw(touchY);
				column_touch = findTouchedColumn(touchX);
			}
		}

		if (column_touch >= 0 && column_touch < C.COLUMNS) {
			if (raw_touch >= 0 && raw_touch < C.RAWS) {
				// Plain colours go to the flood clear with touched true, so a too-small group
				// plays the mismatch sound; any other value goes to handle_power, where values
				// without a case do nothing.
				if (pos[raw_touch][column_touch] >= 0
						&& pos[raw_touch][column_touch] <= 4) {
					destroy(raw_touch, column_touch, true);
				} else
					handle_power(raw_touch, column_touch);
			}
		}
	}

	/**
	 * The THUNDER value is replaced before the sweep of column ct reads this cell.
	 */
	private void Discharge_COLUMN(int rt, int ct) {
		pos[rt][ct] = C.DISCHARGE_COLUMN_ANIMATION;
		EleColumn_Generate(rt, ct);
	}

	private void Discharge_RAW(int rt, int ct) {
		pos[rt][ct] = C.DISCHARGE_RAW_ANIMATION;
		EleRaw_Generate(rt, ct);
	}

	/**
	 * Plain cells in column j are cleared and scored; any other cell is passed to handle_power, so
	 * a power-up hit by the sweep fires too.
	 */
	public void EleColumn_Generate(int i, int j) {
		for (int temp = 0; temp < C.RAWS; temp++) {

			if (pos[temp][j] >= 0 && pos[temp][j] <= 4) {
				totalScore = totalScore + 25;
				{
					TargetDiamonds--;
					pos[temp][j] = C.NIL;
					Animation_Counter[temp][j] = 0;

				}

			} else
				handle_power(temp, j);
		}

	}

	public void EleRaw_Generate(int i, int j) {

		for (int temp = 0; temp < C.COLUMNS; temp++) {

			if (pos[i][temp] >= 0 && pos[i][temp] <= 4) {
				totalScore = totalScore + 25;
				{
					TargetDiamonds--;
					pos[i][temp] = C.NIL;
					Animation_Counter[i][temp] = 0;

				}

			} else
				handle_power(i, temp);

		}

	}

	/**
	 * Each handler overwrites its own cell before touching neighbours. HCONNECTOR goes to
	 * VerticalDestroyer, which works on the left and right neighbours, and VCONNECTOR goes to
	 * HorizontalDestroyer, which works on the rows above and below.
	 */
	private void handle_power(int i, int j) {
		switch (pos[i][j]) {

		case C.BLAST9: {
			Music_Manager.play_bomb_blast();
			Animation_delay_Counter[i][j] = 0;
			Ba_Counter1[i][j] = 0;

			Blast9(i, j);
		}
			break;

		case C.THUNDER: {
			Music_Manager.play_row();
			Animation_Counter[i][j] = 0;
			Animation_delay_Counter[i][j] = 0;

			// Even odds between sweeping the column and sweeping the row.
			if (rand.nextInt(2) == 1) {
				Discharge_COLUMN(i, j);
			} else {
				Discharge_RAW(i, j);
			}
		}
			break;

		case C.COLORBOMB: {
			Music_Manager.play_colorbomb();
			destroyAllOfSameColor(i, j);
		}
			break;

		case C.HCONNECTOR: {
			Music_Manager.play_connector();
			VerticalDestroyer(i, j);
		}
			break;

		case C.VCONNECTOR: {
			Music_Manager.play_connector();
			HorizontalDestroyer(i, j);
		}
			break;

		default:

			break;
		}
	}

	/**
	 * The cleared colour is drawn at random, not taken from nearby cells; Animation_Counter is
	 * reset on every cell, matched or not. With target 1 and four cells of colour 1, totalScore
	 * gains 100 and TargetDiamonds drops by 4.
	 */
	private void destroyAllOfSameColor(int r, int c) {
		pos[r][c] = C.NIL;
		int targetColor = rand.nextInt(no_of_eggs);
		for (int i = 0; i < C.RAWS; i++) {
			for (currentColumn = 0; currentColumn < C.COLUMNS; currentColumn++) {
				Animation_Counter[i][currentColumn] = 0;
				if (pos[i][currentColumn] == targetColor) {
					TargetDiamonds--;
					pos[i][currentColumn] = C.NIL;
					totalScore = totalScore + 25;
				}

			}
		}
	}

	private void destroy(int r, int c, boolean touched) {
		Stack STACK = new Stack();

		STACK.push(r, c);

		if (r > 0 && pos[r][c] == pos[r - 1][c])
			STACK.push(r - 1, c);

		if (r < C.RAWS - 1 && pos[r][c] == pos[r + 1][c])
			STACK.push(r + 1, c);

		if (c > 0 && pos[r][c] == pos[r][c - 1])
			STACK.push(r, c - 1);

		if (c < C.COLUMNS - 1 && pos[r][c] == pos[r][c + 1])
			STACK.push(r, c + 1);

		// The walk below re-reads STACK.top on each pass, so cells pushed during the walk are
		// visited as well, spreading the group through all connected cells of the same value.
		int stack_raw, stack_column, stack_counter;

		// flood fill over same-coloured neighbours
		for (stack_counter = 0; stack_counter <= STACK.top; stack_counter++) {

			stack_raw = STACK.x[stack_counter];
			stack_column = STACK.y[stack_counter];

			if (stack_raw != 0) {
				if (pos[stack_raw][stack_column] == pos[stack_raw - 1][stack_column])
					STACK.push(stack_raw - 1, stack_column);
			}

			if (stack_raw != C.RAWS - 1) {
				if (pos[stack_raw][stack_column] == pos[stack_raw + 1][stack_column])
					STACK.push(stack_raw + 1, stack_column);
			}

			if (stack_column != C.COLUMNS - 1) {
				if (pos[stack_raw][stack_column] == pos[stack_raw][stack_column + 1])
					STACK.push(stack_raw, stack_column + 1);
			}

			if (stack_column != 0) {
				if (pos[stack_raw][stack_column] == pos[stack_raw][stack_column - 1])
					STACK.push(stack_raw, stack_column - 1);
			}
		}

		// The loops treat top as the index of the last entry, so the group holds top + 1 cells: at
		// least 3 to clear, and 11 or more for the longest-chain sound. An L of four cells gives
		// top 3, TargetDiamonds minus 4 and 100 points.
		if (STACK.top >= 2) {

			if (STACK.top >= 10)
				Music_Manager.play_longest_chain();
			else
				Music_Manager.play_crash();

			minus_two_flag = false;

			TargetDiamonds = TargetDiamonds - (STACK.top + 1);

			for (stack_counter = 0; stack_counter <= STACK.top; stack_counter++) {

				Animation_Counter[STACK.x[stack_counter]][STACK.y[stack_counter]] = 0;
				Animation_delay_Counter[STACK.x[stack_counter]][STACK.y[stack_counter]] = 0;

				if (pos[STACK.x[stack_counter]][STACK.y[stack_counter]] >= 0
						&& pos[STACK.x[stack_counter]][STACK.y[stack_counter]] <= 4) {

					totalScore = totalScore + 25;

					pos[STACK.x[stack_counter]][STACK.y[stack_counter]] = C.NIL;
				}
			}
		} else if (touched) {
			// Destroyer calls pass touched false, so only a direct tap on a small group plays
			// this.
			Music_Manager.play_un_match();
		}
	}

	public void newCube(int i, int j) {
		pos[i][j] = C.EMPTY;
	}

	/**
	 * The area is clamped to the grid: at row 0, column 0 it covers rows 0 to 1 and columns 0 to
	 * 1, four cells.
	 */
	private void Blast9(int rt, int ct) {

		pos[rt][ct] = C.BLAST9_ANIMATION;

		int raw_start = rt - 1;
		int column_start = ct - 1;

		int raw_end = rt + 1;
		int column_end = ct + 1;

		if (raw_start < 0)
			raw_start = 0;

		if (column_start < 0)
			column_start = 0;

		if (raw_end > C.RAWS - 1)
			raw_end = C.RAWS - 1;

		if (column_end > C.COLUMNS - 1)
			column_end = C.COLUMNS - 1;

		for (int i = raw_start; i <= raw_end; i++) {
			for (int j = column_start; j <= column_end; j++) {

				// Power-ups in the area fire first; the plain check then re-reads the cell, so it
				// judges the value left after that chain.
				if (pos[i][j] > 4)
					handle_power(i, j);

				if (pos[i][j] >= 0 && pos[i][j] <= 4) {
					totalScore = totalScore + 25;
					{
						TargetDiamonds--;
						pos[i][j] = C.NIL;
						Animation_Counter[i][j] = 0;

					}

				}
			}
		}

	}

	/**
	 * gameOver is set but the shift still runs, so the contents of the last row are overwritten.
	 */
	public void add_newraw() {

		Music_Manager.play_addraw();

		if (isRawEmpty(C.RAWS - 1) == false)
			gameOver = true;

		// Going from the top row down copies each row before it is overwritten.
		for (int i = C.RAWS - 1; i > 0; i--)
			for (int j = 0; j < C.COLUMNS; j++)
				pos[i][j] = pos[i - 1][j];

		for (int j = 0; j < C.COLUMNS; j++)
			newnotVoid(0, j);

	}

	/**
	 * Deals one cell by the same rule as setPositions, without the COLORBOMB1 case.
	 */
	public void newnotVoid(int i, int j) {
		int temp = rand.nextInt(no_of_eggs);
		pos[i][j] = temp;

		switch (rand.nextInt(C.POWERRATIO)) {
		case C.BLAST9: {
			Ba_Counter1[i][j] = 0;
			pos[i][j] = C.BLAST9;
		}

			break;
		case C.THUNDER: {
			pos[i][j] = C.THUNDER;
		}
			break;

		case C.COLORBOMB: {
			pos[i][j] = C.COLORBOMB;
		}
			break;

		case C.HCONNECTOR: {
			pos[i][j] = C.HCONNECTOR;
		}
			break;

		case C.VCONNECTOR: {
			pos[i][j] = C.VCONNECTOR;
		}
			break;

		default:
			break;
		}
	}

	/**
	 * One pass moves each column at most one step toward higher indices: columns A, B, empty
	 * become empty, A, B, but A, empty, empty become empty, A, empty. Only cells equal to C.EMPTY
	 * count as empty.
	 */
	public void adjustscreen() {
		boolean played = false;
		for (int j = C.COLUMNS - 1; j > 0; j--) {

			if (iscolumnempty(j) == true) {

				for (int i = 0; i < C.RAWS; i++) {

					if (pos[i][j - 1] != C.EMPTY)
						played = true;
					pos[i][j] = pos[i][j - 1];

					pos[i][j - 1] = C.EMPTY;
				}
			}

		}
		if (played == true)
			Music_Manager.play_flipcolumn();
	}

	public boolean iscolumnempty(int j) {
		boolean ans = true;
		for (int i = 0; i < C.RAWS; i++) {
			if (pos[i][j] != C.EMPTY) {
				ans = false;

				break;
			}
		}
		return ans;
	}

	/**
	 * Without an early exit it still returns false as soon as any cell of row k differs from
	 * C.EMPTY.
	 */
	public boolean isRawEmpty(int k) {
		boolean ans = true;
		for (int i = 0; i < C.COLUMNS; i++) {
			if (pos[k][i] != C.EMPTY) {

				ans = false;

			}
		}
		return ans;
	}

	/**
	 * True when no cell of row 1 holds a value from 0 to 16 or from 100 to 110.
	 */
	public boolean isOnly1Raw() {
		boolean ans = true;

		for (currentColumn = 0; currentColumn < C.COLUMNS; currentColumn++) {

			if ((pos[1][currentColumn] >= 0 && pos[1][currentColumn] <= 16)
					|| (pos[1][currentColumn] >= 100 && pos[1][currentColumn] <= 110)) {

				ans = false;
			}

		}

		return ans;
	}

	/**
	 * Works on column j in rows i - 1 and i + 1.
	 */
	public void HorizontalDestroyer(int i, int j) {
		pos[i][j] = C.NIL;

		if (i != 0) {

			if (pos[i - 1][j] >= 0 && pos[i - 1][j] <= 4) {

				destroy(i - 1, j, false);
				// If destroy cleared a group of three or more, this cell is already C.NIL and was
				// counted there; otherwise it is counted here, so each neighbour is cleared and
				// scored once.
				if (pos[i - 1][j] != C.NIL) {
					totalScore = totalScore + 25;
					TargetDiamonds--;
				}
				pos[i - 1][j] = C.NIL;

			} else
				handle_power(i - 1, j);
		}

		if (i != C.RAWS - 1) {

			if (pos[i + 1][j] >= 0 && pos[i + 1][j] <= 4) {

				destroy(i + 1, j, false);
				if (pos[i + 1][j] != C.NIL) {
					totalScore = totalScore + 25;
					TargetDiamonds--;
				}
				pos[i + 1][j] = C.NIL;

			} else
				handle_power(i + 1, j);
		}
	}

	/**
	 * Works on row i in columns j - 1 and j + 1, with the same counting rule as
	 * HorizontalDestroyer.
	 */
	public void VerticalDestroyer(int i, int j) {
		pos[i][j] = C.NIL;

		if (j != 0) {
			if (pos[i][j - 1] >= 0 && pos[i][j - 1] <= 4) {

				destroy(i, j - 1, false);
				if (pos[i][j - 1] != C.NIL) {
					totalScore = totalScore + 25;
					TargetDiamonds--;
				}
				pos[i][j - 1] = C.NIL;

			} else
				handle_power(i, j - 1);
		}

		if (j != C.COLUMNS - 1) {
			if (pos[i][j + 1] >= 0 && pos[i][j + 1] <= 4) {
				destroy(i, j + 1, false);
				if (pos[i][j + 1] != C.NIL) {
					totalScore = totalScore + 25;
					TargetDiamonds--;
				}
				pos[i][j + 1] = C.NIL;
			} else
				handle_power(i, j + 1);
		}

	}
}
