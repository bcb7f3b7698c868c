/*
 * Drives sign-up and sign-in by email, Google and Facebook through UserApi, and runs a tick
 * counter. Each request method passes TRUE to the loading holder and builds an observer whose a
 * method receives the response and whose b method receives a thrown error. That observer is then
 * handed to disposables. Successful register, login and Facebook responses are written through
 * transaction callbacks. Register then reports verificationSent, while login and Facebook post a
 * success message. Responses with a false status go to errorMessages or the inherited error
 * message, and thrown errors go to handleError.
 */
package com.galtevik.viewmodel;

import a0.o.r;

import app.core.base.viewmodel.BaseViewModel;
import app.core.callbacks.FacebookAuthTransaction;
import app.core.callbacks.GoogleAuthObserver;
import app.core.callbacks.LoginTransaction;
import app.core.callbacks.RegisterTransaction;
import app.outline.realm.queries.RealmQueries;

import com.galtevik.common.model.User;
import com.galtevik.network.apis.UserApi;
import com.galtevik.network.request.LoginRequest;
import com.galtevik.network.request.RegistrationRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import d0.a.n;
import d0.a.o;
import d0.a.u.e.b.j;
import d0.b.z_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class AuthViewModel extends BaseViewModel {
    /**
     * Holds the message map that register and Facebook responses carry when their status is false,
     * each key mapping to a list of strings.
     */
    public final r<HashMap<String, List<String>>> errorMessages = new r<>();
    public final r<Integer> counter;
    /**
     * Receives TRUE after a successful registration has been passed to the realm as a
     * RegisterTransaction.
     */
    public final r<Boolean> verificationSent = new r<>();
    public User user;
    public final UserApi userApi;
    /**
     * Receives each tick value that startCounter delivers.
     */
    public final r<Long> timer;

    public AuthViewModel(UserApi userApi) {
        this.userApi = userApi;
        this.counter = new r<>();
        this.timer = new r<>();
    }

    /**
     * Returns the user field when it is set; otherwise reads the first User from the realm. That
     * result is never stored back into user, so every call made while the field is null queries
     * again.
     */
    public final User getUser() {
        User current = user;
        if (current == null) {
            current = (User) RealmQueries.findFirst(realm, realm, User.class);
        }
        return current;
    }

    public final void register(Map<String, String> map) {
        getLoading().i(Boolean.TRUE);
        o<RegistrationRequest> single = userApi.register(map).a(d0.a.q.b.a.a()).e(d0.a.w.a.b);
        d0.a.v.a<RegistrationRequest> observer = new d0.a.v.a<RegistrationRequest>() {
            @Override
            public void a(RegistrationRequest request) {
                getLoading().j(Boolean.FALSE);
                if (request.getStatus()) {
                    realm.X(new RegisterTransaction(request));
                    User registered = request.getUser();
                    // Only the id goes into the log line: a user with id 7 logs as "user 7", and a
                    // missing user logs as "user null".
                    String message = "user " + (registered != null ? registered.getId() : null);
                    Object[] args = new Object[0];
                    o0.a.a.d.g(message, args);
                    verificationSent.i(Boolean.TRUE);
                } else {
                    // The failure map goes to errorMessages, whereas login sends its message to
                    // the inherited error message.
                    errorMessages.i(request.getMessage());
                }
            }

            @Override
            public void b(Throwable error) {
                getLoading().i(Boolean.FALSE);
                handleError(error);
            }
        };
        single.c(observer);
        disposables.c(observer);
    }

    public final void login(Map<String, String> map) {
        getLoading().i(Boolean.TRUE);
        o<LoginRequest> single = userApi.login(map).a(d0.a.q.b.a.a()).e(d0.a.w.a.b);
        d0.a.v.a<LoginRequest> observer = new d0.a.v.a<LoginRequest>() {
            @Override
            public void a(LoginRequest request) {
                getLoading().j(Boolean.FALSE);
                if (request.getStatus()) {
                    // A true status without a user stores nothing and posts no success message;
                    // only the loading holder changes.
                    if (request.getUser() != null) {
                        realm.X(new LoginTransaction(request));
                        Object[] args = new Object[1];
                        User loggedIn = request.getUser();
                        args[0] = loggedIn != null ? loggedIn.getName() : null;
                        o0.a.a.d.g("user is : %s", args);
                        getSuccessMessage().i("login success");
                    }
                } else {
                    getErrorMessage().i(request.getMessage());
                }
            }

            @Override
            public void b(Throwable error) {
                getLoading().i(Boolean.FALSE);
                handleError(error);
            }
        };
        single.c(observer);
        disposables.c(observer);
    }

    /**
     * Pulls the account from the finished Google task; when getResult throws ApiException the
     * error is logged and no request is sent.
     */
    public final void handleGoogleSignIn(Task<GoogleSignInAccount> completedTask, String token) {
        try {
            googleLogin(completedTask.getResult(ApiException.class), token);
        } catch (ApiException e) {
            o0.a.a.d.b(e);
        }
    }

    public final void googleLogin(GoogleSignInAccount account, String token) {
        if (account != null) {
            HashMap<String, String> map = new HashMap<>();
            // Prefixing with an empty string turns a null account field into the text "null", so
            // the map never holds a null for these three keys.
            map.put("google_id", "" + account.g);
            map.put("name", "" + account.p);
            map.put("email", "" + account.i);
            map.put("token", token);
            // The token is removed from a copy, so the logged map shows only google_id, name and
            // email while the request map keeps all four.
            HashMap<String, String> logged = new HashMap<>(map);
            logged.remove("token");
            String message = "google " + logged;
            Object[] args = new Object[0];
            o0.a.a.d.g(message, args);
            getLoading().i(Boolean.TRUE);
            o<RegistrationRequest> single = userApi.googleAuth(map).a(d0.a.w.a.c).e(d0.a.w.a.b);
            // Google responses are handled by GoogleAuthObserver, which is given this view model.
            GoogleAuthObserver observer = new GoogleAuthObserver(this);
            single.c(observer);
            disposables.c(observer);
        }
    }

    public final void facebookLogin(Map<String, String> map) {
        getLoading().i(Boolean.TRUE);
        o<RegistrationRequest> single = userApi.facebookAuth(map).a(d0.a.w.a.c).e(d0.a.w.a.b);
        d0.a.v.a<RegistrationRequest> observer = new d0.a.v.a<RegistrationRequest>() {
            @Override
            public void a(RegistrationRequest request) {
                getLoading().j(Boolean.FALSE);
                if (request.getStatus()) {
                    if (request.getUser() != null) {
                        // Unlike register and login, the Facebook transaction runs on a realm
                        // obtained here from z_2.Z(), which is closed straight after the
                        // transaction.
                        z_2 transactionRealm = z_2.Z();
                        transactionRealm.X(new FacebookAuthTransaction(request));
                        transactionRealm.close();
                    }
                    // Success is posted even when the response has no user, in which case nothing
                    // is written.
                    getSuccessMessage().j("success");
                } else {
                    errorMessages.j(request.getMessage());
                }
            }

            @Override
            public void b(Throwable error) {
                getLoading().j(Boolean.FALSE);
                handleError(error);
            }
        };
        single.c(observer);
        disposables.c(observer);
    }

    /**
     * Passes each value the tick source emits to timer. Errors go to CounterErrorLogger, and the
     * source is wrapped so it stops after 120 values.
     */
    public final void startCounter() {
        TimeUnit unit = TimeUnit.SECONDS;
        n scheduler = d0.a.w.a.a_4;
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Math.max clamps both 1L arguments to at least zero, so they stay 1 and are read in
        // seconds with the given scheduler.
        d0.a.i ticks = new d0.a.u.e.b.d(Math.max(0L, 1L), Math.max(0L, 1L), unit, scheduler).c(d0.a.w.a.c);
        d0.a.t.b onTick = new d0.a.t.b() {
            @Override
            public void a(Object value) {
                Long tick = (Long) value;
                timer.j(tick);
            }
        };
        d0.a.t.a onComplete = d0.a.u.b.a.b;
        d0.a.t.b onSubscribe = d0.a.u.b.a.c;
        d0.a.u.d.b observer = new d0.a.u.d.b<>(onTick, CounterErrorLogger.INSTANCE, onComplete, onSubscribe);
        Objects.requireNonNull(observer, "observer is null");
        // Counts up to 120 ticks
        try {
            ticks.a(new j<>(observer, 120L));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            // Any failure other than a NullPointerException is passed to both helpers and then
            // rethrown wrapped in a NullPointerException. Callers of this block therefore only
            // ever see that exception type.
            d0.a.q.a.a.h0(e);
            d0.a.q.a.a.N(e);
            NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            wrapped.initCause(e);
            throw wrapped;
        }
        // The observer is added to disposables only after attaching succeeds; if attaching throws,
        // it is never added.
        disposables.c(observer);
    }

    /**
     * Logs counter errors with their message; the one shared INSTANCE serves every counter.
     */
    private static final class CounterErrorLogger<T> implements d0.a.t.b {
        public static final CounterErrorLogger INSTANCE = new CounterErrorLogger<>();

        @Override
        public void a(Object value) {
            Throwable error = (Throwable) value;
            String message = "counter error " + error.getMessage();
            Object[] args = new Object[0];
            o0.a.a.d.a(message, args);
        }
    }
}
