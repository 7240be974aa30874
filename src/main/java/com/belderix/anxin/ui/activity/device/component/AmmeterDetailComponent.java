/*
 * Declares the ammeter detail screen's activity-scoped injection component, which draws on
 * ApplicationComponent and AmmeterDetailModule to fill an AmmeterDetailActivity.
 */
package com.belderix.anxin.ui.activity.device.component;

import com.belderix.anxin.application.ApplicationComponent;
import com.belderix.anxin.enumeration.PerActivity;
import com.belderix.anxin.ui.activity.device.AmmeterDetailActivity;
import com.belderix.anxin.ui.activity.device.module.AmmeterDetailModule;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = AmmeterDetailModule.class)
public interface AmmeterDetailComponent {
    /**
     * Called with the activity to set its injected fields; the implementing class overrides it
     * under this exact name.
     */
    void injcet(AmmeterDetailActivity activity);
}
