/*
 * Draws three skill effects for a game view: a sprite drop with up to four follow-up copies, a
 * looping sweep-light frame set, and a fade-in image that starts play. The constructor records the
 * skill in the static skillList and prepares only the effects whose entries are 1. The draw
 * methods are then called once per frame, and each clears its own skillList entry and flags when
 * it finishes. Most progress lives in static fields, so all instances share it, and a new instance
 * built while skillList[1] is 1 resets the drop counters for the next run.
 */
package com.app.cache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.app.loading.ShopPanel;
import com.app.util.CountdownTimer;
import com.app.core.GameView;
import com.app.core.Screen;

import java.util.Random;

//积累技能或播放技能光
public class SkillAnimator {
	/**
	 * Indexed by the constructor's type argument; entries 1, 2 and 3 select the drop, fade and
	 * sweep-light effects, and the matching draw method sets its entry back to 0 when done.
	 */
	public static int[] skillList=new int[4];//技能列表
	public static int slotStep1=0;//技能槽1编号
	public static int slotStep2=0;//技能槽2编号
	public static int slotStep3=0;//技能槽3编号
	public static int slotStep4=0;//技能槽4编号
	public static int slotStep0=0;
	public static int mainStep=0;//主技能帧序号
	public static  boolean  slotFlg1=false;//技能槽1动画开关
	public static  boolean  slotFlg2=false;//技能槽2动画开关
	public static  boolean  slotFlg3=false;//技能槽3动画开关
	public static  boolean  slotFlg4=false;//技能槽4动画开关
	public static  boolean  slotMainFlg=false;//主技能动画开关	
	//光动画时钟	
	public static int frameIndex=0;
	/**
	 * Set when the sweep-light timer is created and cleared by drawSweepLight once that timer runs
	 * out.
	 */
	public static boolean frameFlg=false;

	public  static int[] skillShengdun=new int[3];
	public static float  xIndex=0;

	GameView view;
	public CountdownTimer fadeTimer;
	public CountdownTimer animTimer;	
	Bitmap mainBitmap;
	Bitmap fadeBitmap;
	Paint whitePaint;
	Paint blackPaint;
	Paint fadePaint;
	public boolean fadeOut = false;
	public boolean fadeFlg=false;	
	/**
	 * Vertical positions of the main sprite and the four slot copies during their drop; each
	 * starts 400 pixels above baseY.
	 */
	public float yPos0,yPos1,yPos2,yPos3,yPos4;
	Controller controller;
	public boolean paused;
	public boolean ready;
	Random random = new Random();
	public float baseX;
	public float baseY;
	int frameTicks = 0;
	int lastFrame = 0;
	/**
	 * Becomes 1 once the skill sound has played in the current drop; a type 1 draw resets it so
	 * the next drop plays the sound again.
	 */
	int skillSoundFlg=0;
	/**
	 * type must be 0 to 3. Only slots whose skillList entry is 1 get their bitmap, timer or paint
	 * set up, so drawSweepLight and drawFade need slots 3 and 2 to have been 1 when this instance
	 * was built.
	 */
	public SkillAnimator(GameView v,int type,int skillLevel) {
		view = v;
		skillList[type]=skillLevel;
		fadeFlg=false;		
		//每次播放技能动画之前，刷新所有中间变量，使他们回归初始状态
		if(skillList[1]==1)
		{
		mainBitmap = v.spriteFrames.get(0);	
		slotFlg1=false;//技能槽1动画开关
		slotFlg2=false;//技能槽2动画开关
		slotFlg3=false;//技能槽3动画开关
		slotFlg4=false;//技能槽4动画开关
		slotMainFlg=false;//主技能动画开关
		slotStep0=slotStep1=slotStep2=slotStep3=slotStep4=mainStep=0;
		baseX = 0;
		// The sprite height is scaled so its width would be a sixth of the screen. Example: screen
		// 600 wide and 1000 high, bitmap 200 by 300, gives a scale of 0.5, a height of 150 and a
		// baseY of 850.
		baseY=Screen.height-mainBitmap.getHeight()*(((float)Screen.width/6.0f)/mainBitmap.getWidth());	
		}
        if(skillList[2]==1){
    	fadeBitmap = v.fadeImage;
        fadeOut = true;
		// Runs for ShopPanel.damageBonus whole clock seconds, and drawFade waits for it before
		// starting the game.
		fadeTimer = new CountdownTimer(ShopPanel.damageBonus);		
		fadePaint = new Paint();
		fadePaint.setAlpha(0);
		fadeFlg=true;
        }
        if(skillList[3]==1){
        	// The sweep light lasts ShopPanel.speedBonus seconds.
        	animTimer = new CountdownTimer(ShopPanel.speedBonus);
        	frameIndex =0;
        	frameFlg=true;
        }
		whitePaint = new Paint();
		whitePaint.setColor(Color.WHITE);
		whitePaint.setAlpha(50);
		blackPaint = new Paint();
		blackPaint.setColor(Color.BLACK);
		ready = true;
		paused = false;
	}
//绘制掠过光
	public void drawSweepLight(Canvas gc, Paint p){

		// Starting from 0, the index goes 1, 2, 3, 4, 5, 0, 1 and so on, so skillFrames needs at
		// least six images.
		if( frameIndex<5){
		     frameIndex++;
		}
		else{
			frameIndex =0;
		}
		animTimer.tick();
		
		gc.drawBitmap(view.skillFrames.get(frameIndex),GameView.matrixAt(
			view.skillFrames.get(frameIndex),GameView.scaleX(360),
			GameView.scaleY(340),0,0, 10, 7), p
		);
		// The check comes after drawing, so the frame of the finishing call still appears.
		if (animTimer.isFinished()) {
			skillList[3]=0;
			frameFlg=false;
			ShopPanel.rangeBonus=0;//必须重置
			Controller.animTick=0;
		}
	}

	public void skillLiQuan(Canvas gc, Paint p,int type) {
		
		// Type 1 draws the idle sprite at the base position and rearms the sound; type 2 advances
		// the drop animation by one frame.
		if(type==1)
		{
			gc.drawBitmap(mainBitmap,
					GameView.matrixAt(mainBitmap,baseX,baseY, 0, 0, 6, 4),p);
			skillSoundFlg=0;
		}
		else if(type==2)//当前为技能1
		{
			Controller.animTick=0;
			if(skillSoundFlg==0)
			{
				view.gameState.sound.play("skills_1");
				skillSoundFlg=1;
			}
			
			
			// Traced: step 1 puts the sprite 400 above baseY, and steps 2 and 3 lower it by 30, to
			// 370 and 340 above. From step 4 it snaps to baseY and starts slot 1, because the
			// middle branch catches step 3 before the last one.
			if(mainStep < 11){
				mainStep++;			
				//前几帧从上方落到baseY
					if(mainStep==1)
						yPos0=baseY-400;	
					else if(mainStep>1&&mainStep<4)
					{	  if(yPos0<baseY) 
							  yPos0+=30;
					  	  else if(yPos0>=baseY)			  
					 	  yPos0=baseY;			  
					}
					else if(mainStep>=3){ 
						slotFlg1=true;//开始播放技能槽1动画
						yPos0=baseY;}
					
			}
			else{			
				// After step 11, every further call keeps drawing frame 11, ends the HUD stage and
				// clears skillList[1].
				view.gameState.hud.stage=0;
				skillList[1]=0;
			}				
			// spriteFrames is indexed by the step, up to 11, and each frame is shifted left and up
			// by a fifth of its width and height.
			gc.drawBitmap(view.spriteFrames.get(mainStep),
					GameView.matrixAt(view.spriteFrames.get(mainStep),
							baseX-view.spriteFrames.get(mainStep).getWidth()/5.0f,yPos0-view.spriteFrames.get(mainStep).getHeight()/5.0f, 0, 0, 4, 3),p);

			// Slot k runs only when ShopPanel.skillLevels[0] is at least k and the previous drop
			// has reached step 4. Slots fall 50 pixels per step, from 400 to 350 to 300 above
			// baseY, before snapping to it.
			if(ShopPanel.skillLevels[0]>0&&slotFlg1==true)
			{
					if( slotStep1 < 11){
						slotStep1++;			
						if(slotStep1==1)
							yPos1=baseY-400;	
						else if(slotStep1>1&&slotStep1<4)
						{	  if(yPos1<baseY) 
							yPos1+=50;
							  else if(yPos1>=baseY)			  
							  yPos1=baseY;			  
						}
						else if(slotStep1>=3){ 
						slotFlg2=true;//开始播放技能槽2动画
						yPos1=baseY;}					
					}
					else{
						// Past step 11 the slot jumps back to 4, so it loops frames 5 to 11 while
						// type 2 calls continue; the slot whose number equals skillLevels[0] ends
						// the HUD stage.
						slotStep1=4;
						if(ShopPanel.skillLevels[0]==1)
							{
							view.gameState.hud.stage=0;
							}
							
						}				
				// Slot 1 sits scaleX(60) right of the base; slots 2, 3 and 4 are placed below,
				// left of and above it.
				gc.drawBitmap(
						view.spriteFrames.get(slotStep1),GameView.matrixAt(view.spriteFrames.get(slotStep1),
								baseX+GameView.scaleX(60)-view.spriteFrames.get(slotStep1).getWidth()/5.0f,yPos1-view.spriteFrames.get(slotStep1).getHeight()/5.0f, 0, 0, 4, 3),p);
						}
	if(ShopPanel.skillLevels[0]>1&&slotFlg2==true)
			{
					if( slotStep2 < 11){
						slotStep2++;			
						if(slotStep2==1)
							yPos2=baseY-400;	
						else if(slotStep2>1&&slotStep2<4)
						{	  if(yPos2<baseY) 
							yPos2+=50;
							  else if(yPos2>=baseY)			  
							  yPos2=baseY;			  
						}
						else if(slotStep2>=3){ 
						slotFlg3=true;//开始播放技能槽3动画
						yPos2=baseY;}
						
						
					}
					else{
						slotStep2=4;
						if(ShopPanel.skillLevels[0]==2)
							{
							view.gameState.hud.stage=0;
							}
						}				
				gc.drawBitmap(view.spriteFrames.get(slotStep2),GameView.matrixAt(view.spriteFrames.get(slotStep2),
								baseX-view.spriteFrames.get(slotStep2).getWidth()/5.0f,yPos2+GameView.scaleY(60)-view.spriteFrames.get(slotStep2).getHeight()/5.0f, 0, 0, 4, 3),p);		
						}
		if(ShopPanel.skillLevels[0]>2&&slotFlg3==true)
		{
				if( slotStep3 < 11){
					slotStep3++;			
					if(slotStep3==1)
						yPos3=baseY-400;	
					else if(slotStep3>1&&slotStep3<4)
					{	  if(yPos3<baseY) 
						yPos3+=50;
						  else if(yPos3>=baseY)			  
						  yPos3=baseY;			  
					}
					else if(slotStep3>=3){ 
					slotFlg4=true;//开始播放技能槽4动画
					yPos3=baseY;}					
				}
				else{
					slotStep3=4;
					if(ShopPanel.skillLevels[0]==3)
						{
						view.gameState.hud.stage=0;
						}
					}				
			gc.drawBitmap(view.spriteFrames.get(slotStep3),GameView.matrixAt(view.spriteFrames.get(slotStep3),
							baseX-GameView.scaleX(60)-view.spriteFrames.get(slotStep3).getWidth()/5.0f,yPos3-view.spriteFrames.get(slotStep3).getHeight()/5.0f, 0, 0, 4, 3),p);		
					}
		if(ShopPanel.skillLevels[0]>3&&slotFlg4==true)
		{
				if( slotStep4 < 11){
					slotStep4++;			
					if(slotStep4==1)
						yPos4=baseY-400;	
					else if(slotStep4>1&&slotStep4<4)
					{	  if(yPos4<baseY) 
						yPos4+=50;
						  else if(yPos4>=baseY)			  
						  yPos4=baseY;			  
					}
					else if(slotStep4>=3){ 
					slotFlg4=true;
					yPos4=baseY;}
				}
				else{
					slotStep4=4;
					if(ShopPanel.skillLevels[0]==4)
						{
						view.gameState.hud.stage=0;
						}
					}			
			gc.drawBitmap(view.spriteFrames.get(slotStep4),GameView.matrixAt(view.spriteFrames.get(slotStep4),
							baseX-view.spriteFrames.get(slotStep4).getWidth()/5.0f,yPos4-GameView.scaleY(60)-view.spriteFrames.get(slotStep4).getHeight()/5.0f, 0, 0, 4, 3),p);		
					}
		}
	}
	
	public void drawFade(Canvas gc, Paint p) {//播放一次背景切换的渐变效果
		// Alpha rises by 20 per call from 0, so fadeFlg is cleared on the 13th call, when the
		// value reaches 260. The image is still drawn on every call.
		int fadeOutAlpha=fadePaint.getAlpha();
		if(fadeOutAlpha<=250)
			{
			fadeOutAlpha+=20;
			fadePaint.setAlpha(fadeOutAlpha);
			if(fadeOutAlpha>=250)
				fadeFlg=false;
			}
		gc.drawBitmap(fadeBitmap,GameView.matrixAt(fadeBitmap, 0, 0, 0, 0, 1, 0), fadePaint);
		fadeTimer.tick();		
			// 渐变结束，游戏开始
		if (fadeTimer.isFinished()&&!Controller.locked) {
			Difficulty.started=true;
			GameConfig.introDone = true;		
			Controller.animTick=0;
			fadeOut=false;
			skillList[2]=0;
		}
	}


}
