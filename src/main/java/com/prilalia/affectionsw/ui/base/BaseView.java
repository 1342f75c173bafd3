/*
 * Marker interface with no methods; it bounds the view type shared by presenters, activities and
 * fragments.
 */
package com.prilalia.affectionsw.ui.base;

public interface BaseView {
}
