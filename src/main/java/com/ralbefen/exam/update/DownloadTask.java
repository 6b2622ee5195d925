/*
 * Downloads the update package on a worker thread into a fixed file under the manager's save
 * directory, replacing any old copy. Progress, completion and errors are not shown here. They are
 * sent as handler messages 1, 2 and 3, which UpdateHandler handles on the handler's thread.
 */
package com.ralbefen.exam.update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadTask implements Runnable {
	
	final UpdateManager manager;
	
	DownloadTask(UpdateManager updateManager) {
		manager = updateManager;
	}
	
	@Override
	public void run() {
		InputStream stream = null;
		FileOutputStream os = null;
		try {
			//创建url对象
			URL url = new URL(manager.downloadUrl);
			//创建http链接
			HttpURLConnection http = (HttpURLConnection) url.openConnection();
			//设置超时时间为6秒
			http.setConnectTimeout(6000);
			// Waits up to 6 seconds to connect; the read itself has no timeout set here.
			http.connect();
			//获取文件长度
			int fullSize = http.getContentLength();
			//获取文件流
			stream = http.getInputStream();
			//创建文件夹
			File saveDir = new File(manager.savedir);
			if (!saveDir.exists()) {
				saveDir.mkdirs();
			}
			//定义本地apk文件
			File apkFile = new File(manager.savedir, "examapp_question.apk");
			// An existing file is deleted and recreated so each download starts from an empty
			// file.
			if (!apkFile.exists()) {
				apkFile.createNewFile();
			} else {
				apkFile.delete();
				apkFile.createNewFile();
			}
			//定义本地文件输出流
			os = new FileOutputStream(apkFile);
			//定义缓冲大小
			byte[] buff = new byte[1024];
			//记录总共下载的数据
			int downloadedSize = 0;
			//定义当前读取的数据
			int numread;
			//循环读取数据
			while (true) {
				numread = stream.read(buff);
				// The percent below is the running total over the full size; for example, 51,200
				// of 204,800 bytes gives 0.25 × 100 = 25.
				downloadedSize += numread;
				//计算下载百分比
				manager.downloadPercent = (int) (((float) downloadedSize / fullSize) * 100);
				//向主线程发送更新界面的消息
				manager.handler.sendEmptyMessage(1);
				// A read of -1 marks the end of the stream; message 2 closes the dialog and starts
				// the install.
				if (numread <= 0) {
					//关闭进度对话框，执行安装过程
					manager.handler.sendEmptyMessage(2);
					break;
				}
				//写入输出流
				os.write(buff, 0, numread);
				// A cancel ends the loop without message 2, so no install is attempted and the
				// partial file stays on disk.
				if (manager.isCancel) {
					break;
				}
			}
			os.close();
			stream.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			//发生异常时，发送消息
			manager.handler.sendEmptyMessage(3);
		} catch (IOException e) {
			e.printStackTrace();
			manager.handler.sendEmptyMessage(3);
		} finally {
			try {
				if (os != null)
					os.close();
				if (stream != null)
					stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
