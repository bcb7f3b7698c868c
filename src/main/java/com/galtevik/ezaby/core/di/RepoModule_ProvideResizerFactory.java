/*
 * Builds a Resizer by passing an Android Context to RepoModule.provideResizer. The Context is
 * resolved only when get() runs, and the static provideResizer turns a null result into a
 * NullPointerException.
 */
package com.galtevik.ezaby.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.echodev.resizer.Resizer;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepoModule_ProvideResizerFactory implements Factory<Resizer> {
  private final RepoModule module;

  private final Provider<Context> contextProvider;

  public RepoModule_ProvideResizerFactory(RepoModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Resizer get() {
    // No Resizer is kept; each call builds one through the module again.
    return provideResizer(module, contextProvider.get());
  }

  public static RepoModule_ProvideResizerFactory create(RepoModule module, Provider<Context> contextProvider) {
    return new RepoModule_ProvideResizerFactory(module, contextProvider);
  }

  public static Resizer provideResizer(RepoModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideResizer(context));
  }
}
