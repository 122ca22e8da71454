package pl.jaldevan.client.di;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;

public final class SingleInstanceFactoryHelper {
 /**
  * Creates a singleton factory for the definition and registers it under its primary type.
  */
 public static SingleInstanceFactory createSingleInstanceFactory(BeanDefinition beanDefinition, Module module) {
   final var factory = new SingleInstanceFactory(beanDefinition);
   // Registers the factory under its primary type so Koin can resolve the definition by type.
   module.indexPrimaryType(factory);
   return factory;
 }
}
