/*
 * Downloads the chosen major's question database on a worker thread into app-private storage as
 * exam.db3, reporting through MajorActivity's handler. It sends a start message, then one progress
 * message per chunk, then done, cancelled or failed. Cancellation is polled through the activity's
 * cancelled flag after each chunk. The streams and the connection are released in finally.
 */
package com.ralbefen.exam.activity;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class SubjectDownloadRunnable implements Runnable {
	final MajorActivity activity;

	SubjectDownloadRunnable(MajorActivity majorActivity) {
		activity = majorActivity;
	}

	// 子线程下载的代码
	public void run() {
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			activity.handler.sendEmptyMessage(MajorActivity.MSG_DOWNLOAD_START);
			// The address is a fixed prefix, the selected major id and exam.db. The connection is
			// stored on the activity and uses a 6000 ms connect timeout.
			URL url = new URL((new StringBuilder("https://statics.company.example/exam/")).append(activity.selectedMajorId).append("/exam.db").toString());
			Log.i("Marjor", (new StringBuilder("=========https://statics.company.example/exam/")).append(activity.selectedMajorId).append("/exam.db").toString());
			activity.connection = (HttpURLConnection) url.openConnection();
			activity.connection.setConnectTimeout(6000);
			activity.connection.setRequestMethod("GET");
			activity.connection.connect();
			Log.i("TAG", "======run");
			activity.totalBytes = activity.connection.getContentLength();
			// getContentLength returns -1 when the server sends no length; a fixed fallback total
			// then replaces it so progress is never divided by -1.
			if (activity.totalBytes == -1)
				activity.totalBytes = 8600576;
			is = activity.connection.getInputStream();
			File file = new File(activity.getFilesDir(), "exam.db3");
			// Any previous exam.db3 is deleted and recreated so writing starts from an empty file.
			if (!file.exists())
				file.createNewFile();
			else {
				file.delete();
				file.createNewFile();
			}
			fos = new FileOutputStream(file);
			byte buf[] = new byte[1024];
			do {
				int read = is.read(buf);
				if (read == -1)
					break;
				fos.write(buf, 0, read);
				fos.flush();
				activity.downloadedBytes += read;
				// Progress is the percentage of bytes received so far; for example, 2048 of 8192
				// bytes gives 2048*100/8192 = 25.
				activity.progress = (activity.downloadedBytes * 100) / activity.totalBytes;
				activity.handler.sendEmptyMessage(MajorActivity.MSG_DOWNLOAD_PROGRESS);
				// The cancelled flag is checked only after a chunk is written, so a cancel takes
				// effect before the next read.
				if (activity.cancelled)
					break;
			} while (true);
			activity.handler.sendEmptyMessage(activity.cancelled ? MajorActivity.MSG_DOWNLOAD_CANCELLED : MajorActivity.MSG_DOWNLOAD_DONE);
			fos.close();
			is.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(MajorActivity.MSG_DOWNLOAD_FAILED);
		} catch (IOException e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(MajorActivity.MSG_DOWNLOAD_FAILED);
		} finally {
			try {
				if (fos != null)
					fos.close();
				if (is != null)
					is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (activity.connection != null)
				activity.connection.disconnect();
		}
	}
}
