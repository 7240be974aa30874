// stand-in for RxPermissions RxPermissions
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * Runtime permissions as Rx streams: already granted ones answer at once, the others are asked
 * through a headless fragment and answer when Android reports back.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Context context;
    private final FragmentManager fragmentManager;

    public RxPermissions(FragmentActivity activity) {
        context = activity;
        fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        context = fragment.getActivity();
        fragmentManager = fragment.getChildFragmentManager();
    }

    /**
     * One boolean per upstream item: true only if every permission is granted.
     */
    public <T> ObservableTransformer<T, Boolean> ensure(String... permissions) {
        return upstream -> upstream.concatMap(o -> requestEach(permissions).all(p -> p.granted).toObservable());
    }

    /**
     * One Permission per name, in the order given.
     */
    public Observable<Permission> requestEach(String... permissions) {
        // Given no permissions, this stub's stream just completes and ensure emits true for each
        // upstream item, whereas RxPermissions rejects an empty permission list with
        // IllegalArgumentException.
        return Observable.defer(() -> {
            RxPermissionsFragment fragment = fragment();
            List<String> toAsk = new ArrayList<>();
            for (String permission : permissions) {
                if (!granted(permission) && fragment.subjectFor(permission) == null) {
                    toAsk.add(permission);
                }
            }
            if (!toAsk.isEmpty()) {
                fragment.request(toAsk.toArray(new String[0]));
            }
            List<Observable<Permission>> answers = new ArrayList<>();
            for (String permission : permissions) {
                answers.add(granted(permission) ? Observable.just(new Permission(permission, true)) : fragment.subjectFor(permission));
            }
            return Observable.concat(answers);
        });
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private RxPermissionsFragment fragment() {
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
