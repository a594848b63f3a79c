/*
 * Provides the base for asynchronous HTTP services. start() submits the subclass's doStartService
 * to the shared pool from DataServiceFactory. A subclass can call sendServiceRequest, which builds
 * or reuses an HttpClient, sends a POST when post data is given and a GET otherwise, records the
 * status, and returns the body bytes. Results go out through propagateServiceSuccess and
 * propagateServiceFailure, and both go quiet once cancel() has set isCancelled. isCancelled,
 * executorTask, request and httpClient are volatile because the caller thread, the pool worker and
 * cancel's helper thread all read and write them.
 */
package com.sdk.wnb.tdc.service;

import com.sdk.wnb.tdc.exception.WnbException;
import com.sdk.wnb.tdc.exception.WnbNetworkException;
import com.sdk.wnb.tdc.settings.SettingsHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.auth.AuthenticationException;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONObject;

abstract class DataServiceImpl implements DataService {
	public static final String TAG = "DataService";
	private static final  int JSON_BUFFER_SIZE = 1024;
	/**
	 * 4 MiB, or 4,194,304 bytes. A body that declares a larger length starts with
	 * preferedBufferSize instead, so its full size is never allocated up front.
	 */
	private static final int BUFFER_SIZE_THRESHOLD = 1024 * 1024 *4;
	private volatile boolean isCancelled = false;
	private DataServiceDelegate delegate = null;
	/**
	 * Future of the current run. start() submits a new one only when this is null or done.
	 */
	private volatile Future<?> executorTask;
	/**
	 * The request now in flight, stored before execute so that cancel() can abort it.
	 */
	private volatile HttpRequestBase request = null;
	/**
	 * Built lazily by the first sendServiceRequest and reused by later ones. cancel() clears it,
	 * so the next send builds a fresh client.
	 */
	private volatile HttpClient httpClient;
	private int connectionTimeOut = 15000;
	private int socketTimeOut = 15000;
	/**
	 * HTTP status of the most recent response. It stays 0 until a response arrives.
	 */
	protected int errorCode = 0;
	protected String errorReason = null;
	
	// by default, this service will add auth headers, this flag control if ignore it
	private boolean isAuth = true;
	
	// True to read the response body even when no delegate is set
	protected boolean needResponseAnyway;
	/**
	 * Holds the HTTP/1.1, UTF-8 and timeout settings passed to every client that getNewHttpClient
	 * builds.
	 */
	private HttpParams params = new BasicHttpParams();
	private int preferedBufferSize;

	/**
	 * The 15,000 ms connection and socket timeouts are copied into params here. The timeout fields
	 * have no setters, so these values hold for the whole life of the service.
	 */
	protected DataServiceImpl() {
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "UTF-8");
		HttpConnectionParams.setConnectionTimeout(params, connectionTimeOut);
		HttpConnectionParams.setSoTimeout(params, socketTimeOut);
		preferedBufferSize = JSON_BUFFER_SIZE;
	}

	public int getPreferedBufferSize() {
		return preferedBufferSize;
	}

	/**
	 * Sets the starting capacity of the response buffer when the length is unknown or above 4 MiB.
	 * A negative value makes the ByteArrayOutputStream constructor throw IllegalArgumentException.
	 */
	public void setPreferedBufferSize(int preferedBufferSize) {
		this.preferedBufferSize = preferedBufferSize;
	}

	/**
	 * A client set here is used in place of a built one. In that case sendServiceRequest neither
	 * picks the scheme nor sets the user agent, and cancel() shuts the client down and drops it,
	 * so it must be set again after a cancel.
	 */
	public void setHttpClient(HttpClient httpClient) {
		this.httpClient = httpClient;
	}

	/**
	 * For HTTPS, registers http on port 80 and https on port 443 behind a
	 * ThreadSafeClientConnManager. Plain HTTP gets a DefaultHttpClient with only the shared
	 * params. Any exception during setup falls back to a bare DefaultHttpClient, which loses the
	 * timeouts and charset.
	 */
	HttpClient getNewHttpClient(boolean isHTTPS) {
		try {
			DefaultHttpClient client;

			if (isHTTPS) {
				SSLSocketFactory sf;

				if (SettingsHelper.getInstance().isCertificateCheckEnabled()) {
					// Activate certificate check
					sf = SSLSocketFactory.getSocketFactory();
				} else {

					// Loading with a null stream creates an empty key store, which is then handed
					// to the SSLSocketFactory superclass constructor.
					KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
					trustStore.load(null, null);

					sf = new UnsignedSSLSocketFactory(trustStore);
					sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
				}

				SchemeRegistry registry = new SchemeRegistry();
				registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
				registry.register(new Scheme("https", sf, 443));

				ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

				client = new DefaultHttpClient(ccm, params);

			} else {
				client = new DefaultHttpClient(params);
			}

			return client;
		} catch (Exception e) {
			return new DefaultHttpClient();
		}
	}

	/**
	 * Creates sockets from its own TLS SSLContext instead of the superclass's. Its trust manager
	 * forwards every check to the platform default, and each socket takes its read timeout from
	 * SettingsHelper.
	 */
	class UnsignedSSLSocketFactory extends SSLSocketFactory {
		/**
		 * This initializer runs right after super(truststore). Its NoSuchAlgorithmException is
		 * allowed because the constructor declares it.
		 */
		SSLContext sslContext = SSLContext.getInstance("TLS");

		public UnsignedSSLSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException,
				KeyStoreException, UnrecoverableKeyException {
			super(truststore);

			TrustManager tm = new UnsignedTrustManager();

			// Null key managers mean no client certificate is offered. A null SecureRandom lets
			// the platform pick its default.
			sslContext.init(null, new TrustManager[] { tm }, null);
		}

		@Override
		public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException,
				UnknownHostException {
			Socket s = sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
			s.setSoTimeout(SettingsHelper.getInstance().getSocketTimeout());
			// Checks the host name only on this layered path, after the TLS socket wraps the
			// existing connection.
			getHostnameVerifier().verify(host, (SSLSocket) s);
			return s;
		}

		@Override
		public Socket createSocket() throws IOException {
			// Returns an unconnected socket, which the caller connects afterward.
			Socket s = sslContext.getSocketFactory().createSocket();
			s.setSoTimeout(SettingsHelper.getInstance().getSocketTimeout());
			return s;
		}
	};

	/**
	 * Wraps the first X509TrustManager from the platform's default factory and delegates all three
	 * checks to it.
	 */
	class UnsignedTrustManager implements X509TrustManager {

		private final X509TrustManager defaultTrustManager;

		UnsignedTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the system's default trust material.
			tmf.init((KeyStore) null);
			X509TrustManager found = null;
			for (TrustManager t : tmf.getTrustManagers()) {
				if (t instanceof X509TrustManager) {
					found = (X509TrustManager) t;
					break;
				}
			}
			// This exception travels up through the UnsignedSSLSocketFactory constructor into
			// getNewHttpClient's catch, which then returns a bare DefaultHttpClient.
			if (found == null) {
				throw new KeyStoreException("No X509TrustManager available");
			}
			defaultTrustManager = found;
		}

		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			defaultTrustManager.checkClientTrusted(chain, authType);
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			defaultTrustManager.checkServerTrusted(chain, authType);
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return defaultTrustManager.getAcceptedIssuers();
		}
	};

	/**
	 * Joins the server URL and the path with one slash. For example, base B and task/accept.json
	 * give B/task/accept.json, and a base that already ends in a slash yields a double slash.
	 */
	protected String constructFullURL(String partialURL) {
		return SettingsHelper.getInstance().getServerURL()+"/"+partialURL;
	}

	/**
	 * Returns null when url is null, when no entity comes back, or when nobody will read the body
	 * (no delegate and needResponseAnyway false). Failures from execute are thrown to the caller,
	 * but a non-2xx status is not: it is only recorded in errorCode and errorReason.
	 */
	protected byte[] sendServiceRequest(String url, Object postData) throws Exception {
		byte[] bs = null;

		if (url == null) {
			return null;
		}

		if (httpClient == null) {
			// The first URL's scheme fixes the client type. Later calls reuse that client whatever
			// their scheme.
			httpClient = getNewHttpClient(url.startsWith("https://"));
			HttpProtocolParams.setUserAgent(httpClient.getParams(), "WNB  Android client");
		}

		HttpResponse response;

		// Any non-null postData makes a POST. A postData that is neither a MultipartEntity nor a
		// Map produces a POST with no body.
		if (postData != null) {
			HttpPost post = new HttpPost(url);

			if (postData instanceof MultipartEntity) {
				post.setEntity((MultipartEntity) postData);
			} else if (postData instanceof Map) {
				setEntity(post, (Map<String, Object>) postData);
			}
			
			request = post;
			
			addHeaders(request);
			
			response = httpClient.execute(post);
		} else {
			HttpGet get = new HttpGet(url);
			request = get;
			
			addHeaders(request);
			response = httpClient.execute(get);
		}

		errorCode = response.getStatusLine().getStatusCode();
		errorReason = response.getStatusLine().getReasonPhrase();

		HttpEntity entity = response.getEntity();

		if ((hasDelegate() || needResponseAnyway) && entity != null) {
			int size;
			// Chooses the buffer size. A length of 2,000 gives 2,000. A length of 5,000,000 is
			// over 4,194,304, so it gives preferedBufferSize (1,024 by default). An unknown length
			// (-1) or 0 also gives preferedBufferSize.
			if (entity.getContentLength() > 0) {
				if (entity.getContentLength() > BUFFER_SIZE_THRESHOLD) {
					size = preferedBufferSize;
				} else {
					size = (int) entity.getContentLength();
				}
			} else {
				size = preferedBufferSize;
			}
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream(size);
				entity.writeTo(baos);
				bs = baos.toByteArray();
			} finally {
				// Runs in finally so the connection is released even when writeTo fails partway.
				entity.consumeContent();
			}
		} else if (entity != null) {
			// An unread body is consumed too, so the connection goes back to its manager.
			entity.consumeContent();
		}

		return bs;
	}

	/**
	 * Each value is cast to String, so a value of any other type throws ClassCastException here.
	 * The pairs are sent as a UTF-8 form body.
	 */
	private void setEntity(HttpPost httpPost, Map<String, Object> params) throws Exception {
		List<BasicNameValuePair> paramInList = new ArrayList<BasicNameValuePair>();
		
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			paramInList.add(new BasicNameValuePair(entry.getKey(), (String) entry.getValue()));
		}
		
		UrlEncodedFormEntity ent = new UrlEncodedFormEntity(paramInList, "UTF-8");

		httpPost.setEntity(ent);
	}
	
	/**
	 * A hook that subclasses may override. sendServiceRequest does not call it.
	 */
	protected String buildRequestStr(Map<String, Object> params) {
		return buildPlaintextArgumentString(params);
	}
	
	/**
	 * Builds key=value pairs joined by & in the map's iteration order. For example, {a: "x y"}
	 * gives a=x+y. Keys are encoded as UTF-8, values with the one-argument URLEncoder.encode in
	 * the platform default charset, and a null value throws NullPointerException at toString.
	 */
	private String buildPlaintextArgumentString(Map<String, Object> params) {
		StringBuffer sb = new StringBuffer();
		if (params != null) {
			Iterator<String> keyList = params.keySet().iterator();
			while (keyList.hasNext()) {
				String key = keyList.next();
				if (sb.length() != 0) {
					sb.append("&");
				}
				try {
					sb.append(URLEncoder.encode(key, "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				sb.append("=");
				sb.append(URLEncoder.encode(params.get(key).toString()));
			}
		}
		return sb.toString();
	}
	
	/**
	 * Puts the fixed appid and appkey headers on every request, then adds Basic auth unless isAuth
	 * is false.
	 */
	protected void addHeaders(HttpRequestBase request) {
		request.setHeader("appid", "YOUR_APP_ID");
		request.setHeader("appkey", "YOUR_APP_KEY");
		if (isAuth) addAuthHeaders(request);
	}
	
	private void addAuthHeaders(HttpRequestBase request) {
		// The stored member id becomes the user name and the access id becomes the password.
		BasicNameValuePair auth = new BasicNameValuePair(SettingsHelper.getInstance().getWnbUserInfo().getMemberid(), SettingsHelper.getInstance().getWnbUserInfo().getAccessid());
		UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(auth.getName(), auth.getValue());
		
		try {
			// BasicScheme builds an Authorization header from the Base64 of memberid:accessid. If
			// it fails, the trace is printed and the request goes out without that header.
			request.addHeader(new BasicScheme().authenticate(credentials, request));
		} catch (AuthenticationException e) {
			e.printStackTrace();
		}
	}

	public DataServiceDelegate getDelegate() {
		return delegate;
	}

	@Override
	public void setDelegate(DataServiceDelegate delegate) {
		this.delegate = delegate;
	}

	/**
	 * Clears isCancelled, so a cancelled service can be started again. A second start while a run
	 * is still active submits nothing, but it still clears the flag.
	 */
	@Override
	public void start() {
		isCancelled = false;
		if (executorTask == null || executorTask.isDone()) {
			Callable<Void> r = new Callable<Void>() {
				@Override
				public Void call() {
					doStartService();
					return null;
				}
			};
			// submit throws RejectedExecutionException if this pool has been shut down.
			executorTask = getExecutorService().submit(r);
		}
	}

	public Future<?> getExecutorTask() {
		return executorTask;
	}
	
	/**
	 * Subclasses may override this to run on a different pool.
	 */
	protected ExecutorService getExecutorService() {
		return DataServiceFactory.getInstance().getExecutor();
	}

	/**
	 * Runs on a pool thread. Only results reported through the propagate methods are held back
	 * after a cancel.
	 */
	protected abstract void doStartService();

	@Override
	public void cancel() {
		// Set first so the propagate methods stop reporting at once. The abort and shutdown run on
		// a separate thread so the caller does not wait for them. They act on the task, request
		// and client taken here, so a start() that follows at once keeps its own.
		isCancelled = true;
		final Future<?> executorTask = this.executorTask;
		final HttpRequestBase request = this.request;
		final HttpClient httpClient = this.httpClient;
		// Clearing these fields lets an immediate start() submit a new task, and the next send
		// build a new client.
		this.executorTask = null;
		this.request = null;
		this.httpClient = null;
		new Thread() {
			public void run() {
				if (executorTask != null) {
					// Passing true interrupts the worker thread if it is running.
					executorTask.cancel(true);
				}

				if (request != null) {
					// Aborting makes a blocking execute on the worker end with an exception. That
					// exception is not reported, because isCancelled is already set.
					request.abort();
				}

				if (httpClient != null) {
					// Closes the connections of the dropped client, including one given through
					// setHttpClient.
					httpClient.getConnectionManager().shutdown();
				}
			}
		}.start();
	}

	protected boolean isCancelled() {
		return isCancelled;
	}

	/**
	 * sendServiceRequest uses this to decide whether the body is worth reading.
	 */
	boolean hasDelegate() {
		return getDelegate() != null;
	}

	/**
	 * A null object reports a network failure. Otherwise the ret value must equal "1000".
	 * optString returns "" for a missing key, so a missing ret fails with a WnbException built
	 * from the JSON, while a numeric 1000 becomes "1000" and passes.
	 */
	protected boolean isJsonObjectGood(JSONObject jsonObject) {
		if (jsonObject == null) {
			propagateServiceFailure(new WnbNetworkException("服务器没有响应"));
			return false;
		}
		String returnCode = jsonObject.optString("ret");
		if (returnCode != null && returnCode.equals("1000")) {
			return true;
		} else {
			propagateServiceFailure(new WnbException(jsonObject));
			return false;
		}
	}

	/**
	 * Does nothing when the service was cancelled or has no delegate. The callback runs on the
	 * calling thread, which is the pool worker when called from doStartService.
	 */
	protected void propagateServiceSuccess(Object o) {
		if (!isCancelled && hasDelegate()) {
			getDelegate().onServiceSuccess(this, o);
		}
	}

	/**
	 * Has the same guards and thread as propagateServiceSuccess.
	 */
	protected void propagateServiceFailure(Exception e) {
		if (!isCancelled && hasDelegate()) {
			getDelegate().onServiceFailure(this, e);
		}
	}

	public boolean isAuth() {
		return isAuth;
	}

	/**
	 * addHeaders reads this flag at send time, so it must be set before the request goes out.
	 */
	public void setAuth(boolean isAuth) {
		this.isAuth = isAuth;
	}

	
}
