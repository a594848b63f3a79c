/*
 * Holds a member's profile as plain strings, filled from a JSON object by populate and then read
 * or changed through matching getters and setters. populate reads each known key with optString
 * and stores it. The face image value is prefixed with a base taken from the SettingsHelper
 * singleton, so that singleton must be usable before populate runs.
 */
package com.sdk.wnb.tdc.model;

import com.sdk.wnb.tdc.settings.SettingsHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class WnbUserInfo implements Serializable {

  /**
   * Java serialization checks this value, so keep it unchanged when fields change if instances
   * serialized earlier must still deserialize.
   */
  private static final long serialVersionUID = -6503352642388318845L;
  private String memberid;
  private String account;
  private String email;
  private String faceurl;
  private String snsid;
  /**
   * Coordinates are kept as the raw text from the JSON, and nothing in this class parses them into
   * numbers.
   */
  private String geolaty;
  private String geolngx;
  private String nickname;
  private String label;
  private String description;
  private String regclient;
  private String regip;
  private String regtime;
  private String mobilev;
  private String birthday;
  private String accessid;
  private String snstype;


  /**
   * src must be non-null, or the first optString throws NullPointerException. optString gives an
   * empty string, not null, for a missing key, so each call reassigns every field, and a key
   * absent from src leaves "" instead of keeping the earlier value.
   */
  public void populate(JSONObject src) {
    String tempStr;

    tempStr = src.optString("memberid");
    if (tempStr != null) {
      memberid = tempStr;
    }

    tempStr = src.optString("account");
    if (tempStr != null) {
      account = tempStr;
    }

    tempStr = src.optString("email");
    if (tempStr != null) {
      email = tempStr;
    }

    // The stored value is the SettingsHelper base followed by the raw JSON value: with base "B/"
    // and faceurl "f.jpg" the field becomes "B/f.jpg". If the key is missing, the field holds the
    // base alone.
    tempStr = src.optString("faceurl");
    if (tempStr != null) {
      faceurl = SettingsHelper.getInstance().getFaceURL() + tempStr;
    }

    tempStr = src.optString("snsid");
    if (tempStr != null) {
      snsid = tempStr;
    }

    // snstype and accessid go through their setters, which only assign, so the effect is the same
    // as the direct assignments around them.
    tempStr = src.optString("snstype");
    if (tempStr != null) {
      setSnstype(tempStr);
    }

    tempStr = src.optString("accessid");
    if (tempStr != null) {
      setAccessid(tempStr);
    }

    tempStr = src.optString("geolaty");
    if (tempStr != null) {
      geolaty = tempStr;
    }

    tempStr = src.optString("geolngx");
    if (tempStr != null) {
      geolngx = tempStr;
    }

    tempStr = src.optString("nickname");
    if (tempStr != null) {
      nickname = tempStr;
    }
    
    tempStr = src.optString("label");
    if (tempStr != null) {
      label = tempStr;
    }

    tempStr = src.optString("description");
    if (tempStr != null) {
      description = tempStr;
    }

    tempStr = src.optString("regclient");
    if (tempStr != null) {
      regclient = tempStr;
    }

    tempStr = src.optString("regip");
    if (tempStr != null) {
      regip = tempStr;
    }

    tempStr = src.optString("regtime");
    if (tempStr != null) {
      regtime = tempStr;
    }

    tempStr = src.optString("mobilev");
    if (tempStr != null) {
      mobilev = tempStr;
    }

    tempStr = src.optString("birthday");
    if (tempStr != null) {
      birthday = tempStr;
    }
  }

  public String getMemberid() {
    return memberid;
  }

  public void setMemberid(String memberid) {
    this.memberid = memberid;
  }

  public String getAccount() {
    return account;
  }

  public void setAccount(String account) {
    this.account = account;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  /**
   * After populate this returns the prefixed value, base plus JSON text.
   */
  public String getFaceurl() {
    return faceurl;
  }

  /**
   * Stores the value exactly as given, so unlike populate it adds no base prefix.
   */
  public void setFaceurl(String faceurl) {
    this.faceurl = faceurl;
  }

  public String getSnsid() {
    return snsid;
  }

  public void setSnsid(String snsid) {
    this.snsid = snsid;
  }

  public String getGeolaty() {
    return geolaty;
  }

  public void setGeolaty(String geolaty) {
    this.geolaty = geolaty;
  }

  public String getGeolngx() {
    return geolngx;
  }

  public void setGeolngx(String geolngx) {
    this.geolngx = geolngx;
  }

  public String getNickname() {
    return nickname;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getRegclient() {
    return regclient;
  }

  public void setRegclient(String regclient) {
    this.regclient = regclient;
  }

  public String getRegip() {
    return regip;
  }

  public void setRegip(String regip) {
    this.regip = regip;
  }

  public String getRegtime() {
    return regtime;
  }

  public void setRegtime(String regtime) {
    this.regtime = regtime;
  }

  public String getMobilev() {
    return mobilev;
  }

  public void setMobilev(String mobilev) {
    this.mobilev = mobilev;
  }

  public String getBirthday() {
    return birthday;
  }

  public void setBirthday(String birthday) {
    this.birthday = birthday;
  }

  public String getAccessid() {
    return accessid;
  }

  public void setAccessid(String accessid) {
    this.accessid = accessid;
  }

  public String getSnstype() {
    return snstype;
  }

  public void setSnstype(String snstype) {
    this.snstype = snstype;
  }

}
