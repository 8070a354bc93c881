/*
 * Wraps the inflated upgrade layout. The two card containers, the monthly and one-time cards and
 * the subscribe view are looked up by id once, as the binding is built. The private constructor
 * leaves inflate as the only way to create one.
 */
package com.zalravel.wallpapers.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.card.MaterialCardView
import com.zalravel.wallpapers.R

/** View binding of layout activity_upgrade. */
class ActivityUpgradeBinding private constructor(val root: View) {
    val cardContainer1: ViewGroup = root.findViewById(R.id.cardContainer1)
    val cardContainer2: ViewGroup = root.findViewById(R.id.cardContainer2)
    val cardMonthly: MaterialCardView = root.findViewById(R.id.cardMonthly)
    val cardOneTime: MaterialCardView = root.findViewById(R.id.cardOneTime)
    val subscribe: View = root.findViewById(R.id.subscribe)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityUpgradeBinding(inflater.inflate(R.layout.activity_upgrade, null, false))
    }
}
