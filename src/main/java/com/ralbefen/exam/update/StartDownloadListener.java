package com.ralbefen.exam.update;

import android.view.View;
import android.view.View.OnClickListener;

class StartDownloadListener implements OnClickListener {

    final UpdateManager manager;

    StartDownloadListener(UpdateManager paramUpdateManager) {
        manager = paramUpdateManager;
    }

    @Override
    public void onClick(View paramView) {
        manager.progressDialog.setCancelable(false);
        manager.progressDialog.show();

        //开始下载
        manager.startDownload();
    }
}
