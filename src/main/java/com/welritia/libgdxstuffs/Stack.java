package com.welritia.libgdxstuffs;

/**
 * The cells of a flood fill, as rows in x and columns in y; top is the index of the last entry.
 * A cell is held once, so a loop over 0..top that pushes neighbours comes to an end.
 */
public class Stack {

	public int top = -1;
	public int x[] = new int[C.RAWS * C.COLUMNS];
	public int y[] = new int[C.RAWS * C.COLUMNS];

	public void push(int row, int column) {
		for (int i = 0; i <= top; i++)
			if (x[i] == row && y[i] == column)
				return;
		top++;
		x[top] = row;
		y[top] = column;
	}
}
