/*
 * Points every subclass's Koin lookups at IsolatedKoinContext's standalone application instead of
 * the global Koin instance.
 */
package pl.jaldevan.client.di.context

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

abstract class IsolatedKoinComponent : KoinComponent {
    override fun getKoin(): Koin = IsolatedKoinContext.koinApp.koin
}
