/*
 * Immutable shake-detection parameters, built only through Builder because the constructor is
 * private; ShakeDetector's SampleWindow reads lowPassFactor, maxAge and maxSamples.
 */
package shake

class ShakeDetectorSettings private constructor(
   val threshold: Double,
   val lowPassFactor: Double,
   val maxAge: Double,
   val maxSamples: Int,
   val windowDuration: Double
 ) {

   class Builder {

      var threshold: Double = 13.0
         private set
      /**
       * SampleWindow drops samples older than this age, converted by toNanoSecondsTimestamp, once
       * it holds at least maxSamples.
       */
      var lowPassFactor: Double = 0.5
         private set
      var maxAge: Double = 0.25
         private set
      /**
       * Unlike the fields above, maxSamples and windowDuration have public setters and no
       * with-method.
       */
      var maxSamples = 4
      var windowDuration: Double = 30.0

      fun withThreshold(threshold: Double): Builder {
         this.threshold = threshold
         return this
      }

      fun withLowPassFactor(lowPassFactor: Double): Builder {
         this.lowPassFactor = lowPassFactor
         return this
      }

      fun withMaxAge(maxAge: Double): Builder {
         this.maxAge = maxAge
         return this
      }

      /**
       * Each call makes a new instance from the current values.
       */
      fun build(): ShakeDetectorSettings {
         return ShakeDetectorSettings(
            threshold,
            lowPassFactor,
            maxAge,
            maxSamples,
            windowDuration
         )
      }
   }
}
