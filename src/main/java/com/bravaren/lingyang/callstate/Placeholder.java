/*
 * Declares an empty package-private class with no members.
 */
package com.bravaren.lingyang.callstate;

class Placeholder {
}
