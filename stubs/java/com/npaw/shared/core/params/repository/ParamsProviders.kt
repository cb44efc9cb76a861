// Stand-in for the NPAW SDK's ParamsProviders (not the real SDK): the objects whose @Param properties fill a request.
package com.npaw.shared.core.params.repository

interface ParamsProviders {
    val providers: List<Any>
}
