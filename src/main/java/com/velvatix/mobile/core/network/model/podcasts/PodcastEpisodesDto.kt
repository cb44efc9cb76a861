package com.velvatix.mobile.core.network.model.podcasts

// Un episodio individual dentro de la lista de episodios
data class PodcastEpisodesDto(
    val id: String,
    val imageUrl: String,
    val title: String,
    val description: String,
    val date: String,
    val stream: PodcastStreamDto

)
