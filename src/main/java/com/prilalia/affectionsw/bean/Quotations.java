/*
 * One quotation from the list API, its title and picture url; Serializable, so it fits in an
 * Intent or Bundle extra.
 */
package com.prilalia.affectionsw.bean;

import java.io.Serializable;

public class Quotations implements Serializable {
    public String title;
    public String pic;
}
