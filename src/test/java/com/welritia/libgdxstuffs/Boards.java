package com.welritia.libgdxstuffs;

/** Test helpers for this package's boards, and a game timer for the tests of other packages. */
public class Boards {

    public static TimeManager timer() {
        return new TimeManager();
    }

    /** Colours 1 and 2 as a checkerboard: no two touching cells alike. */
    static void checker(int[][] pos) {
        for (int r = 0; r < C.RAWS; r++)
            for (int c = 0; c < C.COLUMNS; c++)
                pos[r][c] = 1 + (r + c) % 2;
    }

    /** The middle of cell i between the grid lines in edges. */
    static float mid(int[] edges, int i) {
        return (edges[i] + edges[i + 1]) / 2f;
    }
}
