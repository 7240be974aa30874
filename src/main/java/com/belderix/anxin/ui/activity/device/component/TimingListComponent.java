/*
 * Declares the activity-scoped component for TimingListActivity, with TimingListModule as its
 * module and ApplicationComponent as its dependency.
 */
package com.belderix.anxin.ui.activity.device.component;

import com.belderix.anxin.application.ApplicationComponent;
import com.belderix.anxin.enumeration.PerActivity;
import com.belderix.anxin.ui.activity.device.TimingListActivity;
import com.belderix.anxin.ui.activity.device.module.TimingListModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,modules = TimingListModule.class)
public interface TimingListComponent {
    /**
     * Sets the timing list activity's injected presenter from this component's graph.
     */
    void inject(TimingListActivity activity);
}
