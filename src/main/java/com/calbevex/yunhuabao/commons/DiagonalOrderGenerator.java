/*
 * Writes every cell of a width×height grid into elements as (x, y), walking diagonals of constant
 * x−y that start at (0, height−1). For a 2×2 grid the order is (0,1), (0,0), (1,1), (1,0).
 * elements needs width×height rows of length two.
 */
package com.calbevex.yunhuabao.commons;

final class DiagonalOrderGenerator implements AnimatedRectLayout.OrderGenerator {
    @Override
    public int[][] generate(int[][] elements, int width, int height) {
        int i = 0;

        int start;
        for(int diagonal = 0; diagonal < width + height; ++diagonal) {
            if(diagonal < height) {
                start = 0;
            } else {
                start = diagonal - height + 1;
            }

            for(int x = start; x <= diagonal; ++x) {
                int l = height - 1 - (diagonal - x);
                if(x < width && l < height) {
                    elements[i][0] = x;
                    elements[i][1] = l;
                    ++i;
                }
            }
        }

        return elements;
    }
}
