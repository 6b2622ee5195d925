/*
 * Holds process-wide state: a lazily loaded font, a device id generated once and then read back
 * from the USERINFO preferences, and two title strings that activities set and read. The titles
 * live only in memory and are lost when the process ends.
 */
package com.ralbefen.exam.base;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.provider.Settings;

import java.util.UUID;

/**
 * 全局Application：字体、设备UUID、当前科目
 */
public class RalbefenApplication extends Application {

	/** 字体（只加载一次） */
	private Typeface typeface;
	/** 一级科目标题 */
	private String subjectTitle;
	/** 章节标题 */
	private String chapterTitle;

	public Typeface getTypeface() {
		// The asset is read on the first call only, and later calls return the cached object.
		if (typeface == null)
			typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
		return typeface;
	}

	/** 已保存的UUID优先，否则由ANDROID_ID（无则随机）生成并保存 */
	public String getDeviceUuid() {
		SharedPreferences prefs = getSharedPreferences("USERINFO", MODE_PRIVATE);
		String uuid = prefs.getString("UUID", null);
		// nameUUIDFromBytes is deterministic, so the same ANDROID_ID always gives the same UUID
		// even after the preferences are cleared. The random fallback gives a new value each time
		// it is generated. commit writes synchronously before the method returns.
		if (uuid == null) {
			String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
			uuid = androidId == null ? UUID.randomUUID().toString()
					: UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
			prefs.edit().putString("UUID", uuid).commit();
		}
		return uuid;
	}

	public String getSubjectTitle() {
		return subjectTitle;
	}

	public void setSubjectTitle(String subjectTitle) {
		this.subjectTitle = subjectTitle;
	}

	public String getChapterTitle() {
		return chapterTitle;
	}

	public void setChapterTitle(String chapterTitle) {
		this.chapterTitle = chapterTitle;
	}
}
