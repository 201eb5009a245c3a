package com.fenrozo.core.util;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Miscellaneous utilities for simplified use of reflection
 */
public class ReflectionUtils {

  /**
   * Empty array to be used in place of new Object[0]
   */
  private static Object NO_ARGUMENTS_ARRAY[] = new Object[0];

  /**
   * Return the method matching the input method name using bean introspection.
   * Null is returned if a match is not found
   * 
   * @param methodName the name of the desired set method
   * @param props the PropertyDescriptors in the object to search for the set
   *          method
   * @return the desired Method or null
   */
  private static Method getSetMethod(String methodName, PropertyDescriptor[] props) {
    for (int i = 0; i < props.length; i++) {
      Method writeMethod = props[i].getWriteMethod();
      if (writeMethod != null) {
        // Matching is on the accessor's method name, not on the descriptor's property name, so
        // "setURL" is found whatever name Introspector derived for that property. The first match
        // in descriptor order is returned.
        if (writeMethod.getName().equals(methodName)) {
          return writeMethod;
        }
      }
    }

    return null;
  }

  /**
   * Return the method matching the input method name using bean introspection.
   * Null is returned if a match is not found
   * 
   * @param methodName the name of the desired get method
   * @param props the PropertyDescriptors in the object to search for the get
   *          method
   * @return the desired Method or null
   */
  private static Method getGetMethod(String methodName, PropertyDescriptor[] props) {
    for (int i = 0; i < props.length; i++) {
      Method readMethod = props[i].getReadMethod();
      if (readMethod != null) {
        if (readMethod.getName().equals(methodName)) {
          return readMethod;
        }
      }
    }

    return null;
  }

  /**
   * Returns true if the parent object of the input class has a setter for the
   * input property
   * 
   * @param parent the class of the object to check for the existence of a
   *          setProperty method for the input property
   * @param property the property to check
   * @return true iff the input object contains a setter for the input property
   */
  public static boolean hasPropertySetter(Class<?> parent, String property) {

    // A null property becomes "setnull" through StringBuilder.append, and an empty one becomes
    // "set". Both are then searched like any other name.
    String methodName = new StringBuilder("set").append(capitalize(property))
        .toString();

    try {
      BeanInfo beanInfo;
      try {
        beanInfo = Introspector.getBeanInfo(parent);
      } catch (IntrospectionException e) {
        return false;
      }

      PropertyDescriptor[] propDescs = beanInfo.getPropertyDescriptors();

      Method setMeth = getSetMethod(methodName, propDescs);
      if (setMeth != null) {
        return true;
      }

      return false;
    } catch (SecurityException se) {
      return false;
    }
  }

  /**
   * Returns a Method that matches the accessor for the property in the input
   * class. If no matching accessor is found, null is returned.
   * 
   * @param parent the class of the object to check for the existence of a
   *          getProperty method for the input property
   * @param property the property to check
   * @return a Method corresponding to the getter for property or null
   */
  public static Method getGetMethod(Class<?> parent, String property) {
    String methodName = new StringBuilder("get").append(capitalize(property))
        .toString();

    try {
      BeanInfo beanInfo;
      try {
        beanInfo = Introspector.getBeanInfo(parent);
      } catch (IntrospectionException e) {
        return null;
      }

      PropertyDescriptor[] propDescs = beanInfo.getPropertyDescriptors();

      Method getMeth = getGetMethod(methodName, propDescs);
      if (getMeth != null) {
        return getMeth;
      }

      // repeat the process for is methods
      methodName = new StringBuilder("is").append(capitalize(property))
          .toString();

      getMeth = getGetMethod(methodName, propDescs);
      if (getMeth != null) {
        return getMeth;
      }

      return null;
    } catch (SecurityException se) {
      return null;
    }
  }

  /**
   * Returns true if the parent object of the input class has a getter for the
   * input property
   * 
   * @param parent the class of the object to check for the existence of a
   *          getProperty method for the input property
   * @param property the property to check
   * @return true iff the input object contains a getter for the input property
   */
  public static boolean hasPropertyGetter(Class<?> parent, String property) {
    // This goes through getGetMethod, so a property read only through an "is" method also counts
    // as having a getter.
    Method getter = getGetMethod(parent, property);

    if (getter != null) { return true; }
    return false;
  }

  /**
   * Returns the value from the input bean corresponding to the input property.
   * If the input property is not found, an exception is thrown
   * 
   * @param bean the entity to extract the property value from
   * @param property the desired property
   * @return the input property value for the input bean
   */
  public static Object getObjectPropertyValue(Object bean, String property) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
    // The lookup uses the bean's runtime class, so properties declared on a subclass are found. A
    // null bean throws NullPointerException here.
    Method readMethod = getGetMethod(bean.getClass(), property);
    if (readMethod == null) {
      throw new NoSuchMethodException(property);
    }

    return readMethod.invoke(bean, NO_ARGUMENTS_ARRAY);
  }

  /**
   * Capitalize the input string by turning the first letter to upper case and
   * leaving the rest of the input string unaltered.
   * 
   * @param str the string to capitalize
   * @return the input string with the first character capitalized
   */
  public static String capitalize(String str) {
    int length;
    // Null and empty input are returned unchanged instead of failing on charAt(0).
    if (str == null || (length = str.length()) == 0) { return str; }

    // Only the first character changes, so "name" gives "Name" and "uRL" gives "URL". The rest of
    // the string is kept as given.
    return new StringBuffer(length).append(Character.toTitleCase(str.charAt(0)))
        .append(str.substring(1)).toString();
  }
}
