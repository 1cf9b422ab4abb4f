/*
 * Holds the board of a tile-matching game in pos, a grid where 0 to 4 are plain diamond colours
 * and higher values mark powers, coins or animation states. Calculate must run first: it stores
 * the screen size, creates the Random, computes cell edges and fills the grid at random.
 * handleTouch maps a screen point to a cell and dispatches it: diamonds go to the flood-fill match
 * in destroy, timer bombs go to Three_power, and other powers go to handle_power. The blasts,
 * sweeps and neighbour clears that follow call back into handle_power and destroy, so effects
 * chain. Each cleared diamond adds 25 to totalScore and lowers its colour's diamondCounter; when a
 * colour reaches zero, one coin of that colour is placed in the top row.
 */
package com.welritia.libgdxstuffs;

import android.os.Message;

import com.welritia.diamondcrushsaga.ClassicActivity;

import java.util.Random;

public class ClassicArrayManager {
	int eggSize;
	int screenWidth;
	int screenHeight;
	/**
	 * Number of colours drawn for new cells; the coin check in handleTouch also loops over this
	 * many colours, and the per-colour arrays hold 5.
	 */
	int no_of_eggs = C.DIAMONDS;
	int pre_color = C.NIL;
	Random rand;
		
	/**
	 * Cell values indexed [row][column]; row 0 lies at bottomMargin, the lowest screen y of the
	 * grid.
	 */
	int[][] pos = new int[30][30];
	/**
	 * Pixel edges of the cells, so cell i spans x[i] to x[i+1] and y[i] to y[i+1].
	 */
	int x[] = new int[30];
	int y[] = new int[30];
	/**
	 * Shared loop counters that setRaws, setPositions and destroyAllOfSameColor each overwrite.
	 */
	int rowIndex;
	int columnIndex;

	
	int TargetDiamonds = 45;
	
	/**
	 * Diamonds of each colour still to clear, starting at TargetDiamonds; it can fall below zero.
	 */
	int diamondCounter[] = new int[5];
	int coin_animationCounter[] = new int[5];
	
	int Animation_Counter[][] = new int[30][30];
	int Animation_delay_Counter[][] = new int[30][30];
	int Ba_Counter[][] = new int[30][30];
	int Ba_Counter1[][] = new int[30][30];
	int color_counter[][] = new int[30][30];
	int color_reminder[][] = new int[30][30];
	int Ele_Counter[][] = new int[30][30];
	int speed[][] = new int[30][30];
	
	boolean minus_two_flag = false;
	
	
	 long totalScore = 0;
	 
		boolean coin_introduced[] = new boolean[5];
		boolean coin_reached[] = new boolean[5];
		boolean coin_passed[] = new boolean[5];

	public ClassicArrayManager()
	{
	}

	
	/**
	 * Calls must keep this order: Random must exist before setRaws fills the grid.
	 */
	public void Calculate(int width, int height) {
		screenWidth = width;
		screenHeight = height;
		rand = new Random();
		
		intializeArrays();
		setRaws();
		
		// Five percent of a cell, e.g. texWidth 80 gives 4.
		X_plus = (int)(TextureManager.texWidth * .05);
		Y_plus = (int)(TextureManager.texHeight * .05);
		
	}
	
	private void setRaws() {
		for (int i = 0; i <= C.COLUMNS; i++)
			x[i] = TextureManager.leftMargin + (i * TextureManager.texWidth);		// columns

		for (int i = 0; i <= C.RAWS; i++)
			y[i] = TextureManager.bottomMargin + i * TextureManager.texHeight;		// raws

		// Blanks every playable cell before setPositions overwrites the grid.
		for (rowIndex = 0; rowIndex < C.RAWS; rowIndex++) {
			for (columnIndex = 0; columnIndex < C.COLUMNS; columnIndex++) {
				pos[rowIndex][columnIndex] = C.EMPTY;
			}
		}
// randomization
		setPositions();
		
	}
	
	private void setPositions() {
		// Both loops include RAWS and COLUMNS, so one row and one column beyond the playable area
		// are filled as well.
		for (int i = 0; i <= C.RAWS; i++) {
			int temp;

			for (columnIndex = 0; columnIndex <= C.COLUMNS; columnIndex++) {
				// Each cell first gets a colour, then a second roll of nextInt(POWERRATIO) can
				// replace it with a power; rolls that match no case keep the colour.
				temp = rand.nextInt(no_of_eggs); // get a random color

			pos[i][columnIndex] = temp;
			temp = rand.nextInt(C.POWERRATIO); // roll for a power-up

			switch (temp) {
			case C.BLAST9:				//BOMB
				Ba_Counter1[i][columnIndex] = 0;
				pos[i][columnIndex] = C.BLAST9;
				break;
			case C.THUNDER:
				pos[i][columnIndex] = C.THUNDER;			//DISCHARGE
				break;
			case C.COLORBOMB:
				pos[i][columnIndex] = C.COLORBOMB;					//COLOR
				break;
			case C.HCONNECTOR: //vertical
				pos[i][columnIndex] = C.HCONNECTOR;
				break;
			case C.VCONNECTOR: //horizontal
				pos[i][columnIndex] = C.VCONNECTOR;
				break;
			case C.DANGERBOMB:
				pos[i][columnIndex] = C.DANGERBOMB;
				break;
			case C.LESS5BOMB:	//less time
				pos[i][columnIndex] = C.LESS5BOMB;
				break;
			case C.PLUS5BOMB:	//more time
				pos[i][columnIndex] = C.PLUS5BOMB;
				break;
			// A second roll value that also yields COLORBOMB, so colour bombs come up on two of
			// the POWERRATIO outcomes.
			case C.COLORBOMB1:	//extra chance for color
				pos[i][columnIndex] = C.COLORBOMB;
				break;
			}
		}
		}	
	}
	int X_plus = 0;
	int Y_plus = 0;

	/**
	 * Resets the edge arrays and all per-cell counters over the full 30 by 30 size, and resets
	 * each colour's coin flags and target.
	 */
	private void intializeArrays() {
		for (int i = 0; i < 30; i++)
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
		
		for (int i = 0; i < 5; i++)
		{
			coin_introduced[i] = false;
			coin_reached[i] = false;
			coin_passed[i] = false;
			diamondCounter[i] = TargetDiamonds;
			coin_animationCounter[i] = 0;
		}
	}
	
	/**
	 * Both tests are strict, so a touch exactly on a cell edge returns -1. For example, with
	 * bottomMargin 100 and texHeight 50, Y=170 gives row 1 and Y=150 gives -1.
	 */
	int findTouchedRaw(float Y) {
		for (int i = 0; i < C.RAWS; i++) {
			if (Y > y[i] && Y < y[i + 1]) {
				return i;
			}
		}
		return -1;
	}

	int findTouchedColumn(float X) {
		for (int i = 0; i <= C.COLUMNS; i++) {
			if (X > x[i] && X < x[i + 1]) {
				return i;
			}
		}
		return -1;
	}
	
		
	
	
	public void handleTouch(float touchX, float touchY)
	{
		int column_touch = -1, raw_touch = -1;
		
		// Points outside the grid leave both indices at -1, so the touch does nothing on the
		// board.
		if (touchX >= x[0] && touchX <= x[C.COLUMNS] && touchY >= y[0] && touchY <= y[C.RAWS])
		{
			raw_touch = findTouchedRaw(touchY);
			column_touch = findTouchedColumn(touchX);
		}
		
		if(column_touch >= 0 && column_touch < C.COLUMNS && raw_touch >= 0 && raw_touch < C.RAWS )
			{
				// Diamonds try a match; the timer-bomb range goes to Three_power; anything else
				// goes to handle_power, which ignores values it has no case for.
				if (pos[raw_touch][column_touch] >= 0 && pos[raw_touch][column_touch] <= 4)
				{
					destroy(raw_touch, column_touch, true);
				}
				else if (pos[raw_touch][column_touch] >= C.DANGERBOMB && pos[raw_touch][column_touch] <= C.PLUS5BOMB)
					Three_power(raw_touch, column_touch);
				else
					handle_power(raw_touch, column_touch);
			}
		
		//Check for introduce coins
		for(int c=0; c< no_of_eggs; c++)
			if(diamondCounter[c] <= 0 && !coin_introduced[c])
			{
				// The flag is set before the coin is placed, so each colour gets at most one coin
				// per game.
				coin_introduced[c] = true;
				introduce(c);
				Music_Manager.play_addcoin();

			}
	}
	
	/**
	 * Handles the time and danger bombs. DANGERBOMB only posts message code 6 to the activity
	 * handler and leaves the cell unchanged.
	 */
	private void Three_power(int i,int j) {
		switch (pos[i][j]) {
		case C.DANGERBOMB:
			{
				Message msg = new Message();
				msg.what = 6;
				ClassicActivity.gameHandler.sendMessage(msg);
			}
			break;
		case C.LESS5BOMB:
			Animation_delay_Counter[i][j] = 0;
			Ba_Counter1[i][j] = 0;
			Music_Manager.play_bomb_blast();
			ITSELF_Discharge(i,j);
				// This replaces the value ITSELF_Discharge just wrote; the lasting effect of that
				// call is the Animation_Counter reset.
				pos[i][j] = C.LESS_5_ANIMATION;
			ClassicGameView.tManager.LessTime(5);
			break;
		case C.PLUS5BOMB:
			Animation_delay_Counter[i][j] = 0;
			Ba_Counter1[i][j] = 0;
			Music_Manager.play_bomb_blast();
			ITSELF_Discharge(i,j);
				pos[i][j] = C.PLUS_5_ANIMATION;
				
				ClassicGameView.tManager.addTime(5);
					
			break;
		}
	}

	void introduce(int c)
	{
		// Draws columns 0 to COLUMNS-2 until it finds a top-row cell with a value no higher than
		// 4. At least one such cell must exist there, or the loop never ends.
		int tp = rand.nextInt(C.COLUMNS-1);
		
		// find a plain diamond in the top row to replace with the coin
		while(pos[C.RAWS-1][tp] > 4)
			tp = rand.nextInt(C.COLUMNS-1);
		
		// The coin value carries its colour, e.g. colour 2 becomes C.COIN+2.
		pos[C.RAWS-1][tp] = c+C.COIN;
		
		System.out.println("Introduce called at pos="+(C.RAWS-1)+":"+tp+"  color:"+c);
		
	}
	
	/**
	 * The cell is marked before the sweep, so the sweep meets the marker and not the THUNDER value
	 * that started it.
	 */
	private void Discharge_COLUMN(int rt, int ct) {
		pos[rt][ct] = C.DISCHARGE_COLUMN_ANIMATION;
		EleColumn_Generate(rt, ct);

		return;
	}
	
	private void Discharge_RAW(int rt, int ct) {
		pos[rt][ct] = C.DISCHARGE_RAW_ANIMATION;
		EleRaw_Generate(rt, ct);

		return;
	}
	/**
	 * Clears every diamond in column j, scoring 25 each and lowering that colour's counter. Other
	 * cells in the column are passed to handle_power, so powers in the path fire in turn.
	 * Parameter i is not read.
	 */
	public void EleColumn_Generate(int i,int j)
	{
		int temp = 0;
		for (temp = 0; temp < C.RAWS; temp++) {
			if (pos[temp][j] >= 0 && pos[temp][j] <= 4) {
				totalScore += 25;
				diamondCounter[pos[temp][j]]--;
				pos[temp][j] = C.NIL;
				Animation_Counter[temp][j] = 0;
			}
			else
				handle_power(temp, j);

		}
	}

	public void EleRaw_Generate(int i,int j)
	{
		int temp = 0;
		for (temp = 0; temp < C.COLUMNS; temp++) {
			if (pos[i][temp] >= 0 && pos[i][temp] <= 4)
			{
				totalScore += 25;
				diamondCounter[pos[i][temp]]--;
				pos[i][temp] = C.NIL;
				Animation_Counter[i][temp] = 0;
			}
			else
				handle_power(i, temp);
		}
	}
	
	/**
	 * Fires the power in one cell. HCONNECTOR clears the left and right neighbours, and VCONNECTOR
	 * clears the cells above and below.
	 */
	private void handle_power(int i,int j) {
		switch (pos[i][j]) {
		case C.BLAST9:
			Music_Manager.play_bomb_blast();
			Animation_delay_Counter[i][j] = 0;
			Ba_Counter1[i][j] = 0;
			Blast9(i,j);
			
			break;
		case C.THUNDER:
			Music_Manager.play_row();
			Animation_Counter[i][j] = 0;
			Animation_delay_Counter[i][j] = 0;

			// A fair coin picks a column sweep or a row sweep.
			if (rand.nextInt(2) == 0)
				Discharge_COLUMN(i,j);
			else
				Discharge_RAW(i,j);
			break;
		case C.COLORBOMB:
			Music_Manager.play_colorbomb();
			destroyAllOfSameColor(i,j);
			break;
		case C.HCONNECTOR:
			Music_Manager.play_connector();
			VerticalDestroyer(i,j);
			break;
		case C.VCONNECTOR:
			Music_Manager.play_connector();
			HorizontalDestroyer(i, j);
			break;
		}
	}

	
	private void ITSELF_Discharge(int i, int j) {
		Animation_Counter[i][j] = 0;
		// Shifts the cell value up by NIL.
		pos[i][j] = pos[i][j] + C.NIL;
		return;
	}
	
	
	/**
	 * The bomb cell is cleared first, then one colour is chosen at random and every cell of it is
	 * removed for 25 points each.
	 */
	private void destroyAllOfSameColor(int r, int c) {

		pos[r][c] = C.NIL;
		// This local x hides the column-edge array inside this method.
		int x = rand.nextInt(no_of_eggs);

		// Cancels one of the decrements below, e.g. 7 cells of colour 3 lower its counter by 6 net
		// and add 175 points.
		diamondCounter[x]++;
		
		for (int i = 0; i < C.RAWS; i++) {
			for (columnIndex = 0; columnIndex < C.COLUMNS; columnIndex++) {
				Animation_Counter[i][columnIndex] = 0;
				if (pos[i][columnIndex] == x) {
					diamondCounter[x]--;
					pos[i][columnIndex] = C.NIL;
					totalScore += 25;
				}
			}
		}
		color_counter[r][c] = 0;
		return;
	}
	

	/**
	 * Grows a group of equal neighbouring cells from (r, c) and clears it when it has three or
	 * more. touched is false when a connector calls this, so no miss sound plays.
	 */
	private void destroy(int r, int c, boolean touched) {
		Stack stack = new Stack();
		stack.push(r, c);

		if (r > 0) // go up
			if (pos[r][c] == pos[r - 1][c])
				stack.push(r - 1, c);

		if (r < C.RAWS - 1)
			if (pos[r][c] == pos[r + 1][c])
				stack.push(r + 1, c);

		if (c > 0)
			if (pos[r][c] == pos[r][c - 1])
				stack.push(r, c - 1);
		if (c < C.COLUMNS - 1)
			if (pos[r][c] == pos[r][c + 1])
				stack.push(r, c + 1);

		int Gar_counter = 0;
		// stack.top is reread on each pass, so cells pushed during the scan are scanned too,
		// spreading the search across the whole connected group.
		for (Gar_counter = 0; Gar_counter <= stack.top; Gar_counter++) // SEARCHING
																		// MATCHES
		{
			int stack_raw = stack.x[Gar_counter];
			int stack_column = stack.y[Gar_counter];

			if (stack_raw != 0)
				if (pos[stack_raw][stack_column] == pos[stack_raw - 1][stack_column])
					stack.push(stack_raw - 1, stack_column);

			if (stack_raw != C.RAWS - 1)
				if (pos[stack_raw][stack_column] == pos[stack_raw + 1][stack_column])
					stack.push(stack_raw + 1, stack_column);

			if (stack_column != C.COLUMNS - 1)
				if (pos[stack_raw][stack_column] == pos[stack_raw][stack_column + 1])
					stack.push(stack_raw, stack_column + 1);

			if (stack_column != 0)
				if (pos[stack_raw][stack_column] == pos[stack_raw][stack_column - 1])
					stack.push(stack_raw, stack_column - 1);

		}

		// Entries run from 0 to top, so top >= 2 means three or more cells; eleven or more play
		// the long-chain sound.
		if (stack.top >= 2) {

			if (stack.top >=10)
				Music_Manager.play_longest_chain();
				else
					Music_Manager.play_crash();
			
			minus_two_flag = false;
			// The whole group size is taken from the colour of the first entry, the touched cell.
			diamondCounter[pos[stack.x[0]][stack.y[0]]] = diamondCounter[pos[stack.x[0]][stack.y[0]]]	- (stack.top + 1);
			
			
			for (Gar_counter = 0; Gar_counter <= stack.top; Gar_counter++) {
				Animation_Counter[stack.x[Gar_counter]][stack.y[Gar_counter]] = 0;
				Animation_delay_Counter[stack.x[Gar_counter]][stack.y[Gar_counter]] = 0;
				if (pos[stack.x[Gar_counter]][stack.y[Gar_counter]] >= 0 && pos[stack.x[Gar_counter]][stack.y[Gar_counter]] <= 4)
				{
					totalScore += 25;
					pos[stack.x[Gar_counter]][stack.y[Gar_counter]] = C.NIL;
				}
			}
		} else if (touched) {
			Music_Manager.play_un_match();
		}
	}
	
	/**
	 * Draws one cell's value with the same colour-then-power roll used when the board is filled.
	 */
	public void newCube(int i, int j) {
		int temp = 0;
		temp = rand.nextInt(no_of_eggs);
			pos[i][j] = temp;
		temp = rand.nextInt(C.POWERRATIO);
		switch (temp) {
		case C.BLAST9:
			Ba_Counter1[i][j] = 0;
			pos[i][j] = C.BLAST9;
			break;
		case C.THUNDER:
			pos[i][j] = C.THUNDER;			//DISCHARGE
			break;
		case C.COLORBOMB:
			pos[i][j] = C.COLORBOMB;					//COLOR
			break;
		case C.HCONNECTOR:
			pos[i][j] = C.HCONNECTOR;
			break;
		case C.VCONNECTOR:
			pos[i][j] = C.VCONNECTOR;
			break;
		case C.DANGERBOMB:
			pos[i][j] = C.DANGERBOMB;
			break;
		case C.LESS5BOMB:
			pos[i][j] = C.LESS5BOMB;
			break;
		case C.PLUS5BOMB:
			pos[i][j] = C.PLUS5BOMB;
			break;
		case C.COLORBOMB1:
			pos[i][j] = C.COLORBOMB;
			break;
		}

		return;
	}
	
	/**
	 * Clears the 3 by 3 block around the bomb, clipped to the board; at (0,0) only rows 0 to 1 and
	 * columns 0 to 1 are visited.
	 */
	private void Blast9(int rt,int ct)
	{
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
		
		for (int i = raw_start; i <= raw_end; i++)
			for (int j = column_start; j <= column_end; j++) {
				// Powers in the block fire first; the second test then clears any cell still
				// holding a diamond afterwards.
				if (pos[i][j]> 4) {
					handle_power(i, j);
				}
				if (pos[i][j] >= 0 && pos[i][j] <= 4)
				{
					totalScore += 25;
					diamondCounter[pos[i][j]]--;
					pos[i][j] = C.NIL;
					Animation_Counter[i][j] = 0;
				}
			}
	    
	}

	
	/**
	 * Clears the bomb cell and the cells directly above and below it; a diamond neighbour takes
	 * its whole matching group with it when the group has three or more cells.
	 */
	public void HorizontalDestroyer(int i,int j) {
		pos[i][j] = C.NIL;
		if(i == 0)
			;
		else {
			if (pos[i - 1][j] >= 0 && pos[i - 1][j] <= 4)
			{
				destroy(i - 1, j, false);
				// If destroy found no group of three, the neighbour is still there. It is scored
				// and counted here and then cleared, so it is never counted twice.
				if (pos[i - 1][j] != C.NIL)
				{
					totalScore += 25;
					diamondCounter[pos[i - 1][j]]--;
				}
				pos[i - 1][j] = C.NIL;
			}
			else
				handle_power(i - 1, j);
		}
		if (i == C.RAWS - 1)
			return;
		else {
			if (pos[i + 1][j] >= 0 && pos[i + 1][j] <= 4)
			{
				destroy(i + 1, j, false);
				if (pos[i + 1][j] != C.NIL)
				{
					totalScore += 25;
					diamondCounter[pos[i + 1][j]]--;
				}
				pos[i + 1][j] = C.NIL;
			}
			else
				handle_power(i + 1, j);
		}

		return;
	}
//VERTICAL

public void VerticalDestroyer(int i,int j) {
	// Same steps as HorizontalDestroyer, applied to the cells left and right in the same row.
	pos[i][j] = C.NIL;
	if(j == 0)
		;
	else {
		if (pos[i][j-1] >= 0 && pos[i][j-1] <= 4)
		{
			destroy(i, j-1, false);
			if (pos[i][j-1] != C.NIL)
			{
				totalScore += 25;
				diamondCounter[pos[i][j-1]]--;
			}
			pos[i][j-1] = C.NIL;
		}
		else
			handle_power(i, j-1);
	}
	if (j == C.COLUMNS - 1)
		;
	else {
		if (pos[i][j+1] >= 0 && pos[i][j+1] <= 4)
		{
			destroy(i, j+1, false);
			if (pos[i][j+1] != C.NIL)
			{
				totalScore += 25;
				diamondCounter[pos[i][j+1]]--;
			}
			pos[i][j+1] = C.NIL;
		}
		else
			handle_power(i, j+1);
	}



return;
}
}
