package com.galvevia.umc.repository.network.brightcove

import x6.c_2

/**
 * All three values are kept as nullable strings; none are parsed or converted here.
 */
data class CustomFields(
    @c_2("moretext")
    val moreText: String?,

    @c_2("captions")
    val captions: String?,

    @c_2("mylist")
    val myList: String?
)
