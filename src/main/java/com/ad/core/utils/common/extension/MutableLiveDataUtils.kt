package com.ad.core.utils.common.extension

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData

/**
 * Adds an object of the same type as the list to a MutableLiveData object
 * and forces a flush of the existing data. If there is no list yet, then a new one is created
 * and the given object is inserted into the list
 * @param T The type of objects that will be held in the MutableList.
 * @param type The object to add to the list
 */
@Keep
fun <T>MutableLiveData<MutableList<T>>.add(type: T) {
    val m = this.value ?: run {
        this.value = mutableListOf(type)
        return
    }
    m.add(type)
    this.value = m
}
/**
 * Clears the list data of the MutableLiveData object and forces a flush
 * @param T The type of objects held in the MutableList.
 */
@Keep
fun <T> MutableLiveData<MutableList<T>>.clear() {
    val m = this.value ?: return
    m.clear()
    this.value = m
}
