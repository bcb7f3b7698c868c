/*
 * Runs the app check request with ClearDataConsumer applied to its AppValidation. The outcome goes
 * to validationLiveData, or to handleError on failure, and the loading flag is turned on first and
 * off in both callbacks.
 */
package com.galtevik.viewmodel;

import a0.o.r;

import app.core.base.viewmodel.BaseViewModel;

import com.galtevik.common.model.AppValidation;
import com.galtevik.network.apis.AppApi;

import d0.a.o;

public final class SplashViewModel extends BaseViewModel {
  public final AppApi appApi;
  public final r<AppValidation> validationLiveData;

  public SplashViewModel(AppApi appApi) {
    f0.p.b.i.g(appApi, "appApi");
    this.appApi = appApi;
    this.validationLiveData = new r<>();
  }

  public final void checkApp() {
    getLoading().i(Boolean.TRUE);
    d0.a.r.a compositeDisposable = this.disposables;
    o single = this.appApi.checkApp().a(d0.a.w.a.c).e(d0.a.w.a.b);
    ClearDataConsumer clearDataConsumer = ClearDataConsumer.instance;
    // The observer subscribes to this pairing with ClearDataConsumer, not to the plain request.
    o checkedSingle = new d0.a.u.e.c.a<>(single, clearDataConsumer);
    d0.a.v.a observer = new d0.a.v.a() {
      @Override
      public void a(Object obj) {
        AppValidation appValidation = (AppValidation) obj;
        f0.p.b.i.g(appValidation, "t");
        // Both paths clear the loading flag before publishing their result, so the flag never
        // stays on after a response or an error.
        SplashViewModel.this.getLoading().j(Boolean.FALSE);
        SplashViewModel.this.validationLiveData.j(appValidation);
      }

      @Override
      public void b(Throwable th) {
        f0.p.b.i.g(th, "e");
        SplashViewModel.this.getLoading().j(Boolean.FALSE);
        SplashViewModel.this.handleError(th);
      }
    };
    checkedSingle.c(observer);
    // The observer is added to the inherited disposables after subscribing, so it is tracked with
    // the model's other subscriptions.
    compositeDisposable.c(observer);
  }
}
