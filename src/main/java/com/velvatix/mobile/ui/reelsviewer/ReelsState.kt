package com.velvatix.mobile.ui.reelsviewer

import androidx.paging.PagingData
import com.velvatix.mobile.ui.evvanor.ReelUiModel

sealed class ReelsState {
    data object Loading : ReelsState()

    /**
     * The flow may be null even in the Loaded state, so consumers must handle that.
     */
    data class Loaded(
        val reelsFlow: PagingData<ReelUiModel>?
    ) : ReelsState()

    data object Error : ReelsState()
}
