/*
 * Accepts only the exact class String and returns String.valueOf of the value, so null comes back
 * as the text "null".
 */
package converters;

import conversion.TypeConverter2;

public class StringConverter extends TypeConverter2<String> {

  @Override
  public boolean supports(Class<?> clazz) {
    return clazz == String.class;
  }

  @Override
  public String convert(Object object) throws Exception {
    return String.valueOf(object);
  }
}
