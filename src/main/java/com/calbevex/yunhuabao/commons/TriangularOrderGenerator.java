/*
 * Writes every cell as (x, y), grouped by x+y from 0 upward and, within a group, by rising y. For
 * a 2×2 grid the order is (0,0), (1,0), (0,1), (1,1). elements needs width×height rows.
 */
package com.calbevex.yunhuabao.commons;

final class TriangularOrderGenerator implements AnimatedRectLayout.OrderGenerator {
    @Override
    public int[][] generate(int[][] elements, int width, int height) {
        int i = width + height;
        int index = 0;

        for(int diagonal = 0; diagonal < i; ++diagonal) {
            for(int y = 0; y <= diagonal; ++y) {
                int l = diagonal - y;
                if(l < width && y < height) {
                    elements[index][0] = l;
                    elements[index][1] = y;
                    ++index;
                }
            }
        }

        return elements;
    }
}
