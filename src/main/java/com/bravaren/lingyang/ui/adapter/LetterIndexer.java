/*
 * Declares two lookups: from an index to a letter position, and from a letter position to its
 * char.
 */
package com.bravaren.lingyang.ui.adapter;

public interface LetterIndexer {

    public int getLetterPosition(int numberIndex);

    public char getLetterAt(int letterPosition);

}
