/*
 * Starts the New Relic agent with a token from string resources, then tags the user with their
 * CPN. The user id is set later, in a coroutine on the application scope, so initialize returns
 * before it is known.
 */
package com.zensario.tsliveen.di.sdk

import android.content.Context
import com.newrelic.agent.android.NewRelic
import com.zensario.tsliveen.R
import com.wd.mobile.core.di.ApplicationScope
import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class NewRelicInitializer @Inject constructor(
        @ApplicationContext private val context: Context,
        private val userPreferencesRepository: UserPreferencesRepository,
        @ApplicationScope private val externalScope: CoroutineScope,
) : Initializer {
    override fun initialize() {
        NewRelic.withApplicationToken(context.resources.getString(R.string.new_relic_token))
                .start(context)

        externalScope.launch {
            // Only the first stored user data value is read, so later CPN changes are not
            // forwarded. An empty CPN leaves the user id unset.
            userPreferencesRepository.getUserData().first().userCpn.let {
                if (it.isNotEmpty()) {
                    NewRelic.setUserId(it)
                }
            }
        }
    }
}
