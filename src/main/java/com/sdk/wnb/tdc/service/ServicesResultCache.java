/*
 * Keeps server replies as files in the app's cache directory, one file per key, and ties the whole
 * cache to a user token saved in a file under the files directory. The singleton is created when
 * the class loads and reads the saved token at once, so the settings must already hold the
 * application context by then. A key is the decimal string of a hashCode. getCache and checkCache
 * accept a file only while it is younger than the given timeout. When setCacheUser brings a token
 * that differs from the current one, reset deletes the cached files before the new token is
 * written.
 */
package com.sdk.wnb.tdc.service;

import android.content.Context;
import android.util.Log;

import com.sdk.wnb.tdc.model.WnbUserInfo;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.tdc.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Date;

public class ServicesResultCache {
	
	private static final int BUF_SIZE = 8192;
	private static final String CACHE_TOKEN_FILE = "wnb.cache";
	private static Context appContext;
	/**
	 * Built during class initialisation, so the constructor's file read happens on the first use
	 * of the class.
	 */
	private static ServicesResultCache singleton = new ServicesResultCache();
	
	/**
	 * Holds the token that was loaded from file or last set. A new token is compared with it to
	 * decide whether the cache must be cleared.
	 */
	private String currentCacheToken = null;
		
	private ServicesResultCache(){
		loadCacheInfo();
	}
	
	
	/**
	 * Deletes only the files directly inside the cache directory, then the token file. Being
	 * static, it needs no instance.
	 */
	public static void reset(){
		File cacheDir = getCacheDirectory();
		File files[] = cacheDir.listFiles();
		for (int i = 0; i < files.length; i++) {
			files[i].delete();
		}
		File f = new File (getAppContext().getFilesDir() + "/" + ServicesResultCache.CACHE_TOKEN_FILE);
		if(f.exists())
			f.delete();
	}
	
	public static ServicesResultCache getInstance(){
		return singleton;
	}
	
	/**
	 * Sets the current cache user; a different user clears the cache.
	 * @param user The user whose member id becomes the cache token.
	 */
	void setCacheUser(WnbUserInfo user){
		// An empty member id leaves both the token and the cached files untouched.
		if(StringUtils.isNotEmpty(user.getMemberid())){
			this.setCurrentCacheToken(user.getMemberid());
		}
	}
	
	private void setCurrentCacheToken(String token) {
		// This check runs before the assignment because the comparison needs the old token.
		evaluateCacheValidity(token);
		currentCacheToken = token;
		String fileName = getAppContext().getFilesDir() + "/" + CACHE_TOKEN_FILE;
		// Write failures are ignored, which leaves the new token only in memory for this run.
		try {
			FileOutputStream cacheTokenStream = new FileOutputStream(fileName);
			cacheTokenStream.write(currentCacheToken.getBytes("UTF-8"));
			cacheTokenStream.close();
		} catch (Exception e) {
		}
	}
	
	private void loadCacheInfo() {
		String fileName = getAppContext().getFilesDir() + "/" + CACHE_TOKEN_FILE;
		File cacheTokenFile = new File(fileName);		
		try {
			if (cacheTokenFile.exists()) {
				FileInputStream fis = new FileInputStream(cacheTokenFile);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte buf[] = new byte[512];
				// Reads in 512-byte chunks until read returns no more bytes, so a token of any
				// length is collected whole.
				int amtRead = fis.read(buf, 0, buf.length);
				while (amtRead > 0) {
					baos.write(buf, 0, amtRead);
					amtRead = fis.read(buf, 0, buf.length);
				}
				fis.close();
				// A failed read is ignored and leaves the token as it was.
				this.currentCacheToken = new String(baos.toByteArray(), "UTF-8");
			}
		} catch (Exception e) {
		}
	}
	
	boolean checkCache(String cacheKey, long cacheExpirationInMillis){
		boolean bRet = false;

		File f = new File(buildCacheFileName(cacheKey));
		// The timeout is measured against the file's last-modified time. With 60000 ms, a file
		// written 59 s ago counts as fresh and one written 61 s ago does not. A timeout of zero or
		// less means the entry never expires.
		if(f.exists() && (cacheExpirationInMillis <= 0 || new Date().getTime() - f.lastModified() < cacheExpirationInMillis)){
			bRet = true;
		}
		
		return bRet;
	}
	
	/**
	 * Returns the whole file, or null when it is missing, stale or unreadable. byteRet is set only
	 * after the loop finishes, so an error partway through also gives null.
	 */
	byte[] getCache(String cacheKey, long cacheExpirationInMillis){
		byte byteRet[] = null;
		
		File f = new File(buildCacheFileName(cacheKey));
		if(f.exists() && (cacheExpirationInMillis <= 0 || new Date().getTime() - f.lastModified() < cacheExpirationInMillis)){
			FileInputStream fis = null;
			try{
		        fis = new FileInputStream(f);
		        byte buf[] = new byte[BUF_SIZE];
		        ByteArrayOutputStream baos = new ByteArrayOutputStream();
		        int amtRead = fis.read(buf, 0, buf.length);
		        while(amtRead > 0){
		        	baos.write(buf, 0, amtRead);
		        	amtRead = fis.read(buf, 0, buf.length);
		        }
		        byteRet = baos.toByteArray();		         
			} catch (Exception e){
				Log.e("randy", "get cache happen Exception");
				e.printStackTrace();
			} finally{
				try{
					if(fis != null){
						fis.close();
					}
				}catch(Exception ee){}
			}
		}
		return byteRet;
	}
	
	void addCache(byte cacheData[], String cacheKey){

		try{
	
			String fileName = buildCacheFileName(cacheKey);
	
			File f = new File(fileName);
			// The old file is removed before the new one is written, so readers miss the entry
			// until the rename completes.
			if(f.exists()){
				f.delete();
			}
			// Written aside and then renamed, so that a reader on another thread never gets half a file.
			File part = File.createTempFile("part", null, f.getParentFile());
			FileOutputStream fos = new FileOutputStream(part);
			fos.write(cacheData);
			fos.close();		
			// The part file sits in the same directory as the target, so the rename stays on one
			// filesystem.
			part.renameTo(f);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void invalidateCache(String cacheKey) {
		try{
			String fileName = buildCacheFileName(cacheKey);
			File f = new File(fileName);
			if(f.exists()) f.delete();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void evaluateCacheValidity(String newToken){
		// Any difference between the stored and the new token clears the cached files.
		if(StringUtils.isNotEqual(this.currentCacheToken, newToken)){
			reset();
		}
	}
	
	/**
	 * The key depends on the URL alone and ignores request params. URLs with equal hash codes map
	 * to the same file.
	 */
	public static String generateCacheKey(String url){
		return String.valueOf(url.hashCode());
	}
	
	/**
	 * Concatenates the URL and params before hashing. For example, url "a" with params "b" hashes
	 * the string "ab".
	 */
	static String generateCacheKey(String url, String params){
		return String.valueOf((url + params).hashCode());
	}	
	
	private static File getCacheDirectory(){
		return getAppContext().getCacheDir();
	}
	
	private String buildCacheFileName(String baseName){
		return getCacheDirectory().getAbsolutePath() + "/" + baseName;
	}
	
	/**
	 * Taken lazily from the settings on first use and kept afterwards.
	 */
	private static Context getAppContext(){
		if(appContext == null){
			appContext = SettingsHelper.getInstance().getApplicationContext();			
		}
		return appContext;
	}	
}
