// Stand-in for JPush SDK: a command result (cmd 10000 carries a vendor token in extra).
package cn.jpush.android.api;

import android.os.Bundle;

public class CmdMessage {
    public int cmd;
    public Bundle extra;
}
