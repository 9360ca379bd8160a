/*
 * Keeps one WebSocket connection alive from a background HandlerThread. Every 3 seconds it checks
 * the connection and reconnects when the network is up, the socket is not open and no stop has
 * been requested. start stores the context and URI, resets sStop and launches the monitoring loop.
 * send and stop post their work to the same worker thread, so connecting, sending and closing run
 * one at a time in posting order. All state is static, so there is a single connection per
 * process.
 */
package com.jaldevex.android.amazinglocator.util;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.net.URI;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import com.galvera.libutils.http.ServerSetting;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class SocketUtil {

    private static final String TAG = "SocketUtil";
    private static Context sAppContext;
    private static WebSocketClient sClient;
    private static HandlerThread sWorkerThread;
    private static Handler sWorkerHandler;
    /**
     * Set to true only by close on the worker thread; updateImpl refuses to reconnect until start
     * resets it.
     */
    private static boolean sStop;
    private static URI sUri;

    public static boolean isRunning() {
        return sClient != null && sClient.isOpen();
    }

    public static void start(Context context, URI uri) {
        sAppContext = context;
        // sUri holds whatever ServerSetting.redirectSocket returns, and every reconnect attempt
        // uses that value.
        sUri = ServerSetting.redirectSocket(uri);
        sStop = false;

        sWorkerThread = new HandlerThread("socket-connection-monitor");
        sWorkerThread.start();

        sWorkerHandler = new Handler(sWorkerThread.getLooper());
        sWorkerHandler.post(() -> update());
    }

    /**
     * Each check schedules the next one 3000 ms later. The chain ends once stop has set
     * sWorkerHandler to null.
     */
    private static void update() {
        updateImpl();

        if (sWorkerHandler != null) {
            sWorkerHandler.postDelayed(() -> update(), 3000);
        }
    }

    private static void updateImpl() {
        if (!NetworkUtil.isNetworkConnected(sAppContext)) {
            Log.e(TAG, "network is not available.");
            return;
        }

        if (isRunning()) {
            Log.d(TAG, "socket is running.");
            return;
        }

        // This check follows the network and open-socket checks, so a new client is created only
        // when all three pass.
        if (sStop) {
            Log.e(TAG, "socket is stopped by user.");
            return;
        }

        Log.e(TAG, "try to reopen socket...");
        ToastUtil.warning("try to reopen socket...");

        connect();
    }

    private static void connect() {
        try {
            // sClient is replaced by a new client before each connection attempt, so isRunning
            // always refers to the latest attempt.
            sClient = new WebSocketClient(sUri) {
                @Override
                public void onOpen(ServerHandshake serverHandshake) {
                    Log.e(TAG, "onOpen:" + serverHandshake.getHttpStatusMessage());
                    ToastUtil.success("Socket已打开！");
                }

                @Override
                public void onMessage(String s) {
                    Log.e(TAG, "onMessage:" + s);
                }

                @Override
                public void onClose(int i, String s, boolean b) {
                    Log.e(TAG, String.format("onClose(%d, %s, %b)", i, s, b));
                    ToastUtil.warning("Socket已关闭！");
                }

                @Override
                public void onError(Exception e) {
                    Log.e(TAG, "onError:" + e.getMessage());
                    ToastUtil.error("Socket因错误断开！");
                }

                // Leaves the SSL parameters unchanged. The host is checked explicitly after
                // connectBlocking, using the default HostnameVerifier.
                @Override
                protected void onSetSSLParameters(SSLParameters sslParameters) {

                }
            };
            // Blocks the worker thread until the opening handshake completes or fails, which
            // delays queued sends and the next check.
            sClient.connectBlocking();

            HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
            // The cast to SSLSocket means this check expects a TLS connection. Any exception other
            // than SSLHandshakeException falls to the generic catch and is only printed.
            SSLSession s = ((SSLSocket)sClient.getSocket()).getSession();
            if (hv.verify(sUri.getHost(), s)) {
                Log.i(TAG, "verify host:" + sUri.getHost() + " success.");
            } else {
                String msg = "Expected " + sUri.getHost() + ", found " + s.getPeerPrincipal();
                Log.e(TAG, msg);
                // Thrown so the handler below closes the client. The next 3-second check then sees
                // it not running and tries again.
                throw new SSLHandshakeException(msg);
            }
        } catch (SSLHandshakeException e) {
            if (sClient != null) {
                sClient.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void send(String msg) {
        if (sWorkerHandler != null) {
            sWorkerHandler.post(() -> {
                // Runs on the worker thread after any queued connect. A message sent while the
                // socket is closed is logged and discarded, and after stop send posts nothing
                // because sWorkerHandler is null.
                if (!isRunning()) {
                    Log.e(TAG, "socket is not open.");
                    return;
                }
                sClient.send(msg);
            });
        }
    }

    public static void stop() {
        if (sWorkerHandler != null) {
            // quitSafely still delivers messages that are already due, so this close runs, while
            // the pending delayed update is dropped. Nulling sWorkerHandler also stops update from
            // rescheduling itself.
            sWorkerHandler.post(() -> close());
            sWorkerHandler = null;
        }
        if (sWorkerThread != null) {
            sWorkerThread.quitSafely();
            sWorkerThread = null;
        }
    }

    private static void close() {
        // sStop is set before closing so that a later updateImpl run does not reconnect.
        sStop = true;

        if (isRunning()) {
            sClient.close();
        }
    }
}
