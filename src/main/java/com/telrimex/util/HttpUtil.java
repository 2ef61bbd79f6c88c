/*
 * Posts a UTF-8 urlencoded form to the address in the telrimex.server system property and returns
 * the response body as text. Any exception or non-200 status gives "", so callers cannot tell an
 * empty reply from a failure. getJSONArrayByPost only forwards to sendPostMessage.
 */
package com.telrimex.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 
 * @description 与服务器通讯：以 UTF-8 表单 POST 参数，返回应答文本；失败时返回 ""
 */
public class HttpUtil {
	/**
	 * 服务地址的系统属性名，缺省为本机地址
	 */
	public static final String SERVER_PROPERTY = "telrimex.server";
	private static final String DEFAULT_SERVER = "http://127.0.0.1:8080/MobileService";

	public static String getJSONArrayByPost(List<NameValuePair> params) {
		return sendPostMessage(params);
	}

	public static String sendPostMessage(List<NameValuePair> params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			// Joins name=value pairs with '&'; an empty list posts an empty body.
			for (NameValuePair pair : params) {
				if (form.length() > 0)
					form.append('&');
				// A null value is sent as empty, so name "a" with value null becomes "a=".
				String value = pair.getValue() == null ? "" : pair.getValue();
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(value, "UTF-8"));
			}
			// The property is read on every request, so setting it takes effect on the next call.
			conn = (HttpURLConnection) new URL(System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER)).openConnection();
			// Timeouts of 10 s to connect and 20 s per read surface as exceptions and give "".
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// A status such as 500 returns "" without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return "";
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1)
				body.write(buffer, 0, len);
			in.close();
			return body.toString("UTF-8");
		} catch (Exception ex) {
			System.out.println("----HttpUtil sendPostMessage-->" + ex.getMessage());
			return "";
		} finally {
			// Runs on every path, including the early return and exceptions.
			if (conn != null)
				conn.disconnect();
		}
	}
}
