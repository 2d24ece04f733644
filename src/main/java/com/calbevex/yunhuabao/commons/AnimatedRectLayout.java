package com.calbevex.yunhuabao.commons;

import java.util.Random;

/**
 * Cell orders for revealing a grid of rectangles one cell after another. An OrderGenerator fills
 * cells[i] with the {x, y} of the i-th cell to reveal.
 */
public class AnimatedRectLayout {

    public interface OrderGenerator {
        int[][] generate(int[][] cells, int width, int height);
    }

    static final OrderGenerator diagonalGenerator = new DiagonalOrderGenerator();
    static final OrderGenerator triangularGenerator = new TriangularOrderGenerator();
    private static final Random random = new Random();

    static void reverseCells(int[][] cells) {
        for (int i = 0, j = cells.length - 1; i < j; i++, j--) {
            int[] cell = cells[i];
            cells[i] = cells[j];
            cells[j] = cell;
        }
    }

    static void shuffleCells(int[][] cells) {
        for (int i = cells.length - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            int[] cell = cells[i];
            cells[i] = cells[j];
            cells[j] = cell;
        }
    }
}
