package com.ralbefen.exam.widget;

import android.view.View;

/**
 * 支持置顶的Adapter接口.
 */
public interface PinnedHeaderAdapter {

    // 配置置顶Header view，alpha为透明度
    void configurePinnedHeader(View v, int position, int alpha);

    // 获得置顶headerview的状态：0 隐藏，1 显示，2 被推上去
    int getPinnedHeaderState(int position);
}
