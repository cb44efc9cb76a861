/*
 * Mutable VAST pricing record; every field defaults to null, and @JvmOverloads gives Java shorter
 * constructors.
 */
package vast.model

import java.math.BigDecimal

data class Pricing @JvmOverloads constructor(
    var value: BigDecimal? = null,
    var model: String? = null,
    var currency: String? = null,
    override var xmlString: String? = null
): VastElement
