/*
 * Draws a loading indicator each call: a centred animation image from host.loadingFrames and a
 * cycling dots message near the bottom-right corner. Each draw advances two counters, and the
 * first two calls also dim the screen with a translucent black rectangle. Sizes derive from Screen
 * dimensions, so Screen must be set before construction.
 */
package com.app.loading;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import com.app.core.GameView;
import com.app.core.Screen;

public class LoadingView {
    int drawCount = 0;
    GameView host;
    Paint textPaint;
    GameController controller;
    public String[] messages = new String[]{"Loading.", "Loading..", "Loading..."};
    int messageIndex = 0, frameIndex = 0;

    public LoadingView(GameView host, GameController controller) {
        this.host = host;
        this.controller = controller;
        drawCount = 0;

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(Screen.width / 30f);
        bgPaint = new Paint();
        bgPaint.setColor(Color.BLACK);
        bgPaint.setAlpha(150);
    }

    Paint bgPaint;

    public void draw(Canvas canvas, Paint paint) {
        // Incremented before use, so messageIndex runs 1, 2, 0, 1 across calls.
        if (messageIndex < 2) {
            messageIndex++;
        } else {
            messageIndex = 0;
        }

        // frameIndex cycles 0 to 6, and frameIndex / 3 gives 0,0,0,1,1,1,2, so frame 2 shows for
        // one call in seven and loadingFrames needs at least three entries.
        if (frameIndex < 6) {
            frameIndex++;
        } else {
            frameIndex = 0;
        }

        // Only the first two frames darken the whole screen
        if (drawCount++ < 2) {
            canvas.drawRect(0, 0, Screen.width, Screen.height, bgPaint);
        }

        // Drawn at scale 5 and offset by half the leftover width and height, which centres it.
        canvas.drawBitmap(
                host.loadingFrames.get(frameIndex / 3),
                GameView.matrixAt(
                        host.loadingFrames.get(frameIndex / 3),
                        (Screen.width -
                                GameView.scaledWidth(host.loadingFrames
                                        .get(frameIndex / 3), 5f)) / 2f,
                        (Screen.height -
                                GameView.scaledHeight(host.loadingFrames
                                        .get(frameIndex / 3), 5f)) / 2f, 0f, 0f,
                        5f, 5f), paint);
        // The x offset is messages.length (3) times width/20; a 1280 width gives 1280 - 192 =
        // 1088.
        canvas.drawText(messages[messageIndex], Screen.width - messages.length * (Screen.width / 20f), Screen.height - Screen.width / 30f,
                textPaint);
    }
}
