/*
 * Requests a verification code for a mobile number, sending the number in the query string and
 * handing back the raw JSON reply.
 */
package com.sdk.wnb.tdc.service;

import java.util.Map;

import org.json.JSONObject;

public class GetCaptchaRegService extends JSONDataServiceImpl {

    @Override
    protected String getFullURL() {
        // The number is concatenated as is; an unset mobile puts the text null into the URL.
        return constructFullURL("user/verificationmobileClient.json?mobile="+mobile);
    }

    @Override
    protected Map<String, Object> getParams() {
        return null;
    }

    @Override
    protected Object buildObjectModel(JSONObject jsonObject) {
        return jsonObject;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    private String mobile;

}
