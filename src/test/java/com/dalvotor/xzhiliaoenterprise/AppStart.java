/*
 * Launches the app once and prints every screen, first starting a stub server unless an API URL is
 * already set. Only a server it started itself is stopped at the end, even when a step fails.
 */
package com.dalvotor.xzhiliaoenterprise;

import com.dalvotor.xzhiliaoenterprise.stubserver.ApiStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here: under Robolectric, its host, the App and the manifest's launcher
 * activity are created as Android creates them, against the stand-in API server (started on a
 * free port unless xzl.api.url is given), and what the screen shows is printed. Not a test: run it
 * with the README's start command. Steps (-Dsteps, separated by ';') drive the screen:
 * tap:ID_OR_TEXT, type:ID=TEXT, back, restart (a later start of the app, its data kept).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        ApiStubServer server = null;
        if (System.getProperty("xzl.api.url") == null) {
            server = new ApiStubServer();
            // Port 0 lets the server choose a free port, and the returned URL becomes the property
            // the app's base URL is read from.
            System.setProperty("xzl.api.url", server.start(0));
        }
        System.out.println("API server: " + System.getProperty("xzl.api.url"));
        try {
            AppHost host = new AppHost();
            host.launch();
            System.out.println(host.screen());
            String steps = System.getProperty("steps", "");
            // An empty property, or doubled separators, yield empty pieces, which are skipped.
            for (String step : steps.split(";")) {
                step = step.trim();
                if (step.isEmpty()) {
                    continue;
                }
                System.out.println("> " + step);
                if (step.startsWith("tap:")) {
                    host.tap(step.substring(4));
                } else if (step.startsWith("type:")) {
                    // Splitting at the first '=' only lets the typed text contain '='; a step
                    // without '=' has no field[1] and fails.
                    String[] field = step.substring(5).split("=", 2);
                    host.type(field[0], field[1]);
                } else if (step.equals("back")) {
                    host.back();
                } else if (step.equals("restart")) {
                    // restart() returns a new host, which must replace the old one for the later
                    // steps.
                    host = host.restart();
                } else {
                    throw new IllegalArgumentException("unknown step: " + step);
                }
                System.out.println(host.screen());
            }
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }
}
