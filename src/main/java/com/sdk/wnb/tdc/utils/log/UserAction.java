/*
 * Maps each user action to a fixed integer code; serialize writes that code, not the ordinal.
 */
package com.sdk.wnb.tdc.utils.log;

public enum UserAction{

    View(0),
    Click(1),
    Login(2),
    Logout(3),
    Start(4),
    Background(5),
    Resume(6),
    Quit(7);

    private int type;

    UserAction(int type){
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
