/*
 * Checks first-start registration against a LocalServer that answers every request with a success
 * JSON carrying client number 42. A launch must send a report with the product, channel, imei and
 * pay fields, the reply's number must then be read back through AppInfo, and a second launch must
 * send nothing. A report to a closed port must count one send and one error and keep the number at
 * "0". The last test reads manifest meta-data through AppInfo and round-trips the fee model and
 * standard through the record files.
 */
package com.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calmei.jiangben.LocalServer;
import com.calmei.jiangben.PlaneFightActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegistrationTest {
	LocalServer server;

	@Before
	public void serve() throws Exception {
		server = new LocalServer("{\"type\":\"data_received_success\",\"customsn\":\"42\"}");
		// jsonUrl is static and read when the activity registers, so it must point here before any
		// activity is built.
		ServerConfig.jsonUrl = server.url("/get_json.php");
	}

	@After
	public void stop() {
		// Each test gets its own server on a free port, so this one is stopped and its recorded
		// requests go with it.
		server.stop();
	}

	@Test
	public void theFirstStartRegistersTheDeviceAndKeepsItsClientNumber() throws Exception {
		Robolectric.buildActivity(PlaneFightActivity.class).setup();
		// await polls the recorded requests for up to five seconds and gives null if none reaches
		// /get_json.php.
		String report = server.await("/get_json.php");
		assertNotNull(report);
		assertTrue(report, report.contains("\"producesn\":\"pf1001\"") && report.contains("\"channelsn\":\"ch01\"")
				&& report.contains("\"imei\"") && report.contains("\"payappsn\":\"pay01\""));
		// Polls up to 250 x 20 ms = 5 s for the stored number to change from "0".
		for (int i = 0; i < 250 && AppInfo.getClientSn().equals("0"); i++) {
			Thread.sleep(20);
		}
		assertEquals("42", AppInfo.getClientSn());

		// With the number stored a second launch must not register again; 300 ms leaves time for a
		// stray request to show.
		server.requests.clear();
		Robolectric.buildActivity(PlaneFightActivity.class).setup();
		Thread.sleep(300);
		assertTrue(server.requests.isEmpty());
	}

	@Test
	public void aFailedReportCountsAnErrorAndSavesNothing() {
		new AppInfo(Robolectric.buildActivity(Activity.class).get());
		// The report goes to port 1 on this machine, where it is expected to fail.
		ServerConfig.jsonUrl = LocalServer.CLOSED;
		// The counters are static and add up across tests, so only their change by one is checked.
		int sent = ServerConfig.sendCount, errors = ServerConfig.errorCount;
		new RegisterTask(new AppInfo()).run();
		assertEquals(sent + 1, ServerConfig.sendCount);
		assertEquals(errors + 1, ServerConfig.errorCount);
		assertEquals("0", AppInfo.getClientSn());
	}

	@Test
	public void theRecordsRoundTripThroughTheFileStoreAndTheMetaDataComesFromTheManifest() {
		AppInfo info = new AppInfo(Robolectric.buildActivity(Activity.class).get());
		assertEquals("pf1001", info.getProduceSn());
		assertEquals("ch01", info.getChannelCode());
		assertEquals("v1.0", info.getVersionInfo());
		assertEquals("1", info.getGameType());
		assertEquals("std1", AppInfo.getAppStandard());
		assertEquals("pay01", AppInfo.getPayAppSn());
		assertEquals("0", AppInfo.getMoreGameSn());

		// Until something is saved the fee model reads as "0".
		assertEquals("0", AppInfo.readFeeModel());
		AppInfo.saveFeeModel("pay77");
		assertEquals("pay77", AppInfo.readFeeModel());
		// Once saved, the fee model is also what getPayAppSn gives, in place of the manifest's
		// pay01.
		assertEquals("pay77", AppInfo.getPayAppSn());
		AppInfo.saveAppStandard("std9");
		assertEquals("std9", AppInfo.readAppStandard());
		assertTrue(RecordFiles.getInstance().exists("record_feemodle.txt"));
	}
}
