package pl.jaldevan.client.di

import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier

/**
 * Lets callers insert their dependencies into Koin as singletons.
 * Reified inlining is to make sure we get exact generation type as we specify when calling insertIntoKoin function.
 */
object KoinInjectorExtensions {
    inline fun <reified InsertType> insertIntoKoin(
        module: Module,
        noinline instance: () -> InsertType
    ): KoinInjectorExtensions {
        // Single caches the result, so the caller's lambda runs at most once, on first resolution.
        module.single { instance.let { it() } }
        return this
    }

    /**
     * A null qualifier registers like the unqualified overload.
     */
    inline fun <reified InsertType> insertIntoKoin(
        qualifier: Qualifier?,
        module: Module,
        noinline instance: () -> InsertType
    ): KoinInjectorExtensions {
        module.single(qualifier) { instance.let { it() } }
        return this
    }
}
