/*
 * Pairs an action kind from the nested `enums` with an int id, both public fields.
 */
package com.cyrabex.objects;

public class UserAction {
    public enums type;
    public int id;

    public UserAction(enums type, int id){
        this.type = type;
        this.id = id;
    }

    public static enum enums{BLOCK, DELETE, CHAT, FLAME, FAVS, DETAIL, UNBLOCK, DETAIL_INFO, UNZIIP_REQUEST, UNZIIP_ACCEPT, UNZIIP_REJECT}
}
