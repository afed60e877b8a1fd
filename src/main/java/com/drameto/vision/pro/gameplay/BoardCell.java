package com.drameto.vision.pro.gameplay;

/**
 * One slot of a Shape's grid. An empty cell keeps value, colour and shape type at 0.
 */
public class BoardCell {
    public int value;
    public int col;
    public int stype;

    public BoardCell() {
    }

    public BoardCell(int value, int col) {
        this.value = value;
        this.col = col;
    }

    public BoardCell(int value, int col, int stype) {
        this(value, col);
        this.stype = stype;
    }
}
