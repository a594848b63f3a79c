/*
 * Process-wide singleton that holds configuration and per-user state. Configuration values come
 * lazily from the raw settings properties resource. User info, user settings, app info and a
 * temporary label list are written with Java object serialization into app-private files, and the
 * first three are cached in fields after their first load. setApplicationContext must run before
 * almost any other method, because both file access and the properties resource go through the
 * stored context. Passing null to a setter deletes the matching file, and a non-null value
 * rewrites it.
 */
package com.sdk.wnb.tdc.settings;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.sdk.wnb.R;
import com.sdk.wnb.tdc.model.AppInfo;
import com.sdk.wnb.tdc.model.WnbUserInfo;
import com.sdk.wnb.tdc.model.WnbUserSettingInfo;
import com.sdk.wnb.tdc.utils.StringUtils;
import com.sdk.wnb.tdc.utils.ULogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.PropertyResourceBundle;

public class SettingsHelper {
    public static final String TAG = "WNB";
    private static final String WNB_USER_INFO_FILENAME = "wnb_userInfo.dat";
    
    private static final String WNB_USER_INFO_TEMP_LABEL_FILENAME = "wnb_user_temp_labelInfo.dat";
 
    private static final String WNB_APP_INFO_FILENAME = "wnb_appInfo.dat";
    
    private static final String WNB_USER_SETTING_INFO_FILENAME = "wnb_userSettingInfo.dat";
    
    private static final String IS_ON_DEBUGGING_STAGE = "isOnDebuggingStage";
    
    private static final String IMAGE_MEMORY_LOGGING_ENABLED = "imageMemoryLoggingEnabled";
    
    /**
     * Static, so the context outlives the singleton's fields and is shared by every caller.
     */
    private static Context applicationContext;

    /**
     * Created eagerly at class load, so getInstance never returns null and needs no locking.
     */
    private static SettingsHelper singleton = new SettingsHelper();

    /**
     * Null means either not loaded yet or no saved file; while it stays null, each getter call
     * tries the file again.
     */
    private WnbUserInfo wnbUserInfo;
    
    private WnbUserSettingInfo wnbUserSettingInfo;
    
    private AppInfo appInfo;
    
    private PropertyResourceBundle propBundle;
    
    private static Activity currentActivity;
    
    //是否需要刷新任务列表
    private boolean listRefresh = false;

    /**
     * Loads the properties only once; if loading fails, propBundle stays null, the method returns
     * null and the next call retries. Only getBuildVersion, getSocketTimeout and the two flag
     * methods fall back to defaults when it is null.
     */
    private synchronized PropertyResourceBundle getConfigProperties() {
        if (propBundle == null) {
            try {
                propBundle = new PropertyResourceBundle(getApplicationContext().getResources().openRawResource(R.raw.settings));
            } catch (Exception e) {
            }
        }
        return propBundle;
    }

    private SettingsHelper() {
    }

    public static SettingsHelper getInstance() {
        return singleton;
    }
    
    /**
     * Returns "unknown" when no context has been set or when the telephony id fails
     * StringUtils.isNotEmpty.
     */
    public String getDeviceID() {
        String id = "unknown";
        if (getApplicationContext() != null) {
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);            
            id = tm.getDeviceId();
        }
        if (!StringUtils.isNotEmpty(id)) {
            id = "unknown";
        }
        return id;
    }

    public long getDataCacheTimeoutMillis() {
        // A missing key makes getString throw MissingResourceException, and a non-numeric value
        // throws NumberFormatException.
        return Long.parseLong(getConfigProperties().getString("dataCacheTimeout"));
    }

    public long getImageCacheTimeoutMillis() {
        return Long.parseLong(getConfigProperties().getString("imageCacheTimeout"));
    }

    
    /**
     * 获取用户信息
     */
    public WnbUserInfo getWnbUserInfo(){
        // Reads the file only while the cached field is null; once loaded, later calls return the
        // cached object and never re-read the file.
        if (wnbUserInfo == null) {
            try {
                File f = getApplicationContext().getFileStreamPath(WNB_USER_INFO_FILENAME);
                if (f.exists()) {
                    FileInputStream fis = getApplicationContext().openFileInput(WNB_USER_INFO_FILENAME);
                    ObjectInputStream ois = new ObjectInputStream(fis);
                    Object obj = ois.readObject();
                    ois.close();
                    // The type check makes a file holding some other class count as no saved user,
                    // so the method returns null.
                    if (obj != null && obj instanceof WnbUserInfo) {
                        wnbUserInfo = (WnbUserInfo)obj;
                    }
                }
                
            } catch (Exception e) {
            	e.printStackTrace();
                Log.d("devlog", "loading app info failed , message : " + e.getMessage());
                ULogUtil.e(TAG, "error while loading user info", e);
            }
        }
        return wnbUserInfo;
    }
    
    /**
     * 获取用户设置信息
     */
    public WnbUserSettingInfo getWnbUserSettingInfo(){
        if (wnbUserSettingInfo == null) {
            try {
                File f = getApplicationContext().getFileStreamPath(WNB_USER_SETTING_INFO_FILENAME);
                if (f.exists()) {
                    FileInputStream fis = getApplicationContext().openFileInput(WNB_USER_SETTING_INFO_FILENAME);
                    ObjectInputStream ois = new ObjectInputStream(fis);
                    Object obj = ois.readObject();
                    ois.close();
                    if (obj != null && obj instanceof WnbUserSettingInfo) {
                        wnbUserSettingInfo = (WnbUserSettingInfo)obj;
                    }
                }
                
            } catch (Exception e) {
            	e.printStackTrace();
                Log.d("devlog", "loading app info failed , message : " + e.getMessage());
                ULogUtil.e(TAG, "error while loading user info", e);
            }
        }
        return wnbUserSettingInfo;
    }
    
    public void setWnbUserInfo(WnbUserInfo userInfo){
        // The field is set before the file is touched, so the new value is visible in this process
        // even if writing fails. Write errors are ignored, so a later start would read the
        // previous file.
        wnbUserInfo = userInfo;
        if (wnbUserInfo == null) {
            File f = getApplicationContext().getFileStreamPath(WNB_USER_INFO_FILENAME);
            if (f.exists()) {
                f.delete();
            }
        }else {
            try {
                FileOutputStream fos = getApplicationContext().openFileOutput(WNB_USER_INFO_FILENAME, Context.MODE_PRIVATE);
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(wnbUserInfo);
                oos.close();
            } catch (Exception e) {
            }
        }
    }
    
    
    
    /**
     * Has no cached field, unlike the other setters, so the getter always reads whatever this
     * method last wrote to disk.
     */
    public synchronized void  setTempPrivateTaskLabelList(List<String> tempPrivateTaskLabelList){
    	
    	if (tempPrivateTaskLabelList == null) {
    		File f = getApplicationContext().getFileStreamPath(WNB_USER_INFO_TEMP_LABEL_FILENAME);
            if (f.exists()) {
                f.delete();
            }
		}else {
			try {
                FileOutputStream fos = getApplicationContext().openFileOutput(WNB_USER_INFO_TEMP_LABEL_FILENAME, Context.MODE_PRIVATE);
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(tempPrivateTaskLabelList);
                oos.close();
            } catch (Exception e) {
            }
		}
    }
    
    /**
     * Reads the file on every call and returns null when it is absent or unreadable. The cast
     * checks only that the object is a List, not its element types.
     */
    public synchronized List<String> getTempPrivateTaskLabelList(){
    	List<String> tempPrivateTaskLabelList = null;
    	if (tempPrivateTaskLabelList == null) {
            try {
                File f = getApplicationContext().getFileStreamPath(WNB_USER_INFO_TEMP_LABEL_FILENAME);
                if (f.exists()) {
                    FileInputStream fis = getApplicationContext().openFileInput(WNB_USER_INFO_TEMP_LABEL_FILENAME);
                    ObjectInputStream ois = new ObjectInputStream(fis);
                    Object obj = ois.readObject();
                    ois.close();
                    if (obj != null && obj instanceof List) {
                    	tempPrivateTaskLabelList = (List)obj;
                    }
                }
                
            } catch (Exception e) {
            	e.printStackTrace();
                Log.d("devlog", "loading app info failed , message : " + e.getMessage());
                ULogUtil.e(TAG, "error while loading user info", e);
            }
        }
    	return tempPrivateTaskLabelList;
    }
    
    
    
    public void setWnbUserSettingInfo(WnbUserSettingInfo settingInfo){
    	// Same pattern as setWnbUserInfo, but it flushes both streams before closing and prints
    	// write errors instead of dropping them.
    	wnbUserSettingInfo = settingInfo;
        if (wnbUserSettingInfo == null) {
            File f = getApplicationContext().getFileStreamPath(WNB_USER_SETTING_INFO_FILENAME);
            if (f.exists()) {
                f.delete();
            }
        }else {
            try {
                FileOutputStream fos = getApplicationContext().openFileOutput(WNB_USER_SETTING_INFO_FILENAME, Context.MODE_PRIVATE);
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(wnbUserSettingInfo);
                Log.d("devlog", "save   wnbUserSettingInfo ... " );
                
                oos.flush();
                oos.close();
                fos.flush();
                fos.close();
            } catch (Exception e) {
            	e.printStackTrace();
            }
        }
    }
    
    /**
     * 获取app信息
     */
    public AppInfo getAppInfo() {
        // Same lazy load-from-file pattern as getWnbUserInfo, keyed on wnb_appInfo.dat.
        if (appInfo == null) {
            try {
                File f = getApplicationContext().getFileStreamPath(WNB_APP_INFO_FILENAME);
                if (f.exists()) {
                    FileInputStream fis = getApplicationContext().openFileInput(WNB_APP_INFO_FILENAME);
                    ObjectInputStream ois = new ObjectInputStream(fis);
                    Object obj = ois.readObject();
                    ois.close();
                    if (obj != null && obj instanceof AppInfo) {
                        appInfo = (AppInfo)obj;
                    }
                }
                
            } catch (Exception e) {
            	e.printStackTrace();
                Log.d("devlog", "loading app info failed , message : " + e.getMessage());
                ULogUtil.e(TAG, "error while loading user info", e);
            }
        }
        return appInfo;
    }
    
    /**
     * 设置app信息
     */
    public void setAppInfo(AppInfo appInfo) {
        // Cache first, then file: null deletes wnb_appInfo.dat so the next process start finds no
        // app info.
        this.appInfo = appInfo;
        if (appInfo == null) {
            File f = getApplicationContext().getFileStreamPath(WNB_APP_INFO_FILENAME);
            if (f.exists()) {
                f.delete();
            }
        }else {
            try {
                FileOutputStream fos = getApplicationContext().openFileOutput(WNB_APP_INFO_FILENAME, Context.MODE_PRIVATE);
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(appInfo);
                oos.close();
            } catch (Exception e) {
            }
        }
    }
    
    /**
     * 获取server地址
     */
    public String getServerURL() {
        // Read from the serverURL key; it depends on getConfigProperties having loaded.
        return getConfigProperties().getString("serverURL");
    }

    /**
     * 推送服务器地址、端口与头像地址前缀
     */
    public String getPushHost() {
        return getConfigProperties().getString("pushHost");
    }

    public int getPushPort() {
        // The port is stored as text and parsed here; a non-numeric value throws
        // NumberFormatException.
        return Integer.parseInt(getConfigProperties().getString("pushPort"));
    }

    public String getFaceURL() {
        return getConfigProperties().getString("faceURL");
    }
    
    

    public String getBuildVersion() {
        // Falls back to "unknown" only when the properties could not be loaded; a missing version
        // key still throws.
        return getConfigProperties() != null ? getConfigProperties().getString("version") : "unknown";
    }

    /**
     * Locks the singleton's monitor, the same lock getConfigProperties holds while it calls this,
     * which works because Java monitors are reentrant.
     */
    public synchronized Context getApplicationContext() {
        return applicationContext;
    }

    public synchronized void setApplicationContext(Context appContext) {
        SettingsHelper.applicationContext = appContext;
    }
    
    public synchronized Activity getCurrentActivity() {
        return currentActivity;
    }

    public synchronized void setCurrentActivity(Activity activity) {
    	currentActivity = activity;
    }
    

    public int getSocketTimeout() {
        // 30000 ms is used when the properties are unloaded, the key is missing (getString throws
        // inside the try), or the value is not an integer; for example, socketTimeout=abc yields
        // 30000.
        int timeoutMillis = 30000;
        try {
            if (getConfigProperties() != null) {
                String socketTimeout = getConfigProperties().getString("socketTimeout");
                if (socketTimeout != null) {
                    timeoutMillis = Integer.parseInt(socketTimeout);
                }
            }
        } catch (Exception e) {
        }
        
        return timeoutMillis;
    }
    
    public boolean isImageMemoryLoggingEnabled() {
        // Defaults to true only when the properties are unloaded or the value is empty.
        // Boolean.parseBoolean does not throw and returns true only for "true" in any case, so
        // "yes" gives false.
        boolean result = true;
        if (getConfigProperties() != null) {
            String val = getConfigProperties().getString(IMAGE_MEMORY_LOGGING_ENABLED);
            if (StringUtils.isNotEmpty(val)) {
                try {
                    result = Boolean.parseBoolean(val);
                } catch (Exception e) {
                	e.printStackTrace();
                }
            }
        }
        return result;
    }

    
    public boolean isOnDebuggingStage() {
        // Same rule as isImageMemoryLoggingEnabled, read from the isOnDebuggingStage key.
        boolean result = true;
        if (getConfigProperties() != null) {
            String val = getConfigProperties().getString(IS_ON_DEBUGGING_STAGE);
            if (StringUtils.isNotEmpty(val)) {
                try {
                    result = Boolean.parseBoolean(val);
                } catch (Exception e) {
                }
            }
        }
        return result;
    }
    
    public boolean isCertificateCheckEnabled() {
        // Hard-coded: no configuration value can turn this on.
        return false;
    }

	public boolean getListRefresh() {
		return listRefresh;
	}

	public void setListRefresh(boolean listRefresh) {
		this.listRefresh = listRefresh;
	}
    
	
}
