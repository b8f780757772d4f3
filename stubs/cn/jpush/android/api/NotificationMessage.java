// Stand-in for the JPush SDK's NotificationMessage (not served by any registry): a pushed notification.
package cn.jpush.android.api;

public class NotificationMessage {

    /** the notification's extras, a JSON text */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras=" + notificationExtras + "}";
    }
}
