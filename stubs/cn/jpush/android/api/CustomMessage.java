// Stand-in for the JPush SDK's CustomMessage (not served by any registry): a pushed in-app message.
package cn.jpush.android.api;

public class CustomMessage {
}
