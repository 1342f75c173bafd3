/*
 * The registration's user as Gson fills it: id, nickname and the server's click count.
 */
package com.prilalia.affectionsw.bean;

public class Login {
    public String id;
    public String nickname;
    public int click;
}
