package com.tortavia.gameswe.model

/**
 * Element type of the list that FirstScreenActivity's loader declares; the loader stores its
 * results in Helper and returns no list.
 */
class Items
