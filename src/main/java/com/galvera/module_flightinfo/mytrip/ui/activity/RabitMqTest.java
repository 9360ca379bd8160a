/*
 * Test screen that publishes strings to a RabbitMQ queue from a background thread. Tapping send
 * configures the shared ConnectionFactory, starts the publisher thread if none is alive, and
 * appends a message to an in-memory deque. The thread takes messages from the front of that deque
 * and publishes each with publisher confirms, putting a failed one back at the front before
 * reconnecting. The stop button and onDestroy interrupt the thread, which ends its loop, while
 * initView sets up the RabbitMQUtil singleton with a handler that shows results as toasts.
 */
package com.galvera.module_flightinfo.mytrip.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.rabitmq.RabbitMQUtil;
import com.galvera.module_flightinfo.R;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

public class RabitMqTest extends BaseActivity {
    private ConnectionFactory connectionFactory = new ConnectionFactory();
    /**
     * Unbounded deque shared between the click handler, which appends, and the publisher thread,
     * which takes from the front; unsent messages stay in it across reconnects.
     */
    private BlockingDeque<String> messageQueue = new LinkedBlockingDeque<String>();
    private Button sendButton,stopButton;
    private Thread consumerThread;

    @Override
    public int bindLayout() {
        return R.layout.flightinfo_test_activity;
    }

    @Override
    public void initView(View view) {
        sendButton = view.findViewById(R.id.btn_send);
        stopButton = view.findViewById(R.id.btn_stop);
        RabbitMQUtil rabbitMQUtil = RabbitMQUtil.getInstance();
        rabbitMQUtil.init();
        rabbitMQUtil.setDealHandler(new ToastHandler());
    }

    @Override
    public void addListener() {
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                configureConnection();
                startConsumer("");
                enqueueMessage("messageData");

            }
        });

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (consumerThread != null) {
                    consumerThread.interrupt();
                }
            }
        });
    }

    /**
     * 链接配置
     */
    private void configureConnection(){
        connectionFactory.setHost("");
        connectionFactory.setPort(5672);
        connectionFactory.setUsername("");
        connectionFactory.setPassword("");
        connectionFactory.setAutomaticRecoveryEnabled(true);
    }

    private void startConsumer(final String queueName) {
        // Guard so that repeated send taps reuse the running thread instead of opening a second
        // connection.
        if (consumerThread != null && consumerThread.isAlive()) {
            return;
        }
        consumerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Outer loop runs one pass per connection. Any failure other than an interrupt
                // waits 5000 ms and opens a new connection, while an interrupt breaks out.
                while (true) {
                    Connection connection = null;
                    try {
                        connection = connectionFactory.newConnection();
                        Channel channel = connection.createChannel();
                        // Puts the channel in confirm mode, so waitForConfirmsOrDie can block
                        // until the broker acknowledges each publish.
                        channel.confirmSelect();
                        while (true) {
                            // Blocks until a message is available; an interrupt here surfaces as
                            // InterruptedException and stops the thread.
                            String message = messageQueue.takeFirst();
                            try {
                                channel.basicPublish("", queueName, null, message.getBytes());
                                channel.waitForConfirmsOrDie();
                            } catch (Exception e) {
                                // Requeues at the front so the failed message is retried first and
                                // order is kept. Rethrowing lets the outer catch choose between
                                // stopping on an interrupt and reconnecting on anything else.
                                messageQueue.putFirst(message);
                                throw e;
                            }
                        }
                    } catch (InterruptedException e) {
                        break;
                    } catch (Exception e) {
                        try {
                            Thread.sleep(5000);
                        } catch (InterruptedException e1) {
                            break;
                        }
                    } finally {
                        if (connection != null) {
                            // abort closes the connection without waiting, so a failed connection
                            // is dropped before the next attempt or before the thread ends.
                            connection.abort();
                        }
                    }
                }
            }
        });
        consumerThread.start();
    }

    void enqueueMessage(String message) {
        try {
            messageQueue.putLast(message);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void addBusiness(Context context) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (consumerThread != null) {
            consumerThread.interrupt();
        }
    }

    static class ToastHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 100001:
                    String message = msg.obj+"";
                    ToastUtils.showShortToast(message);
                    break;
            }
        }

    }
}
