/*
 * Supplies SQLitePersistenceAdapter instances to Dagger: get() takes a Context and the Gson from
 * their providers and calls the constructor. create() wraps the providers, and newInstance()
 * builds from values that are already resolved.
 */
package com.obsalio;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SQLitePersistenceAdapter_Factory implements Factory<SQLitePersistenceAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public SQLitePersistenceAdapter_Factory(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SQLitePersistenceAdapter get() {
    // Each call builds a new adapter, which opens the database and starts its worker thread in the
    // constructor.
    return new SQLitePersistenceAdapter(contextProvider.get(), gsonProvider.get());
  }

  public static SQLitePersistenceAdapter_Factory create(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new SQLitePersistenceAdapter_Factory(contextProvider, gsonProvider);
  }

  public static SQLitePersistenceAdapter newInstance(Context context, Gson gson) {
    return new SQLitePersistenceAdapter(context, gson);
  }
}
