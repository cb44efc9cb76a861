/*
 * Injectable wrapper that passes its input straight to CryptoProvider.encryptString and returns
 * its result.
 */
package com.wd.mobile.core.domain.security

import javax.inject.Inject

class EncryptUseCase @Inject constructor(private val cryptoProvider: CryptoProvider) {
    fun buildUseCase(params: String): String {
        return cryptoProvider.encryptString(params)
    }
}
