/*
 * Timer task that posts a code-1 timeout message to the activity's handler when it fires, then
 * cancels and purges the activity's timer so it runs nothing more.
 */
package com.talletec.billing.activity;

import android.os.Message;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask {

    private ActivityHolder owner;

    TimeoutTask(ActivityHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        // Removing any pending code-1 message first leaves at most one timeout check queued.
        owner.activity.handler.removeMessages(1);
        owner.activity.handler.sendMessage(message);

        //取消timer，之后无法再安排任务了
        owner.activity.timer.cancel();
        //清除timer里已经计划安排执行但已经被取消了的task队列
        owner.activity.timer.purge();
    }

}
