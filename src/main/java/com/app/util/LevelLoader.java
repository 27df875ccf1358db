/*
 * Parses level records from an asset or from a file under /sdcard into a list of Difficulty
 * objects. Both loaders read one character at a time: digits collect in a small buffer, ',' ends a
 * value, '|' ends a record, and ';' ends the last record and returns at once. Spaces, carriage
 * returns and line feeds are skipped. The sequence field numbers the records, keeps counting
 * across calls on the same instance and stops at 25, and parsing also updates GameConfig.lineCount
 * and GameConfig.lastLine.
 */
package com.app.util;

import android.content.Context;
import android.util.Log;

import com.app.cache.Difficulty;
import com.app.cache.GameConfig;
import com.app.core.GameView;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.util.EncodingUtils;

public class LevelLoader {
   GameView view;
   FileOutputStream fOut = null;
   FileInputStream fIn = null;
   DataOutputStream out = null;
   DataInputStream in = null;
   int sequence=0;
   public LevelLoader(GameView v){
	   view=v;
   }
   
	public BufferedReader openAssetReader(Context ctx, String name) throws IOException {		
		InputStream is = ctx.getAssets().open(name);
		BufferedReader r = null;
		try {
			// The asset is decoded as GB2312 text; if that charset is unsupported, the error is
			// logged and null is returned.
			r = new BufferedReader(new InputStreamReader(is, "gb2312"));
		} catch (UnsupportedEncodingException e) {
			Log.e("debug", e.toString());
		
		}		
		return r;
	}
	public ArrayList loadLevels(String filename) {
		ArrayList levelList=new ArrayList();;
		int currentValue=0;
		try (BufferedReader reader=openAssetReader(view.context, filename)) {
			String mapLine="";

			int p=0;
			int line=0;
			// digits holds up to five characters of the value being read; values holds the fields
			// of the current record.
			char[] digits = new char[5];
			int[] values = new int[14];
			while ((mapLine = reader.readLine()) != null) {
				
				int endOfLine = mapLine.length();
				for (currentValue = 0; currentValue < endOfLine; currentValue++) {
					char c = mapLine.charAt(currentValue);
					switch (c) {
					
					case 13:
					case 10:					
					case  32: continue;
					case ';':	
					    p = 0;
					    if (sequence< 25)
						   sequence += 1;
						else
						   sequence = 25;
						values[line] = this.parseInt(String.valueOf(digits));
						Arrays.fill(digits, ' ');				
					    // Example: "1,2,3,4,5,6,7,8,9;" builds Difficulty(view, 1, 2, 2, 3, 5, 6,
					    // 7, 8, 9, sequence), with the third and fourth fields lowered by one.
					    // Nothing after the ';' is read.
					    Difficulty difficulty=new Difficulty(view, values[0], values[1],values[2]-1,values[3]-1,values[4],values[5],values[6],values[7],values[8],sequence);
					    levelList.add(difficulty);
					    GameConfig.lastLine=true;
					    return levelList;
					case ',':
						p = 0;
						values[line] = this.parseInt(String.valueOf(digits));
						line += 1;
						Arrays.fill(digits, ' ');				
						break;
						
					case '|':
						// Only '|' counts a line, so the closing ';' record is not added to
						// GameConfig.lineCount.
						GameConfig.lineCount++;
						p = 0;
						if (sequence< 25)
							sequence += 1;
						else
							sequence = 25;
						values[line] = this.parseInt(String.valueOf(digits));
						// line returns to 0 so the next record fills values from the start.
						line = 0;
						Arrays.fill(digits, ' ');				
						Difficulty d0=new Difficulty(view, values[0], values[1],values[2]-1,values[3]-1,values[4],values[5],values[6],values[7],values[8],sequence);
						levelList.add(d0);	
						GameConfig.lastLine=false;
						break;
					
					default:
						digits[p] = c;
						p++;
						break;
					
					
					}
					
				}
				
				

			}
           
		} catch (IOException e) {
			// When a read fails, the records parsed so far are still returned.
			e.printStackTrace();
		}
		return levelList;
	}
	public String readSdcardText(Context ctx, String path) {
		String res = "";
		String sdcardpath="/sdcard/"+path;
		try {
			FileInputStream fin = new FileInputStream(sdcardpath); // 使用Android手机中文件路径需要注意，必须写全路径，否则将找不到文件
			
			// available() is taken as the file size, and the whole file is read into one buffer
			// and decoded as UTF-8; any exception leaves the empty string.
			int length = fin.available();
			byte[] buffer = new byte[length];
			fin.read(buffer);
			res = EncodingUtils.getString(buffer, "UTF-8");
			fin.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	public ArrayList loadLevelsFromText(String path) {
		ArrayList levelList=new ArrayList();;
		int p=0;
		int line=0;
		int currentValue = 0;
		// This loader allows up to seven characters per value, against five in loadLevels.
		char[] digits = new char[7];
		int[] values = new int[14];
		String tmp=readSdcardText(view.context,path);
		System.out.println("tmp == "+tmp);
		if(tmp != null){
			int endOfLine = tmp.length();
			for (currentValue = 0; currentValue < endOfLine; currentValue++) {
				char c = tmp.charAt(currentValue);
				
				switch (c) {
				
				case 13:
				case 10:					
				case  32: continue;
				case ';':	
				    p = 0;
				    if (sequence< 25)
					   sequence += 1;
					else
					   sequence = 25;
					values[line] = this.parseInt(String.valueOf(digits));
					Arrays.fill(digits, ' ');				
				    Difficulty difficulty=new Difficulty(view, values[0], values[1],values[2]-1,values[3]-1,values[4],values[5],values[6],values[7],values[8],sequence);
				    levelList.add(difficulty);
				    GameConfig.lastLine=true;
				    return levelList;
				case ',':
					p = 0;
					values[line] = this.parseInt(String.valueOf(digits));
					line += 1;
					Arrays.fill(digits, ' ');				
					break;
					
				case '|':
					GameConfig.lineCount++;
					p = 0;
					if (sequence< 25)
						sequence += 1;
					else
						sequence = 25;
					values[line] = this.parseInt(String.valueOf(digits));
					line = 0;
					Arrays.fill(digits, ' ');				
					Difficulty d=new Difficulty(view, values[0], values[1],values[2]-1,values[3]-1,values[4],values[5],values[6],values[7],values[8],sequence);
					levelList.add(d);	
					GameConfig.lastLine=false;
					break;
				
				default:
					digits[p] = c;
					p++;
					break;
				
				
				}
				
			}
		}
		
			
		return levelList;
	}
	
	/**
	 * Trimming removes both the spaces left by Arrays.fill and the zero characters of a fresh
	 * buffer, so "12" plus padding parses as 12. An empty or non-numeric value throws
	 * NumberFormatException, which neither loader catches.
	 */
	public int parseInt(String value) {
		return Integer.parseInt(value.trim());
	}

	
	
}
