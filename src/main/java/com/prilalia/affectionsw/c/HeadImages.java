/*
 * The six head pictures as mipmap resource ids, from head_1 to head_6 in order.
 */
package com.prilalia.affectionsw.c;

import com.prilalia.affectionsw.R;

public class HeadImages {
    public static final int[] IMAGES = {R.mipmap.head_1, R.mipmap.head_2, R.mipmap.head_3,
            R.mipmap.head_4, R.mipmap.head_5, R.mipmap.head_6};
}
