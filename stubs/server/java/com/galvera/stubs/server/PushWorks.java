/*
 * Stand-in for the airport back end: the sending side of the push service. A message for a user is
 * kept in the "messages" collection (which the unread count and the message lists read) with its
 * kind's name, and published to the RabbitMQ broker (system property apses.mq, host:port) on the direct exchange
 * "apses.push", once for each device the user's app registered (POST device), with the routing key
 * "<phone>-<the device's unique code>" that the app's RabbitMQUtil subscribes with.
 */
package com.galvera.stubs.server;

import com.galvera.stubs.server.ApsesServer.Call;
import com.galvera.stubs.server.ApsesServer.Fail;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.MessageProperties;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

final class PushWorks {

    static final String EXCHANGE = "apses.push";

    private PushWorks() {
    }

    /** POST rabbit/send {userId|username, infoCode, title, content, remarks}: stores the message and pushes it to the user's devices. */
    static Object send(Call c, Route r) throws Fail {
        ApsesServer s = c.server();
        Map<String, Object> user = null;
        for (Map<String, Object> u : s.records("users")) {
            if (Route.same(u.get("userId"), c.in.get("userId"))) {
                user = u;
            }
        }
        if (user == null) {
            user = Works.userByName(s, c.str("username"));
        }
        if (user == null) {
            throw new Fail(404, "用户不存在");
        }
        Date now = new Date();
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("infoCode", c.str("infoCode"));
        message.put("title", c.str("title"));
        message.put("content", c.str("content"));
        message.put("remarks", c.str("remarks"));
        message.put("nowSendTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(now));
        message.put("isRead", "0");
        String payload = ApsesServer.GSON.toJson(message);

        Map<String, Object> record = new LinkedHashMap<>(message);
        record.put("id", Route.nextId(s.records("messages"), "id"));
        record.put("userId", String.valueOf(user.get("userId")));
        record.put("type", c.str("infoCode"));
        record.put("typeName", typeName(s, c.str("infoCode")));
        record.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        s.records("messages").add(record);

        int sent = 0;
        for (Map<String, Object> device : s.records("devices")) {
            if (Route.same(device.get("userId"), user.get("userId"))) {
                publish(user.get("phone") + "-" + device.get("uniqueCode"), payload);
                sent++;
            }
        }
        Map<String, Object> out = new LinkedHashMap<>(record);
        out.put("devices", sent);
        return out;
    }

    /** A kind's name: as its stored messages name it, else as the message types' dictionary (TYPECODE: code, "name|icon"). */
    private static Object typeName(ApsesServer s, String type) {
        for (Map<String, Object> m : s.records("messages")) {
            if (Route.same(m.get("type"), type) && m.get("typeName") != null) {
                return m.get("typeName");
            }
        }
        for (Map<String, Object> d : s.records("config_dict_items")) {
            if ("TYPECODE".equals(d.get("categoryCode")) && Route.same(d.get("title"), type)) {
                return Works.str(d.get("value")).split("[|]")[0];
            }
        }
        return null;
    }

    static void publish(String routingKey, String payload) throws Fail {
        String broker = System.getProperty("apses.mq", "127.0.0.1:5672");
        int colon = broker.lastIndexOf(':');
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost(colon < 0 ? broker : broker.substring(0, colon));
        factory.setPort(colon < 0 ? ConnectionFactory.DEFAULT_AMQP_PORT : Integer.parseInt(broker.substring(colon + 1)));
        try (Connection conn = factory.newConnection(); Channel channel = conn.createChannel()) {
            channel.exchangeDeclare(EXCHANGE, "direct", true);
            channel.basicPublish(EXCHANGE, routingKey, MessageProperties.PERSISTENT_TEXT_PLAIN, payload.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new Fail(503, "推送服务不可用: " + e.getMessage());
        }
    }
}
