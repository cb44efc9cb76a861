/*
 * Renders the Paging load-state item for the episode list: a progress bar while loading, and a
 * retry button with an error message when loading fails. The retry button calls retryCallback,
 * which the caller supplies.
 */
package app.podcasts.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.LoadingStateBinding
import ui.R
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class EpisodesLoadingStateAdapter(
    private val retryCallback: () -> Unit,
) : LoadStateAdapter<EpisodesLoadingStateAdapter.EpisodesLoadStateItemViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState,
    ): EpisodesLoadStateItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LoadingStateBinding.inflate(inflater, parent, false)
        return EpisodesLoadStateItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: EpisodesLoadStateItemViewHolder,
        loadState: LoadState,
    ) {
        holder.bindLoadState(loadState)
    }

    inner class EpisodesLoadStateItemViewHolder(
        private val binding: LoadingStateBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The listener is set once here because it does not depend on the bound load state.
         */
        init {
            binding.retryButton.setOnClickListener { view -> onRetryClick(view) }
        }

        private fun onRetryClick(view: View) {
            retryCallback()
        }

        fun bindLoadState(loadState: LoadState) {
            // NotLoading hides all three views, Loading shows only the progress bar, and Error
            // shows the retry button and the title.
            binding.progressBar.isVisible = loadState is LoadState.Loading
            val error = loadState is LoadState.Error
            binding.retryButton.isVisible = error
            binding.titleText.isVisible = error
            (loadState as? LoadState.Error)?.error?.let { throwable ->
                val context = binding.root.context
                // SocketTimeoutException or UnknownHostException gives the connection message, and
                // any other throwable, such as a plain IOException, gives the generic one. The
                // text is set only for Error; other states keep the old text, but the title is
                // hidden then.
                val errorType =
                    if (throwable is SocketTimeoutException || throwable is UnknownHostException) {
                        context.getString(R.string.connection_error)
                    } else {
                        context.getString(R.string.generic_error)
                    }
                binding.titleText.text = errorType
            }
        }
    }
}
