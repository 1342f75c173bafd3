/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.prilalia.affectionsw.ui.main.user.edit;

class EmptyPlaceholder {
}
