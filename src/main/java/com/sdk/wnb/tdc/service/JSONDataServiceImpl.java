package com.sdk.wnb.tdc.service;

import android.util.Log;

import com.sdk.wnb.tdc.settings.SettingsHelper;

import org.json.JSONObject;

/**
 * JSON implementation of the DataService
 */
public abstract class JSONDataServiceImpl extends DataServiceImpl {

	private boolean forceRefresh = false;
	private boolean useCacheOnFail = false;

	JSONDataServiceImpl() {
		super();
	}

	public boolean isForceRefresh() {
		return forceRefresh;
	}

	public void setForceRefresh(boolean forceRefresh){
		this.forceRefresh = forceRefresh;
	}

	// Serves from the cache when possible, otherwise requests the server and caches the result.
	@Override
	protected void doStartService() {
		String url = getFullURL();
		byte[] result = null;
		boolean isCached = false;
		JSONObject jsonObject = null;
		try {
			// Setting forceRefresh skips the cache read, so the server is always asked; the fresh
			// result is still written back below. A POST (non-null params) is always sent, since
			// its reply answers these params and not the URL alone.
			if(isCachingEnabled() && getParams() == null) {
				result = checkCache(url, SettingsHelper.getInstance().getDataCacheTimeoutMillis());
			}
			if (result == null) {
				result = sendServiceRequest(url, getParams());
			}
			else{
				Log.i("randy", "use cache successful");
				isCached = true;	
			}
			// A decoding or JSON parse failure goes to propagateServiceFailure and returns, so
			// nothing is cached.
			String resultStr = new String(result, "UTF-8");
			
			jsonObject = new JSONObject(resultStr);
		} catch (Exception e) {
			propagateServiceFailure(e);
			return;
		}
		// When this check fails, no success is propagated and nothing is cached.
		if(isJsonObjectGood(jsonObject)) {
			propagateServiceSuccess(buildObjectModel(jsonObject));
			// Only server results are written; a cache hit is not rewritten, so its file age keeps
			// counting from the first fetch.
			if(!isCached && !prohibitRequestCaching()) {
				// The key is the URL alone, so requests with the same URL but different params
				// share one entry.
				ServicesResultCache.getInstance().addCache(result, ServicesResultCache.generateCacheKey(url));
			}
		}
	}

	protected boolean prohibitRequestCaching() {
		return false;
	}
	
	public boolean isCachingEnabled() {
		return !forceRefresh;
	}

	protected boolean useCacheOnFail() {
		return useCacheOnFail;
	}

	public void setUseCacheOnFail(boolean value) {
		useCacheOnFail = value;
	}

	protected byte[] checkCache(String url, long timeoutMillis) {
		ServicesResultCache cache = ServicesResultCache.getInstance();
		return cache.getCache(ServicesResultCache.generateCacheKey(url), timeoutMillis);
	}

	void invalidateCache() {
		String url = getFullURL();
		ServicesResultCache cache = ServicesResultCache.getInstance();
		cache.invalidateCache(ServicesResultCache.generateCacheKey(url));
	}

	public boolean checkCache() {
		String url = getFullURL();
		ServicesResultCache cache = ServicesResultCache.getInstance();
		return cache.checkCache(ServicesResultCache.generateCacheKey(url), SettingsHelper.getInstance().getDataCacheTimeoutMillis());
	}

	protected abstract String getFullURL();

	protected abstract Object buildObjectModel(JSONObject jsonObject);

	/*****************************************************
	 * Service specific methods
	 * 
	 */
	
	protected abstract Object getParams();
		
}
