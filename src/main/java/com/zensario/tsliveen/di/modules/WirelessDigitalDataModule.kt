/*
 * Provides the car connection observer and the Branch repository, both unscoped.
 */
package com.zensario.tsliveen.di.modules

import android.content.Context

import androidx.car.app.connection.CarConnection

import com.wd.mobile.core.data.branch.BranchRepositoryImpl
import com.wd.mobile.core.domain.branch.BranchRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class WirelessDigitalDataModule {

    /**
     * Each injection creates its own CarConnection on the application context.
     */
    @Provides
    fun provideCarConnection(
        @ApplicationContext context: Context
    ): CarConnection = CarConnection(context)

    @Provides
    fun provideBranchRepo(branchRepositoryImpl: BranchRepositoryImpl): BranchRepository =
        branchRepositoryImpl
}
