package com.app.data;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The record files, kept in one folder under external storage.
 */
public class RecordFiles {
	static final String FOLDER = "com.calmei.jiangben";
	static RecordFiles instance = new RecordFiles();

	public static RecordFiles getInstance() {
		return instance;
	}

	File file(String name) {
		// mkdirs runs on every call, so a write finds the folder in place.
		File folder = new File(Environment.getExternalStorageDirectory(), FOLDER);
		folder.mkdirs();
		return new File(folder, name);
	}

	/** Whether the file exists. */
	public boolean exists(String name) {
		return file(name).exists();
	}

	/** The file's text, "" when it cannot be read. */
	public String read(String name) {
		File file = file(name);
		try {
			FileInputStream in = new FileInputStream(file);
			// Sized from the length at this moment; Math.max turns a -1 from read into 0 bytes.
			byte[] data = new byte[(int) file.length()];
			int length = in.read(data);
			in.close();
			return new String(data, 0, Math.max(length, 0));
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	/** Writes text to the file, after what it holds when append is set. */
	public void write(String text, String name, boolean append) {
		try {
			FileOutputStream out = new FileOutputStream(file(name), append);
			// Both sides use the default charset, so text written here reads back the same.
			out.write(text.getBytes());
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
