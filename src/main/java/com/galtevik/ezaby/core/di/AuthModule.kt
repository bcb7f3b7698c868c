/*
 * Builds the Google Sign-In chain: options, then a client from those options, then the app's
 * AuthService wrapping that client. The module is installed in the activity-retained component
 * without a scope, so each injection builds a new options object, client and service.
 */
package com.galtevik.ezaby.core.di

import android.content.Context

import com.galtevik.ezaby.feature.user.auth.data.repo.AuthServiceImpl
import com.galtevik.ezaby.feature.user.auth.domain.repo.AuthService
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(ActivityRetainedComponent::class)
class AuthModule {

    @Provides
    fun provideGoogleOptions(): GoogleSignInOptions {
        // Starts from the default sign-in and adds the email request, so the signed-in account
        // carries an email address.
        return GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
    }

    @Provides
    fun provideGoogleSignInClient(
        @ApplicationContext context: Context,
        gso: GoogleSignInOptions
    ): GoogleSignInClient {
        return GoogleSignIn.getClient(context, gso)
    }

    @Provides
    fun provideGoogleAuth(gsc: GoogleSignInClient): AuthService {
        return AuthServiceImpl(gsc)
    }
}
