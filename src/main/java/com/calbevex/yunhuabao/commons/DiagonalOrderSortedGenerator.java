/*
 * Builds the diagonal order through AnimatedRectLayout.diagonalGenerator, passes that array to
 * AnimatedRectLayout.reverseCells without using its return value, and returns the array.
 */
package com.calbevex.yunhuabao.commons;

final class DiagonalOrderSortedGenerator implements AnimatedRectLayout.OrderGenerator {
    @Override
    public int[][] generate(int[][] elements, int width, int height) {
        elements = AnimatedRectLayout.diagonalGenerator.generate(elements, width, height);
        AnimatedRectLayout.reverseCells(elements);
        return elements;
    }
}
