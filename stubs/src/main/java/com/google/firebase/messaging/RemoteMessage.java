// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging, not served by the registries): RemoteMessage.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A received message, read from the extras bundle it arrives in: "google.message_id", "from",
 * the notification fields under "gcm.n.*", and every other entry as data. No message arrives in
 * this build, since nothing connects to a messaging server.
 */
public final class RemoteMessage {
    private final Bundle bundle;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getMessageId() {
        String id = bundle.getString("google.message_id");
        return id != null ? id : bundle.getString("message_id");
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return Collections.unmodifiableMap(data);
    }

    public Notification getNotification() {
        // Any non-null gcm.n.e counts here, whereas the real SDK treats the message as a
        // notification only when that flag is "1".
        if (notification == null && bundle.getString("gcm.n.e") != null) {
            notification = new Notification(bundle);
        }
        return notification;
    }

    /**
     * Carries only body, channel, event time and click action; the real class also offers title,
     * icon, image and other fields.
     */
    public static class Notification {
        private final String body;
        private final String channelId;
        private final Long eventTime;
        private final String clickAction;

        Notification(Bundle bundle) {
            body = bundle.getString("gcm.n.body");
            channelId = bundle.getString("gcm.n.android_channel_id");
            clickAction = bundle.getString("gcm.n.click_action");
            String time = bundle.getString("gcm.n.event_time");
            Long parsed = null;
            if (time != null) {
                try {
                    parsed = Long.parseLong(time);
                } catch (NumberFormatException ignored) {
                }
            }
            eventTime = parsed;
        }

        public String getBody() {
            return body;
        }

        public String getChannelId() {
            return channelId;
        }

        public Long getEventTime() {
            return eventTime;
        }

        public String getClickAction() {
            return clickAction;
        }
    }
}
