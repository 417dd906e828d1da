/*
 * Dagger factory that creates a new PushImageFetcher from the provided Context on each get() call;
 * it keeps no instance itself.
 */
package com.obsalio;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushImageFetcher_Factory implements Factory<PushImageFetcher> {
  private final Provider<Context> contextProvider;

  public PushImageFetcher_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PushImageFetcher get() {
    return new PushImageFetcher(contextProvider.get());
  }

  public static PushImageFetcher_Factory create(Provider<Context> contextProvider) {
    return new PushImageFetcher_Factory(contextProvider);
  }

  /**
   * Builds the fetcher directly from a given Context without going through a provider.
   */
  public static PushImageFetcher newInstance(Context context) {
    return new PushImageFetcher(context);
  }
}
