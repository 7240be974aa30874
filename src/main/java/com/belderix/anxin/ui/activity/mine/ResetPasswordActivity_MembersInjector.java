/*
 * Fills ResetPasswordActivity.present from a Provider. The constructor and create only store the
 * provider, and each injection asks it for a value.
 */
package com.belderix.anxin.ui.activity.mine;

import com.belderix.anxin.ui.activity.mine.contract.ResetPsdContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordActivity_MembersInjector implements MembersInjector<ResetPasswordActivity> {
  private final Provider<ResetPsdContract.Present> presentProvider;

  public ResetPasswordActivity_MembersInjector(Provider<ResetPsdContract.Present> presentProvider) {
    this.presentProvider = presentProvider;
  }

  public static MembersInjector<ResetPasswordActivity> create(Provider<ResetPsdContract.Present> presentProvider) {
    return new ResetPasswordActivity_MembersInjector(presentProvider);
  }

  @Override
  public void injectMembers(ResetPasswordActivity instance) {
    // A null activity fails fast here; the static injectPresent below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.present = presentProvider.get();
  }

  /**
   * Sets the field directly from the given provider, without going through an injector instance.
   */
  public static void injectPresent(ResetPasswordActivity instance, Provider<ResetPsdContract.Present> presentProvider) {
    instance.present = presentProvider.get();
  }
}
