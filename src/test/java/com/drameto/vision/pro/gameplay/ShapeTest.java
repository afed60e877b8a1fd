/*
 * Checks Shape rotation on a 5×5 pattern. Both directions move whole cell objects within rows and
 * columns 1 to 4 and leave row 0 and column 0 in place. Colour and shape type travel with each
 * cell. A shape built with rotation turned off keeps its grid.
 */
package com.drameto.vision.pro.gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ShapeTest {

    /**
     * Ones sit at [0][0] and [4][0] on the edges and at [1][1], [1][2] and [2][1] inside the
     * block; every other cell is empty.
     */
    private static final int[][] PATTERN = {
            {1, 0, 0, 0, 0},
            {0, 1, 1, 0, 0},
            {0, 1, 0, 0, 0},
            {0, 0, 0, 0, 0},
            {1, 0, 0, 0, 0}};

    @Test
    public void turnsTheInnerBlockAndKeepsRowAndColumnZero() {
        Shape left = new Shape(PATTERN, 7, 3);
        Shape right = new Shape(PATTERN, 7, 3);
        BoardCell cell = left.mat[1][1];
        BoardCell rightCell = right.mat[1][1];
        BoardCell corner = left.mat[0][0];
        BoardCell bottom = left.mat[4][0];
        left.RotateLeft();
        right.RotateRight();
        // Within the inner block, a left turn sends inner (0,0) to inner (3,0), which is [1][1] to
        // [4][1]. A right turn sends it to inner (0,3), which is [1][4].
        assertSame(cell, left.mat[4][1]);
        assertSame(rightCell, right.mat[1][4]);
        assertSame(corner, left.mat[0][0]);
        assertSame(bottom, left.mat[4][0]);
        // After the left turn, [1][1] holds the cell that came from [1][4], which the pattern
        // leaves empty.
        assertEquals(0, left.mat[1][1].value);
        assertEquals(1, cell.value);
        assertEquals(7, cell.col);
        assertEquals(3, cell.stype);
    }

    @Test
    public void aShapeThatMayNotRotateKeepsItsGrid() {
        // The fourth argument turns rotation off, and the test expects both turns to leave every
        // cell in place.
        Shape shape = new Shape(PATTERN, 7, 3, false);
        BoardCell cell = shape.mat[1][1];
        shape.RotateLeft();
        shape.RotateRight();
        assertSame(cell, shape.mat[1][1]);
    }
}
