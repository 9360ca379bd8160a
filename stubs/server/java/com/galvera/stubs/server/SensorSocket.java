/*
 * Stand-in for the indoor-navigation host's sensor socket: a small WebSocket server on 127.0.0.1
 * (Java-WebSocket) that records what the VR page's locator streams to it: the address (path and
 * query) each connection asked for, and every text message. The app reaches it through the system
 * property apses.socket (ServerSetting.redirectSocket keeps the path and query).
 */
package com.galvera.stubs.server;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class SensorSocket extends WebSocketServer {

    private final CountDownLatch started = new CountDownLatch(1);
    private final List<String> connections = new ArrayList<>();
    private final List<String> messages = new ArrayList<>();

    private SensorSocket() {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
    }

    /** Starts on a free port and waits until it listens. */
    public static SensorSocket open() {
        SensorSocket socket = new SensorSocket();
        socket.start();
        try {
            if (!socket.started.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("sensor socket did not start");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
        return socket;
    }

    public String url() {
        return "ws://127.0.0.1:" + getPort();
    }

    public synchronized List<String> connections() {
        return new ArrayList<>(connections);
    }

    public synchronized List<String> messages() {
        return new ArrayList<>(messages);
    }

    public void close() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public synchronized void onOpen(WebSocket conn, ClientHandshake handshake) {
        connections.add(handshake.getResourceDescriptor());
    }

    @Override
    public synchronized void onMessage(WebSocket conn, String message) {
        messages.add(message);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            System.err.println("[socket] " + ex);
        }
    }
}
