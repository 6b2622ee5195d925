/*
 * Performs a blocking HTTP GET and returns the response body as text, decoded as UTF-8 and read
 * line by line.
 */
package com.ralbefen.exam.update;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET请求，返回响应内容
 */
public class HttpFetcher {

	Context context;

	public HttpFetcher(Context context) {
		this.context = context;
	}

	/** 失败时返回空串 */
	public String fetch(String url) {
		// Each line is followed by '\n', so a body "a\r\nb" comes back as "a\nb\n".
		StringBuilder body = new StringBuilder();
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(5000);
			// Connecting and reading each get their own 5000 ms limit.
			connection.setReadTimeout(5000);
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream(), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null)
				body.append(line).append('\n');
			reader.close();
		} catch (Exception e) {
			// Reached on any failure, such as a timeout, an error status that makes getInputStream
			// throw, or network use on the Android main thread. An empty body also returns "", so
			// callers cannot tell the two apart.
			return "";
		} finally {
			if (connection != null)
				connection.disconnect();
		}
		return body.toString();
	}
}
