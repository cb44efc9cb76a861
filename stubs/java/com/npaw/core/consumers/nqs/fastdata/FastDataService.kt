// Stand-in for the NPAW SDK's FastDataService (not the real SDK): where the NQS configuration (host, token and
// timings) of the account comes from. The SDK's service asks NPAW's servers; implementations here are given.
package com.npaw.core.consumers.nqs.fastdata

import com.npaw.shared.core.nqs.Config

interface FastDataService {
    /** The configuration to start from, before one is received. */
    fun getDefaultFastDataConfig(): Config

    /** Asks for the account's configuration; a token-less answer means none yet. */
    suspend fun requestConfig(): Config
}
