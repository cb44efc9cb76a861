/*
 * Each constant's type is the exact key string written into the event, so renaming a constant
 * leaves the key unchanged.
 */
package com.velvatix.mobile.core.marketing.model

/**
 * Property names of the page-view events sent to Welredor: the brand, the page view id and the
 * user object with its status, age and gender.
 */
enum class WelredorUserPropertiesType(val type: String) {
    BRAND("brand"),
    PAGE_VIEW_ID("page_view_id"),
    USER("user"),
    USER_STATUS("status"),
    USER_AGE("age"),
    USER_GENDER("gender"),
}
