/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.prilalia.affectionsw.a;

class AdPlaceholder {
}
