package calronia.imap.spec.beans;

public class IWMessageFactory {
  /**
   * An instance of the named implementation of IWMessage.
   */
  public static IWMessage getIWMessage(String className) {
    try {
      // A new instance per call. A missing class or constructor becomes IllegalArgumentException,
      // while a class that isn't an IWMessage throws ClassCastException.
      return (IWMessage) Class.forName(className).getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException("Cannot create " + className, e);
    }
  }
}
