/*
 * Holds one standalone Koin application, created with no modules when this object is first
 * accessed.
 */
package pl.jaldevan.client.di.context

import org.koin.dsl.koinApplication

object IsolatedKoinContext {
    val koinApp = koinApplication { }
}
