/*
 * Forwards a name, value and flag unchanged to the uploader's suspending self-declared send.
 */
package com.obleno.datacollector.payload

import app.datacollector.SelfDeclaredUploader

class SelfDeclaredUploadRunner(
    private val repository: SelfDeclaredUploader,
    private val name: String,
    private val value: String,
    private val flag: Boolean
) {
    suspend operator fun invoke() {
        repository.sendSelfDeclaredData(name, value, flag)
    }
}
