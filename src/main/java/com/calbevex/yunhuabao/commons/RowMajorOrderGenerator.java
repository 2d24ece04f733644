/*
 * Writes every (x, y) cell with x as the outer loop, so a 2×2 grid gives (0,0), (0,1), (1,0),
 * (1,1). It then passes the array to AnimatedRectLayout.shuffleCells and returns it.
 */
package com.calbevex.yunhuabao.commons;

final class RowMajorOrderGenerator implements AnimatedRectLayout.OrderGenerator {
    @Override
    public int[][] generate(int[][] elements, int width, int height) {
        int i = 0;

        for(int x = 0; x < width; ++x) {
            for(int y = 0; y < height; ++y) {
                elements[i][0] = x;
                elements[i][1] = y;
                ++i;
            }
        }

        AnimatedRectLayout.shuffleCells(elements);
        return elements;
    }
}
