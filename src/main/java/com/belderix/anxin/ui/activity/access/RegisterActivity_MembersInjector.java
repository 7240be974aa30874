/*
 * Puts the presenter into RegisterActivity's present field by taking one value from the provider
 * it was created with. DaggerRegisterComponent supplies a caching provider, so every inject call
 * on one component assigns the same presenter instance.
 */
package com.belderix.anxin.ui.activity.access;

import com.belderix.anxin.ui.activity.access.contract.RegisterContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<RegisterContract.Present> presentProvider;

  public RegisterActivity_MembersInjector(Provider<RegisterContract.Present> presentProvider) {
    this.presentProvider = presentProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<RegisterContract.Present> presentProvider) {
    return new RegisterActivity_MembersInjector(presentProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // injectMembers rejects null with NullPointerException, while the static injectPresent has no
    // such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.present = presentProvider.get();
  }

  public static void injectPresent(
      RegisterActivity instance, Provider<RegisterContract.Present> presentProvider) {
    instance.present = presentProvider.get();
  }
}
