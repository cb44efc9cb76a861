package com.velvatix.mobile.ui.reelsviewer

import androidx.paging.PagingData
import com.velvatix.mobile.ui.evvanor.ReelUiModel

sealed class ReelsState {
    data object LoadingState : ReelsState()

    /**
     * The flow may be null even in the LoadedState, so consumers must handle that.
     */
    data class LoadedState(
        val reelsFlow: PagingData<ReelUiModel>?
    ) : ReelsState()

    data object ErrorState : ReelsState()
}
