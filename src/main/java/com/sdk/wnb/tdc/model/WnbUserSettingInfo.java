/*
 * Holds a member's settings and profile view, filled from one JSON object by populate. Flat string
 * fields are read first with optString. Seven nested sections are then parsed, each in its own try
 * block: the sns and label arrays and the task, review, denji, inbox and badge objects. A
 * JSONException in one section is printed and skipped while the later sections still run. Getters
 * hand back the stored lists and objects themselves, and a nested field may be null when its
 * section was absent or failed before assignment.
 */
package com.sdk.wnb.tdc.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WnbUserSettingInfo implements Serializable {

  /**
   * This is the same number as WnbUserInfo uses, but serialization checks it per class, so the two
   * classes do not affect each other; keep it unchanged when fields change if stored instances
   * must still load.
   */
  private static final long serialVersionUID = -6503352642388318845L;
  private String memberid;
  private String account;
  private String email;
  private String faceurl;
  private String snsid;
  private String geolaty;
  private String geolngx;
  private String nickname;
  private String description;
  private String regclient;
  private String regip;
  private String regtime;
  private String mobilev;
  private String birthday;
  private String snstype;
  private String sex;
  private String mobile;
  private String emailv;
  private String regtimestr;
  private String infoprogress;
  private String geoprovince;
  private String geocity;
  private String geoarea;
  private String geolandmark;
  private String geoaddress;
  private String geocitystr;
  private String geoareastr;
  private String geolandmarkstr;
  private String traffictools;
  /**
   * Stays null until an sns array with at least one element is parsed. An empty or missing array
   * never produces an empty list.
   */
  private List<Sns> sns = null;
  /**
   * Same rule as sns: null unless a non-empty label array has been parsed.
   */
  private List<UserInfoLabel> userInfolabelList;
  private UserInfoTask task;
  private UserInfoReview review;
  private UserInfoDenji denji;
  private UserInfoInbox inbox;
  private UserInfoBadge badge;

  /**
   * src must be non-null. optString returns "" for absent keys, so every flat field is overwritten
   * on each call. Nested fields change only when their section gets far enough to assign them, so
   * a second call with a sparser object keeps the earlier nested values.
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

    tempStr = src.optString("sex");
    if (tempStr != null) {
      sex = tempStr;
    }

    tempStr = src.optString("email");
    if (tempStr != null) {
      email = tempStr;
    }

    tempStr = src.optString("faceurl");
    if (tempStr != null) {
      // Stored raw, with no base prefix added, unlike WnbUserInfo.populate.
      faceurl = tempStr;
    }

    tempStr = src.optString("snstype");
    if (tempStr != null) {
      snstype = tempStr;
    }

    tempStr = src.optString("snsid");
    if (tempStr != null) {
      snsid = tempStr;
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

    tempStr = src.optString("mobile");
    if (tempStr != null) {
      mobile = tempStr;
    }

    tempStr = src.optString("mobilev");
    if (tempStr != null) {
      mobilev = tempStr;
    }

    tempStr = src.optString("emailv");
    if (tempStr != null) {
      emailv = tempStr;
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

    tempStr = src.optString("regtimestr");
    if (tempStr != null) {
      regtimestr = tempStr;
    }

    tempStr = src.optString("birthday");
    if (tempStr != null) {
      birthday = tempStr;
    }

    tempStr = src.optString("infoprogress");
    if (tempStr != null) {
      infoprogress = tempStr;
    }

    tempStr = src.optString("geoprovince");
    if (tempStr != null) {
      geoprovince = tempStr;
    }

    tempStr = src.optString("geocity");
    if (tempStr != null) {
      geocity = tempStr;
    }

    tempStr = src.optString("geoarea");
    if (tempStr != null) {
      geoarea = tempStr;
    }

    tempStr = src.optString("geolandmark");
    if (tempStr != null) {
      geolandmark = tempStr;
    }

    tempStr = src.optString("geoaddress");
    if (tempStr != null) {
      geoaddress = tempStr;
    }

    tempStr = src.optString("geocitystr");
    if (tempStr != null) {
      geocitystr = tempStr;
    }

    tempStr = src.optString("geoareastr");
    if (tempStr != null) {
      geoareastr = tempStr;
    }

    tempStr = src.optString("geolandmarkstr");
    if (tempStr != null) {
      geolandmarkstr = tempStr;
    }

    tempStr = src.optString("traffictools");
    if (tempStr != null) {
      traffictools = tempStr;
    }

    // Reused for the sns array, the label array and the review and inbox tables, so it holds
    // whichever array was read last.
    JSONArray jsonArray;
    // 初始化sns列表
    try {
      // A missing or non-array sns key throws JSONException into the catch below, leaving sns as
      // it was.
      jsonArray = src.getJSONArray("sns");
      if (jsonArray != null && jsonArray.length() > 0) {
        // The list is assigned before the loop, so if element i lacks a key, sns keeps elements 0
        // to i-1. For example, with three entries where the second lacks oauthtime, sns ends with
        // one entry.
        sns = new ArrayList<Sns>();
        for (int i = 0; i < jsonArray.length(); i++) {
          // A non-object element throws ClassCastException, which the JSONException catch does not
          // take. It leaves populate and skips every later section.
          JSONObject jsonObjectSns = (JSONObject) jsonArray.get(i);
          // All eight keys are required and are passed positionally, so this order must stay in
          // step with the Sns constructor.
          sns.add(new Sns(jsonObjectSns.getString("oauthtokenid"), jsonObjectSns
              .getString("oauthtoken"),
              jsonObjectSns.getString("memberid"), jsonObjectSns.getString("oauthuid"),
              jsonObjectSns.getString("oauthplatform"), jsonObjectSns
                  .getString("oauthcache"), jsonObjectSns.getString("oauthtime"), jsonObjectSns
                  .getString("oauthplatformurl")));

        }
      }
    } catch (JSONException e) {
      // Failures are only printed, and the caller gets no sign that sns is missing or partial.
      e.printStackTrace();
    }

    // 初始化标签列表
    try {
      // The same partial-list and ClassCastException rules as for sns apply here.
      jsonArray = src.getJSONArray("label");
      if (jsonArray != null && jsonArray.length() > 0) {
        userInfolabelList = new ArrayList<UserInfoLabel>();
        for (int i = 0; i < jsonArray.length(); i++) {
          JSONObject jsonObjectLabel = (JSONObject) jsonArray.get(i);
          // etitle, title and id are required and passed positionally to the UserInfoLabel
          // constructor.
          userInfolabelList
              .add(new UserInfoLabel(jsonObjectLabel.getString("etitle"), jsonObjectLabel
                  .getString("title"), jsonObjectLabel.getString("id")));

        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // 任务的基本信息
    try {
      // All six keys are required. If any is missing, getString throws before the constructor
      // runs, so task keeps its previous value.
      JSONObject jsonObject = src.getJSONObject("task");
      if (jsonObject != null) {
        task = new UserInfoTask(jsonObject.getString("send"), jsonObject.getString("apply"),
            jsonObject.getString("bid"), jsonObject.getString("comment"),
            jsonObject.getString("complete"), jsonObject.getString("star"));
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // 评价
    try {
      JSONObject jsonObject = src.getJSONObject("review");
      if (jsonObject != null) {
        // review is assigned before its fields are read, so a missing key leaves a partly filled
        // review in place. For example, when pages is absent, only page and size are set and there
        // is no table.
        review = new UserInfoReview();
        review.setPage(jsonObject.getString("page"));
        review.setSize(jsonObject.getString("size"));
        review.setPages(jsonObject.getString("pages"));
        review.setCount((jsonObject.getString("count")));
        jsonArray = jsonObject.getJSONArray("table");
        if (jsonArray != null && jsonArray.length() > 0) {
          // The rows are gathered in a local list that is set only after every row parses, so one
          // bad row leaves review's table unset rather than partial.
          List<UserInfoReviewTable> tableList = new ArrayList<UserInfoReviewTable>();
          for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObjectTable = (JSONObject) jsonArray.get(i);
            // Twenty required keys, passed positionally, so the order must match the
            // UserInfoReviewTable constructor.
            tableList.add(new UserInfoReviewTable(jsonObjectTable.getString("applyid"),
                jsonObjectTable.getString("taskid"), jsonObjectTable.getString("applymemberid"),
                jsonObjectTable.getString("taskmemberid"), jsonObjectTable
                    .getString("applytime"), jsonObjectTable.getString("applybidtime"),
                jsonObjectTable.getString("applybidprice"), jsonObjectTable
                    .getString("applyprice"), jsonObjectTable.getString("applyisbid"),
                jsonObjectTable.getString("bidqu"), jsonObjectTable.getString("applycons"),
                jsonObjectTable.getString("workendtime"), jsonObjectTable
                    .getString("worktruetime"), jsonObjectTable.getString("workstar"),
                jsonObjectTable.getString("workreview"), jsonObjectTable
                    .getString("workreviewtime"), jsonObjectTable.getString("workaccepttime"),
                jsonObjectTable.getString("nobid"), jsonObjectTable
                    .getString("applytaskstatus"), jsonObjectTable.getString("applyrejecttime")));
          }
          review.setTable(tableList);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // 等级
    try {
      JSONObject jsonObject = src.getJSONObject("denji");
      if (jsonObject != null) {
        // woke, putao and dengji are all required. A missing one leaves denji unchanged.
        denji = new UserInfoDenji(jsonObject.getString("woke"), jsonObject
            .getString("putao"),
            jsonObject.getString("dengji"));
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // 收件箱
    try {
      JSONObject jsonObject = src.getJSONObject("inbox");
      if (jsonObject != null) {
        // Like review, inbox is assigned first and may end partly filled if a later key is
        // missing.
        inbox = new UserInfoInbox();
        inbox.setPage(jsonObject.getString("page"));
        inbox.setSize(jsonObject.getString("size"));
        inbox.setPages(jsonObject.getString("pages"));
        inbox.setCount(jsonObject.getString("count"));
        jsonArray = jsonObject.getJSONArray("table");
        if (jsonArray != null && jsonArray.length() > 0) {
          // This inner catch takes any Exception, including a ClassCastException from a non-object
          // row. A bad row therefore stops only the inbox table, and badge parsing still runs.
          try {
            List<UserInfoInboxTable> inboxTables = new ArrayList<UserInfoInboxTable>();
            for (int i = 0; i < jsonArray.length(); i++) {
              JSONObject jsonObjectIndexTable = (JSONObject) jsonArray.get(i);
              inboxTables.add(new UserInfoInboxTable(
                  jsonObjectIndexTable.getString("sitemsgid"),
                  jsonObjectIndexTable.getString("smemberid"),
                  jsonObjectIndexTable.getString("spushmemberid"),
                  jsonObjectIndexTable.getString("stime"),
                  jsonObjectIndexTable.getString("stype"),
                  jsonObjectIndexTable.getString("scons"),
                  jsonObjectIndexTable.getString("isread"),
                  jsonObjectIndexTable.getString("sourceid"),
                  jsonObjectIndexTable.getString("sconsitem"),
                  jsonObjectIndexTable.getString("isdel")));
            }
            // Set only after every row has parsed, so the table is either complete or left unset.
            inbox.setTable(inboxTables);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }

    } catch (JSONException e) {
      e.printStackTrace();
    }

    // badge
    try {
      JSONObject jsonObject = src.getJSONObject("badge");
      if (jsonObject != null) {
        // badge is assigned before anything is read, so any failure below still leaves a badge
        // object, possibly empty.
        badge = new UserInfoBadge();
        // getInt accepts a number or a numeric string. Anything else throws, leaving badge with no
        // number and no items.
        badge.setNumber(jsonObject.getInt("number"));
        // From here jsonObject refers to the nested items object. A missing items key throws,
        // leaving badge with its number but no items.
        jsonObject = jsonObject.getJSONObject("items");
        UserInfoBadgeItem items = new UserInfoBadgeItem();
        // The key is read exactly as spelled. This key, complete and mobilev are required, and
        // since setItems runs last, a missing one leaves badge without items.
        items.setApply(jsonObject.getString("appluy"));
        items.setComplete(jsonObject.getString("complete"));
        items.setMobilev(jsonObject.getString("mobilev"));
        // Keys "0", "1" and "2" are optional and map to S1, S2 and S3. With items
        // {"0":"a","2":"b"}, S1 is "a", S3 is "b" and S2 stays unset.
        if (jsonObject.has("0")) {
          items.setS1(jsonObject
              .getString("0"));
        }
        if (jsonObject.has("1")) {
          items.setS2(jsonObject
              .getString("1"));
        }
        if (jsonObject.has("2")) {
          items.setS3(jsonObject
              .getString("2"));
        }
        badge.setItems(items);

      }

    } catch (JSONException e) {
      e.printStackTrace();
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

  public String getFaceurl() {
    return faceurl;
  }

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

  public String getSex() {
    return sex;
  }

  public void setSex(String sex) {
    this.sex = sex;
  }

  public String getSnstype() {
    return snstype;
  }

  public void setSnstype(String snstype) {
    this.snstype = snstype;
  }

  public String getMobile() {
    return mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public String getEmailv() {
    return emailv;
  }

  public void setEmailv(String emailv) {
    this.emailv = emailv;
  }

  public String getRegtimestr() {
    return regtimestr;
  }

  public void setRegtimestr(String regtimestr) {
    this.regtimestr = regtimestr;
  }

  public String getInfoprogress() {
    return infoprogress;
  }

  public void setInfoprogress(String infoprogress) {
    this.infoprogress = infoprogress;
  }

  public String getGeoprovince() {
    return geoprovince;
  }

  public void setGeoprovince(String geoprovince) {
    this.geoprovince = geoprovince;
  }

  public String getGeocity() {
    return geocity;
  }

  public void setGeocity(String geocity) {
    this.geocity = geocity;
  }

  public String getGeoarea() {
    return geoarea;
  }

  public void setGeoarea(String geoarea) {
    this.geoarea = geoarea;
  }

  public String getGeolandmark() {
    return geolandmark;
  }

  public void setGeolandmark(String geolandmark) {
    this.geolandmark = geolandmark;
  }

  public String getGeoaddress() {
    return geoaddress;
  }

  public void setGeoaddress(String geoaddress) {
    this.geoaddress = geoaddress;
  }

  public String getGeocitystr() {
    return geocitystr;
  }

  public void setGeocitystr(String geocitystr) {
    this.geocitystr = geocitystr;
  }

  public String getGeoareastr() {
    return geoareastr;
  }

  public void setGeoareastr(String geoareastr) {
    this.geoareastr = geoareastr;
  }

  public String getGeolandmarkstr() {
    return geolandmarkstr;
  }

  public void setGeolandmarkstr(String geolandmarkstr) {
    this.geolandmarkstr = geolandmarkstr;
  }

  public String getTraffictools() {
    return traffictools;
  }

  public void setTraffictools(String traffictools) {
    this.traffictools = traffictools;
  }

  /**
   * Returns the stored list itself, or null when no non-empty sns array was parsed.
   */
  public List<Sns> getSns() {
    return sns;
  }

  public void setSns(List<Sns> sns) {
    this.sns = sns;
  }

  public List<UserInfoLabel> getUserInfolabelList() {
    return userInfolabelList;
  }

  /**
   * Accepts only an ArrayList although the field and getter use List, so a caller holding another
   * List type must copy it first.
   */
  public void setUserInfolabelList(ArrayList<UserInfoLabel> userInfolabelList) {
    this.userInfolabelList = userInfolabelList;
  }

  public UserInfoTask getTask() {
    return task;
  }

  public void setTask(UserInfoTask task) {
    this.task = task;
  }

  public UserInfoReview getReview() {
    return review;
  }

  public void setReview(UserInfoReview review) {
    this.review = review;
  }

  public UserInfoDenji getDenji() {
    return denji;
  }

  public void setDenji(UserInfoDenji denji) {
    this.denji = denji;
  }

  public UserInfoInbox getInbox() {
    return inbox;
  }

  public void setInbox(UserInfoInbox inbox) {
    this.inbox = inbox;
  }

  public UserInfoBadge getBadge() {
    return badge;
  }

  public void setBadge(UserInfoBadge badge) {
    this.badge = badge;
  }

}
