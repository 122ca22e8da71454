package pl.jaldevan.client.di;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;

public final class SingleInstanceRegistrar {
    // Wraps the definition in a singleton factory and registers it under its primary type.
    public static SingleInstanceFactory registerSingleInstance(final BeanDefinition beanDefinition, final Module module) {
        final SingleInstanceFactory factory = new SingleInstanceFactory(beanDefinition);
        // Only the primary type is indexed here; secondary types on the definition are not
        // registered.
        module.indexPrimaryType(factory);
        return factory;
    }
}
