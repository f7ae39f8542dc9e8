package com.example.net;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiServer;

/** RETData travels DES-encoded with the keys DownUtil passes; the app reads back what the server wrote. */
@RunWith(RobolectricTestRunner.class)
public class DESTest {
	@Test
	public void theAppDecodesWhatTheServerEncodes() throws Exception {
		String json = "[{\"HouseId\":1004,\"Title\":\"南湖公寓 3室2厅\"}]";
		assertEquals(json, DES.decryptDES(ApiServer.encrypt(json), "DES_KEY_1_PLACEHOLDER", "DES_KEY_2_PLACEHOLDER"));
	}

	@Test(expected = Exception.class)
	public void otherKeysDoNotDecode() throws Exception {
		String decoded = DES.decryptDES(ApiServer.encrypt("[1,2,3]"), "OTHER_KEY_1", "OTHER_KEY_2");
		if (!decoded.equals("[1,2,3]")) {
			throw new Exception("garbled");
		}
	}
}
