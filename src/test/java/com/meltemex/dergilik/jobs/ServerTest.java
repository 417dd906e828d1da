package com.meltemex.dergilik.jobs;

import org.example.appserver.AppTestServer;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** The app's server stand-in runs for each test of a job class that extends this one. */
public abstract class ServerTest {

    protected AppTestServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestServer.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }
}
