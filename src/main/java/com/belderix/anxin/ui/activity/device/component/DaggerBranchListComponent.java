/*
 * Assembles the branch list screen's graph. Its Builder takes a BranchListModule and an
 * ApplicationComponent, build() checks that both are set, and initialize links a memoized list
 * presenter provider to the activity's members injector. inject hands a BranchListActivity to that
 * injector, so every activity injected through one component instance shares one presenter.
 */
package com.belderix.anxin.ui.activity.device.component;

import com.belderix.anxin.application.ApplicationComponent;
import com.belderix.anxin.ui.activity.device.BranchListActivity;
import com.belderix.anxin.ui.activity.device.BranchListActivity_MembersInjector;
import com.belderix.anxin.ui.activity.device.contract.BranchListContract;
import com.belderix.anxin.ui.activity.device.module.BranchListModule;
import com.belderix.anxin.ui.activity.device.module.BranchListModule_ProvideLineListPresentFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBranchListComponent implements BranchListComponent {
  private Provider<BranchListContract.Present> provideLineListPresentProvider;

  private MembersInjector<BranchListActivity> branchListActivityMembersInjector;

  private DaggerBranchListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Wrapping the module factory in DoubleCheck means provideLineListPresent runs on the first
    // get() only; later requests reuse the result.
    this.provideLineListPresentProvider =
        DoubleCheck.provider(BranchListModule_ProvideLineListPresentFactory.create(builder.branchListModule));

    // This depends on the provider field assigned just above, so the order of these two
    // assignments matters.
    this.branchListActivityMembersInjector =
        BranchListActivity_MembersInjector.create(provideLineListPresentProvider);
  }

  @Override
  public void inject(BranchListActivity activity) {
    // The injector pulls the presenter from the cached provider and assigns it to the activity's
    // injected field.
    branchListActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private BranchListModule branchListModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Checks the module first and then the application component, so when both are missing the
     * exception names the module.
     */
    public BranchListComponent build() {
      if (branchListModule == null) {
        throw new IllegalStateException(BranchListModule.class.getCanonicalName()
            + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName()
            + " must be set");
      }
      return new DaggerBranchListComponent(this);
    }

    public Builder branchListModule(BranchListModule branchListModule) {
      // A null module fails here with a NullPointerException rather than being stored.
      this.branchListModule = Preconditions.checkNotNull(branchListModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
