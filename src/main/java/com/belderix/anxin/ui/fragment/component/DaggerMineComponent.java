/*
 * Builds the injector that fills MineFragment's presenter. Builder collects a MineModule and an
 * ApplicationComponent, and build() rejects either one if it is missing. The private constructor
 * then runs initialize, which chains the module factory, a DoubleCheck wrapper and a members
 * injector. inject() hands each fragment to that injector, so all fragments injected through one
 * component instance receive the same presenter.
 */
package com.belderix.anxin.ui.fragment.component;

import com.belderix.anxin.application.ApplicationComponent;
import com.belderix.anxin.ui.fragment.MineFragment;
import com.belderix.anxin.ui.fragment.MineFragment_MembersInjector;
import com.belderix.anxin.ui.fragment.contract.MineContract;
import com.belderix.anxin.ui.fragment.module.MineModule;
import com.belderix.anxin.ui.fragment.module.MineModule_ProvideMinePresentFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires MineFragment to its presenter; each component instance builds its own provider graph.
 */
public final class DaggerMineComponent implements MineComponent {
  private Provider<MineContract.Present> provideMinePresentProvider;

  private MembersInjector<MineFragment> mineFragmentMembersInjector;

  private DaggerMineComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck keeps the first presenter the factory returns, so provideMinePresent runs at
    // most once for each component.
    this.provideMinePresentProvider =
        DoubleCheck.provider(MineModule_ProvideMinePresentFactory.create(builder.mineModule));

    this.mineFragmentMembersInjector =
        MineFragment_MembersInjector.create(provideMinePresentProvider);
  }

  @Override
  public void inject(MineFragment fragment) {
    // The injector reads the cached provider, so this call must come after build(), which is the
    // only path to an instance.
    mineFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private MineModule mineModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public MineComponent build() {
      if (mineModule == null) {
        throw new IllegalStateException(MineModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMineComponent(this);
    }

    public Builder mineModule(MineModule mineModule) {
      // checkNotNull throws on null right away. Because of this, build() only sees null when a
      // setter was never called.
      this.mineModule = Preconditions.checkNotNull(mineModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
