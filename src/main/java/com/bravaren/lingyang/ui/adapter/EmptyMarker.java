/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.bravaren.lingyang.ui.adapter;

class EmptyMarker {}
