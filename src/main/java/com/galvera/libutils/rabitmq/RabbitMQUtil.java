/*
 * Runs one background subscriber that connects to the broker, declares the exchange and queue,
 * consumes messages and reconnects after failures. init stops any previous subscriber, builds the
 * connection factory on the calling thread and starts a new thread. stopSubscrib clears running,
 * interrupts that thread and aborts the live connection. A thread keeps working only while
 * isCurrent holds, that is, while running is set and it is still the stored subscribeThread, so a
 * thread replaced by a later init exits at its next check. The queue and routing key setters take
 * effect at the next init, while dealHandler is read for each message.
 */
package com.galvera.libutils.rabitmq;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;

import java.nio.charset.StandardCharsets;

/**
 * 推送消息订阅(RabbitMQ)。
 * 队列 queueName(持久)绑定到直连交换机 EXCHANGE 的路由键 routingKeyClient,收到的每条消息(UTF-8 JSON)
 * 以 what=MSG_RECEIVED、obj=文本 发给 dealHandler;首次订阅成功后发 what=MSG_UPLOAD_DEVICE,让服务上报本机信息。
 * 服务器地址:系统属性 apses.mq("主机:端口"),未设置时为 DEFAULT_BROKER;账号:系统属性 apses.mq.user、apses.mq.password,
 * 未设置时为 guest/guest。断线后每 5 秒重连。
 */
public class RabbitMQUtil {
    private static final String TAG = "RabbitMQUtil";
    public static final String PROPERTY = "apses.mq";
    public static final String USER_PROPERTY = "apses.mq.user";
    public static final String PASSWORD_PROPERTY = "apses.mq.password";
    /** 推送服务所在主机 */
    public static final String DEFAULT_BROKER = "push.example:5672";
    public static final String EXCHANGE = "apses.push";
    public static final int MSG_RECEIVED = 100001;
    public static final int MSG_UPLOAD_DEVICE = 100002;
    private static final long RETRY_MILLIS = 5000;

    private static RabbitMQUtil instance;

    private Handler dealHandler;
    private String queueName;
    private String routingKeyClient;
    private Thread subscribeThread;
    private volatile boolean running;
    private volatile Connection connection;

    public static synchronized RabbitMQUtil getInstance() {
        if (instance == null) {
            instance = new RabbitMQUtil();
        }
        return instance;
    }

    public void setDealHandler(Handler dealHandler) {
        this.dealHandler = dealHandler;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    public void setRoutingKeyClient(String routingKeyClient) {
        this.routingKeyClient = routingKeyClient;
    }

    /** 开始订阅;已在订阅的先停止 */
    public synchronized void init() {
        stopSubscrib();
        // The factory is built here, on the caller's thread, so a port that is not a number throws
        // from init after the old subscriber has already stopped.
        final ConnectionFactory factory = createFactory();
        // A null queue name becomes the empty string, which later asks the broker for a
        // server-named queue; a null routing key falls back to the queue name.
        final String queue = queueName == null ? "" : queueName;
        final String routingKey = routingKeyClient == null ? queue : routingKeyClient;
        running = true;
        subscribeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                subscribe(factory, queue, routingKey);
            }
        }, "rabbitmq-subscribe");
        subscribeThread.start();
    }

    /** 停止订阅并断开连接 */
    public synchronized void stopSubscrib() {
        running = false;
        if (subscribeThread != null) {
            subscribeThread.interrupt();
            subscribeThread = null;
        }
        closeConnection();
    }

    static String broker() {
        String value = System.getProperty(PROPERTY);
        return value == null || value.trim().isEmpty() ? DEFAULT_BROKER : value.trim();
    }

    private ConnectionFactory createFactory() {
        String broker = broker();
        // The last colon splits host from port: h:5673 gives host h and port 5673, and a value
        // without a colon uses the default AMQP port.
        int colon = broker.lastIndexOf(':');
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost(colon < 0 ? broker : broker.substring(0, colon));
        factory.setPort(colon < 0 ? ConnectionFactory.DEFAULT_AMQP_PORT : Integer.parseInt(broker.substring(colon + 1)));
        factory.setUsername(System.getProperty(USER_PROPERTY, ConnectionFactory.DEFAULT_USER));
        factory.setPassword(System.getProperty(PASSWORD_PROPERTY, ConnectionFactory.DEFAULT_PASS));
        factory.setConnectionTimeout(10 * 1000);
        // The library's own recovery is off, and subscribe handles reconnection by itself.
        factory.setAutomaticRecoveryEnabled(false);
        return factory;
    }

    private void subscribe(ConnectionFactory factory, String queue, String routingKey) {
        // Local to one thread, so MSG_UPLOAD_DEVICE is sent after the first successful
        // subscription of each init and not after reconnects.
        boolean deviceAsked = false;
        Connection conn = null;
        while (isCurrent() && !Thread.currentThread().isInterrupted()) {
            try {
                conn = factory.newConnection();
                synchronized (this) {
                    // stopSubscrib or a newer init may have run during the connect. In that case
                    // the new connection is not published, and the release after the loop aborts
                    // it.
                    if (!isCurrent()) {
                        break;
                    }
                    connection = conn;
                }
                final Channel channel = conn.createChannel();
                channel.exchangeDeclare(EXCHANGE, "direct", true);
                // A named queue is durable, non-exclusive and kept when unused. An empty name
                // yields a server-named, exclusive, auto-delete queue, and an empty routing key
                // then binds with that generated name.
                String declared = channel.queueDeclare(queue, !queue.isEmpty(), queue.isEmpty(), queue.isEmpty(), null).getQueue();
                channel.queueBind(declared, EXCHANGE, routingKey.isEmpty() ? declared : routingKey);
                channel.basicConsume(declared, false, new DefaultConsumer(channel) {
                    @Override
                    public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties, byte[] body) throws java.io.IOException {
                        send(MSG_RECEIVED, new String(body, StandardCharsets.UTF_8));
                        // autoAck is false, so each message is acknowledged only after send has
                        // run.
                        channel.basicAck(envelope.getDeliveryTag(), false);
                    }
                });
                Log.i(TAG, "subscribed " + declared + " at " + factory.getHost() + ":" + factory.getPort());
                if (!deviceAsked) {
                    deviceAsked = true;
                    send(MSG_UPLOAD_DEVICE, null);
                }
                synchronized (this) {
                    // wait releases the monitor so init and stopSubscrib can run, and the one
                    // second timeout rechecks the state. When the connection closes without an
                    // exception, the outer loop reconnects at once, without the retry pause.
                    while (isCurrent() && conn.isOpen()) {
                        wait(1000);
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt from stopSubscrib ends the thread, and the connection is released
                // after the loop.
                break;
            } catch (Exception e) {
                Log.i(TAG, "subscribe failed: " + e.getMessage());
                // Any other failure, such as a refused connection or a declare error, aborts the
                // connection and retries after RETRY_MILLIS.
                release(conn);
                conn = null;
                try {
                    Thread.sleep(RETRY_MILLIS);
                } catch (InterruptedException ie) {
                    break;
                }
            }
        }
        release(conn);
    }

    private synchronized boolean isCurrent() {
        return running && subscribeThread == Thread.currentThread();
    }

    private void release(Connection conn) {
        if (conn == null) {
            return;
        }
        synchronized (this) {
            // Clears the shared field only if it still points at this connection, so a newer
            // connection is left in place.
            if (connection == conn) {
                connection = null;
            }
        }
        try {
            conn.abort(1000);
        } catch (Exception ignored) {
        }
    }

    private void send(int what, Object obj) {
        Handler handler = dealHandler;
        if (handler != null) {
            Message message = Message.obtain();
            message.what = what;
            message.obj = obj;
            handler.sendMessage(message);
        }
    }

    private void closeConnection() {
        Connection conn = connection;
        connection = null;
        if (conn != null) {
            try {
                conn.abort(1000);
            } catch (Exception ignored) {
            }
        }
    }
}
