/*
 * Holds one record that pairs a task application or bid with a member's profile, all as plain
 * strings, so it can be passed around or serialized as one object. Fields are filled either one by
 * one through the setters after the no-argument constructor, or in one pass by the JSONObject
 * constructor, which copies each top-level key of the same name into its field. The class does no
 * validation, parsing or cross-checking between fields, and there is no shared state beyond each
 * instance's own fields.
 */
package com.sdk.wnb.data.task;

import java.io.Serializable;

import org.json.JSONObject;

public class Biduser implements Serializable {
    /**
     * Fixing the serial version keeps the serialized form tied to this value rather than to a
     * computed hash of the class shape. If it is changed, instances serialized under the old value
     * will fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 3479059529273993628L;
    /**
     * This first group, from applyid through applyfailuretime, is read from JSON keys of the same
     * names. Each key is looked up only at the top level of the object given to the JSON
     * constructor.
     */
    private String applyid;
    private String taskid;
    private String applymemberid;
    private String taskmemberid;
    /**
     * Times are kept exactly as the text received, with no parsing or format check. Any ordering
     * or date arithmetic on applytime, applybidtime and the other time fields must parse these
     * strings first.
     */
    private String applytime;
    private String applybidtime;
    /**
     * Prices are strings as well. For example, a JSON number 12.5 under "applybidprice" is stored
     * as the text "12.5", so callers that compare or add prices must convert them and handle text
     * that is not numeric.
     */
    private String applybidprice;
    private String applyprice;
    private String applyisbid;
    private String bidqu;
    private String applycons;
    private String workendtime;
    private String worktruetime;
    private String workstar;
    private String workreview;
    private String workreviewtime;
    private String workaccepttime;
    private String nobid;
    private String applytaskstatus;
    private String applyrejecttime;
    private String applyfailuretime;

    /**
     * The second group, from memberid through memberptask, holds member profile data. It is read
     * from the same flat JSON object as the application fields above, not from a nested object.
     */
    private String memberid;
    private String email;
    private String account;
    /**
     * The password is held as plain text like every other field. Because the class is Serializable
     * and the field is not transient, it is written out with the rest of the object whenever an
     * instance is serialized.
     */
    private String password;
    private String mobile;
    private String faceurl;
    private String snstype;
    private String snsid;
    private String accessid;
    private String regtime;
    private String sex;
    private String birthday;
    private String geolaty;
    private String geolngx;
    private String geoprovince;
    private String geocity;
    private String geoarea;
    private String geoaddress;
    private String geolandmark;
    private String nickname;
    private String label;
    private String description;
    private String regclient;
    private String regip;
    private String mobilev;
    private String emailv;
    private String traffictools;
    private String snsaccount;
    private String state;
    private String membersendtask;
    private String memberptask;

    /**
     * The getters return the stored reference as is, and the setters assign without checks. Null
     * or empty values are accepted and kept, so callers must handle null for any field that was
     * never set.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAccessid() {
        return accessid;
    }

    public void setAccessid(String accessid) {
        this.accessid = accessid;
    }

    public String getApplyid() {
        return applyid;
    }

    public void setApplyid(String applyid) {
        this.applyid = applyid;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getApplymemberid() {
        return applymemberid;
    }

    public void setApplymemberid(String applymemberid) {
        this.applymemberid = applymemberid;
    }

    public String getTaskmemberid() {
        return taskmemberid;
    }

    public void setTaskmemberid(String taskmemberid) {
        this.taskmemberid = taskmemberid;
    }

    public String getApplytime() {
        return applytime;
    }

    public void setApplytime(String applytime) {
        this.applytime = applytime;
    }

    public String getApplybidtime() {
        return applybidtime;
    }

    public void setApplybidtime(String applybidtime) {
        this.applybidtime = applybidtime;
    }

    public String getApplybidprice() {
        return applybidprice;
    }

    public void setApplybidprice(String applybidprice) {
        this.applybidprice = applybidprice;
    }

    public String getApplyprice() {
        return applyprice;
    }

    public void setApplyprice(String applyprice) {
        this.applyprice = applyprice;
    }

    public String getApplyisbid() {
        return applyisbid;
    }

    public void setApplyisbid(String applyisbid) {
        this.applyisbid = applyisbid;
    }

    public String getBidqu() {
        return bidqu;
    }

    public void setBidqu(String bidqu) {
        this.bidqu = bidqu;
    }

    public String getApplycons() {
        return applycons;
    }

    public void setApplycons(String applycons) {
        this.applycons = applycons;
    }

    public String getWorkendtime() {
        return workendtime;
    }

    public void setWorkendtime(String workendtime) {
        this.workendtime = workendtime;
    }

    public String getWorktruetime() {
        return worktruetime;
    }

    public void setWorktruetime(String worktruetime) {
        this.worktruetime = worktruetime;
    }

    public String getWorkstar() {
        return workstar;
    }

    public void setWorkstar(String workstar) {
        this.workstar = workstar;
    }

    public String getWorkreview() {
        return workreview;
    }

    public void setWorkreview(String workreview) {
        this.workreview = workreview;
    }

    public String getWorkreviewtime() {
        return workreviewtime;
    }

    public void setWorkreviewtime(String workreviewtime) {
        this.workreviewtime = workreviewtime;
    }

    public String getWorkaccepttime() {
        return workaccepttime;
    }

    public void setWorkaccepttime(String workaccepttime) {
        this.workaccepttime = workaccepttime;
    }

    public String getNobid() {
        return nobid;
    }

    public void setNobid(String nobid) {
        this.nobid = nobid;
    }

    public String getApplytaskstatus() {
        return applytaskstatus;
    }

    public void setApplytaskstatus(String applytaskstatus) {
        this.applytaskstatus = applytaskstatus;
    }

    public String getApplyrejecttime() {
        return applyrejecttime;
    }

    public void setApplyrejecttime(String applyrejecttime) {
        this.applyrejecttime = applyrejecttime;
    }

    public String getApplyfailuretime() {
        return applyfailuretime;
    }

    public void setApplyfailuretime(String applyfailuretime) {
        this.applyfailuretime = applyfailuretime;
    }

    /**
     * memberid is filled independently of applymemberid and taskmemberid. Nothing here keeps them
     * equal, so code that needs the member tied to the application has to compare them itself.
     */
    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFaceurl() {
        return faceurl;
    }

    public void setFaceurl(String faceurl) {
        this.faceurl = faceurl;
    }

    public String getSnstype() {
        return snstype;
    }

    public void setSnstype(String snstype) {
        this.snstype = snstype;
    }

    public String getSnsid() {
        return snsid;
    }

    public void setSnsid(String snsid) {
        this.snsid = snsid;
    }

    public String getRegtime() {
        return regtime;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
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

    public String getGeoaddress() {
        return geoaddress;
    }

    public void setGeoaddress(String geoaddress) {
        this.geoaddress = geoaddress;
    }

    public String getGeolandmark() {
        return geolandmark;
    }

    public void setGeolandmark(String geolandmark) {
        this.geolandmark = geolandmark;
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

    public String getMobilev() {
        return mobilev;
    }

    public void setMobilev(String mobilev) {
        this.mobilev = mobilev;
    }

    public String getEmailv() {
        return emailv;
    }

    public void setEmailv(String emailv) {
        this.emailv = emailv;
    }

    public String getTraffictools() {
        return traffictools;
    }

    public void setTraffictools(String traffictools) {
        this.traffictools = traffictools;
    }

    public String getSnsaccount() {
        return snsaccount;
    }

    public void setSnsaccount(String snsaccount) {
        this.snsaccount = snsaccount;
    }

    /**
     * state and applytaskstatus are separate fields read from separate keys. Setting one never
     * updates the other.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMembersendtask() {
        return membersendtask;
    }

    public void setMembersendtask(String membersendtask) {
        this.membersendtask = membersendtask;
    }

    public String getMemberptask() {
        return memberptask;
    }

    public void setMemberptask(String memberptask) {
        this.memberptask = memberptask;
    }

    /**
     * Leaves every field null. Fields are filled only through the setters, unlike the JSON
     * constructor, which assigns all of them.
     */
    public Biduser() {
    }

    /**
     * Copies each listed key from json into the field of the same name. The keys are read
     * independently, so their order has no effect, a missing key does not throw, and keys not
     * listed here are ignored. A null json throws NullPointerException at the first optString
     * call.
     */
    public Biduser(JSONObject json) {
        // optString returns a string even when the key is absent or the value is not text. It
        // falls back to its default for a missing key and converts other values to their string
        // form, so {"applyid": 7} yields "7".
        String applyid = json.optString("applyid");
        // Each field is assigned only when optString returned a non-null string. Because optString
        // supplies a default string for a missing key, fields built here hold strings, whereas
        // fields left by the no-argument constructor stay null.
        if(applyid != null) { this.applyid = applyid; }
        String taskid = json.optString("taskid");
        if(taskid != null) { this.taskid = taskid; }
        String applymemberid = json.optString("applymemberid");
        if (applymemberid != null) { this.applymemberid = applymemberid; }
        String taskmemberid = json.optString("taskmemberid");
        if(taskmemberid != null) { this.taskmemberid = taskmemberid; }
        String applytime = json.optString("applytime");
        if(applytime != null) { this.applytime = applytime; }
        String applybidtime = json.optString("applybidtime");
        if (applybidtime != null) { this.applybidtime = applybidtime; }
        // Numbers and booleans in the JSON become their text forms here. For example,
        // {"applybidprice": 30} gives applybidprice "30", and true under "applyisbid" gives
        // "true".
        String applybidprice = json.optString("applybidprice");
        if(applybidprice != null) { this.applybidprice = applybidprice; }
        String applyprice = json.optString("applyprice");
        if(applyprice != null) { this.applyprice = applyprice; }
        String applyisbid = json.optString("applyisbid");
        if(applyisbid != null) { this.applyisbid = applyisbid; }
        String bidqu = json.optString("bidqu");
        if(bidqu != null) { this.bidqu = bidqu; }
        String applycons = json.optString("applycons");
        if(applycons != null) { this.applycons = applycons; }
        String workendtime = json.optString("workendtime");
        if(workendtime != null) { this.workendtime = workendtime; }
        String worktruetime = json.optString("worktruetime");
        if(worktruetime != null) { this.worktruetime = worktruetime; }
        String workstar = json.optString("workstar");
        if(workstar != null) { this.workstar = workstar; }
        String workreview = json.optString("workreview");
        if(workreview != null) { this.workreview = workreview; }
        String workreviewtime = json.optString("workreviewtime");
        if(workreviewtime != null) { this.workreviewtime = workreviewtime; }
        String workaccepttime = json.optString("workaccepttime");
        if(workaccepttime != null) { this.workaccepttime = workaccepttime; }
        String nobid = json.optString("nobid");
        if(nobid != null) { this.nobid = nobid; }
        String applytaskstatus = json.optString("applytaskstatus");
        if(applytaskstatus != null) { this.applytaskstatus = applytaskstatus; }
        String applyrejecttime = json.optString("applyrejecttime");
        if(applyrejecttime != null) { this.applyrejecttime = applyrejecttime; }
        String applyfailuretime = json.optString("applyfailuretime");
        if(applyfailuretime != null) { this.applyfailuretime = applyfailuretime; }
        // From here the member profile keys are read from the same top-level object as the
        // application keys. A response that nests the member under its own key would leave these
        // fields at optString's default.
        String memberid = json.optString("memberid");
        if(memberid != null) { this.memberid = memberid; }
        String email = json.optString("email");
        if(email != null) { this.email = email; }
        String account = json.optString("account");
        if(account != null) { this.account = account; }
        // The password is taken from the JSON as text if the key is present, in the same way as
        // every other field.
        String password = json.optString("password");
        if(password != null) { this.password = password; }
        String mobile = json.optString("mobile");
        if(mobile != null) { this.mobile = mobile; }
        String faceurl = json.optString("faceurl");
        if(faceurl != null) { this.faceurl = faceurl; }
        String snstype = json.optString("snstype");
        if(snstype != null) { this.snstype = snstype; }
        String snsid = json.optString("snsid");
        if(snsid != null) { this.snsid = snsid; }
        String accessid = json.optString("accessid");
        if(accessid != null) { this.accessid = accessid; }
        String regtime = json.optString("regtime");
        if(regtime != null) { this.regtime = regtime; }
        String sex = json.optString("sex");
        if(sex != null) { this.sex = sex; }
        String birthday = json.optString("birthday");
        if(birthday != null) { this.birthday = birthday; }
        // The geo keys are copied as text like the rest. A numeric JSON value is stored in its
        // string form, so any numeric use must parse it back.
        String geolaty = json.optString("geolaty");
        if(geolaty != null) { this.geolaty = geolaty; }
        String geolngx = json.optString("geolngx");
        if(geolngx != null) { this.geolngx = geolngx; }
        String geoprovince = json.optString("geoprovince");
        if(geoprovince != null) { this.geoprovince = geoprovince; }
        String geocity = json.optString("geocity");
        if(geocity != null) { this.geocity = geocity; }
        String geoarea = json.optString("geoarea");
        if(geoarea != null) { this.geoarea = geoarea; }
        String geoaddress = json.optString("geoaddress");
        if(geoaddress != null) { this.geoaddress = geoaddress; }
        String geolandmark = json.optString("geolandmark");
        if(geolandmark != null) { this.geolandmark = geolandmark; }
        String nickname = json.optString("nickname");
        if(nickname != null) { this.nickname = nickname; }
        String label = json.optString("label");
        if(label != null) { this.label = label; }
        String description = json.optString("description");
        if(description != null) { this.description = description; }
        String regclient = json.optString("regclient");
        if(regclient != null) { this.regclient = regclient; }
        String regip = json.optString("regip");
        if(regip != null) { this.regip = regip; }
        String mobilev = json.optString("mobilev");
        if(mobilev != null) { this.mobilev = mobilev; }
        String emailv = json.optString("emailv");
        if(emailv != null) { this.emailv = emailv; }
        String traffictools = json.optString("traffictools");
        if(traffictools != null) { this.traffictools = traffictools; }
        String snsaccount = json.optString("snsaccount");
        if(snsaccount != null) { this.snsaccount = snsaccount; }
        String state = json.optString("state");
        if(state != null) { this.state = state; }
        String membersendtask = json.optString("membersendtask");
        if(membersendtask != null) { this.membersendtask = membersendtask; }
        // memberptask is the last key read. Any field added to the class must also get its own
        // optString line here, or objects built from JSON will leave it null.
        String memberptask = json.optString("memberptask");
        if(memberptask != null) { this.memberptask = memberptask; }

    }
}
