/*
 * Checks A5Lib.A5Community against a local UserRecordServer that is started before and stopped
 * after each test. It covers run and level reports, the upload and download of key-value data, and
 * failures that stay quiet. download wraps the callback-based downloadData in a CompletableFuture,
 * so a test can wait with a timeout and sees a failure as an ExecutionException. Reports are sent
 * on other threads, so tests poll with Games.await.
 */
package com.brivotor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.brivotor.lib.data.A5PrefsDataManager;
import com.brivotor.lib.enums.A5AppFor;
import com.brivotor.lib.userrecord.A5UserRecordCB;
import com.brivotor.lib.userrecord.A5UserRecordData;
import com.brivotor.userrecord.UserRecordServer;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class A5UserRecordTest {

	private UserRecordServer server;

	@Before
	public void startServer() throws Exception {
		// Binds the fixed port, which the @After stop frees for the next test.
		server = new UserRecordServer(UserRecordServer.PORT);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static CompletableFuture<A5UserRecordData> download(String... keys) {
		CompletableFuture<A5UserRecordData> answer = new CompletableFuture<>();
		A5Lib.A5Community.downloadData(new A5UserRecordCB() {
			@Override
			public void onSuccess(A5UserRecordData data) {
				answer.complete(data);
			}

			@Override
			public void onFail(int code, String msg) {
				// The failure code and message end up in the exception text.
				answer.completeExceptionally(new Exception(code + " " + msg));
			}
		}, keys);
		return answer;
	}

	@Test
	public void runAndLevelResultsReachTheServer() throws Exception {
		Games.start(A5AppFor.CHINAUNICOM);
		// The start sends one run report, and each reportEmigrated sends an act report: true gives
		// actSubType 1 and false gives 2, with the level as actId and the score as value.
		A5Lib.A5Community.reportEmigrated("3", 1200, true);
		A5Lib.A5Community.reportEmigrated("4", 80, false);
		Games.await(() -> server.getReports().size() == 3);
		// Every report carries the install id kept in prefs, channel 2 (CHINAUNICOM here),
		// operator OTHER for the null IMSI, and pay type 2.
		String id = A5PrefsDataManager.getInstance().getStrData("a5_user_record_install_id");
		String base = "id=" + id + ", channel=2, operator=OTHER, payType=2";
		// Order matters: the run comes first, then the acts in call order.
		assertEquals("[{type=run, " + base + "}, {type=act, " + base + ", actType=1, actSubType=1, actId=3, value=1200}, {type=act, "
				+ base + ", actType=1, actSubType=2, actId=4, value=80}]", server.getReports().toString());
	}

	@Test
	public void uploadedDataComesBackAndAFailedDownloadSaysSo() throws Exception {
		Games.start(A5AppFor.OTHER);
		A5UserRecordData data = new A5UserRecordData();
		data.put("coins", "120");
		// A space and an ampersand in the value must survive the round trip.
		data.put("name", "小明 & co");
		A5Lib.A5Community.uploadData(data);
		A5UserRecordData answer = download("coins", "name", "absent").get(5, TimeUnit.SECONDS);
		assertEquals("120 小明 & co", answer.get("coins") + " " + answer.get("name"));
		// A key never uploaded comes back as null and does not fail the download.
		assertNull(answer.get("absent"));

		server.stop();
		// With the server stopped, the download must reach onFail within 10 seconds.
		assertThrows(ExecutionException.class, () -> download("coins").get(10, TimeUnit.SECONDS));
	}

	@Test
	public void afterDestroyAndWithTheServerStoppedReportsFailQuietly() throws Exception {
		server.stop();
		Games.start(A5AppFor.OTHER);
		// With the server down from the start, the report only logs "act failed" and does not
		// throw.
		A5Lib.A5Community.reportEmigrated("3", 1200, true);
		Games.await(() -> Games.logged("A5Lib_UserRecord", "act failed"));

		Games.start(A5AppFor.OTHER).pause().stop().destroy();
		// After destroy, a report is dropped straight away and logged as "act dropped", without
		// any wait.
		A5Lib.A5Community.reportEmigrated("5", 10, true);
		assertEquals(true, Games.logged("A5Lib_UserRecord", "act dropped"));
	}
}
