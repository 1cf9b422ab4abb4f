/*
 * Holds the board state of a tap-to-clear tile game and applies player moves to it. Calculate must
 * run first: it creates the Random, lays out the pixel edges of every row and column, fills the
 * pos grid with random colours and power cells, and sets the refill budget. handleTouch maps a
 * screen point to a cell, then either flood-clears a same-colour group through destroy or fires a
 * power through handle_power, whose effects can fire further powers recursively. Each cleared
 * plain cell adds 25 to totalScore and lowers TargetDiamonds, while newCube, add_newraw and
 * adjustscreen refill and compact the grid.
 */
package com.welritia.libgdxstuffs;

import java.util.Random;

public class ClearallArrayManager
{
	int no_of_eggs = 3;
	int eggSize;
	int pre_color = C.NIL;
	int no_of_rows;
	/**
	 * Board grid indexed [row][column]; codes 0 to 4 are plain colours, and the methods below test
	 * explicitly for the power, empty and marker codes from C.
	 */
	int pos[][] = new int[30][30];
	/**
	 * Pixel edges of the columns: column c spans x[c] to x[c+1], so COLUMNS+1 entries are filled.
	 */
	int x[] = new int[30];
	/**
	 * Pixel edges of the rows: row r spans y[r] to y[r+1], so RAWS+1 entries are filled.
	 */
	int y[] = new int[30];
	/**
	 * Counts down once per cleared plain cell; Calculate also reads it to size the refill budget.
	 */
	int TargetDiamonds = 150;
	/**
	 * Shared loop counters: setRaws, setPositions, destroyAllOfSameColor and isOnly1Raw loop on
	 * these fields rather than on locals.
	 */
	int i;
	int j;
	int[][] color_counter = new int[30][30];
	int[][] color_reminder = new int[30][30];
	int total_crushed = 0;
	int h;
	int w;
	int Animation_Counter[][] = new int[30][30];
	int Animation_delay_Counter[][] = new int[30][30];
	int Ba_Counter[][] = new int[30][30];
	int Ba_Counter1[][] = new int[30][30];
	int Ele_Counter[][] = new int[30][30];
	int speed[][] = new int[30][30];
	boolean minus_two_flag = false;
	long totalScore = 0;
	boolean goHome = false;
	boolean gameOver = false;
	/**
	 * Created in Calculate; every method that draws random values needs Calculate to have run
	 * first.
	 */
	Random rand;
	/**
	 * Refill budget: newCube spends one unit per plain cell it creates and makes EMPTY cells once
	 * the budget reaches zero.
	 */
	int additional = 0;
	public void Calculate(int ww, int hh)
	{
		this.w = ww;
		this.h = hh;
		rand = new Random();
		// Zeroing must come before setRaws, because it also resets x and y, which would wipe the
		// edges setRaws computes.
		intializeArrays();
		setRaws();
		// Refill budget used by newCube, on top of the unit setPositions gave back for each power
		// cell. For example, with 150 targets on a 100-cell board, 150 - 100 + 20 = 70 new cells
		// can drop in.
		additional += TargetDiamonds - C.RAWS * C.COLUMNS + 20;
	}
	private void setRaws()
	{
		for (i = 0; i <= C.COLUMNS; i++)
		{
			x[i] = TextureManager.leftMargin + TextureManager.texWidth * i;
		}
		for (i = 0; i <= C.RAWS; i++) {
			y[i] = TextureManager.bottomMargin + TextureManager.texHeight * i
					- C.getHeight(6);
		}
		// Set to EMPTY first, then setPositions overwrites each of these cells with a colour or a
		// power.
		for (i = 0; i < C.RAWS; i++)
		{
			for (j = 0; j < C.COLUMNS; j++) {
				pos[i][j] = C.EMPTY;
			}
		}
		setPositions();
	}
	private void setPositions()
	{
		// Fills rows 0 to RAWS and columns 0 to COLUMNS inclusive, one index past the playable
		// range in each direction.
		for (int c = 0; c <= C.RAWS; c++)
		{
			for (j = 0; j <= C.COLUMNS; j++)
			{
				int temp = rand.nextInt(no_of_eggs);
				pos[c][j] = temp;

				// A power replaces the colour only when this draw from 0 to POWERRATIO-1 equals
				// one of the five power codes; each power placed adds one to additional.
				int temp1 = rand.nextInt(C.POWERRATIO);

				switch (temp1)
				{
					case C.BLAST9: // bomb
						Ba_Counter1[c][j] = 0;
						pos[c][j] = C.BLAST9;
						additional++;
						break;

					case C.THUNDER: // row or column cleaner
						pos[c][j] = C.THUNDER;
						additional++;
						break;

					case C.COLORBOMB: // SAME_COLOR CLEANER
						pos[c][j] = C.COLORBOMB;
						additional++;
						break;

					case C.HCONNECTOR: // VerticalDestroyer
						pos[c][j] = C.HCONNECTOR;
						additional++;
						break;

					case C.VCONNECTOR: // HorizontalDestroyer
						pos[c][j] = C.VCONNECTOR;
						additional++;
						break;

				}
			}
		}
	}
	private void intializeArrays()
	{
		for (int i = 0; i < 30; i++)
		{
			for (int j = 0; j < 30; j++)
			{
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
	int findTouchedRaw(float Y)
	{
		for (int i = 0; i < C.RAWS; i++)
		{
			// Open interval: a point exactly on a row edge matches no row, and -1 is returned.
			if (Y > y[i] && Y < y[i + 1])
			{
				return i;
			}
		}
		return -1;
	}
	int findTouchedColumn(float X)
	{
		// Runs up to i = COLUMNS, one past the last column; handleTouch discards that result along
		// with -1.
		for (int i = 0; i <= C.COLUMNS; i++) {
			if (X > x[i] && X < x[i + 1])
			{
				return i;
			}
		}
		return -1;
	}
	public void handleTouch(float touchX, float touchY)
	{
		int column_touch = -1;
		int raw_touch = -1;
		// The coarse bounds check skips the search for points outside the board's pixel rectangle.
		if (touchX >= x[0] && touchX <= x[C.COLUMNS] && touchY >= y[0]
				&& touchY <= y[C.RAWS]) {
			raw_touch = findTouchedRaw(touchY);
			column_touch = findTouchedColumn(touchX);
		}
		if ((column_touch >= 0) && (column_touch < C.COLUMNS)
				&& (raw_touch >= 0) && (raw_touch < C.RAWS))
		{
			// Codes 0 to 4 are plain colours and flood-clear; anything else goes to handle_power,
			// which ignores codes that are not powers.
			if ((pos[raw_touch][column_touch] < 5)
					&& (pos[raw_touch][column_touch] >= 0)) {

				destroy(raw_touch, column_touch, true);

			} else {
				handle_power(raw_touch, column_touch);
			}
		}
	}
	private void Discharge_COLUMN(int rt, int ct)
	{
		// The power code is replaced before the sweep, which passes over this cell as well.
		pos[rt][ct] = C.DISCHARGE_COLUMN_ANIMATION; // Discharge Column
		EleColumn_Generate(rt, ct);
	}
	private void Discharge_RAW(int rt, int ct)
	{
		System.out.println("Discharge Raw Called..at Manager");
		pos[rt][ct] = C.DISCHARGE_RAW_ANIMATION;
		EleRaw_Generate(rt, ct);

	}
	public void EleColumn_Generate(int i, int j)
	{
		for (int temp = 0; temp < C.RAWS; temp++)
		{
			// Plain cells are cleared and scored here; power cells in the line fire in turn, so
			// one discharge can chain into others.
			if (pos[temp][j] < 5 && pos[temp][j] >= 0) {
				totalScore = totalScore + 25;
				TargetDiamonds -= 1;
				pos[temp][j] = C.NIL;
				Animation_Counter[temp][j] = 0;
			} else
			{
				handle_power(temp, j);
			}

		}
	}
	public void EleRaw_Generate(int i, int j)
	{
		for (int temp = 0; temp < C.COLUMNS; temp++)
		{
			if (pos[i][temp] < 5 && pos[i][temp] >= 0) {
				totalScore = totalScore + 25;
				TargetDiamonds -= 1;
				pos[i][temp] = C.NIL;
				Animation_Counter[i][temp] = 0;
			} else {
				handle_power(i, temp);
			}
		}
	}
	private void handle_power(int i, int j)
	{
		// Each power overwrites its own cell with an animation code or NIL before spreading, so a
		// chain that comes back to it finds the replacement code.
		switch (pos[i][j])
		{
			case C.BLAST9:
				Music_Manager.play_bomb_blast();
				Animation_delay_Counter[i][j] = 0;
				Ba_Counter1[i][j] = 0;
				Blast9(i, j);
				break; // bomb

			case C.THUNDER:

				Music_Manager.play_row();
				Animation_Counter[i][j] = 0;
				Animation_delay_Counter[i][j] = 0;
				// Even chance of clearing the whole column or the whole row.
				int temp = rand.nextInt(2);
				if (temp == 0)
				{
					Discharge_COLUMN(i, j);
				} else
				{
					Discharge_RAW(i, j);
				}
				break;

			case C.COLORBOMB:
				Music_Manager.play_colorbomb();
				destroyAllOfSameColor(i, j);
				break;

			case C.HCONNECTOR:

				Music_Manager.play_connector();
				VerticalDestroyer(i, j);
				break;

			case C.VCONNECTOR:

				Music_Manager.play_connector();
				HorizontalDestroyer(i, j);
				break;

			default:
				break;
		}
	}
	private void destroyAllOfSameColor(int r, int c)
	{
		pos[r][c] = C.NIL;
		// The colour cleared is drawn at random, not read from any cell; with no_of_eggs = 3, each
		// of 0, 1 and 2 is equally likely.
		int color = rand.nextInt(no_of_eggs);
		for (int t = 0; t < C.RAWS; t++)
		{
			for (j = 0; j < C.COLUMNS; j++)
			{
				// Resets the animation counter of every cell, matched or not.
				Animation_Counter[t][j] = 0;
				if (pos[t][j] == color) {
					TargetDiamonds--;
					pos[t][j] = C.NIL;
					totalScore = totalScore + 25;
				}
			}
		}
	}
	private void destroy(int r, int c, boolean touched)
	{
		Stack STACK = new Stack();
		STACK.push(r, c);
		// Seeds the stack with the cell and its equal neighbours; the scan below repeats these
		// checks for every entry.
		if (r > 0 && (pos[r][c] == pos[r - 1][c]))
		{ // checking below
			STACK.push(r - 1, c);
		}
		if (r < C.RAWS - 1 && (pos[r][c] == pos[r + 1][c]))
		{ // checking above
			STACK.push(r + 1, c);
		}
		if ((c > 0) && (pos[r][c] == pos[r][c - 1]))
		{ // checking left
			STACK.push(r, c - 1);
		}
		if ((c < C.COLUMNS - 1) && (pos[r][c] == pos[r][c + 1]))
		{
			// checking right
			STACK.push(r, c + 1);
		}
		int stack_counter;
		int stack_raw;
		int stack_column;
		// STACK.top is re-read on each pass, so entries pushed during the scan are expanded too,
		// and the group grows outward from the tapped cell.
		for (stack_counter = 0; stack_counter <= STACK.top; stack_counter++)
		{
			stack_raw = STACK.x[stack_counter];
			stack_column = STACK.y[stack_counter];
			if ((stack_raw != 0)
					&& (pos[stack_raw][stack_column] == pos[stack_raw - 1][stack_column])) {
				STACK.push(stack_raw - 1, stack_column);
			}
			if ((stack_raw != C.RAWS - 1)
					&& (pos[stack_raw][stack_column] == pos[stack_raw + 1][stack_column])) {
				STACK.push(stack_raw + 1, stack_column);
			}
			if ((stack_column != C.COLUMNS - 1)
					&& (pos[stack_raw][stack_column] == pos[stack_raw][stack_column + 1])) {
				STACK.push(stack_raw, stack_column + 1);
			}
			if ((stack_column != 0)
					&& (pos[stack_raw][stack_column] == pos[stack_raw][stack_column - 1])) {
				STACK.push(stack_raw, stack_column - 1);
			}
		}
		// top is the last index, so top >= 1 means a group of at least two; a lone cell clears
		// nothing.
		if (STACK.top >= 1)
		{
			// Eleven or more cells, that is top >= 10, play the long-chain sound.
			if (STACK.top >= 10)
			{
				Music_Manager.play_longest_chain();
			} else {
				Music_Manager.play_crash();

			}
			minus_two_flag = false;
			// Example: a group of three has top = 2, so TargetDiamonds drops by 3 and the loop
			// below adds 75 to totalScore.
			TargetDiamonds = TargetDiamonds - ((STACK.top) + 1);
			for (stack_counter = 0; stack_counter <= STACK.top; stack_counter++)
			{
				Animation_Counter[STACK.x[stack_counter]][STACK.y[stack_counter]] = 0;
				Animation_delay_Counter[STACK.x[stack_counter]][STACK.y[stack_counter]] = 0;
				if ((pos[STACK.x[stack_counter]][STACK.y[stack_counter]] >= 0)
						&& (pos[STACK.x[stack_counter]][STACK.y[stack_counter]] <= 4)) {
					totalScore = totalScore + 25;
					pos[STACK.x[stack_counter]][STACK.y[stack_counter]] = C.NIL;
				}
			}
		} else if (touched)
		{
			// Only a direct tap on a lone cell costs 25 points; calls from the destroyers pass
			// false and cost nothing.
			Music_Manager.play_un_match();
			totalScore = totalScore - 25;
		}
	}
	public void newCube(int i, int j)
	{
		int temp;
		// Once the budget is spent, new cells stay EMPTY.
		if (additional <= 0)
		{
			pos[i][j] = C.EMPTY;
		} else
		{
			additional--;
			// The colour range here is C.DIAMONDS, not no_of_eggs as in setPositions and
			// newnotVoid.
			temp = rand.nextInt(C.DIAMONDS);
			pos[i][j] = temp;
			// A power cell refunds the unit just spent, so only plain cells use up the budget.
			// Example: with additional = 1, a plain draw leaves 0 and a power leaves 1.
			int temp1 = rand.nextInt(C.POWERRATIO);
			switch (temp1)
			{
				case C.BLAST9: // bomb

					Ba_Counter1[i][j] = 0;
					pos[i][j] = C.BLAST9;
					additional++;
					break;
				case C.THUNDER: // row or column cleaner
					pos[i][j] = C.THUNDER;
					additional++;
					Animation_delay_Counter[i][j] = 0;
					break;
				case C.COLORBOMB: // SAME_COLOR CLEANER
					pos[i][j] = C.COLORBOMB;
					additional++;
					break;
				case C.HCONNECTOR: // VerticalDestroyer
					pos[i][j] = C.HCONNECTOR;
					additional++;
					break;
				case C.VCONNECTOR: // HorizontalDestroyer
					pos[i][j] = C.VCONNECTOR;
					additional++;
					break;

			}
		}
	}
	private void Blast9(int rt, int ct)
	{
		pos[rt][ct] = C.BLAST9_ANIMATION;
		// 3 by 3 square around the bomb, clamped to the board; at corner (0, 0) it covers rows 0
		// to 1 and columns 0 to 1, four cells.
		int raw_start = rt - 1;
		int column_start = ct - 1;
		int raw_end = rt + 1;
		int column_end = ct + 1;
		if (raw_start < 0)
		{
			raw_start = 0;
		}
		if (column_start < 0)
		{
			column_start = 0;
		}
		if (raw_end > C.RAWS - 1)
		{
			raw_end = C.RAWS - 1;
		}
		if (column_end > C.COLUMNS - 1)
		{
			column_end = C.COLUMNS - 1;
		}
		for (int i = raw_start; i <= raw_end; i++)
		{// Raw
			for (int j = column_start; j <= column_end; j++)
			{// Column
				// Powers in range fire first; the check below then clears the cell only if it
				// still holds a plain colour.
				if (pos[i][j] > 4)
				{
					handle_power(i, j);
				}
				if (pos[i][j] < 5 && pos[i][j] >= 0)
				{
					totalScore = totalScore + 25;
					TargetDiamonds -= 1;
					pos[i][j] = C.NIL;
					Animation_Counter[i][j] = 0;
				}
			}
		}
	}
	public void add_newraw()
	{
		Music_Manager.play_addraw();
		// gameOver is set when the top row already holds a cell, yet the shift still runs and that
		// row's contents are overwritten.
		if (isRawEmpty(C.RAWS - 1) == false)
		{
			gameOver = true;
		}
		// Moves each row up by one index, starting from the top, so no row is overwritten before
		// it has been copied.
		for (int i = C.RAWS - 1; i > 0; i--)
		{
			for (int j = 0; j < C.COLUMNS; j++)
			{
				pos[i][j] = pos[i - 1][j];
			}
		}
		for (int j = 0; j < C.COLUMNS; j++)
		{
			// Row 0 gets fresh cells that are never EMPTY and ignore the refill budget.
			newnotVoid(0, j);
		}
	}
	public void newnotVoid(int i, int j)
	{
		int temp = 0;
		// Same draw as newCube, but with no budget check or refund, and colours come from
		// no_of_eggs.
		temp = rand.nextInt(no_of_eggs);
		pos[i][j] = temp;
		int temp1 = rand.nextInt(C.POWERRATIO);
		switch (temp1)
		{
			case C.BLAST9: // bomb
				Ba_Counter1[i][j] = 0;
				pos[i][j] = C.BLAST9;
				break;
			case C.THUNDER: // row or column cleaner
				pos[i][j] = C.THUNDER;
				break;
			case C.COLORBOMB: // SAME_COLOR CLEANER
				pos[i][j] = C.COLORBOMB;
				break;
			case C.HCONNECTOR: // VerticalDestroyer
				pos[i][j] = C.HCONNECTOR;
				break;
			case C.VCONNECTOR: // HorizontalDestroyer
				pos[i][j] = C.VCONNECTOR;
				break;

		}
	}
	public void adjustscreen()
	{
		int temp;
		boolean played = false;
		// Scanning right to left shifts columns into empty neighbours: [A, B, empty] becomes
		// [empty, A, B] in one call, but [A, empty, empty] only becomes [empty, A, empty], so wide
		// gaps need several calls.
		for (int j = C.COLUMNS - 1; j > 0; j--)
		{
			if (iscolumnempty(j) == true)
			{
				for (int i = 0; i < C.RAWS; i++)
				{
					// The sound flag is set only when a non-EMPTY cell actually moves.
					if (pos[i][j - 1] != C.EMPTY && played == false)
					{
						played = true;
					}
					temp = pos[i][j - 1];
					pos[i][j] = temp;
					pos[i][j - 1] = C.EMPTY;
				}
			}
		}
		if (played)
		{
			Music_Manager.play_flipcolumn();
		}
	}
	public boolean iscolumnempty(int j)
	{
		boolean ans = true;
		for (int i = 0; i < C.RAWS; i++)
		{
			// Only EMPTY counts as empty; NIL and marker codes make the column non-empty.
			if (pos[i][j] != C.EMPTY)
			{
				ans = false;
				break;
			}
		}
		return ans;
	}
	public boolean isRawEmpty(int k)
	{
		boolean ans = true;
		for (int i = 0; i < C.COLUMNS; i++)
		{
			if (pos[k][i] != C.EMPTY)
			{
				ans = false;
			}
		}
		return ans;
	}
	public boolean isOnly1Raw()
	{
		boolean ans = true;
		for (i = 0; i < C.COLUMNS; i++)
		{
			// The result is false if any cell of row 1 holds a code from 0 to 16 or from 100 to
			// 110.
			if ((pos[1][i] >= 0 && pos[1][i] <= 16)
					|| (pos[1][i] >= 100 && pos[1][i] <= 110))
			{
				ans = false;
			}
		}
		return ans;
	}
	/**
	 * Clears the neighbours in rows i-1 and i+1 of column j. destroy removes and scores a plain
	 * neighbour's group; a plain neighbour with no match is scored here alone.
	 */
	public void HorizontalDestroyer(int i, int j)
	{
		pos[i][j] = C.NIL;
		// At row 0 only the neighbour at i+1 is handled, and the check below does the same for the
		// top row and i-1.
		if (i != 0)
		{
			if (pos[i - 1][j] < 5 && pos[i - 1][j] >= 0)
			{
				destroy(i - 1, j, false);
				// NIL here means destroy already cleared the neighbour as part of a group.
				if (pos[i - 1][j] != C.NIL)
				{
					totalScore = totalScore + 25;
					TargetDiamonds -= 1;
				}
				pos[i - 1][j] = C.NIL;
			} else
			{
				handle_power(i - 1, j);
			}
		}
		if (i != C.RAWS - 1)
		{
			if (pos[i + 1][j] < 5 && pos[i + 1][j] >= 0)
			{
				destroy(i + 1, j, false);
				if (pos[i + 1][j] != C.NIL)
				{
					totalScore = totalScore + 25;
					TargetDiamonds -= 1;
				}
				pos[i + 1][j] = C.NIL;
			} else
			{
				handle_power(i + 1, j);
			}
		}
	}
	/**
	 * Clears the neighbours in columns j-1 and j+1 of row i, the way HorizontalDestroyer treats
	 * rows; handle_power reaches it from the HCONNECTOR code.
	 */
	public void VerticalDestroyer(int i, int j)
	{
		pos[i][j] = C.NIL;
		if (j != 0)
		{
			if (pos[i][j - 1] < 5 && pos[i][j - 1] >= 0)
			{
				destroy(i, j - 1, false);
				if (pos[i][j - 1] != C.NIL)
				{
					totalScore = totalScore + 25;
					TargetDiamonds -= 1;
				}
				pos[i][j - 1] = C.NIL;
			} else
			{
				handle_power(i, j - 1);
			}
		}
		if (j != C.COLUMNS - 1)
		{
			if (pos[i][j + 1] < 5 && pos[i][j + 1] >= 0)
			{
				destroy(i, j + 1, false);
				if (pos[i][j + 1] != C.NIL)
				{
					totalScore = totalScore + 25;
					TargetDiamonds -= 1;
				}
				pos[i][j + 1] = C.NIL;
			} else
			{
				handle_power(i, j + 1);
			}
		}
	}
	// true when no matching pair or power cell is left on the board
	public boolean notpossible()
	{
		boolean ans = true;
		for (int i = 0; i < C.RAWS; i++)
		{
			// First pass: horizontal pairs plus any power cell, over columns 0 to COLUMNS-2; the
			// first hit returns false.
			for (int j = 0; j < C.COLUMNS - 1; j++)
			{
				if (((pos[i][j] <= 4 && pos[i][j] >= 0) && pos[i][j] == pos[i][j + 1])
						|| (pos[i][j] == C.BLAST9) || (pos[i][j] == C.HCONNECTOR)
						|| (pos[i][j] == C.VCONNECTOR) || (pos[i][j] == C.COLORBOMB)
						|| (pos[i][j] == C.THUNDER))
				{
					ans = false;
					return ans;
				}
			}
		}
		// Second pass: vertical pairs plus any power cell, over rows 0 to RAWS-2.
		for (int i = 0; i < C.RAWS - 1; i++)
		{
			for (int j = 0; j < C.COLUMNS; j++)
			{
				if (((pos[i][j] <= 4 && pos[i][j] >= 0) && pos[i][j] == pos[i + 1][j])
						|| (pos[i][j] == C.BLAST9) || (pos[i][j] == C.HCONNECTOR)
						|| (pos[i][j] == C.VCONNECTOR) || (pos[i][j] == C.COLORBOMB)
						|| (pos[i][j] == C.THUNDER)) {
					ans = false;
					return ans;
				}
			}
		}
		return ans;
	}
}
