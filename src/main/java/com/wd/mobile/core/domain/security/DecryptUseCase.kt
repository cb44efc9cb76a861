/*
 * Injectable wrapper that passes its input straight to CryptoProvider.decryptString and returns
 * its result.
 */
package com.wd.mobile.core.domain.security

import javax.inject.Inject

class DecryptUseCase @Inject constructor(private val cryptoProvider: CryptoProvider) {
    fun buildUseCase(params: String): String {
        return cryptoProvider.decryptString(params)
    }
}
