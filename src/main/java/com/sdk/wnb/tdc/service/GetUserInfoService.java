/*
 * Fetches a member's profile settings by member id. When that member is the logged-in user, it
 * also refreshes the shared copy held by SettingsHelper.
 */
package com.sdk.wnb.tdc.service;

import com.sdk.wnb.tdc.model.ModelFactory;
import com.sdk.wnb.tdc.model.WnbUserSettingInfo;
import com.sdk.wnb.tdc.settings.SettingsHelper;

import org.json.JSONObject;

public class GetUserInfoService extends JSONDataServiceImpl {

    @Override
    protected String getFullURL() {
        // memberid is concatenated into the query as is.
        return constructFullURL("user/show.json?memberid="+memberid);
    }

    @Override
    protected Object getParams() {
        return null;
    }

    @Override
    protected Object buildObjectModel(JSONObject jsonObject) {
        JSONObject bodyObj=jsonObject.optJSONObject("body");
        WnbUserSettingInfo wnbUserSettingInfo= ModelFactory.getInstance().newWnbUserSettingInfo(bodyObj);
        // equals is called on memberid, so it must be set; the result decides whether the shared
        // settings are replaced or the info is only returned.
        if (memberid.equals(SettingsHelper.getInstance().getWnbUserInfo().getMemberid())){
            SettingsHelper.getInstance().setWnbUserSettingInfo(null);
            SettingsHelper.getInstance().setWnbUserSettingInfo(wnbUserSettingInfo);
        }
        return wnbUserSettingInfo;
    }

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    private String memberid;
}
