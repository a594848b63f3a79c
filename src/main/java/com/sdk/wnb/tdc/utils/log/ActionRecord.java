/*
 * Holds one tracked user action and turns it into a single text line for a log. Code in this
 * package creates an instance, fills it through the setters and then calls serialize. serialize
 * joins the fields with '^' and ends the line with CRLF.
 */
package com.sdk.wnb.tdc.utils.log;

import android.os.Build;

import java.util.Date;

/**
 * 用来记录用户的操作行为，包括浏览，点击等
 *
 */
public class ActionRecord{

    private String pageID;
    private ActionItemType itemType;
    private String[] itemIDs;
    /**
     * Stamped when the record is created, not when it is serialized.
     */
    private Date date = new Date();
    private double latitude;
    private double longitude;
    private UserAction action;
    private String userID;

    private static char SEPARATOR = '^';

    /**
     * Package-private, so records can only be built inside this package.
     */
    ActionRecord(){
    }

    /**
     *
     * @param newLatitude The latitude of the user.
     * @param newLongitude The longitude of user
     */
    public void setLocation(double newLatitude, double newLongitude){

        latitude = newLatitude;
        longitude =  newLongitude;
    }

    public void setItemIDs(String[] ids){
        itemIDs = ids;
    }

    public void setTrackingItemType(ActionItemType type){

        itemType = type;
    }


    /**
     * Set the page id for this action
     * @param id the page id
     */
    public void setPageID(String id){
        pageID = id;
    }


    /**
     * Set the action type which the user did
     * @param newAction the user action
     */
    public void setTrackingAction(UserAction newAction){

        action = newAction;
    }

    public void setUserID(String id){
        userID = id;
    }

    /**
     * Joins entries with commas and adds no trailing comma: {"a","b"} gives "a,b" and an empty
     * array gives an empty string.
     */
    private String valuesToString(String[] value){

        StringBuffer sb = new StringBuffer();

        for(int i = 0 ; i< value.length ;i++){
            sb.append(value[i]);
            if(i!= value.length-1){
                sb.append(",");
            }
        }

        return sb.toString();
    }

    /**
     * Field order is fixed: item type name, action code, user ID, item IDs, page ID, creation time
     * in milliseconds, latitude, longitude, device, OS version. The action must be set first, or
     * action.getType() throws NullPointerException. An unset item type or user ID is written as
     * "null". Example: News, Click, user "u1", IDs {"a","b"} and no page give
     * "News^1^u1^a,b^^<millis>^0.0^0.0^<device>^<os>" followed by CRLF.
     */
    public String serialize(){

        StringBuffer sb = new StringBuffer();

        sb.append(itemType).append(SEPARATOR);
        sb.append(action.getType()).append(SEPARATOR);
        sb.append(userID).append(SEPARATOR);

        //if itemIds is null, set it to empty string
        sb.append(itemIDs!= null?valuesToString(itemIDs):"").append(SEPARATOR);
        //if pageID not set , the value is empty
        sb.append(pageID!= null?pageID:"").append(SEPARATOR);

        sb.append(date.getTime()).append(SEPARATOR);

        sb.append(latitude).append(SEPARATOR);
        sb.append(longitude).append(SEPARATOR);

        sb.append(Build.DEVICE).append(SEPARATOR);
        sb.append(System.getProperty("os.version"));

        sb.append("\r\n");

        return sb.toString();
    }
}
