// Stand-in for the NPAW SDK's NPAWBalancer (not the real SDK): what owns the CDN balancer; its HTTP client carries
// the player's segment requests.
package com.npaw.balancer

import okhttp3.OkHttpClient

interface NPAWBalancer {
    val balancer: Balancer

    class Balancer(val client: OkHttpClient)
}
