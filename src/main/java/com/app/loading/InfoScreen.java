/*
 * Draws the two pages of an in-game information screen onto an Android Canvas: a scrollable page
 * of four text sections and an enemy page with a grid of eight enemies and the stats and
 * description of the selected one. The constructor builds the paints, the tab, back and grid
 * buttons and every ScrollText panel. layoutPanels rebuilds the four section panels whenever
 * scroll moves scrollY. drawEnemyPage reads all its per-enemy data through selectedIndex.
 * Positions pass through GameView.scaleX/scaleY and text sizes derive from Screen.width, so the
 * layout follows the screen size.
 */
package com.app.loading;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.app.cache.Button;
import com.app.cache.ScrollText;
import com.app.core.GameView;
import com.app.core.Screen;

import java.util.ArrayList;

public class InfoScreen
{
    /**
     * Index of the selected enemy, 0 to 7; it indexes the five per-enemy arrays, enemyPanels and
     * game.cells, and drawEnemyPage turns it into a grid column (index % 3) and row (index / 3).
     */
    public int selectedIndex = 0;
    /**
     * Eight buttons, one per enemy; each button's last constructor argument equals its position in
     * this list and its enemy index.
     */
    public ArrayList<Button> gridCells;
    public Button infoTabButton;
    public Button enemyTabButton;
    /**
     * Static, so its value survives across InfoScreen instances and is not reset by the
     * constructor.
     */
    public static int sPressedIcon = 0;
    /**
     * Static and starts at 1; no code in this class reads or changes it.
     */
    public static int sCurrentTab = 1;
    GameView game;
    Paint titlePaint;
    Paint labelPaint;
    Paint grayPaint;
    Paint highlightPaint;
    public Button backButton;
    /**
     * Vertical offset in pixels that scroll keeps within -900 to 0; it is added to the y of every
     * section band, title and panel on the tab page.
     */
    public float scrollY = 0.0F;
    public ScrollText storyPanel;
    public ScrollText operationPanel;
    public ScrollText coinPanel;
    public ScrollText aboutPanel;
    /**
     * Four section titles, drawn one per 180-unit band in drawTabPage in the same order as the
     * four panels built by layoutPanels.
     */
    public String[] tabTitles = new String[] { "游戏背景", "游戏操作", "商店介绍", "游戏关于" };
    public String storyText = "    二战后期，帝国意识到战败已成定局，于是开始研究“非常规方案”，之后代号为Empire-1 的研究计划启动，生化博士Dr.Diza成功研制出一种毁灭性生化武器，大量敌人被注射变异，战力倍增，异常凶猛。";
    public String operationText = "    点击屏幕进行射击，手指在屏幕滑动可以进行扫射。点击左右箭头可以进行武器的切换，点击或者拖动技能图标可以进行技能的释放。";
    public String coinText = "    通过击杀怪物可以获得金币，也可以充值兑换获得更多金币。金币可用于武器的购买更换和技能的升级。提升自身的战斗力！";
    public String aboutText = "制作公司：示例工作室\n客户服务QQ：10000000\n 游戏交流群：20000000\n客户服务邮箱：support@studio.example";
    /**
     * enemyNames, attackValues, defenseValues, coinCosts and enemyDescriptions are parallel arrays
     * of eight entries indexed by selectedIndex, so an added enemy needs an entry in every one of
     * them.
     */
    public String[] enemyNames;
    /**
     * Three labels drawn as rows 0 to 2, matched with attack, defense and coin values in that
     * order.
     */
    public String[] statLabels;
    public String[] attackValues;
    public String[] coinCosts;
    public String[] enemyDescriptions;
    public String[] defenseValues;
    public ArrayList<ScrollText> enemyPanels;
    
    public InfoScreen(GameView game)
    {
        this.enemyNames = new String[] { "绷带士兵", "生化士兵", "电锯兵", "变异兵", "特种兵", "胖子军官", "小炮手", "坦克" };
        this.statLabels = new String[] { "攻击：", "防御：", "金币：" };
        this.attackValues = new String[] { "1", "2", "3", "4", "5", "6", "8", "10" };
        this.coinCosts = new String[] { "1", "1", "2", "2", "3", "5", "10", "15" };
        this.enemyDescriptions = new String[] { 
                "    生化博士的失败品，样子极其丑陋，为了遮羞，浑身缠绕绷带，有点装木乃伊。一天到晚跟别人解释道：我是僵尸，可爱的僵尸，我真是僵尸，喜欢小萝莉的僵尸！", 
                "    你一定会纳闷，他带个面具不用呼吸么。反正我是不信的。那他为啥拿个喷嘴。哎呀，我是拿来喷香水的。喷一下，香喷喷；闻一下，臭烘烘，原来他从来不洗澡的。", 
                "    一个崇尚暴力的家伙，血腥恐怖是他的追求，尤其是他那沾满鲜血的电锯。不过他从来不承认自己锯人，总是会说：我是勤劳的伐木工，我要挣钱养家，老婆孩子热炕头等着我呢！~", 
                "    哎呀，外星人啊，异形呀。NO.NO…都不对。他是新新新人类，即将进化的新新人类，走起路来蹦蹦跳跳的，如此之萌，你怎么忍心去伤害他呢。", 
                "    小子们，给我上。带上一支枪，貌似就高人一等，趾高气扬。“我左闪右闪，上闪下闪，哎呦你呀，就是打不着，我气死你呀，啦啦。。。”特种兵最喜欢唱这首歌了。", 
                "    当大胖子军官出行时，大地为之颤抖；当胖子军官哀嚎时，众小兵为之沉默。他就是所有小兵毕生为之奋斗的目标，是梦想，是楷模。人在江湖漂，怎能没把刀?", 
                "    小炮是我见过最可爱的小伙子了，看起来浓眉大眼，凶神恶煞，其实他是最温柔的。他擅长打炮，左手打，右手打。样样在行，样样精通。听说他还能吹得一嘴好箫。想试下么？", 
                "    Dr.Diza博士仅用两年就取得了死亡学的博士学位。迅速掌握死亡技术后，他研制了出了生化武器，建造了自己的天堂号铁甲车，然后着手建立自己的生化帝国。" };
        this.defenseValues = new String[] { "0", "1", "2", "3", "4", "4", "6", "8" };
        this.enemyPanels = new ArrayList<ScrollText>();
        this.game = game;
        // Text sizes are fractions of Screen.width; drawTabPage relies on the title size of width
        // / 20 as a per-character width when centering titles.
        this.titlePaint = new Paint();
        this.titlePaint.setARGB(255, 220, 135, 18);
        this.titlePaint.setTextSize(Screen.width / 20.0f);
        this.titlePaint.setStrokeWidth(10.0f);
        this.labelPaint = new Paint();
        this.labelPaint.setARGB(255, 229, 96, 3);
        this.labelPaint.setTextSize(Screen.width / 30.0f);
        this.labelPaint.setStrokeWidth(10.0f);
        this.grayPaint = new Paint();
        this.grayPaint.setColor(Color.GRAY);
        this.grayPaint.setTextSize(Screen.width / 30.0f);
        this.grayPaint.setStrokeWidth(10.0f);
        this.highlightPaint = new Paint();
        this.highlightPaint.setARGB(255, 255, 252, 0);
        this.highlightPaint.setTextSize(Screen.width / 30.0f);
        this.highlightPaint.setStrokeWidth(10.0f);
        this.selectedIndex = 0;
        // Each tab button takes its size from the same bitmap drawn at its tab position, and the
        // back button sits where planeBitmap is drawn at scaled (2, 5).
        this.infoTabButton = new Button(GameView.scaleX(120.0f), GameView.scaleY(2.0f), GameView.scaledWidth(this.game.bitmaps.get(4), 4.0f), GameView.scaledHeight(this.game.bitmaps.get(4), 7.0f), 9);
        this.enemyTabButton = new Button(GameView.scaleX(270.0f), GameView.scaleY(2.0f), GameView.scaledWidth(this.game.bitmaps.get(3), 4.0f), GameView.scaledHeight(this.game.bitmaps.get(3), 7.0f), 10);
        this.backButton = new Button(GameView.scaleX(2.0f), GameView.scaleY(5.0f), GameView.scaledWidth(this.game.planeBitmap, 6.0f), GameView.scaleY(60.0f), 8);
        this.gridCells = new ArrayList<Button>();
        // 3x3 grid with the last slot left empty: eight enemy cells
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 3; ++j) {
                // Same as !(i == 2 && j == 2): only the bottom-right cell is skipped, so the ids
                // run 0 to 7.
                if (i != 2 || (i == 2 && j != 2)) {
                    // Example: i = 1, j = 2 gives id 5 at scaleX(280), scaleY(220), the spot where
                    // drawEnemyPage draws cell 5.
                    this.gridCells.add(new Button(GameView.scaleX(40 + j * 120), GameView.scaleY(100 + i * 120), GameView.scaledWidth(this.game.icons.get(4), 11.0f), GameView.scaledHeight(this.game.icons.get(4), 11.0f), i * 3 + j));
                }
            }
        }
        // Must run before the first drawTabPage, which draws the four panels with no null check.
        this.layoutPanels();
        for (int i = 0; i < 8; ++i) {
            // Each panel starts just under the three stat rows: scaleY(160) plus three row heights
            // of width / 30, the labelPaint text size.
            this.enemyPanels.add(new ScrollText(this.enemyDescriptions[i], GameView.scaleX(430.0f), GameView.scaleY(160.0f) + 3.0f * (Screen.width / 30.0f), GameView.scaleX(300.0f), Screen.height - GameView.scaleY(160.0f) + Screen.width / 20.0f + 3.0f * (Screen.width / 30.0f) - GameView.scaleY(20.0f), Screen.width / 35.0f));
        }
    }
    
    /**
     * After this, drawEnemyPage fails with IndexOutOfBoundsException on enemyPanels.get until the
     * list holds an entry at selectedIndex again; the constructor is the only code here that fills
     * it.
     */
    public void clearEnemyPanels() {
        this.enemyPanels.clear();
    }
    
    /**
     * Only y is used. The guard passes whenever scrollY is in range, and the clamps below keep it
     * there; example: scrollY -850 with y -100 gives -950, clamped to -900.
     */
    public void scroll(float x, float y) {
        if (this.scrollY <= 0.0f && this.scrollY >= -900.0f) {
            this.scrollY += y;
            if (this.scrollY > 0.0f) {
                this.scrollY = 0.0f;
            }
            if (this.scrollY < -900.0f) {
                this.scrollY = -900.0f;
            }
            // The panels receive their position only through the ScrollText constructor here, so
            // they are rebuilt to follow the new offset.
            this.layoutPanels();
        }
    }
    
    /**
     * Draws the text page: background, header with both tabs, then the four sections clipped to
     * the content area and shifted by scrollY.
     */
    public void drawTabPage(final Canvas canvas, final Paint paint) {
        final Bitmap bitmap = this.game.bitmaps.get(0);
        canvas.drawBitmap(bitmap, GameView.matrixAt(bitmap, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f), paint);
        final Bitmap bitmap2 = this.game.bitmaps.get(1);
        canvas.drawBitmap(bitmap2, GameView.matrixAt(bitmap2, 0.0f, 0.0f, 0.0f, 0.0f, 0.5f, 7.0f), paint);
        final Bitmap bitmap3 = this.game.bitmaps.get(2);
        canvas.drawBitmap(bitmap3, GameView.matrixAt(bitmap3, GameView.scaleX(20.0f), GameView.scaleY(90.0f), 0.0f, 0.0f, 1.05f, 1.3f), paint);
        // sPressedIcon is static, so every InfoScreen shares it. Only the value 1 selects the
        // larger, shifted plane image.
        if (InfoScreen.sPressedIcon != 1) {
            canvas.drawBitmap(this.game.planeBitmap, GameView.matrixAt(this.game.planeBitmap, GameView.scaleX(2.0f), GameView.scaleY(5.0f), 0.0f, 0.0f, 6.0f, 8.0f), paint);
        }
        else {
            canvas.drawBitmap(this.game.planeBitmap, GameView.matrixAt(this.game.planeBitmap, GameView.scaleX(6.0f), GameView.scaleY(10.0f), 0.0f, 0.0f, 7.0f, 9.0f), paint);
        }
        // The tab-page header draws bitmaps 4 and icons 3 at the first tab position and bitmaps 3
        // and icons 0 at the second; drawEnemyPage draws a different set at the same spots.
        final Bitmap bitmap4 = this.game.bitmaps.get(4);
        canvas.drawBitmap(bitmap4, GameView.matrixAt(bitmap4, GameView.scaleX(125.0f), GameView.scaleY(0.0f), 0.0f, 0.0f, 4.5f, 0.0f), paint);
        final Bitmap bitmap5 = this.game.icons.get(3);
        canvas.drawBitmap(bitmap5, GameView.matrixAt(bitmap5, GameView.scaleX(160.0f), GameView.scaleY(20.0f), 0.0f, 0.0f, 7.5f, 0.0f), paint);
        final Bitmap bitmap6 = this.game.bitmaps.get(3);
        canvas.drawBitmap(bitmap6, GameView.matrixAt(bitmap6, GameView.scaleX(280.0f), GameView.scaleY(0.0f), 0.0f, 0.0f, 4.5f, 7.0f), paint);
        final Bitmap bitmap7 = this.game.icons.get(0);
        canvas.drawBitmap(bitmap7, GameView.matrixAt(bitmap7, GameView.scaleX(315.0f), GameView.scaleY(15.0f), 0.0f, 0.0f, 7.5f, 7.0f), paint);
        // save pairs with the restore below, so the clip applies only to the scrolled bands,
        // titles and panels.
        canvas.save();
        canvas.clipRect(GameView.scaleX(20.0f), GameView.scaleY(110.0f), GameView.scaleX(780.0f), GameView.scaleY(450.0f));
        for (int i = 0; i < 4; ++i) {
            final Bitmap bitmap8 = this.game.bitmaps.get(6);
            // Bands repeat every 180 units; example: i = 2 with scrollY -300 puts the band at
            // scaleY(470) - 300.
            canvas.drawBitmap(bitmap8, GameView.matrixAt(bitmap8, GameView.scaleX(20.0f), GameView.scaleY(110 + i * 180) + this.scrollY, 0.0f, 0.0f, 1.05f, 8.0f), paint);
            // Centers a title at half the screen width using length times the title size as its
            // width; example: four characters shift it left by 2 * width / 20, a tenth of the
            // width.
            canvas.drawText(this.tabTitles[i], Screen.width / 2 - this.tabTitles[i].length() * (Screen.width / 20.0f) / 2.0f, GameView.scaleY(150 + i * 180) + this.scrollY, this.titlePaint);
        }
        this.storyPanel.draw(canvas);
        this.operationPanel.draw(canvas);
        this.coinPanel.draw(canvas);
        this.aboutPanel.draw(canvas);
        // The frame edges drawn after this are not clipped and sit on top of any scrolled content.
        canvas.restore();
        final Bitmap bitmap9 = this.game.bitmaps.get(5);
        canvas.drawBitmap(bitmap9, GameView.matrixAt(bitmap9, GameView.scaleX(20.0f), GameView.scaleY(90.0f), 0.0f, 0.0f, 25.0f, 1.3f), paint);
        final Bitmap bitmap10 = this.game.bitmaps.get(5);
        // mirrorMatrix at scaled x 780 draws the right edge as the mirror of the left one at x 20.
        canvas.drawBitmap(bitmap10, GameView.mirrorMatrix(bitmap10, GameView.scaleX(780.0f), GameView.scaleY(90.0f), 0.0f, 0.0f, 25.0f, 1.3f), paint);
    }
    
    /**
     * Creates four new ScrollText objects on every call, at scaled y 190, 380, 550 and 750 plus
     * scrollY, each scaleY(150) tall and scaleX(745) wide.
     */
    public void layoutPanels() {
        this.storyPanel = new ScrollText(this.storyText, GameView.scaleX(30.0f), GameView.scaleY(190.0f) + this.scrollY, GameView.scaleX(745.0f), GameView.scaleY(150.0f), Screen.width / 35.0f);
        this.operationPanel = new ScrollText(this.operationText, GameView.scaleX(30.0f), GameView.scaleY(380.0f) + this.scrollY, GameView.scaleX(745.0f), GameView.scaleY(150.0f), Screen.width / 35.0f);
        this.coinPanel = new ScrollText(this.coinText, GameView.scaleX(30.0f), GameView.scaleY(550.0f) + this.scrollY, GameView.scaleX(745.0f), GameView.scaleY(150.0f), Screen.width / 35.0f);
        this.aboutPanel = new ScrollText(this.aboutText, GameView.scaleX(30.0f), GameView.scaleY(750.0f) + this.scrollY, GameView.scaleX(745.0f), GameView.scaleY(150.0f), Screen.width / 35.0f);
    }
    
    /**
     * Draws the enemy page: a left frame for the grid, a right frame for the selected enemy's
     * details, and a header showing the other tab image set.
     */
    public void drawEnemyPage(final Canvas canvas, final Paint paint) {
        final Bitmap bitmap = this.game.bitmaps.get(0);
        canvas.drawBitmap(bitmap, GameView.matrixAt(bitmap, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f), paint);
        final Bitmap bitmap2 = this.game.bitmaps.get(1);
        canvas.drawBitmap(bitmap2, GameView.matrixAt(bitmap2, 0.0f, 0.0f, 0.0f, 0.0f, 0.5f, 7.0f), paint);
        final Bitmap bitmap3 = this.game.bitmaps.get(2);
        // Two frames split at scaled x 400/420; each is edged by bitmaps 5, drawn plain on the
        // left side and mirrored on the right side.
        canvas.drawBitmap(bitmap3, GameView.matrixAt(bitmap3, GameView.scaleX(20.0f), GameView.scaleY(90.0f), 0.0f, 0.0f, 2.1f, 1.3f), paint);
        final Bitmap bitmap4 = this.game.bitmaps.get(2);
        canvas.drawBitmap(bitmap4, GameView.matrixAt(bitmap4, GameView.scaleX(420.0f), GameView.scaleY(90.0f), 0.0f, 0.0f, 2.2f, 1.3f), paint);
        final Bitmap bitmap5 = this.game.bitmaps.get(5);
        canvas.drawBitmap(bitmap5, GameView.matrixAt(bitmap5, GameView.scaleX(20.0f), GameView.scaleY(90.0f), 0.0f, 0.0f, 25.0f, 1.3f), paint);
        final Bitmap bitmap6 = this.game.bitmaps.get(5);
        canvas.drawBitmap(bitmap6, GameView.mirrorMatrix(bitmap6, GameView.scaleX(400.0f), GameView.scaleY(90.0f), 0.0f, 0.0f, 25.0f, 1.3f), paint);
        final Bitmap bitmap7 = this.game.bitmaps.get(5);
        canvas.drawBitmap(bitmap7, GameView.matrixAt(bitmap7, GameView.scaleX(420.0f), GameView.scaleY(90.0f), 0.0f, 0.0f, 25.0f, 1.3f), paint);
        final Bitmap bitmap8 = this.game.bitmaps.get(5);
        canvas.drawBitmap(bitmap8, GameView.mirrorMatrix(bitmap8, GameView.scaleX(780.0f), GameView.scaleY(90.0f), 0.0f, 0.0f, 25.0f, 1.3f), paint);
        if (InfoScreen.sPressedIcon != 1) {
            canvas.drawBitmap(this.game.planeBitmap, GameView.matrixAt(this.game.planeBitmap, GameView.scaleX(2.0f), GameView.scaleY(5.0f), 0.0f, 0.0f, 6.0f, 8.0f), paint);
        }
        else {
            canvas.drawBitmap(this.game.planeBitmap, GameView.matrixAt(this.game.planeBitmap, GameView.scaleX(6.0f), GameView.scaleY(10.0f), 0.0f, 0.0f, 7.0f, 9.0f), paint);
        }
        final Bitmap bitmap9 = this.game.bitmaps.get(3);
        canvas.drawBitmap(bitmap9, GameView.matrixAt(bitmap9, GameView.scaleX(125.0f), GameView.scaleY(0.0f), 0.0f, 0.0f, 4.5f, 0.0f), paint);
        final Bitmap bitmap10 = this.game.icons.get(2);
        canvas.drawBitmap(bitmap10, GameView.matrixAt(bitmap10, GameView.scaleX(160.0f), GameView.scaleY(15.0f), 0.0f, 0.0f, 7.5f, 0.0f), paint);
        final Bitmap bitmap11 = this.game.bitmaps.get(4);
        canvas.drawBitmap(bitmap11, GameView.matrixAt(bitmap11, GameView.scaleX(280.0f), GameView.scaleY(0.0f), 0.0f, 0.0f, 4.5f, 7.0f), paint);
        final Bitmap bitmap12 = this.game.icons.get(1);
        canvas.drawBitmap(bitmap12, GameView.matrixAt(bitmap12, GameView.scaleX(315.0f), GameView.scaleY(20.0f), 0.0f, 0.0f, 7.5f, 7.0f), paint);
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 3; ++j) {
                // Same skip as the constructor, so the eight drawn cells line up with gridCells
                // and game.cells indexes 0 to 7.
                if (i != 2 || (i == 2 && j != 2)) {
                    final Bitmap bitmap13 = this.game.icons.get(4);
                    canvas.drawBitmap(bitmap13, GameView.matrixAt(bitmap13, GameView.scaleX(40 + j * 120), GameView.scaleY(100 + i * 120), 0.0f, 0.0f, 7.0f, 7.0f), paint);
                    final Bitmap bitmap14 = this.game.cells.get(i * 3 + j);
                    canvas.drawBitmap(bitmap14, GameView.matrixAt(bitmap14, GameView.scaleX(60 + j * 120), GameView.scaleY(110 + i * 120), 0.0f, 0.0f, 11.0f, 7.0f), paint);
                }
            }
        }
        // Redraws the selected cell with icons 5 over the normal frame; example: selectedIndex 5
        // gives column 2, row 1, so x = 40 + 240 = 280 and y = 100 + 120 = 220.
        final Bitmap bitmap15 = this.game.icons.get(5);
        canvas.drawBitmap(bitmap15, GameView.matrixAt(bitmap15, GameView.scaleX(40 + this.selectedIndex % 3 * 120), GameView.scaleY(100 + this.selectedIndex / 3 * 120), 0.0f, 0.0f, 7.0f, 7.0f), paint);
        final Bitmap bitmap16 = this.game.cells.get(this.selectedIndex);
        canvas.drawBitmap(bitmap16, GameView.matrixAt(bitmap16, GameView.scaleX(60 + this.selectedIndex % 3 * 120), GameView.scaleY(110 + this.selectedIndex / 3 * 120), 0.0f, 0.0f, 11.0f, 7.0f), paint);
        // Centers the name near three quarters of the width; length() / 2 is integer division, so
        // a three-character name is shifted by one character width, not 1.5.
        canvas.drawText(this.enemyNames[this.selectedIndex], Screen.width / 4 * 3 - this.enemyNames[this.selectedIndex].length() / 2 * (Screen.width / 20.0f), GameView.scaleY(130.0f), this.titlePaint);
        for (int i = 0; i < 3; ++i) {
            // Labels at scaled x 430 and values at scaled x 510, rows spaced by the label text
            // size width / 30.
            canvas.drawText(this.statLabels[i], GameView.scaleX(430.0f), GameView.scaleY(160.0f) + i * (Screen.width / 30.0f), this.labelPaint);
        }
        canvas.drawText(this.attackValues[this.selectedIndex], GameView.scaleX(510.0f), GameView.scaleY(160.0f), this.grayPaint);
        canvas.drawText(this.defenseValues[this.selectedIndex], GameView.scaleX(510.0f), GameView.scaleY(160.0f) + Screen.width / 30.0f, this.grayPaint);
        // The coin value is drawn with highlightPaint, while attack and defense use grayPaint.
        canvas.drawText(this.coinCosts[this.selectedIndex], GameView.scaleX(510.0f), GameView.scaleY(160.0f) + 2.0f * (Screen.width / 30.0f), this.highlightPaint);
        // Needs enemyPanels to hold an entry at selectedIndex, which clearEnemyPanels removes.
        this.enemyPanels.get(this.selectedIndex).draw(canvas);
    }
}
