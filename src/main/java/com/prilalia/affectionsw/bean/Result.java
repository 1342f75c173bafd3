/*
 * The API's response envelope: Gson reads the JSON "data" member into data, typed by T.
 */
package com.prilalia.affectionsw.bean;

public class Result<T> {
    public T data;
}
