/*
 * Builds the triangular order through AnimatedRectLayout.triangularGenerator, passes it to
 * AnimatedRectLayout.reverseCells without using its return value, and returns the array.
 */
package com.calbevex.yunhuabao.commons;

final class TriangularOrderSortedGenerator implements AnimatedRectLayout.OrderGenerator {
    @Override
    public int[][] generate(int[][] elements, int width, int height) {
        elements = AnimatedRectLayout.triangularGenerator.generate(elements, width, height);
        AnimatedRectLayout.reverseCells(elements);
        return elements;
    }
}
