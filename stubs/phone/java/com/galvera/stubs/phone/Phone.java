/*
 * Stand-in for the phone and its user: the program's start. Starts the server stand-in (on the port
 * apses.server.port, else a free one), points the app at it (system property apses.server) and its
 * push messages at a RabbitMQ broker on this machine
 * (apses.mq, default 127.0.0.1:5672) and the VR page's sensor stream at the socket stand-in
 * (SensorSocket, apses.socket), then runs the app under Robolectric as a phone does
 * (PhoneSession) and lets standard input drive it, one command a line:
 *   show | tap ID|TEXT[#n] | hold ID|TEXT[#n] | type ID TEXT | enter ID | back | shot FILE.png
 * It stops at the end of input.
 */
package com.galvera.stubs.phone;

import com.galvera.stubs.server.ApsesServer;
import com.galvera.stubs.server.SensorSocket;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public class Phone {

    /** The server stand-in, shared with the session (PhoneRunner keeps this class out of the sandbox). */
    private static ApsesServer server;

    public static ApsesServer server() {
        return server;
    }

    public static void main(String[] args) {
        server = ApsesServer.start(Integer.getInteger("apses.server.port", 0));
        System.setProperty("apses.server", server.url());
        SensorSocket socket = SensorSocket.open();
        System.setProperty("apses.socket", socket.url());
        if (System.getProperty("apses.mq") == null) {
            System.setProperty("apses.mq", "127.0.0.1:5672");
        }
        System.err.println("[phone] server stand-in at " + server.url());
        int status;
        try {
            Result result = new JUnitCore().run(PhoneSession.class);
            for (Failure f : result.getFailures()) {
                System.err.println("[phone] session failed: " + f.getTrace());
            }
            status = result.wasSuccessful() ? 0 : 1;
        } finally {
            server.stop();
            socket.close();
        }
        System.out.flush();
        System.exit(status);
    }
}
