/*
 * Declares the activity-scoped component that fills a BranchListActivity, with BranchListModule as
 * its module and ApplicationComponent as its dependency.
 */
package com.belderix.anxin.ui.activity.device.component;

import com.belderix.anxin.application.ApplicationComponent;
import com.belderix.anxin.enumeration.PerActivity;
import com.belderix.anxin.ui.activity.device.BranchListActivity;
import com.belderix.anxin.ui.activity.device.module.BranchListModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,modules = BranchListModule.class)
public interface BranchListComponent {
    /**
     * Pass the activity after it exists; this call sets its injected members.
     */
    void inject(BranchListActivity activity);
}
