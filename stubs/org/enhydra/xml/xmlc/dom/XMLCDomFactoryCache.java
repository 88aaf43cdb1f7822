// Stand-in for the page-template runtime's cache: one DOM factory instance per factory class.
package org.enhydra.xml.xmlc.dom;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.enhydra.xml.xmlc.XMLCRuntimeException;

public class XMLCDomFactoryCache {
  private static final Map<Class<?>, XMLCDomFactory> FACTORIES = new ConcurrentHashMap<>();

  public static XMLCDomFactory getFactory(Class<?> factoryClass) {
    return FACTORIES.computeIfAbsent(factoryClass, c -> {
      try {
        return (XMLCDomFactory) c.getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new XMLCRuntimeException("Cannot create " + c.getName(), e);
      }
    });
  }
}
