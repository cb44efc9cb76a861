/*
 * Renders a horizontal pager of live station pages, each in one of two layouts chosen by the
 * page's isVideoRailEnabled flag. Pages with reels hold two nested rails: a video reel rail and a
 * station card rail, each with its own child adapter, plus scroll tracking. Pages without reels
 * show one large card for the page's station. The diff callback turns data changes into typed
 * payloads, so that card, play-state or reel updates go to the nested adapters or the card's
 * controls. Attach and detach events connect and disconnect the nested adapters, and topInset
 * forces a rebind of every page.
 */
package com.velvatix.mobile.ui.evvanor

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.velvatix.mobile.core.model.data.live_stations.LiveVideoType
import com.velvatix.mobile.ui.utils.ScrollDirection
import app.ui.accessibility.setAccessibilityAction
import app.binding.ArticleCardBinding2 as ArticleCardBinding
import app.binding.ScrollListBinding
import designsystem.R as DesignR
import designsystem.R.string as STRING
import app.duration.PlayerAction
import designsystem.R.drawable as DRAWABLE
import designsystem.R.string as DIMENS
import designsystem.R.style as STYLE

/**
 * The constructor callbacks are the adapter's only output: playback, reel and video clicks, reel
 * refresh, touch state of the nested rails, and analytics for scrolls on the station and reel
 * rails.
 */
class LivePagerAdapter(
    private val playStation: (LiveCardUiModel) -> Unit,
    private val reelClick: (ReelUiModel, String) -> Unit,
    private val refreshReels: () -> Unit,
    private val videoCardClick: (String, String, String, LiveVideoType) -> Unit,
    private val recyclerViewTouched: (Boolean) -> Unit,
    private val trackOnAirScroll: (String, CardType, ScrollDirection, Int) -> Unit,
    private val trackReelsScroll: (String, ScrollDirection, Int) -> Unit
): ListAdapter<LivePagerUiState, RecyclerView.ViewHolder>(LivePageComparator) {

    /**
     * getItemViewType returns these view types, and onCreateViewHolder reads them back to choose a
     * layout and holder; any other value makes onCreateViewHolder throw.
     */
    companion object {
        const val VIEW_TYPE_WITH_REELS = 0
        const val VIEW_TYPE_WITHOUT_REELS = 1
    }

    /**
     * Top padding in pixels that both holder types apply in their bind; the float is truncated
     * with toInt, so 24.7 becomes 24.
     */
    var topInset: Float = 0F
        set(value) {
            field = value
            // Every bound page reads topInset only during bind, so all pages must be rebound for a
            // new inset to appear.
            notifyDataSetChanged()
        }

    /**
     * Full bind; each holder type reads the whole page state from the item at this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentList = getItem(position)
        when (holder) {
            is LivePageWithReelsViewHolder -> holder.bind(currentList)
            is LivePageWithoutReelsViewHolder -> holder.bind(currentList)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        // The base implementation runs the full bind above first; the payload branch below then
        // pushes the payload's lists into the holder.
        super.onBindViewHolder(holder, position, payloads)
        when (holder) {
            is LivePageWithReelsViewHolder -> {
                // Only the first payload is read, and getChangePayload produces at most one per
                // change; a null payload matches no branch, so only the full bind applies.
                when (val payload = payloads.firstOrNull()) {
                    is Payload.CardInfo -> holder.submitStations(payload.newItem)
                    is Payload.PlayState -> holder.submitStations(payload.newItem)
                    is Payload.Reels -> holder.submitReels(payload.newItem)
                }
            }
            is LivePageWithoutReelsViewHolder -> {
                // This holder has no reel rail, so a Reels payload matches no branch here.
                when (val payload = payloads.firstOrNull()) {
                    is Payload.CardInfo -> holder.bindCards(payload.newItem, payload.stationId)
                    is Payload.PlayState -> holder.bindPlayCards(payload.newItem, payload.stationId)
                }
            }
            else -> {
                throw IllegalArgumentException()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // A page with the flag set gets the two-rail layout; otherwise it gets the single large
        // card layout.
        return if (item.isVideoRailEnabled) VIEW_TYPE_WITH_REELS else VIEW_TYPE_WITHOUT_REELS
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_WITH_REELS -> {
                val binding = ScrollListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                LivePageWithReelsViewHolder(binding)
            }
            VIEW_TYPE_WITHOUT_REELS -> {
                val binding = ArticleCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                LivePageWithoutReelsViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid type of view type $viewType")
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is LivePageWithReelsViewHolder) {
            // On the first display, bind has already set both nested adapters, so attach returns
            // early; after a detach it restores the adapters that release removed.
            holder.attach()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Cleanup
        if (holder is LivePageWithReelsViewHolder) {
            // The nested rails are emptied before the base detach handling runs; the holder keeps
            // its adapter instances so that attach can reuse them.
            holder.release()
        }
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Holder for a page with two rails. Both nested adapters are created once, on the first bind,
     * and are then reused for later binds and across detach and reattach.
     */
    inner class LivePageWithReelsViewHolder(
        private val binding: ScrollListBinding,
    ): RecyclerView.ViewHolder(binding.root) {

        /**
         * Both adapters are null until the first bind. Payload updates that arrive before then are
         * dropped by the safe calls in submitStations and submitReels.
         */
        private var reelsAdapter: VideoRailAdapter? = null
        private var stationsAdapter: CardsAdapter? = null
        /**
         * Index of the last first-fully-visible item on each rail, starting at 0. A scroll that
         * lands back on the same index is not reported.
         */
        private var lastStationPosition = 0
        private var lastReelPosition = 0

        /**
         * Runs on every scroll step but reports only when the first fully visible station index
         * changes. The reported position is 1-based, and the card type comes from the station at
         * that index.
         */
        private val stationScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (layoutManager != null) {
                    val firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    val item =
                        if (firstPosition != RecyclerView.NO_POSITION && firstPosition != lastStationPosition) {
                            stationsAdapter?.currentList?.get(firstPosition)
                        } else {
                            null
                        }
                    if (item != null) {
                        val direction =
                            if (lastStationPosition < firstPosition) ScrollDirection.LEFT
                            else ScrollDirection.RIGHT
                        trackOnAirScroll(
                            item.stationId,
                            item.cardType,
                            direction,
                            firstPosition + 1,
                        )
                    }
                    // The last index is stored even when nothing was reported, so the next
                    // comparison starts from the current item.
                    if (firstPosition != RecyclerView.NO_POSITION) {
                        lastStationPosition = firstPosition
                    }
                }
            }
        }

        /**
         * Reacts only to scroll state changes such as drag start, settle and idle, not to each
         * scroll step. It uses the same index comparison and 1-based position as the station
         * listener.
         */
        private val reelScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (layoutManager != null) {
                    val firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    val item =
                        if (firstPosition != RecyclerView.NO_POSITION && firstPosition != lastReelPosition) {
                            // getOrNull returns null for an index past the end of the reel list,
                            // and a null item means no event is sent.
                            reelsAdapter?.currentList?.getOrNull(firstPosition)
                        } else {
                            null
                        }
                    if (item != null) {
                        val direction =
                            if (lastReelPosition < firstPosition) ScrollDirection.LEFT
                            else ScrollDirection.RIGHT
                        trackReelsScroll(
                            item.stationId,
                            direction,
                            firstPosition + 1
                        )
                    }
                    if (firstPosition != RecyclerView.NO_POSITION) {
                        lastReelPosition = firstPosition
                    }
                }
            }
        }

        /**
         * Applies the inset and background, lazily builds each rail with its adapter and
         * decorations, and pushes the current reels and cards into the nested adapters.
         */
        fun bind(item: LivePagerUiState) {
            binding.root.updatePadding(top = topInset.toInt())
            // The null checks make the rail setup run once per holder, so decorations, touch
            // listeners and scroll listeners are not stacked on rebind.
            if (reelsAdapter == null) {
                reelsAdapter = VideoRailAdapter { reel, position ->
                    reelClick(reel, position)
                }
                setupReelsRail()
            }
            if (stationsAdapter == null) {
                stationsAdapter = CardsAdapter(::playVideo, playStation)
                setupStationsRail()
            }
            // An empty reel list hides the rail and shows the error panel, whose button asks for a
            // reel refresh. The reel adapter keeps its previous list while the rail is hidden.
            if (item.reels.isEmpty()) {
                binding.errorPanel.visibility = View.VISIBLE
                binding.videoRail.visibility = View.GONE
                binding.actionButton.setOnClickListener {
                    refreshReels()
                }
            } else {
                binding.errorPanel.visibility = View.GONE
                binding.videoRail.visibility = View.VISIBLE
                reelsAdapter?.submitList(item.reels)
            }
            // Station cards are submitted whether or not reels exist; the station adapter diffs
            // them against its current list.
            stationsAdapter?.submitList(item.cards)
            binding.root.setBackgroundResource(item.rootBackground)
        }

        /**
         * A card opens video only when it has both a video id and a video type; otherwise the
         * click does nothing.
         */
        private fun playVideo(card: LiveCardUiModel) {
            val videoId = card.videoId
            val videoType = card.videoType
            if (videoId != null && videoType != null) {
                videoCardClick.invoke(videoId, card.stationId, card.longTitle, videoType)
            }
        }

        private fun updateVisibleReels(recyclerView: RecyclerView) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            for (i in first..last) {
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
                if (viewHolder is VideoRailAdapter.ReelsItemViewHolder) {
                    viewHolder.updatePlayback(i)
                }
            }
        }

        /**
         * Only the station scroll listener is removed here. The reel listener added in
         * setupReelsRail stays on videoRail, so attach re-adds only the station listener.
         */
        fun release() {
            binding.videoRail.adapter = null
            binding.recyclerView.removeOnScrollListener(stationScrollListener)
            binding.recyclerView.adapter = null
        }

        /**
         * If either rail still has an adapter, the holder counts as attached. This stops the
         * station scroll listener from being added a second time.
         */
        fun attach() {
            // attach old adapter
            if (binding.videoRail.adapter != null || binding.recyclerView.adapter != null) return
            binding.videoRail.adapter = reelsAdapter
            binding.recyclerView.adapter = stationsAdapter
            binding.recyclerView.addOnScrollListener(stationScrollListener)
        }

        private fun addDividers(
            recyclerView: RecyclerView,
        ) {
            if (recyclerView.itemDecorationCount == 0) { // сделано для того чтобы не было дублирования декоратора
                // A transparent drawable draws nothing, so the divider works as a fixed gap. With
                // HORIZONTAL orientation, the gap between items uses the drawable's intrinsic
                // width, taken from rail_divider_size.
                val decorator = DividerItemDecoration(
                    recyclerView.context,
                    DividerItemDecoration.HORIZONTAL,
                )
                decorator.setDrawable(
                    object : ColorDrawable(
                        ContextCompat.getColor(
                            recyclerView.context,
                            android.R.color.transparent,
                        ),
                    ) {
                        override fun getIntrinsicHeight(): Int =
                            recyclerView.resources.getDimension(DesignR.dimen.rail_divider_size).toInt()

                        override fun getIntrinsicWidth(): Int =
                            recyclerView.resources.getDimension(DesignR.dimen.rail_divider_size).toInt()
                    }
                )
                recyclerView.addItemDecoration(decorator)
            }
        }

        private fun attachSnapHelper(recyclerView: RecyclerView) {
            // A SnapHelper throws when the RecyclerView already has a fling listener, so any
            // existing listener is cleared before attaching.
            recyclerView.onFlingListener = null
            val snapHelper = object : LinearSnapHelper() {
                // When the first item is fully visible, the rail snaps to it; when the last one
                // is, the rail snaps to that one. Any other position uses the default center
                // snapping, so the start and end of the rail stay put instead of being pulled to
                // the center.
                override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
                    val linearLayoutManager = layoutManager as LinearLayoutManager
                    val firstCompletelyPosition =
                        linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                    val lastCompletelyPosition =
                        linearLayoutManager.findLastCompletelyVisibleItemPosition()
                    // The index of the last item. For 10 reels it is 9, so a fully visible item 9
                    // becomes the snap target.
                    val numItems = linearLayoutManager.itemCount - 1
                    if (firstCompletelyPosition == 0) {
                        return linearLayoutManager.findViewByPosition(firstCompletelyPosition)
                    }
                    if (numItems == lastCompletelyPosition) {
                        return linearLayoutManager.findViewByPosition(lastCompletelyPosition)
                    }
                    return super.findSnapView(layoutManager)
                }
            }
            snapHelper.attachToRecyclerView(recyclerView)
        }

        /**
         * Tells the caller when a finger goes down on a nested rail (true) and when it lifts
         * (false), for example so the outer pager can react while a rail is touched.
         */
        private fun addTouchListener(recyclerView: RecyclerView) {
            recyclerView.addOnItemTouchListener(object: RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(
                    recycler: RecyclerView,
                    event: MotionEvent,
                ): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            recyclerViewTouched.invoke(true)
                        }
                        MotionEvent.ACTION_UP -> {
                            recyclerViewTouched.invoke(false)
                        }
                    }
                    // The listener never intercepts, so the rail's own scrolling and its item
                    // clicks still get the event.
                    return false
                }

                override fun onTouchEvent(recycler: RecyclerView, event: MotionEvent) = Unit

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
            })
        }

        private fun setupStationsRail() {
            with(binding.recyclerView) {
                adapter = stationsAdapter
                // With no item animator, submitList updates are applied to the cards without
                // change animations.
                itemAnimator = null
                addDividers(this)
                addTouchListener(this)
                addOnScrollListener(stationScrollListener)
            }
        }

        /**
         * The reel rail gets the same adapter, decoration and touch setup as the station rail,
         * plus edge-aware snapping and the state-based reel scroll listener.
         */
        private fun setupReelsRail() {
            with(binding.videoRail) {
                adapter = reelsAdapter
                itemAnimator = null
                addDividers(this)
                addTouchListener(this)
                attachSnapHelper(this)
                addOnScrollListener(reelScrollListener)
            }
        }

        fun submitStations(stations: List<LiveCardUiModel>) {
            stationsAdapter?.submitList(stations)
        }

        fun submitReels(reels: List<ReelUiModel>) {
            reelsAdapter?.submitList(reels)
        }
    }

    /**
     * Holder for a page without reels. It shows the page station's audio card as one large card
     * with a play control, and adds a footer for watching video when that station also has a video
     * card.
     */
    inner class LivePageWithoutReelsViewHolder(
        val binding: ArticleCardBinding,
    ): RecyclerView.ViewHolder(binding.root) {

        fun bind(item: LivePagerUiState) {
            bindContent(item.stationId, item.cards)
            bindPadding(item)
        }

        /**
         * The audio and video cards are matched by the page's stationId and card type. Only the
         * first match of each type is used.
         */
        fun bindPlayCards(cards: List<LiveCardUiModel>, stationId: String) {
            val audioCard = cards.firstOrNull { it.stationId == stationId && it.cardType == CardType.Audio }
            val videoCard = cards.firstOrNull { it.stationId == stationId && it.cardType == CardType.Video }
            bindActions(audioCard, videoCard)
        }

        private fun bindActions(audioCard: LiveCardUiModel?, videoCard: LiveCardUiModel?) {
            // Without an audio card, neither the status control nor the footer is touched, so both
            // keep whatever an earlier bind set.
            if (audioCard == null) return
            with(binding.statusInclude) {
                // Any state other than PlayerAction.Play shows the playing label and animation;
                // PlayerAction.Play shows the play label and starts the station on click.
                if (audioCard.state != PlayerAction.Play) {
                    root.setAccessibilityAction(
                        label = root.context.getString(STRING.live_playing),
                    )

                    title.setText(STRING.live_playing)
                    playIcon.visibility = View.INVISIBLE
                    playAnimation.visibility = View.VISIBLE
                    // A click listener set by an earlier bind is still attached; turning clickable
                    // off is what stops a tap from starting playback again.
                    root.isClickable = false
                } else {
                    root.setOnClickListener {
                        playStation(audioCard)
                    }

                    root.setAccessibilityAction(
                        label = root.context.getString(DIMENS.play_station)
                    )
                    title.setText(DIMENS.play_station)
                    playIcon.visibility = View.VISIBLE
                    playAnimation.visibility = View.INVISIBLE
                    // The click listener is set first and clickable is then set explicitly, so the
                    // control stays tappable while the station can be played.
                    root.isClickable = true
                }
            }

            with(binding.footerInclude) {
                // The footer is shown only when the station has a video card, and its click goes
                // through playVideo's null checks.
                if (videoCard != null) {
                    root.setAccessibilityAction(label = root.context.getString(DIMENS.watch_video))
                    title.setText(DIMENS.watch_video)
                    playIcon.setImageResource(DRAWABLE.ic_video)
                    root.setOnClickListener {
                        playVideo(videoCard)
                    }
                    root.visibility = View.VISIBLE
                } else {
                    root.visibility = View.GONE
                }
            }
        }

        private fun playVideo(card: LiveCardUiModel) {
            val videoId = card.videoId
            val videoType = card.videoType
            if (videoId != null && videoType != null) {
                videoCardClick.invoke(videoId, card.stationId, card.longTitle, videoType)
            }
        }

        fun bindCards(stations: List<LiveCardUiModel>, stationId: String) {
            bindContent(stationId, stations)
        }

        private fun bindBackground(card: LiveCardUiModel) {
            with(binding) {
                avatar.setImageResource(card.bigCardRootBg)
                if (card.bigCardBg != null) {
                    background.setImageResource(card.bigCardBg)
                    background.visibility = View.VISIBLE
                } else {
                    background.visibility = View.GONE
                }
            }
        }

        /**
         * Shows the presenter image from a URL, or the fallback drawable when the URL is null or
         * empty or the load fails.
         */
        private fun loadImage(url: String?, @DrawableRes fallbackResId: Int) {
            with(binding) {
                // The visibilities are reset first because a recycled view may still show the
                // fallback from an earlier card.
                presenterImage.visibility = View.VISIBLE
                fallbackIv.visibility = View.GONE
                if (url == null || url.isEmpty()) {
                    presenterImage.visibility = View.GONE
                    fallbackIv.visibility = View.VISIBLE
                    fallbackIv.setImageResource(fallbackResId)
                    return
                }
                Glide.with(presenterImage.context)
                    .load(url)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // On failure, the presenter view is hidden and the fallback drawable
                            // is shown in its place.
                            presenterImage.visibility = View.GONE
                            fallbackIv.visibility = View.VISIBLE
                            fallbackIv.setImageResource(fallbackResId)
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: com.bumptech.glide.request.target.Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide go on and put the loaded drawable into
                            // presenterImage.
                            return false
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(presenterImage)
            }
        }

        private fun bindLogos(card: LiveCardUiModel) {
            with(binding) {
                // When isOnicApp is set, the station name is shown as colored text with its own
                // image; otherwise only logoImage is shown. The title's top constraint is then
                // moved under whichever logo view is visible.
                onicLogoImage.visibility = if (card.isOnicApp) View.VISIBLE else View.GONE // if ONIC show
                logoText.visibility = if (card.isOnicApp) View.VISIBLE else View.GONE
                logoImage.visibility = if (!card.isOnicApp) View.VISIBLE else View.GONE // if not ONIC show
                // This visibility was set two lines up, so the check matches card.isOnicApp.
                if (logoText.visibility == View.VISIBLE) {
                    (titleText.layoutParams as ConstraintLayout.LayoutParams).apply {
                        topToBottom = logoText.id
                    }.let { titleText.layoutParams = it }
                    logoText.setTextColor(
                        ContextCompat.getColor(
                            root.context,
                            card.titleColor
                        )
                    )
                    logoText.text = card.stationName
                } else {
                    (titleText.layoutParams as ConstraintLayout.LayoutParams).apply {
                        topToBottom = logoImage.id
                    }.let { titleText.layoutParams = it }
                }
            }
        }

        /**
         * The whole card is built from the page station's audio card; the play controls are bound
         * first, from the same list.
         */
        private fun bindContent(stationId: String, list: List<LiveCardUiModel>) {
            val card = list.firstOrNull { it.stationId == stationId && it.cardType == CardType.Audio }
            bindPlayCards(list, stationId)
            // When no audio card matches, the background, logos, title and image keep their
            // previous values.
            if (card != null) {
                bindBackground(card)
                bindLogos(card)
                with(binding) {
                    logoImage.setImageResource(card.logoId)
                    // A times station gets bodyLarge_bold in normal case; other stations get
                    // headlineSmall_regular in all caps.
                    titleText.setTextAppearance(
                        titleText.context,
                        if (card.isTimesStation) STYLE.bodyLarge_bold else STYLE.headlineSmall_regular
                    )
                    titleText.isAllCaps = !card.isTimesStation
                    titleText.text = card.shortTitle
                    titleText.setTextColor(ContextCompat.getColor(titleText.context, card.titleColor))
                    // A null or empty sponsor text hides the subtitle, and its text is left
                    // unchanged.
                    subtitleText.visibility =
                        if (card.sponsorText.isNullOrEmpty()) View.GONE else View.VISIBLE
                    if (subtitleText.visibility == View.VISIBLE) {
                        subtitleText.text = card.sponsorText
                    }
                    loadImage(card.image, card.fallbackImageBigCards)
                    binding.card.contentDescription = root.context.getString(
                        STRING.live_card_description, card.shortTitle,
                    )
                }
            }
        }

        /**
         * Shared page styling: the top inset from the adapter, and the page background from the
         * page state.
         */
        private fun bindPadding(item: LivePagerUiState) {
            binding.root.updatePadding(top = topInset.toInt())
            binding.root.setBackgroundResource(item.rootBackground)
        }
    }

    /**
     * Pages are matched by stationId, and contents are compared with equals on the whole page
     * state. getChangePayload runs only for matched pages whose contents differ.
     */
    object LivePageComparator: DiffUtil.ItemCallback<LivePagerUiState>() {
        override fun areItemsTheSame(
            oldItem: LivePagerUiState,
            newItem: LivePagerUiState,
        ): Boolean = oldItem.stationId == newItem.stationId

        override fun areContentsTheSame(
            oldItem: LivePagerUiState,
            newItem: LivePagerUiState,
        ): Boolean = oldItem == newItem

        /**
         * Picks one payload per change. The card check walks the old cards and pairs each one with
         * the new card of the same stationId and cardType.
         */
        override fun getChangePayload(oldItem: LivePagerUiState, newItem: LivePagerUiState): Any? {
            val cardsOld = oldItem.cards
            val cardsNew = newItem.cards
            var isContentSame = true
            var isPlayStateSame = true
            // New cards with no counterpart in the old list are not visited, so adding a card
            // alone leaves isContentSame true.
            for (card in cardsOld) {
                // Ищем карточку с таким же ID и типом в новом списке
                val foundCard = cardsNew.firstOrNull {
                    it.stationId == card.stationId && it.cardType == card.cardType
                }
                // Если не нашли или контент изменился — обновляем карточки целиком
                if (foundCard == null ||
                    card.image != foundCard.image ||
                    card.shortTitle != foundCard.shortTitle ||
                    card.videoId != foundCard.videoId ||
                    card.videoType != foundCard.videoType ||
                    card.sponsorText != foundCard.sponsorText ||
                    card.mediaId != foundCard.mediaId) {
                    isContentSame = false
                    break
                } else {
                    // The loop stops at the first state difference, so a content change in a later
                    // card is not seen. For example, with card 1 differing only in state and card
                    // 2 differing in image, the result is PlayState.
                    if (card.state != foundCard.state) {
                        isPlayStateSame = false
                        break
                    }
                }
            }
            // Priority is reels, then card content, then play state. When both the reels and the
            // cards changed, only the Reels payload is produced.
            return if (oldItem.reels != newItem.reels) {
                Payload.Reels(
                    newItem = newItem.reels,
                )
            } else if (!isContentSame) {
                Payload.CardInfo(
                    newItem = cardsNew,
                    stationId = newItem.stationId,
                )
            } else if (!isPlayStateSame) {
                Payload.PlayState(
                    newItem = cardsNew,
                    stationId = newItem.stationId,
                )
            } else {
                // The base callback returns null, which leads to a bind without payload, that is,
                // a full bind only.
                super.getChangePayload(oldItem, newItem)
            }
        }
    }

    /**
     * CardInfo and PlayState carry the full new card list and the page's stationId. The holder
     * without reels uses them to bind the full card or only its controls, while the holder with
     * reels submits the list either way.
     */
    sealed interface Payload {
        data class CardInfo(
            val newItem: List<LiveCardUiModel>,
            val stationId: String,
        ): Payload

        data class PlayState(
            val newItem: List<LiveCardUiModel>,
            val stationId: String,
        ): Payload

        data class Reels(
            val newItem: List<ReelUiModel>,
        ): Payload
    }
}
