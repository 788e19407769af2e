/*
 * Stand-in for Anko (org.jetbrains.anko), which no reachable registry serves: the one function
 * the app calls.
 */
package org.jetbrains.anko

import android.content.Context
import android.content.Intent

inline fun <reified T : Any> Context.startActivity() = startActivity(Intent(this, T::class.java))
