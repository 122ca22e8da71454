/*
 * Installs nine singleton bindings into a Koin module when the object is invoked with that module.
 * Each block builds a BeanDefinition with the root scope qualifier, Kind.Singleton, no secondary
 * types and a definition object. It hands that definition with the module to
 * SingleInstanceRegistrar.registerSingleInstance and keeps the factory it returns for the later
 * steps. Eight bindings are keyed only by their primary type, while the List binding also carries
 * the MESSAGE_MIGRATIONS qualifier. The file-level suppression lets this code reach Koin members
 * that are internal to the library, such as _createdAtStart and prepareForCreationAtStart.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pl.jaldevan.client.di

import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import pl.jaldevan.client.core.StartMessageProcessing
import pl.jaldevan.client.core.ipc.ClientStub
import pl.jaldevan.client.core.ipc.EventHandler
import pl.jaldevan.client.core.ipc.IPCCommunicator
import pl.jaldevan.client.core.messanger.MessageProcessingBus
import pl.jaldevan.client.sdk.communication.CommunicationChannels
import pl.jaldevan.client.sdk.usecase.BindChannels
import pl.jaldevan.retailer.configuration.RetailerConfiguration

// Registers each core dependency as a singleton in the root scope.
internal object CoreModuleInitializer : (Module) -> Unit {

    /**
     * Implementing the function type lets the object be passed wherever a (Module) -> Unit is
     * expected. It changes only the given module. Calling it twice on the same module passes every
     * definition to the registrar a second time, and the registrar decides what happens to the
     * duplicates.
     */
    override fun invoke(module: Module) {
        val binddefinition = BindChannelsDefinition
        // The root scope qualifier puts the instance in Koin's root scope, so lookups from the
        // root or from any child scope reach the same single instance.
        val rootqualifier = ScopeRegistry.rootScopeQualifier
        val kind = Kind.Singleton
        // With no secondary types, the instance can be looked up only as BindChannels, not as any
        // interface or supertype it also implements.
        val emptylist = emptyList<KClass<*>>()
        // The factory returned here is the handle that the eager-creation check and the
        // KoinDefinition below use for this binding.
        val factory = SingleInstanceRegistrar.registerSingleInstance(
            beanDefinition = BeanDefinition(
                scopeQualifier = rootqualifier,
                primaryType = BindChannels::class,
                qualifier = null,
                definition = binddefinition,
                kind = kind,
                secondaryTypes = emptylist
            ), module = module
        )
        // When the module was made with createdAtStart, this queues the factory among the module's
        // eager instances. The singleton is then built when Koin loads the module instead of on
        // its first lookup. Without the flag, creation stays lazy.
        if (module._createdAtStart) module.prepareForCreationAtStart(factory)
        KoinDefinition(module = module, factory = factory)

        // Follows the same pattern with EventHandler as the key type. Each block uses fresh local
        // names but the same root scope, singleton kind and empty secondary types.
        val eventhandlerdefinition = EventHandlerDefinition
        val rootqualifier1 = ScopeRegistry.rootScopeQualifier
        val kind1 = Kind.Singleton
        val emptylist1 = emptyList<KClass<*>>()
        val factory1 = SingleInstanceRegistrar.registerSingleInstance(
            beanDefinition = BeanDefinition(
                scopeQualifier = rootqualifier1,
                primaryType = EventHandler::class,
                qualifier = null,
                definition = eventhandlerdefinition,
                kind = kind1,
                secondaryTypes = emptylist1
            ), module = module
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(factory1)
        KoinDefinition(module = module, factory = factory1)

        // ClientStub is registered without a qualifier, so a plain lookup of ClientStub resolves
        // to this binding.
        val clientstubdefinition = ClientStubDefinition
        val rootqualifier2 = ScopeRegistry.rootScopeQualifier
        val kind2 = Kind.Singleton
        val emptylist2 = emptyList<KClass<*>>()
        val factory2 = SingleInstanceRegistrar.registerSingleInstance(
            beanDefinition = BeanDefinition(
                scopeQualifier = rootqualifier2,
                primaryType = ClientStub::class,
                qualifier = null,
                definition = clientstubdefinition,
                kind = kind2,
                secondaryTypes = emptylist2
            ), module = module
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(factory2)
        KoinDefinition(module = module, factory = factory2)

        // IPCCommunicator is registered in the same unqualified, root-scope singleton form.
        val ipccommunicatordefinition = IPCCommunicatorDefinition
        val rootqualifier3 = ScopeRegistry.rootScopeQualifier
        val kind3 = Kind.Singleton
        val emptylist3 = emptyList<KClass<*>>()
        val factory3 = SingleInstanceRegistrar.registerSingleInstance(
            beanDefinition = BeanDefinition(
                scopeQualifier = rootqualifier3,
                primaryType = IPCCommunicator::class,
                qualifier = null,
                definition = ipccommunicatordefinition,
                kind = kind3,
                secondaryTypes = emptylist3
            ), module = module
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(factory3)
        KoinDefinition(module = module, factory = factory3)

        // CommunicationChannels is registered the same way and can be looked up only by its own
        // type.
        val communicationchannelsdefinition = CommunicationChannelsDefinition
        val rootqualifier4 = ScopeRegistry.rootScopeQualifier
        val kind4 = Kind.Singleton
        val emptylist4 = emptyList<KClass<*>>()
        val factory4 = SingleInstanceRegistrar.registerSingleInstance(
            beanDefinition = BeanDefinition(
                scopeQualifier = rootqualifier4,
                primaryType = CommunicationChannels::class,
                qualifier = null,
                definition = communicationchannelsdefinition,
                kind = kind4,
                secondaryTypes = emptylist4
            ), module = module
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(factory4)
        KoinDefinition(module = module, factory = factory4)

        // RetailerConfiguration comes from the retailer package, but it is registered here as a
        // root-scope singleton just like the core types.
        val retailerconfigurationdefinition = RetailerConfigurationDefinition
        val rootqualifier5 = ScopeRegistry.rootScopeQualifier
        val kind5 = Kind.Singleton
        val emptylist5 = emptyList<KClass<*>>()
        val factory5 = SingleInstanceRegistrar.registerSingleInstance(
            beanDefinition = BeanDefinition(
                scopeQualifier = rootqualifier5,
                primaryType = RetailerConfiguration::class,
                qualifier = null,
                definition = retailerconfigurationdefinition,
                kind = kind5,
                secondaryTypes = emptylist5
            ), module = module
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(factory5)
        KoinDefinition(module = module, factory = factory5)

        // Because generics are erased, Koin sees only List::class here, so a List<A> and a List<B>
        // would share one key. The MESSAGE_MIGRATIONS qualifier is what tells this list apart, and
        // consumers must request it with the same qualifier.
        val migrationsqualifier = MESSAGE_MIGRATIONS
        val listdefinition = ListDefinition
        val rootqualifier6 = ScopeRegistry.rootScopeQualifier
        val kind6 = Kind.Singleton
        val emptylist6 = emptyList<KClass<*>>()
        val factory6 = SingleInstanceRegistrar.registerSingleInstance(
            beanDefinition = BeanDefinition(
                scopeQualifier = rootqualifier6,
                primaryType = List::class,
                qualifier = migrationsqualifier,
                definition = listdefinition,
                kind = kind6,
                secondaryTypes = emptylist6
            ), module = module
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(factory6)
        KoinDefinition(module = module, factory = factory6)

        // MessageProcessingBus is registered as an unqualified root-scope singleton.
        val messageprocessingbusdefinition = MessageProcessingBusDefinition
        val rootqualifier7 = ScopeRegistry.rootScopeQualifier
        val kind7 = Kind.Singleton
        val emptylist7 = emptyList<KClass<*>>()
        val factory7 = SingleInstanceRegistrar.registerSingleInstance(
            beanDefinition = BeanDefinition(
                scopeQualifier = rootqualifier7,
                primaryType = MessageProcessingBus::class,
                qualifier = null,
                definition = messageprocessingbusdefinition,
                kind = kind7,
                secondaryTypes = emptylist7
            ), module = module
        )
        if (module._createdAtStart) module.prepareForCreationAtStart(factory7)
        KoinDefinition(module = module, factory = factory7)

        // StartMessageProcessing is the last of the nine bindings and uses the same unqualified
        // singleton form.
        val startmessageprocessingdefinition = StartMessageProcessingDefinition
        val rootqualifier8 = ScopeRegistry.rootScopeQualifier
        val kind8 = Kind.Singleton
        val emptylist8 = emptyList<KClass<*>>()
        val factory8 = SingleInstanceRegistrar.registerSingleInstance(
            beanDefinition = BeanDefinition(
                scopeQualifier = rootqualifier8,
                primaryType = StartMessageProcessing::class,
                qualifier = null,
                definition = startmessageprocessingdefinition,
                kind = kind8,
                secondaryTypes = emptylist8
            ), module = module
        )
        // Applies the same eager-creation check to the final factory. If this step were dropped
        // for a createdAtStart module, StartMessageProcessing would be built only on its first
        // lookup.
        if (module._createdAtStart) module.prepareForCreationAtStart(factory8)
        KoinDefinition(module = module, factory = factory8)
    }

}
