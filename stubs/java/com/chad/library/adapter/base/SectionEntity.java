package com.chad.library.adapter.base;

import java.io.Serializable;

/**
 * Stand-in for the list adapter library's section entity (the library is not served): a row that
 * is either a section header or an item {@code t}.
 */
public abstract class SectionEntity<T> implements Serializable {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }
}
