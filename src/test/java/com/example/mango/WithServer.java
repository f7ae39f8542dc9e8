package com.example.mango;

import org.junit.After;
import org.junit.Before;

import apistub.ApiServer;

/** Each test runs on a fresh install, its shipped database copied, against a fresh API stand-in. */
public abstract class WithServer {
	protected ApiServer server;

	@Before
	public void startServer() throws Exception {
		server = AppTestSupport.startServer();
		AppTestSupport.waitForDatabase();
	}

	@After
	public void stopServer() {
		server.stop();
	}
}
