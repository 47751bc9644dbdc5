package com.tortavia.gameswe.model

/**
 * One item of the content list: its own title, description and image, then the title, paragraph
 * and image of each of its three follow-up pages.
 */
class ModelContent(
    val tv_title: String,
    val tv_desc_: String,
    val bg_img_list: String,
    val mo_title_RecyclerPage1: String,
    val mo_paragraph_RecyclerPage1: String,
    val mo_image_RecyclerPage1: String,
    val mo_title_RecyclerPage2: String,
    val mo_paragraph_RecyclerPage2: String,
    val mo_image_RecyclerPage2: String,
    val mo_title_RecyclerPage3: String,
    val mo_paragraph_RecyclerPage3: String,
    val mo_image_RecyclerPage3: String
)
