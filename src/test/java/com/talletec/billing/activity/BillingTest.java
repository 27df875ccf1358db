/*
 * Robolectric tests of the billing screens and statistics reporting, run against a LocalServer
 * that answers "ok". Before each test, the statistics URL and the network-check URL point at that
 * server, and the static pending queue is cleared, so no test sees another's reports. Each test
 * drives an activity or reporter and then waits on the server for the requests it expects.
 */
package com.talletec.billing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calmei.jiangben.LocalServer;
import com.calmei.jiangben.R;
import com.talletec.billing.pending.PendingQueue;
import com.talletec.billing.sender.QueuedSender;
import com.talletec.billing.statistics.StatisticsReporter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	LocalServer server;

	@Before
	public void serve() throws Exception {
		// A new server is made for each test and stopped in stop(), so requests awaited in one
		// test come only from that test.
		server = new LocalServer("ok");
		StatisticsReporter.statsUrl = server.url("/stats");
		WebPayActivity.checkUrl = server.url("/");
		// The queue is static and outlives each test, so it must be emptied before aFailedReport
		// checks its exact contents.
		PendingQueue.queue.clear();
	}

	@After
	public void stop() {
		server.stop();
	}

	QuickPayActivity quickPay() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuickPayActivity.class);
		intent.putExtra("app_id", "app9");
		// The "###" separator joins two ids, so each button test expects two requests, one per id.
		intent.putExtra("prop_ids", "p1###p2");
		return Robolectric.buildActivity(QuickPayActivity.class, intent).setup().get();
	}

	@Test
	public void thePayPageLoadsItsUrlShowsItsProgressAndTimesOutToTheErrorPage() throws Exception {
		WebPayActivity.timeout = 200;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPayActivity.class);
		intent.putExtra("url", server.url("/pay?prop_ids=a"));
		WebPayActivity activity = Robolectric.buildActivity(WebPayActivity.class, intent).setup().get();
		// Polls for at most 250 × 20 ms, about five seconds, idling the main looper each time so
		// posted work runs, until the activity has set its timer.
		for (int i = 0; i < 250 && activity.timer == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(server.await("/ "));  // the network check
		assertEquals(server.url("/pay?prop_ids=a"), shadowOf(activity.webView).getLastLoadedUrl());
		assertTrue(!activity.progressDialog.isShowing());
		shadowOf(activity.webView).getWebChromeClient().onProgressChanged(activity.webView, 40);
		assertEquals("Loading...", activity.getTitle());

		// Sleeping 400 ms, twice the 200 ms timeout, and then idling lets the timeout callback run
		// and load the error page.
		Thread.sleep(400);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("file:///android_asset/talletec_error_page/talletec_error.html", shadowOf(activity.webView).getLastLoadedUrl());
	}

	@Test
	public void thePayButtonReportsEachPropAndOpensThePayPage() throws Exception {
		QuickPayActivity activity = quickPay();
		activity.findViewById(R.id.pay_button).performClick();
		assertNotNull(server.await("/stats?", "type=5", "id=p1", "appid=app9"));
		assertNotNull(server.await("/stats?", "type=5", "id=p2", "appid=app9"));
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebPayActivity.class.getName(), page.getComponent().getClassName());
		// The prop_ids extra reaches the pay URL unchanged, separators included.
		assertEquals(WebPayActivity.payUrl + "?prop_ids=p1###p2", page.getStringExtra("url"));
	}

	@Test
	public void theSubmitButtonReportsEachPropAndCloses() throws Exception {
		QuickPayActivity activity = quickPay();
		activity.findViewById(R.id.submit_button).performClick();
		assertNotNull(server.await("type=6", "id=p1"));
		assertNotNull(server.await("type=6", "id=p2"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aFailedReportIsQueuedAndTheQueuedSenderSendsItAsEventSeven() throws Exception {
		// With this URL the reports fail, which sends them down the queueing path.
		StatisticsReporter.statsUrl = LocalServer.CLOSED;
		new StatisticsReporter().reportEvent("5", "app9", "p3", RuntimeEnvironment.getApplication(), true);
		new StatisticsReporter().reportEvent("5", "app9", "p4", RuntimeEnvironment.getApplication(), false);
		// Only p3 is queued, since only its call passed true; p4's call passed false.
		assertEquals(Arrays.asList("p3"), PendingQueue.queue);
		StatisticsReporter.statsUrl = server.url("/stats");
		// Replaying the queue sends p3 again under type 7, and afterwards the queue must be empty.
		new QueuedSender(RuntimeEnvironment.getApplication()).send();
		assertNotNull(server.await("type=7", "id=p3"));
		assertTrue(PendingQueue.queue.isEmpty());
	}
}
