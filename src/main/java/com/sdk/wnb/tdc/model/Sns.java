/*
 * Holds eight String values about an OAuth token, a member and a platform. They are set all at
 * once through the constructor, then read or replaced one at a time through getter and setter
 * pairs. The class implements Serializable and has only String fields, so default Java
 * serialization covers every field without custom code.
 */
package com.sdk.wnb.tdc.model;

import java.io.Serializable;

public class Sns implements Serializable {
    /**
     * Fixed serialization version. If this value changes, streams written with the current value
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1743644227435412341L;

    private String oauthtokenid,oauthtoken,memberid,oauthuid,oauthplatform,oauthcache,oauthtime,oauthplatformurl;

    /**
     * This is the only constructor. Every argument is a String, so a swapped pair still compiles,
     * and callers must pass values in exactly the declared field order. A null argument is stored
     * as given.
     */
    public Sns(String oauthtokenid, String oauthtoken, String memberid, String oauthuid, String oauthplatform, String oauthcache, String oauthtime, String oauthplatformurl) {
        this.oauthtokenid = oauthtokenid;
        this.oauthtoken = oauthtoken;
        this.memberid = memberid;
        this.oauthuid = oauthuid;
        this.oauthplatform = oauthplatform;
        this.oauthcache = oauthcache;
        this.oauthtime = oauthtime;
        this.oauthplatformurl = oauthplatformurl;
    }

    public String getOauthtokenid() {
        return oauthtokenid;
    }

    public void setOauthtokenid(String oauthtokenid) {
        this.oauthtokenid = oauthtokenid;
    }

    public String getOauthtoken() {
        return oauthtoken;
    }

    public void setOauthtoken(String oauthtoken) {
        this.oauthtoken = oauthtoken;
    }

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getOauthuid() {
        return oauthuid;
    }

    public void setOauthuid(String oauthuid) {
        this.oauthuid = oauthuid;
    }

    public String getOauthplatform() {
        return oauthplatform;
    }

    public void setOauthplatform(String oauthplatform) {
        this.oauthplatform = oauthplatform;
    }

    public String getOauthcache() {
        return oauthcache;
    }

    public void setOauthcache(String oauthcache) {
        this.oauthcache = oauthcache;
    }

    public String getOauthtime() {
        return oauthtime;
    }

    public void setOauthtime(String oauthtime) {
        this.oauthtime = oauthtime;
    }

    public String getOauthplatformurl() {
        return oauthplatformurl;
    }

    public void setOauthplatformurl(String oauthplatformurl) {
        this.oauthplatformurl = oauthplatformurl;
    }
}
