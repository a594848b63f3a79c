/*
 * Holds one task record as flat strings, plus member profile fields such as email, nickname and
 * geo location, and a few nested objects, and fills most of them from one JSON object. A caller
 * creates an instance and calls populate. populate copies each known key through optString into
 * its field, then builds the progress, bidder and applicant objects from sub-objects that may be
 * absent. The getters and setters only read and write single fields, and nothing is validated, so
 * times, prices and coordinates stay raw strings. A few time fields and the time-difference object
 * are never read from JSON and change only through their setters.
 */
package com.sdk.wnb.tdc.model;

import com.sdk.wnb.data.task.Applyuser;
import com.sdk.wnb.data.task.Biduser;
import com.sdk.wnb.data.task.Taskprogress;
import com.sdk.wnb.data.task.Taskprogress_a;
import com.sdk.wnb.data.task.Tasktimediff_Entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Default Java serialization writes every non-transient field, nested objects included, so any
 * object type stored in a field here must itself be serializable or writing an instance fails.
 */
public class WnbTask implements Serializable {

    /**
     * Fixed explicitly so that stored serialized instances still match this class after compatible
     * field changes; changing the number makes older serialized data fail to deserialize as this
     * class.
     */
    private static final long serialVersionUID = -1774976900567009329L;

    private String taskdel; //任务删除状态
    private String membersendtask;
    private String memberptask;
    /**
     * Read from key "state" and stored apart from taskstatus, which comes from key "taskstatus";
     * nothing here keeps the two in step.
     */
    private String state;
    /**
     * Kept as one opaque string from key "clientgeo"; task and member coordinates are held in
     * their own separate string pairs, and this value is not split into them.
     */
    private String clientgeo;
    /**
     * The first key populate reads; stored as raw text with no date parsing or format check.
     */
    private String applytime;
    /**
     * Not read by populate, so it stays null until setApplybidtime is called.
     */
    private String applybidtime;
    /**
     * Not touched by populate: the JSON key "taskworkaccepttime" goes to the separate field
     * taskworkaccepttime, so this one stays null unless setWorkaccepttime is used.
     */
    private String workaccepttime;//工作接受时间
    /**
     * Likewise never set by populate; only setWorkendtime changes it from null.
     */
    private String workendtime;//事实工作结束时间

    /**
     * Returns the value read from key "taskworkaccepttime", which differs from getWorkaccepttime,
     * whose field populate never fills.
     */
    public String getTaskworkaccepttime() {
        return taskworkaccepttime;
    }

    public void setTaskworkaccepttime(String taskworkaccepttime) {
        this.taskworkaccepttime = taskworkaccepttime;
    }

    /**
     * Declared after its accessors, which Java allows; populate writes it directly from the key of
     * the same name.
     */
    private String taskworkaccepttime;
    /**
     * Never assigned by populate; only setWorktruetime changes it from null.
     */
    private String worktruetime;
    /**
     * Also outside populate's reach, so it holds null until setWorkreviewtime runs.
     */
    private String workreviewtime;//雇主审核审核接受时间
    /**
     * Read from key "taskimgclient" independently of taskimg, so the two image strings can differ.
     */
    private String taskimgclient;
    /**
     * Built by populate from a sub-object whose four values sit under keys "a" to "d"; if that
     * sub-object or any of those keys is missing, the field keeps its previous value.
     */
    private Taskprogress_a taskprogress_a;
    /**
     * Built from a sub-object with keys "1" to "4", with the same keep-previous-value behaviour on
     * a missing key as taskprogress_a.
     */
    private Taskprogress taskprogress;
    /**
     * Reset to null when the "biduser" sub-object is missing or not an object, so calling populate
     * again can clear an earlier value.
     */
    private Biduser biduser;
    /**
     * Created through the shared ModelFactory instance rather than a constructor, and cleared to
     * null on the same JSON lookup failures as biduser.
     */
    private Applyuser applyuser;
    /**
     * No JSON key feeds this field; it changes only through setTasktimediff.
     */
    private Tasktimediff_Entity tasktimediff;
    /**
     * Stored as the raw string from key "commentcount"; any numeric use needs parsing by the
     * caller.
     */
    private String commentcount;
    /**
     * Kept as one opaque string; it is not split into separate entries here.
     */
    private String taskstatustimeline;
    /**
     * Written through setApplyrejecttime inside populate, not by direct assignment.
     */
    private String applyrejecttime;
    private String taskfalsetime;
    /**
     * Stored as text from key "taskid" whatever its format; nothing here checks that it is numeric
     * or unique.
     */
    private String taskid;
    private String taskpushtime;
    private String taskmemberid;
    private String tasktitle;
    private String taskintro;
    private String taskstarttime;
    private String taskendtime;
    /**
     * Read from its own key "taskendtimeh" and never derived from or checked against taskendtime.
     */
    private String taskendtimeh;
    private String taskworktype;
    private String taskaccesstype;
    private String taskaddress;
    private String taskpaytape;
    private String tasklandmark;
    private String taskstatus;
    /**
     * Task longitude half, paired with tasklaty below; both are raw strings, so no range check on
     * the coordinate happens here.
     */
    private String tasklngx;
    //任务报名价格 个人收到的报名价格
    private String applyprice;
    //任务区域
    private String taskarea;
    //任务城市
    private String taskcity;
    //任务省份
    private String taskprovince;
    //任务价格
    private String taskprice;

    /**
     * Read from key "taskuuid" independently of taskid; nothing here keeps the two consistent.
     */
    private String taskuuid;

    //任务创建时的工作类别
    private String pcategory;
    /**
     * Paired with pcategory; the matching display strings pcategorytitle and scategorytitle are
     * read from their own keys, so codes and titles are never checked against each other.
     */
    private String scategory;

    //任务纬度
    private String tasklaty;
    /**
     * Separate from the member's mobile field; populate fills each from its own key.
     */
    private String taskmobile;
    /**
     * Its title text is held separately in taskdianfutitle; populate reads both from their own
     * keys.
     */
    private String taskdianfu;
    private String tasksite;
    private String taskareatitle;
    private String tasksitetitle;
    private String pcategorytitle;
    private String scategorytitle;
    //任务报名个数
    private String applycount;
    //悬赏任务放弃时间
    private String taskdiscardtime;
    //任务图片
    private String taskimg;

    /**
     * Start of the member profile block; populate fills these from top-level keys of the same JSON
     * object, not from a nested object, so they sit beside the task fields in one flat record.
     */
    private String memberid;
    private String email;
    private String account;
    private String mobile;
    private String faceurl;
    private String snstype;
    private String snsid;
    private String regtime;
    private String sex;
    private String birthday;
    /**
     * Member coordinates, kept apart from the task's tasklaty and tasklngx; both pairs stay raw
     * strings.
     */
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
    /**
     * Stored as the raw strings from keys "mobilev" and "emailv"; nothing here turns them into
     * booleans.
     */
    private String mobilev;
    private String emailv;
    private String traffictools;
    private String snsaccount;
    private String taskdianfutitle;
    private String taskpaytapetitle;

    public String getTaskfalsetime() {
        return taskfalsetime;
    }

    public void setTaskfalsetime(String taskfalsetime) {
        this.taskfalsetime = taskfalsetime;
    }

    /**
     * Returns null unless setApplybidtime has run, since populate leaves this field alone.
     */
    public String getApplybidtime() {
        return applybidtime;
    }

    public void setApplybidtime(String applybidtime) {
        this.applybidtime = applybidtime;
    }

    public String getTaskdel() {
        return taskdel;
    }

    public void setTaskdel(String taskdel) {
        this.taskdel = taskdel;
    }

    public String getTaskuuid() {
        return taskuuid;
    }

    public void setTaskuuid(String taskuuid) {
        this.taskuuid = taskuuid;
    }

    public String getPcategory() {
        return pcategory;
    }

    public void setPcategory(String pcategory) {
        this.pcategory = pcategory;
    }

    public String getScategory() {
        return scategory;
    }

    public void setScategory(String scategory) {
        this.scategory = scategory;
    }

    public String getTasklaty() {
        return tasklaty;
    }

    public void setTasklaty(String tasklaty) {
        this.tasklaty = tasklaty;
    }

    public String getTaskmobile() {
        return taskmobile;
    }

    public void setTaskmobile(String taskmobile) {
        this.taskmobile = taskmobile;
    }

    public String getTaskdianfu() {
        return taskdianfu;
    }

    public void setTaskdianfu(String taskdianfu) {
        this.taskdianfu = taskdianfu;
    }

    public String getTasksite() {
        return tasksite;
    }

    public void setTasksite(String tasksite) {
        this.tasksite = tasksite;
    }

    public String getTaskareatitle() {
        return taskareatitle;
    }

    public void setTaskareatitle(String taskareatitle) {
        this.taskareatitle = taskareatitle;
    }

    public String getTasksitetitle() {
        return tasksitetitle;
    }

    public void setTasksitetitle(String tasksitetitle) {
        this.tasksitetitle = tasksitetitle;
    }

    public String getPcategorytitle() {
        return pcategorytitle;
    }

    public void setPcategorytitle(String pcategorytitle) {
        this.pcategorytitle = pcategorytitle;
    }

    public String getScategorytitle() {
        return scategorytitle;
    }

    public void setScategorytitle(String scategorytitle) {
        this.scategorytitle = scategorytitle;
    }

    public String getApplycount() {
        return applycount;
    }

    public void setApplycount(String applycount) {
        this.applycount = applycount;
    }

    public String getTaskdiscardtime() {
        return taskdiscardtime;
    }

    public void setTaskdiscardtime(String taskdiscardtime) {
        this.taskdiscardtime = taskdiscardtime;
    }

    public String getTaskimg() {
        return taskimg;
    }

    public void setTaskimg(String taskimg) {
        this.taskimg = taskimg;
    }

    /**
     * Returns the value of the top-level "memberid" key, a different field from taskmemberid,
     * which is read from "taskmemberid".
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

    /**
     * Member mobile from key "mobile", independent of taskmobile.
     */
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

    public String getTaskdianfutitle() {
        return taskdianfutitle;
    }

    public void setTaskdianfutitle(String taskdianfutitle) {
        this.taskdianfutitle = taskdianfutitle;
    }

    public String getTaskpaytapetitle() {
        return taskpaytapetitle;
    }

    public void setTaskpaytapetitle(String taskpaytapetitle) {
        this.taskpaytapetitle = taskpaytapetitle;
    }

    /**
     * Copies values from jsonObject into this instance in a fixed order: the plain string fields
     * first, then applycons, taskstatustimeline and taskimgclient, then the four nested objects.
     * optString does not throw on a missing key, so a missing key overwrites the field with
     * optString's fallback instead of keeping the earlier value. A null jsonObject makes the first
     * optString call throw NullPointerException before any field changes.
     */
    public void populate(JSONObject jsonObject) {

        // The null check keeps the current value if optString yields null; the same pattern
        // repeats for every string key below.
        String tempStr = jsonObject.optString("applytime");
        if (tempStr != null) {
            this.applytime = tempStr;
        }
        tempStr = jsonObject.optString("applyprice");
        if (tempStr != null) {
            this.applyprice = tempStr;
        }
        tempStr = jsonObject.optString("applyrejecttime");
        if (tempStr != null) {
            // Goes through the setter instead of the field. It stores the same string today, but
            // any logic later added to setApplyrejecttime will also run here.
            this.setApplyrejecttime(tempStr);
        }
        tempStr = jsonObject.optString("taskid");
        if (tempStr != null) {
            this.taskid = tempStr;
        }
        tempStr = jsonObject.optString("taskpushtime");
        if (tempStr != null) {
            this.taskpushtime = tempStr;
        }
        tempStr = jsonObject.optString("taskmemberid");
        if (tempStr != null) {
            this.taskmemberid = tempStr;
        }
        tempStr = jsonObject.optString("tasktitle");
        if (tempStr != null) {
            this.tasktitle = tempStr;
        }
        tempStr = jsonObject.optString("taskintro");
        if (tempStr != null) {
            this.taskintro = tempStr;
        }
        tempStr = jsonObject.optString("taskstarttime");
        if (tempStr != null) {
            this.taskstarttime = tempStr;
        }
        tempStr = jsonObject.optString("taskendtime");
        if (tempStr != null) {
            this.taskendtime = tempStr;
        }
        tempStr = jsonObject.optString("taskendtimeh");
        if (tempStr != null) {
            this.taskendtimeh = tempStr;
        }
        tempStr = jsonObject.optString("taskworktype");
        if (tempStr != null) {
            this.taskworktype = tempStr;
        }
        tempStr = jsonObject.optString("taskaccesstype");
        if (tempStr != null) {
            this.taskaccesstype = tempStr;
        }
        tempStr = jsonObject.optString("taskaddress");
        if (tempStr != null) {
            this.taskaddress = tempStr;
        }
        tempStr = jsonObject.optString("taskpaytape");
        if (tempStr != null) {
            this.taskpaytape = tempStr;
        }
        tempStr = jsonObject.optString("tasklandmark");
        if (tempStr != null) {
            this.tasklandmark = tempStr;
        }
        tempStr = jsonObject.optString("taskstatus");
        if (tempStr != null) {
            this.taskstatus = tempStr;
        }
        tempStr = jsonObject.optString("tasklngx");
        if (tempStr != null) {
            this.tasklngx = tempStr;
        }
        tempStr = jsonObject.optString("taskarea");
        if (tempStr != null) {
            this.taskarea = tempStr;
        }
        tempStr = jsonObject.optString("taskcity");
        if (tempStr != null) {
            this.taskcity = tempStr;
        }
        tempStr = jsonObject.optString("taskprovince");
        if (tempStr != null) {
            this.taskprovince = tempStr;
        }
        tempStr = jsonObject.optString("taskprice");
        if (tempStr != null) {
            this.taskprice = tempStr;
        }
        tempStr = jsonObject.optString("taskuuid");
        if (tempStr != null) {
            this.taskuuid = tempStr;
        }
        tempStr = jsonObject.optString("pcategory");
        if (tempStr != null) {
            this.pcategory = tempStr;
        }
        tempStr = jsonObject.optString("scategory");
        if (tempStr != null) {
            this.scategory = tempStr;
        }
        tempStr = jsonObject.optString("tasklaty");
        if (tempStr != null) {
            this.tasklaty = tempStr;
        }
        tempStr = jsonObject.optString("taskmobile");
        if (tempStr != null) {
            this.taskmobile = tempStr;
        }
        tempStr = jsonObject.optString("taskdianfu");
        if (tempStr != null) {
            this.taskdianfu = tempStr;
        }
        tempStr = jsonObject.optString("tasksite");
        if (tempStr != null) {
            this.tasksite = tempStr;
        }
        tempStr = jsonObject.optString("taskareatitle");
        if (tempStr != null) {
            this.taskareatitle = tempStr;
        }
        tempStr = jsonObject.optString("tasksitetitle");
        if (tempStr != null) {
            this.tasksitetitle = tempStr;
        }
        tempStr = jsonObject.optString("pcategorytitle");
        if (tempStr != null) {
            this.pcategorytitle = tempStr;
        }
        tempStr = jsonObject.optString("scategorytitle");
        if (tempStr != null) {
            this.scategorytitle = tempStr;
        }
        tempStr = jsonObject.optString("applycount");
        if (tempStr != null) {
            this.applycount = tempStr;
        }
        tempStr = jsonObject.optString("taskdiscardtime");
        if (tempStr != null) {
            this.taskdiscardtime = tempStr;
        }
        tempStr = jsonObject.optString("taskimg");
        if (tempStr != null) {
            this.taskimg = tempStr;
        }
        tempStr = jsonObject.optString("commentcount");
        if (tempStr != null) {
            this.commentcount = tempStr;
        }
        tempStr = jsonObject.optString("taskdel");
        if (tempStr != null) {
            // Assigned through setTaskdel, as with applyrejecttime, so setter logic applies on
            // both routes.
            this.setTaskdel(tempStr);
        }
        // Fills taskworkaccepttime, not workaccepttime; the latter is never read from JSON.
        tempStr = jsonObject.optString("taskworkaccepttime");
        if (tempStr != null) {
            this.taskworkaccepttime = tempStr;
        }
        tempStr = jsonObject.optString("taskfalsetime");
        if (tempStr != null) {
            this.taskfalsetime = tempStr;
        }
        // Member keys come from the same top-level object as the task keys, so one payload
        // carrying both groups fills both in a single call.
        tempStr = jsonObject.optString("memberid");
        if (tempStr != null) {
            this.memberid = tempStr;
        }
        tempStr = jsonObject.optString("email");
        if (tempStr != null) {
            this.email = tempStr;
        }
        tempStr = jsonObject.optString("account");
        if (tempStr != null) {
            this.account = tempStr;
        }
        tempStr = jsonObject.optString("mobile");
        if (tempStr != null) {
            this.mobile = tempStr;
        }
        tempStr = jsonObject.optString("faceurl");
        if (tempStr != null) {
            this.faceurl = tempStr;
        }
        tempStr = jsonObject.optString("snstype");
        if (tempStr != null) {
            this.snstype = tempStr;
        }
        tempStr = jsonObject.optString("snsid");
        if (tempStr != null) {
            this.snsid = tempStr;
        }
        tempStr = jsonObject.optString("regtime");
        if (tempStr != null) {
            this.regtime = tempStr;
        }
        tempStr = jsonObject.optString("sex");
        if (tempStr != null) {
            this.sex = tempStr;
        }
        tempStr = jsonObject.optString("birthday");
        if (tempStr != null) {
            this.birthday = tempStr;
        }
        tempStr = jsonObject.optString("geolaty");
        if (tempStr != null) {
            this.geolaty = tempStr;
        }
        tempStr = jsonObject.optString("geolngx");
        if (tempStr != null) {
            this.geolngx = tempStr;
        }
        tempStr = jsonObject.optString("geoprovince");
        if (tempStr != null) {
            this.geoprovince = tempStr;
        }
        tempStr = jsonObject.optString("geocity");
        if (tempStr != null) {
            this.geocity = tempStr;
        }
        tempStr = jsonObject.optString("geoarea");
        if (tempStr != null) {
            this.geoarea = tempStr;
        }
        tempStr = jsonObject.optString("geoaddress");
        if (tempStr != null) {
            this.geoaddress = tempStr;
        }
        tempStr = jsonObject.optString("geolandmark");
        if (tempStr != null) {
            this.geolandmark = tempStr;
        }
        tempStr = jsonObject.optString("nickname");
        if (tempStr != null) {
            this.nickname = tempStr;
        }
        tempStr = jsonObject.optString("label");
        if (tempStr != null) {
            this.label = tempStr;
        }
        tempStr = jsonObject.optString("description");
        if (tempStr != null) {
            this.description = tempStr;
        }
        tempStr = jsonObject.optString("regclient");
        if (tempStr != null) {
            this.regclient = tempStr;
        }
        tempStr = jsonObject.optString("regip");
        if (tempStr != null) {
            this.regip = tempStr;
        }
        tempStr = jsonObject.optString("mobilev");
        if (tempStr != null) {
            this.mobilev = tempStr;
        }
        tempStr = jsonObject.optString("emailv");
        if (tempStr != null) {
            this.emailv = tempStr;
        }
        tempStr = jsonObject.optString("traffictools");
        if (tempStr != null) {
            this.traffictools = tempStr;
        }
        tempStr = jsonObject.optString("snsaccount");
        if (tempStr != null) {
            this.snsaccount = tempStr;
        }
        // These three keys are read after the member block; their order has no effect, since each
        // writes its own field.
        tempStr = jsonObject.optString("state");
        if (tempStr != null) {
            this.state = tempStr;
        }
        tempStr = jsonObject.optString("membersendtask");
        if (tempStr != null) {
            this.membersendtask = tempStr;
        }
        tempStr = jsonObject.optString("memberptask");
        if (tempStr != null) {
            this.memberptask = tempStr;
        }
        tempStr = jsonObject.optString("taskdianfutitle");
        if (tempStr != null) {
            this.taskdianfutitle = tempStr;
        }
        tempStr = jsonObject.optString("taskpaytapetitle");
        if (tempStr != null) {
            this.taskpaytapetitle = tempStr;
        }
        tempStr = jsonObject.optString("clientgeo");
        if (tempStr != null) {
            this.clientgeo = tempStr;
        }
        // Catches every Exception, so if anything here throws, applycons is reset to null instead
        // of keeping an older value, and parsing goes on with the next key.
        try {
            tempStr = jsonObject.optString("applycons");
            if (tempStr != null) {
                this.setApplycons(tempStr);
            }
        } catch (Exception e) {
            this.applycons = null;
        }
        tempStr = jsonObject.optString("taskstatustimeline");
        if (tempStr != null) {
            this.taskstatustimeline = tempStr;
        }

        tempStr = jsonObject.optString("taskimgclient");
        if (tempStr != null) {
            this.taskimgclient = tempStr;
        }
        // getJSONObject throws JSONException when "taskprogress" is missing or not an object. The
        // catch only prints the stack trace, so the field keeps whatever it held before this call.
        try {
            JSONObject taskprogress = jsonObject.getJSONObject("taskprogress");
            if (taskprogress != null) {
                // All four getString calls run before the constructor, so a missing key among "1"
                // to "4" throws, and no partly built Taskprogress is stored.
                this.taskprogress = new Taskprogress(taskprogress.getString("1"), taskprogress.getString("2"), taskprogress.getString("3"), taskprogress.getString("4"));
            }
        } catch (JSONException e) {

            e.printStackTrace();

        }
        try {
            JSONObject taskprogress_a = jsonObject.getJSONObject("taskprogress_a");
            if (taskprogress_a != null) {
                // Same pattern with keys "a" to "d"; a failure leaves taskprogress_a unchanged.
                this.taskprogress_a = new Taskprogress_a(taskprogress_a.getString("a"), taskprogress_a.getString("b"), taskprogress_a.getString("c"), taskprogress_a.getString("d"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONObject biduser = jsonObject.getJSONObject("biduser");
            if (biduser != null) {
                // Builds Biduser from the whole sub-object; an exception other than JSONException
                // from that constructor is not caught here, so it leaves populate before the
                // applyuser step runs.
                this.biduser = new Biduser(biduser);
            }
        } catch (JSONException e) {
            // Unlike the two progress objects, a failure here clears the field to null, so an
            // earlier bidder does not survive a populate call whose JSON lacks "biduser".
            this.biduser = null;
        }
        try {
            JSONObject applyuser = jsonObject.getJSONObject("applyuser");
            if (applyuser != null) {
                // The last step of populate, so every field set earlier in the call stays set even
                // if this lookup fails and applyuser is cleared.
                this.applyuser = ModelFactory.getInstance().newApplyuser(applyuser);
            }
        } catch (JSONException e) {
            this.applyuser = null;
        }
    }

    /**
     * Holds the raw "applycons" string, or null if an exception occurred while populate read it.
     */
    public String getApplycons() {
        return applycons;
    }

    public void setApplycons(String applycons) {
        this.applycons = applycons;
    }

    /**
     * Declared after its accessors; populate sets it through setApplycons inside its own try
     * block.
     */
    private String applycons;

    public String getApplyrejecttime() {
        return applyrejecttime;
    }

    public void setApplyrejecttime(String applyrejecttime) {
        this.applyrejecttime = applyrejecttime;
    }


    public String getTaskstatustimeline() {
        return taskstatustimeline;
    }

    public void setTaskstatustimeline(String taskstatustimeline) {
        this.taskstatustimeline = taskstatustimeline;
    }


    /**
     * Returns the identifier text exactly as populate or setTaskid stored it.
     */
    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getTaskpushtime() {
        return taskpushtime;
    }

    public void setTaskpushtime(String taskpushtime) {
        this.taskpushtime = taskpushtime;
    }

    public String getTaskmemberid() {
        return taskmemberid;
    }

    public void setTaskmemberid(String taskmemberid) {
        this.taskmemberid = taskmemberid;
    }

    public String getTasktitle() {
        return tasktitle;
    }

    public void setTasktitle(String tasktitle) {
        this.tasktitle = tasktitle;
    }

    public String getTaskintro() {
        return taskintro;
    }

    public void setTaskintro(String taskintro) {
        this.taskintro = taskintro;
    }

    public String getTaskstarttime() {
        return taskstarttime;
    }

    public void setTaskstarttime(String taskstarttime) {
        this.taskstarttime = taskstarttime;
    }

    public String getTaskendtime() {
        return taskendtime;
    }

    public void setTaskendtime(String taskendtime) {
        this.taskendtime = taskendtime;
    }

    /**
     * Returns the "taskendtimeh" text, unrelated in code to getTaskendtime's value.
     */
    public String getTaskendtimeh() {
        return taskendtimeh;
    }

    public void setTaskendtimeh(String taskendtimeh) {
        this.taskendtimeh = taskendtimeh;
    }

    public String getTaskworktype() {
        return taskworktype;
    }

    public void setTaskworktype(String taskworktype) {
        this.taskworktype = taskworktype;
    }

    public String getTaskaccesstype() {
        return taskaccesstype;
    }

    public void setTaskaccesstype(String taskaccesstype) {
        this.taskaccesstype = taskaccesstype;
    }

    public String getTaskaddress() {
        return taskaddress;
    }

    public void setTaskaddress(String taskaddress) {
        this.taskaddress = taskaddress;
    }

    /**
     * Raw value from "taskpaytape"; its display text is kept separately in taskpaytapetitle.
     */
    public String getTaskpaytape() {
        return taskpaytape;
    }

    public void setTaskpaytape(String taskpaytape) {
        this.taskpaytape = taskpaytape;
    }

    public String getTasklandmark() {
        return tasklandmark;
    }

    public void setTasklandmark(String tasklandmark) {
        this.tasklandmark = tasklandmark;
    }

    public String getTaskstatus() {
        return taskstatus;
    }

    public void setTaskstatus(String taskstatus) {
        this.taskstatus = taskstatus;
    }

    public String getTasklngx() {
        return tasklngx;
    }

    public void setTasklngx(String tasklngx) {
        this.tasklngx = tasklngx;
    }

    public String getTaskarea() {
        return taskarea;
    }

    public void setTaskarea(String taskarea) {
        this.taskarea = taskarea;
    }

    public String getTaskcity() {
        return taskcity;
    }

    public void setTaskcity(String taskcity) {
        this.taskcity = taskcity;
    }

    public String getTaskprovince() {
        return taskprovince;
    }

    public void setTaskprovince(String taskprovince) {
        this.taskprovince = taskprovince;
    }

    /**
     * Raw price text from "taskprice", kept apart from applyprice; no decimal or currency handling
     * is done here.
     */
    public String getTaskprice() {
        return taskprice;
    }

    public void setTaskprice(String taskprice) {
        this.taskprice = taskprice;
    }


    public String getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(String commentcount) {
        this.commentcount = commentcount;
    }


    /**
     * Null unless setTasktimediff has been called, since populate never builds this object.
     */
    public Tasktimediff_Entity getTasktimediff() {
        return tasktimediff;
    }

    public void setTasktimediff(Tasktimediff_Entity tasktimediff) {
        this.tasktimediff = tasktimediff;
    }

    /**
     * May be null after populate when the "applyuser" sub-object was absent or not an object, so
     * callers should check before use.
     */
    public Applyuser getApplyuser() {
        return applyuser;
    }

    public void setApplyuser(Applyuser applyuser) {
        this.applyuser = applyuser;
    }

    /**
     * Can be null for the same reason as applyuser: a failed "biduser" lookup clears it.
     */
    public Biduser getBiduser() {
        return biduser;
    }

    public void setBiduser(Biduser biduser) {
        this.biduser = biduser;
    }

    /**
     * Can still hold an object from an earlier populate call when the latest JSON lacked
     * "taskprogress", because that failure does not clear the field.
     */
    public Taskprogress getTaskprogress() {
        return taskprogress;
    }

    public void setTaskprogress(Taskprogress taskprogress) {
        this.taskprogress = taskprogress;
    }

    /**
     * Same stale-value behaviour as getTaskprogress, since a failed "taskprogress_a" lookup only
     * prints a stack trace.
     */
    public Taskprogress_a getTaskprogress_a() {
        return taskprogress_a;
    }

    public void setTaskprogress_a(Taskprogress_a taskprogress_a) {
        this.taskprogress_a = taskprogress_a;
    }

    public String getTaskimgclient() {
        return taskimgclient;
    }

    public void setTaskimgclient(String taskimgclient) {
        this.taskimgclient = taskimgclient;
    }


    /**
     * Only setWorktruetime writes this field, so it is null on a freshly populated instance.
     */
    public String getWorktruetime() {
        return worktruetime;
    }

    public void setWorktruetime(String worktruetime) {
        this.worktruetime = worktruetime;
    }

    /**
     * Null after populate alone; set only through setWorkendtime.
     */
    public String getWorkendtime() {
        return workendtime;
    }

    public void setWorkendtime(String workendtime) {
        this.workendtime = workendtime;
    }

    /**
     * Differs from getTaskworkaccepttime: this field is never filled from JSON.
     */
    public String getWorkaccepttime() {
        return workaccepttime;
    }

    public void setWorkaccepttime(String workaccepttime) {
        this.workaccepttime = workaccepttime;
    }

    /**
     * Only setWorkreviewtime changes this value from null.
     */
    public String getWorkreviewtime() {
        return workreviewtime;
    }

    public void setWorkreviewtime(String workreviewtime) {
        this.workreviewtime = workreviewtime;
    }

    /**
     * Returns the "applytime" text that populate reads first, unless a setter replaced it.
     */
    public String getApplytime() {
        return applytime;
    }

    public void setApplytime(String applytime) {
        this.applytime = applytime;
    }

    /**
     * Returns the unparsed "clientgeo" string.
     */
    public String getClientgeo() {
        return clientgeo;
    }

    public void setClientgeo(String clientgeo) {
        this.clientgeo = clientgeo;
    }

    /**
     * Value of key "state", independent of getTaskstatus.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Application price from key "applyprice", stored apart from taskprice and never compared with
     * it.
     */
    public String getApplyprice() {
        return applyprice;
    }

    public void setApplyprice(String applyprice) {
        this.applyprice = applyprice;
    }
}
