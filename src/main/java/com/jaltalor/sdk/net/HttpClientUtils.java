/*
 * Sends form-encoded POST requests over HttpURLConnection and returns the status code and body
 * text in an HttpEntity. getInfoPost is the blocking core: it maps the URL, opens a connection
 * with five-second timeouts, writes the encoded body, then reads the success or error stream. It
 * tries up to three times, stopping once a 200 arrives. post wraps it on a new thread and hands
 * the outcome to a RequestListener through a Handler on the main looper, so callbacks run on the
 * UI thread. The shared singleton holds only that Handler.
 */
package com.jaltalor.sdk.net;

import android.os.Handler;
import android.os.Looper;

import com.jaltalor.sdk.model.HttpEntity;
import com.jaltalor.sdk.util.CompressUtils;
import com.jaltalor.sdk.util.LogUtil;
import com.jaltalor.sdk.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Http工具类
 */
public class HttpClientUtils {
	private Handler mDelivery;
	/**
	 * volatile lets the double-checked locking in getInstance publish a fully built instance to
	 * other threads.
	 */
	private static volatile HttpClientUtils mInstance;
	private static final int retryNum = 3;
	private static final String HEADER_CONTENT_TYPE = "Content-Type";
	/** Returns the char set used to encode request parameters to create a put/post body. */
	private String getParamsEncoding() {
		return DEFAULT_PARAMS_ENCODING;
	}
	/** The character set used to encode request parameters. */
	private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";
	/** The time to wait for timeout during request. */
	private static final int TIMEOUT = 5000;

	private HttpClientUtils() {
		// Bound to the main looper whichever thread first calls getInstance, so every delivery
		// targets the UI thread.
		mDelivery = new Handler(Looper.getMainLooper());
	}

	public static HttpClientUtils getInstance() {
		if (mInstance == null) {
			synchronized (HttpClientUtils.class) {
				if (mInstance == null) {
					mInstance = new HttpClientUtils();
				}
			}
		}
		return mInstance;
	}

	public void post(final String url,
			final Map<String, String> params,
			final boolean isNeedDecompress,
			final RequestListener requestListener) {
		// Each call starts its own thread. The request is sent even when requestListener is null;
		// only the delivery is skipped.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final HttpEntity entity = getInfoPost(params,url, isNeedDecompress);
				if (requestListener == null) {
					return;
				}
				// Only 200 counts as success. Any other code, including other 2xx codes or an
				// entity no attempt filled in, goes to onError with whatever content was stored.
				if (entity.getStatusCode() == HttpURLConnection.HTTP_OK) {
					mDelivery.post(new Runnable() {
						@Override
						public void run() {
							requestListener.onSuccess(entity.getContent(),url);
						}
					});
				} else {
					mDelivery.post(new Runnable() {
						@Override
						public void run() {
							requestListener.onError(entity.getContent(),url);
						}
					});
				}
			}
		}).start();
	}

	public HttpEntity getInfoPost(Map<String, String> params,
			String baseUrl, boolean isNeedDecompress) {
		boolean loadMore = false;
		HttpEntity entity = new HttpEntity();
		// The loop stops early only after a 200. Non-200 replies and IOExceptions both lead to
		// another attempt, so a server that keeps answering 500 is asked three times, and the
		// entity keeps the values from the last attempt that got far enough to set them.
		for (int i=0;i<retryNum;i++){
			if (loadMore){
				break;
			}
			HttpURLConnection connection = null;
			try {
				// The URL goes through Utils.mapServerUrl on every attempt, while the log line
				// shows the unmapped baseUrl.
				URL url = new URL(Utils.mapServerUrl(baseUrl));
				LogUtil.e(baseUrl);
				connection = openConnection(url);
				connection.setRequestMethod("POST");
				addBodyIfExists(connection, params);
				int responseCode = connection.getResponseCode();
				// -1 means the reply was not valid HTTP. Throwing here sends it down the same
				// catch-and-retry path as a network failure.
				if (responseCode == -1) {
					throw new IOException("Could not retrieve response code from HttpUrlConnection.");
				}
				if (responseCode == HttpURLConnection.HTTP_OK) {
					loadMore = true;
				}
				InputStream is;
				// getInputStream throws for error statuses such as 404 or 500, so the body is read
				// from getErrorStream instead. That stream can be null, in which case null content
				// is stored.
				try {
					is = connection.getInputStream();
				} catch (IOException e) {
					is = connection.getErrorStream();
				}
				entity.setStatusCode(responseCode);
				entity.setContent(is == null ? null : getStringFromInputStream(is, isNeedDecompress));
			}catch (IOException e){
				e.printStackTrace();
			}finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
		}
		return entity;
	}

	/**
	 * Reads the whole stream into memory in 1 KB chunks and closes it. With isNeedDecompress, the
	 * raw bytes go to CompressUtils and the result is URL-decoded as UTF-8; a null from the
	 * decompressor is returned as null.
	 */
	private static String getStringFromInputStream(InputStream is, boolean isNeedDecompress)
            throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		while ((len = is.read(buffer)) != -1) {
			bos.write(buffer, 0, len);
		}
		is.close();
		if (isNeedDecompress) {
			byte[] b = bos.toByteArray();
			bos.close();
			String temp = CompressUtils.strByteUnCompress(b);
			if (temp == null) {
				return null;
			} else {
				return URLDecoder.decode(temp, "UTF-8");
			}
		}else {
			// Without decompression, the bytes become a string in the platform default charset.
			String result = bos.toString();
			bos.close();
			return result;
		}
	}

	private void addBodyIfExists(HttpURLConnection connection, Map<String, String> params)
            throws IOException {
		// A null body, from null or empty params, means no output stream is opened and no
		// Content-Type is sent, so the POST goes out with no body.
		byte[] body = getPostBody(params);
		if (body != null) {
			connection.setDoOutput(true);
			connection.addRequestProperty(HEADER_CONTENT_TYPE, getBodyContentType());
			DataOutputStream out = new DataOutputStream(connection.getOutputStream());
			out.write(body);
			out.close();
		}
	}

	private HttpURLConnection openConnection(URL url) throws IOException {
		HttpURLConnection connection;
		connection = (HttpURLConnection) url.openConnection();
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		connection.setUseCaches(false);
		connection.setDoInput(true);
		return connection;
	}

	private String getBodyContentType() {
		return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
	}

	private byte[] getPostBody(Map<String, String> params) {
		if (params != null && params.size() > 0) {
			return encodeParameters(params, getParamsEncoding());
		}
		return null;
	}

	private byte[] encodeParameters(Map<String, String> params, String paramsEncoding) {
		StringBuilder encodedParams = new StringBuilder();
		try {
			// Builds key=value pairs joined by '&', with each side URL-encoded and null values
			// turned into empty ones. For example, {name: "a b", note: null} encodes as
			// name=a+b&note=, in the map's iteration order.
			for (Map.Entry<String, String> entry : params.entrySet()) {
				encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
				encodedParams.append('=');
String value = entry.getValue();
				if (value == null)
					value = "";
				encodedParams.append(URLEncoder.encode(value, paramsEncoding));
				encodedParams.append('&');
			}
			String encodeStr = encodedParams.toString();
			// The loop always leaves a trailing '&' when params is non-empty; it is cut off here
			// before the string becomes bytes.
			if (encodeStr.endsWith("&")) {
				encodeStr = encodeStr.substring(0, encodeStr.length() - 1);
				LogUtil.e(encodeStr);
				return encodeStr.getBytes(paramsEncoding);
			}
			return encodeStr.getBytes(paramsEncoding);
		} catch (UnsupportedEncodingException uee) {
			throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
		}
	}

	/**
	 * Both callbacks receive the response body, which may be null, and the unmapped url passed to
	 * post.
	 */
	public interface RequestListener {
		void onSuccess(String result,String url);
		void onError(String result,String url);
	}
}
