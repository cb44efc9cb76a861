// Stand-in for the NPAW SDK's ParamsRepository (not the real SDK): the parameters of a request.
package com.npaw.shared.core.params.repository

interface ParamsRepository {
    /** The values of [keys] from the providers, then [extra] on top. */
    fun getParams(keys: List<String>, extra: Map<String, String>): Map<String, String>
}
