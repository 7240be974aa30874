// stand-in for RxPermissions' headless request fragment
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.subjects.ReplaySubject;
import io.reactivex.subjects.Subject;

/**
 * Asks Android for the permissions and hands each answer to the subject waiting for it.
 */
public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;
    /**
     * Unlike the library's fragment, this stub never calls setRetainInstance(true), so these
     * pending subjects are lost when the activity is recreated.
     */
    private final Map<String, Subject<Permission>> pending = new HashMap<>();

    Subject<Permission> subjectFor(String permission) {
        return pending.get(permission);
    }

    void request(String[] permissions) {
        for (String permission : permissions) {
            pending.put(permission, ReplaySubject.create());
        }
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            Subject<Permission> subject = pending.remove(permissions[i]);
            if (subject != null) {
                subject.onNext(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED));
                subject.onComplete();
            }
        }
    }
}
