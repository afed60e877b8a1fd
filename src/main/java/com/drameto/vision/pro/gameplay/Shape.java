/*
 * Holds a falling piece as a 5x5 grid of BoardCell objects plus a board position. The grid is
 * built from a 5x5 pattern in which each 1 becomes a coloured cell, optionally with a type, and
 * any other value becomes an empty cell. A rotation turns only the 4x4 block at rows and columns 1
 * to 4 by a quarter turn. It moves the same cell objects rather than copying them, and does
 * nothing when rotation was disabled at construction.
 */
package com.drameto.vision.pro.gameplay;

public class Shape{
    /**
     * Indexed mat[row][column]; row 0 and column 0 are never touched by either rotation.
     */
    public BoardCell mat[][];

    //двигать фигуры на корды
    public int y;
    public int x;

    private boolean canRotate;

    Shape() {
        mat = new BoardCell[5][5];
        for (int i = 0; i < 5; i++)
            for (int j = 0; j < 5; j++)
                mat[i][j] = new BoardCell();
        y = 0;
        x = 0;
        canRotate = true;
    }

    /**
     * The pattern a must be at least 5x5 or indexing throws, and only the value 1 marks a filled
     * cell.
     */
    Shape(int[][] a, int col){
    	mat = new BoardCell[5][5];
    	for (int i = 0; i < 5; i++)
    	    for (int j = 0; j < 5; j++)
                if(a[i][j] == 1)
                    mat[i][j] = new BoardCell(a[i][j], col);
                else
                    mat[i][j] = new BoardCell();
    	y = 0;
    	x = 0;
        canRotate = true;
    }

    /**
     * x and y are not assigned here, so they keep Java's default of 0.
     */
    public Shape(int[][] a, int col, int stype) {
        mat = new BoardCell[5][5];
        for (int i = 0; i < 5; i++)
            for (int j = 0; j < 5; j++)
                if(a[i][j] == 1)
                    mat[i][j] = new BoardCell(a[i][j], col, stype);
                else
                    mat[i][j] = new BoardCell();
        canRotate = true;
    }

    Shape(int[][] a, int col, int posX, int posY) {
        mat = new BoardCell[5][5];
        for (int i = 0; i < 5; i++)
            for (int j = 0; j < 5; j++)
                if(a[i][j] == 1)
                    mat[i][j] = new BoardCell(a[i][j], col);
                else
                    mat[i][j] = new BoardCell();
        x = posX;
        y = posY;
        canRotate = true;
    }

    public Shape(int[][] a, int col, int stype, boolean isRotate) {
        mat = new BoardCell[5][5];
        for (int i = 0; i < 5; i++)
            for (int j = 0; j < 5; j++)
                if(a[i][j] == 1)
                    mat[i][j] = new BoardCell(a[i][j], col, stype);
                else
                    mat[i][j] = new BoardCell();
        canRotate = isRotate;
    }

    public void RotateLeft() {
        if(!canRotate)
            return;
        BoardCell mati[][] = new BoardCell[5][5];
        // Cell (i,j) goes to (5-j,i), so (1,4) lands at (1,1) and (1,1) at (4,1), a
        // counterclockwise turn; the temporary grid keeps unread cells from being overwritten.
        for (int i = 1; i < 5; i++)
            for (int  j= 1; j < 5; j++)
                mati[4 - j + 1][i] = mat[i][j];
        for (int i = 1; i < 5; i++)
            for (int  j= 1; j < 5; j++)
                mat[i][j] = mati[i][j];
    }

    public void RotateRight() {
        if(!canRotate)
            return;
        BoardCell mati[][] = new BoardCell[5][5];
        // Cell (i,j) goes to (j,5-i), so (1,1) lands at (1,4) and (1,4) at (4,4), a clockwise turn
        // that undoes RotateLeft.
        for (int i = 1; i < 5; i++)
            for (int  j= 1; j < 5; j++)
                mati[j][4 - i + 1] = mat[i][j];
        for (int i = 1; i < 5; i++)
            for (int j = 1; j < 5; j++)
                mat[i][j] = mati[i][j];
    }
}
