/*
 * Plays one background track at a time through a single static MediaPlayer. The constructor only
 * records the context, resource and looping choice in static fields, so the latest instance's
 * settings apply to every call. play releases any previous player before creating a new one, and
 * the static pause and release act on whatever player is current.
 */
package com.app.util;

import android.content.Context;
import android.media.MediaPlayer;

public class MusicPlayer {
    private static MediaPlayer mp;
    private static int resId;
    private static Context context;
    private static boolean loop;
    public static boolean enabled = true;

    public MusicPlayer(Context context, int resId, boolean loop) {
    	this.context = context;
    	this.resId = resId;
    	this.loop = loop;
    }

    public void play() {
    	if (enabled) {
        release();
        // MediaPlayer.create returns null when it fails; the exception that follows is caught
        // below, and the track does not play.
        mp = MediaPlayer.create(context, resId);
        try {
			mp.setLooping(loop);
			mp.start();

		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("e===="+e);
		}

    	}
}

    public static void pause(){
        if(mp != null ) {
        mp.pause();
        }
    }
    public static void release(){
        if(mp != null ) {
        	try{
             // stop is called only while playing, and release follows even if stop throws, so the
             // player is still dropped and mp reset to null.
             if(mp.isPlaying())
        	  mp.stop();
        	}catch(Exception e){
        		System.out.println("背景音乐释放资源错误");
        		e.printStackTrace();
        	}
        	 mp.release();       
        	 mp = null;
        }
    }
}
