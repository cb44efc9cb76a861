/*
 * Exposes the app's version name and its Firebase installation ID, wrapping each outcome in a
 * success or error result instead of throwing. The version lookup runs synchronously on the
 * caller's thread, while the installation ID is fetched on the injected IO dispatcher.
 */
package com.zensario.tsliveen.common.deviceinfo

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.google.firebase.installations.FirebaseInstallations
import com.wd.mobile.core.di.Dispatcher
import com.wd.mobile.core.di.WirelessDispatcher
import com.wd.mobile.core.domain.deviceInfo.repository.DeviceInfoRepository
import com.wd.mobile.core.model.RepositoryResponseModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

@Singleton
class DeviceInfoRepositoryImpl @Inject constructor(
    @ApplicationContext context: Context,
    private val firebaseInstallations: FirebaseInstallations,
    @Dispatcher(WirelessDispatcher.IO) private val dispatcher: CoroutineDispatcher
): DeviceInfoRepository {

    /**
     * Read once at construction from the application context and reused by every version lookup.
     */
    private val packageManager = context.packageManager
    private val packageName = context.packageName

    override fun getAppVersionName(): RepositoryResponseModel<String?> {
        return try {
            val versionName = when {
                // From API 33 the PackageInfoFlags overload is used; older releases take the
                // int-flags overload.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> packageManager.getPackageInfo(
                    packageName, PackageManager.PackageInfoFlags.of(0)
                ).versionName
                else -> packageManager.getPackageInfo(packageName, 0).versionName
            }
            RepositoryResponseModel.SuccessResult(versionName)
        } catch (namo: PackageManager.NameNotFoundException) {
            RepositoryResponseModel.ErrorResult<Nothing>(namo)
        }
    }

    override suspend fun getInstallationId(): RepositoryResponseModel<String?> {
        return withContext(dispatcher) {
            try {
                // await suspends until the Firebase task completes and rethrows its failure, which
                // the catch below turns into an error result.
                val installationId = firebaseInstallations.id.await()
                RepositoryResponseModel.SuccessResult(installationId)
            } catch (exception: Exception) {
                RepositoryResponseModel.ErrorResult<Nothing>(exception)
            }
        }
    }
}
