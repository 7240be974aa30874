/*
 * Callback for one bind to a remote service, tied to a connector, a b record and a key. When
 * connected while the connector's b_3 is d_2.active, it wraps the binder into the record, stores
 * the record in connector.g_2 under the key and keeps it only if onASNLConnected does not return
 * -1. When disconnected, it drops that entry and removes each id that c.a returns for it from h_2,
 * first passing ids that start with "S-" on as a new n.
 */
package com.igexin.push.e;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.igexin.push.core.d_2;
import com.igexin.push.d.c.n;

import java.util.List;

class g implements ServiceConnection {

    final c connector;

    final b serviceInfo;
    final String key;

    g(c connector, b serviceInfo, String key) {
        this.connector = connector;
        this.serviceInfo = serviceInfo;
        this.key = key;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Callbacks that arrive while b_3 is not d_2.active change nothing, so no entry is stored.
        if (this.connector.b_3 == d_2.active) {
            try {
                this.serviceInfo.a(com.igexin.sdk.aidl.a.a(service));
                // Stored before onASNLConnected is called so the entry exists during that call; a
                // -1 result takes it out again.
                this.connector.g_2.put(this.key, this.serviceInfo);
                if (this.serviceInfo.c().onASNLConnected(this.serviceInfo.a(), this.serviceInfo.b(), this.key, 0L) == -1) {
                    this.connector.g_2.remove(this.key);
                } else if (com.igexin.push.core.g.l) {
                    this.serviceInfo.c().onASNLNetworkConnected();
                }
            } catch (Exception ase) {
                // Any exception while wrapping or notifying leaves no entry under the key.
                this.connector.g_2.remove(this.key);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        List<String> taskidList;
        if (this.connector.b_3 == d_2.active) {
            // The entry is looked up before removal; a key that was never stored, or was dropped
            // after a refused connection, has no tasks to hand back.
            b conn = (b) this.connector.g_2.get(this.key);
            this.connector.g_2.remove(this.key);
            if (conn == null) {
                return;
            }
            taskidList = c.a(this.connector, conn.e());
            if (taskidList.size() != 0) {
                for (int i = 0; i < taskidList.size(); i++) {
                    String taskid = taskidList.get(i);
                    // tasks tagged "S-" are handed back under their numeric id
                    if (taskid.startsWith("S-")) {
                        n pushTask = new n();
                        // For "S-42" the suffix "42" parses to 42 and the key passed on is rebuilt
                        // as "S-42"; a suffix such as "042" would be rebuilt as "S-42".
                        pushTask.a = Long.valueOf(taskid.substring(2));
                        com.igexin.push.core.f.a().g().a("S-" + String.valueOf(pushTask.a), pushTask, true);
                    }
                    // Every id, tagged or not, is removed from h_2.
                    this.connector.h_2.remove(taskid);
                }
            }
        }
    }
}
