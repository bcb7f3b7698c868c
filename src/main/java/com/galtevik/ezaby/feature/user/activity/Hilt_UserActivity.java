/*
 * Base activity that injects UserActivity and provides Hilt's ViewModel factory. A
 * context-available listener added in the constructor calls inject. inject reaches
 * UserActivity_GeneratedInjector through an ActivityComponentManager that is built lazily. After
 * super.onCreate, the manager's SavedStateHandleHolder is fetched and, if invalid, given the
 * default creation extras; onDestroy clears it. ViewModels are created by Hilt's factory wrapped
 * around the default one.
 */
package com.galtevik.ezaby.feature.user.activity;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for UserActivity, as Hilt generates it for an @AndroidEntryPoint activity: injects the
 * activity through UserActivity_GeneratedInjector and gives it the Hilt ViewModel factory.
 */
public abstract class Hilt_UserActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
  /**
   * Null until onCreate calls initSavedStateHandleHolder, so onDestroy must check it before
   * clearing.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Marked volatile so the unlocked read in componentManager never sees a partly constructed
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * A dedicated lock for creating the component manager, held by nothing outside this class.
   */
  private final Object componentManagerLock = new Object();

  /**
   * This makes inject idempotent: only the first call reaches the injector.
   */
  private boolean injected = false;

  protected Hilt_UserActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection happens when the context becomes available, before onCreate runs.
    addOnContextAvailableListener(context -> inject());
  }

  private void initSavedStateHandleHolder() {
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // When the holder reports itself invalid, it receives the activity's default ViewModel
    // creation extras.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Placed after super.onCreate, when inject has already run through the context listener and
    // the manager exists.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder is null if onCreate did not reach initSavedStateHandleHolder, and then there is
    // nothing to clear.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The first null check avoids locking on every call. The second, made under the lock, stops
    // two threads both creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // Setting the flag before the injector call turns any nested inject call into a no-op.
    if (!injected) {
      injected = true;
      ((UserActivity_GeneratedInjector) this.generatedComponent()).injectUserActivity(UnsafeCasts.<UserActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory builds @HiltViewModel classes and hands other ViewModel types to the
    // superclass factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
