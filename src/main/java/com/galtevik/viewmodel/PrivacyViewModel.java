/*
 * Loads either the privacy policy or the terms from appApi into one shared privacyTerms field.
 * loadPrivacy and loadTerms are built the same way: set loading true, subscribe a hand-written
 * observer, and keep it in disposables. On success the observer clears loading and writes either
 * the terms or the server message. On error it clears loading and calls handleError.
 */
package com.galtevik.viewmodel;

import a0.o.r;

import app.core.base.viewmodel.BaseViewModel;

import com.galtevik.network.apis.AppApi;
import com.galtevik.network.request.PrivacyRequest;
import com.galtevik.network.request.TermsRequest;

import d0.a.o;

import java.util.List;

public final class PrivacyViewModel extends BaseViewModel {
    public final AppApi appApi;
    /**
     * Both loaders write here, so when both run, whichever response arrives last decides what it
     * holds.
     */
    public final r<List<Object>> privacyTerms = new r<>();

    public PrivacyViewModel(AppApi appApi) {
        this.appApi = appApi;
    }

    /**
     * Privacy content is read from getTerms() on the PrivacyRequest, the same accessor name the
     * terms response uses.
     */
    public final void loadPrivacy() {
        getLoading().i(Boolean.TRUE);
        d0.a.r.a compositeDisposable = this.disposables;
        o<PrivacyRequest> single = this.appApi.getPrivacy().a(d0.a.w.a.c).e(d0.a.w.a.b);
        d0.a.v.a observer = new d0.a.v.a() {
            @Override
            public void a(Object result) {
                PrivacyRequest privacyRequest = (PrivacyRequest) result;
                PrivacyViewModel.this.getLoading().j(Boolean.FALSE);
                r target;
                Object value;
                // The status picks both target and value, so one j call covers both outcomes. True
                // sends the terms list to privacyTerms, and false sends the message to the error
                // target.
                if (privacyRequest.getStatus()) {
                    target = PrivacyViewModel.this.privacyTerms;
                    value = privacyRequest.getTerms();
                } else {
                    target = PrivacyViewModel.this.getErrorMessage();
                    value = privacyRequest.getMessage();
                }
                target.j(value);
            }

            @Override
            public void b(Throwable error) {
                PrivacyViewModel.this.getLoading().j(Boolean.FALSE);
                PrivacyViewModel.this.handleError(error);
            }
        };
        // The observer is both subscribed through single.c and handed to disposables through c.
        single.c(observer);
        compositeDisposable.c(observer);
    }

    /**
     * Mirrors loadPrivacy except for the API call and the response type. Its result lands in the
     * same privacyTerms field and replaces any privacy content already there.
     */
    public final void loadTerms() {
        getLoading().i(Boolean.TRUE);
        d0.a.r.a compositeDisposable = this.disposables;
        o<TermsRequest> single = this.appApi.getTerms().a(d0.a.w.a.c).e(d0.a.w.a.b);
        d0.a.v.a observer = new d0.a.v.a() {
            @Override
            public void a(Object result) {
                TermsRequest termsRequest = (TermsRequest) result;
                PrivacyViewModel.this.getLoading().j(Boolean.FALSE);
                r target;
                Object value;
                // As in loadPrivacy, a true status writes getTerms() to privacyTerms and a false
                // status writes getMessage() to the error target.
                if (termsRequest.getStatus()) {
                    target = PrivacyViewModel.this.privacyTerms;
                    value = termsRequest.getTerms();
                } else {
                    target = PrivacyViewModel.this.getErrorMessage();
                    value = termsRequest.getMessage();
                }
                target.j(value);
            }

            @Override
            public void b(Throwable error) {
                // Loading is cleared before handleError runs, matching the success path, so the
                // flag ends false on both outcomes.
                PrivacyViewModel.this.getLoading().j(Boolean.FALSE);
                PrivacyViewModel.this.handleError(error);
            }
        };
        single.c(observer);
        compositeDisposable.c(observer);
    }
}
