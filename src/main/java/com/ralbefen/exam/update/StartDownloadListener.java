/*
 * Handles the update log's confirm button: it shows a progress dialog that the back key cannot
 * close, then starts the download thread.
 */
package com.ralbefen.exam.update;

import android.view.View;
import android.view.View.OnClickListener;

class StartDownloadListener implements OnClickListener {

    final UpdateManager manager;

    StartDownloadListener(UpdateManager updateManager) {
        manager = updateManager;
    }

    @Override
    public void onClick(View v) {
        // Without back-key cancelling, the dialog's close button, which sets the cancel flag, is
        // the only way to stop the download.
        manager.progressDialog.setCancelable(false);
        manager.progressDialog.show();

        //开始下载
        manager.startDownload();
    }
}
