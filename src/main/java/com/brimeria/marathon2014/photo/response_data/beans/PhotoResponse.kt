package com.brimeria.marathon2014.photo.response_data.beans

/**
 * Photos reply: status "OK" when photos exist, the image URLs, and the link of the page where the
 * photos can be bought.
 */
data class PhotoResponse(
    val status: String?,
    val link: String?,
    val images: List<String>?
)
