/*
 * Prepares the app state that the screens read: a bank database copied into exam.db3 with extra
 * columns added, the selected bank in SP_EXAMINFO, and an online user in USERINFO.
 */
package com.ralbefen.exam;

import android.content.Context;

import com.ralbefen.exam.database.QuestionDatabase;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import stubs.server.StandInServer;

/** Test setup: a bank from the stand-in installed as MajorActivity leaves it, and a signed-in user. */
public final class TestBank {

	public static final int BANK_ID = 11;
	public static final String BANK_NAME = "临床执业医师";

	public static void install(Context context) throws Exception {
		// The server is started before the URL below is opened.
		StandInServer.start();
		File db = context.getDatabasePath("exam.db3");
		db.getParentFile().mkdirs();
		try (InputStream in = new URL("https://statics.company.example/exam/" + BANK_ID + "/exam.db").openStream()) {
			// REPLACE_EXISTING overwrites any earlier copy, so each call starts from the unchanged
			// bank.
			Files.copy(in, db.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		new QuestionDatabase(context, "exam.db3").addExtraColumns();
		// commit writes before returning, so a screen built right afterwards reads bank 11.
		context.getSharedPreferences("SP_EXAMINFO", 0).edit().putInt("SP_SELECT_ID", BANK_ID)
				.putString("SP_SELECT_NAME", BANK_NAME).commit();
	}

	public static void login(Context context) {
		// IS_ONLINE 1 with a user id and name makes the tests start signed in.
		context.getSharedPreferences("USERINFO", 0).edit().putString("USER_ID", "1001")
				.putString("USER_NAME", "doctor").putInt("IS_ONLINE", 1).commit();
	}
}
