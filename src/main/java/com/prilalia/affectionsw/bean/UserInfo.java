/*
 * The user's nickname and head number, which AppConfig keeps in preferences as JSON.
 */
package com.prilalia.affectionsw.bean;

public class UserInfo {
    public String nickName;
    public int headNum;
}
