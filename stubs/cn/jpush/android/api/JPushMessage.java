// Stand-in for the JPush SDK's JPushMessage (not served by any registry): the result of an alias or tag operation.
package cn.jpush.android.api;

public class JPushMessage {

    private String alias;
    private int sequence;

    public String getAlias() {
        return alias;
    }

    public int getSequence() {
        return sequence;
    }
}
