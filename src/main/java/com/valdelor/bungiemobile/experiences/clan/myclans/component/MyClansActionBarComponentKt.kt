@file:JvmName("MyClansActionBarComponentKt")

package com.valdelor.bungiemobile.experiences.clan.myclans.component

import android.content.Context

import com.valdelor.bungiemobile.experiences.clan.myclans.MyClansFragment

fun MyClansFragment.addComponentActionBar(context: Context, onSelectSection: ((MyClansFragment.Section) -> Unit)?): MyClansActionBarComponent {
    val component = MyClansActionBarComponent(this, context, onSelectSection)
    this.addComponent(component)
    return component
}
