/*
 * Shared list of ids waiting to be sent again; as a Vector, each single call on it is
 * synchronized.
 */
package com.talletec.billing.pending;

import java.util.List;
import java.util.Vector;

/**
 * 文件描述: 尚未发送成功的 id
 */
public class PendingQueue {
    public static List<String> queue = new Vector<String>();
}
