/*
 * String-to-string encryption contract that both EncryptUseCase and DecryptUseCase call.
 */
package com.wd.mobile.core.domain.security

interface CryptoProvider {
    fun encryptString(plaintext: String): String
    fun decryptString(cipherText: String): String
}
