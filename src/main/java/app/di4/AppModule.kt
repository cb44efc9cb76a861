package app.di4

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.auth.AuthConfig
import app.auth.AuthenticationUrls
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.velvatix.mobile.R
import com.velvatix.mobile.core.auth.SharedPreferencesStorage
import com.velvatix.mobile.core.network.ApiHost
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import qualifiers.SharedPreferencesQualifier
import qualifiers.UserSharedPreferences

/**
 * Sign-in account, credentials managers and the preferences they store in (the sign-in service
 * itself is a stand-in; its pages hang under [ApiHost]).
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    /**
     * Client id from resources, then domain: the sign-in service's host and port under [ApiHost]
     * (the sign-in SDK adds https).
     */
    @Provides
    @Singleton
    fun provideAuth0(@ApplicationContext context: Context): Auth0 =
        Auth0(context.getString(R.string.com_auth0_client_id), ApiHost.baseUrl.substringAfter("://"))

    @Provides
    @Singleton
    @SharedPreferencesQualifier
    fun providePreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences(StorageConstants.preferencesFileName, Context.MODE_PRIVATE)

    /**
     * AES-256 keys kept in the Android key store under [StorageConstants.masterKeyAlias].
     */
    @Provides
    @Singleton
    @UserSharedPreferences
    fun provideEncryptedPreferences(@ApplicationContext context: Context): SharedPreferences =
        EncryptedSharedPreferences.create(
            context,
            StorageConstants.encryptedPreferencesFileName,
            MasterKey.Builder(context, StorageConstants.masterKeyAlias)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )

    /**
     * The manager used once the device can't use the secure one; it keeps the credentials in
     * the encrypted preferences.
     */
    @Provides
    @Singleton
    fun provideCredentialsStorage(auth0: Auth0, @UserSharedPreferences preferences: SharedPreferences): CredentialsManager =
        CredentialsManager(AuthenticationAPIClient(auth0), SharedPreferencesStorage(preferences))

    /**
     * Gets its own AuthenticationAPIClient over the shared Auth0 singleton rather than the one
     * behind CredentialsManager. It keeps credentials in the Auth0 library's
     * SharedPreferencesStorage, not in the app's class of the same name or in the encrypted
     * preferences.
     */
    @Provides
    @Singleton
    fun provideSecureCredentialsManager(@ApplicationContext context: Context, auth0: Auth0): SecureCredentialsManager =
        SecureCredentialsManager(context, AuthenticationAPIClient(auth0), com.auth0.android.authentication.storage.SharedPreferencesStorage(context))

    /**
     * Both values are string resources, read once because the binding is a singleton.
     */
    @Provides
    @Singleton
    fun provideAppConfig(@ApplicationContext context: Context): AuthConfig =
        AuthConfig(context.getString(R.string.com_auth0_ilc), context.getString(R.string.app_id))

    /**
     * Account pages opened in the in-app browser.
     */
    @Provides
    fun provideEndpoints(): AuthenticationUrls =
        AuthenticationUrls(
            authBaseUrl = "${ApiHost.baseUrl}account/",
            preferencesBaseUrl = "${ApiHost.baseUrl}preferences/",
            profilePageSegment = "profile",
            productPageSegment = "product",
            emailVerificationPageSegment = "verify-email",
            userSignOutSegment = "sign-out",
            preferencesSegment = "contact",
        )
}
