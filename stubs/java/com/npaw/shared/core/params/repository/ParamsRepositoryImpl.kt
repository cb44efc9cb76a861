// Stand-in for the NPAW SDK's ParamsRepositoryImpl (not the real SDK): reads the providers' @Param properties
// (by reflection), highest priority first; null or failing values are left out.
package com.npaw.shared.core.params.repository

import com.npaw.core.util.StringUtil
import com.npaw.shared.core.params.Param
import com.npaw.shared.extensions.Log
import kotlin.reflect.full.findAnnotation
import kotlin.reflect.full.memberProperties

class ParamsRepositoryImpl(
    private val paramsProviders: ParamsProviders,
    private val logger: Log.Logger,
    private val stringUtil: StringUtil,
) : ParamsRepository {

    override fun getParams(keys: List<String>, extra: Map<String, String>): Map<String, String> {
        val found = mutableMapOf<String, Pair<Int, String>>()
        for (provider in paramsProviders.providers) {
            for (property in provider::class.memberProperties) {
                val param = property.findAnnotation<Param>() ?: continue
                if (param.key !in keys) continue
                val known = found[param.key]
                if (known != null && known.first >= param.priority) continue
                val value = try {
                    property.getter.call(provider)
                } catch (e: Exception) {
                    logger.debug("Param ${param.key} could not be read: $e")
                    null
                } ?: continue
                found[param.key] = param.priority to if (value is Map<*, *>) {
                    @Suppress("UNCHECKED_CAST")
                    stringUtil.toString(value as Map<String, *>)
                } else value.toString()
            }
        }
        return found.mapValues { it.value.second } + extra
    }
}
