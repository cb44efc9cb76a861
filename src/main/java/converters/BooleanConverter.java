/*
 * Serves Boolean and boolean; the value's text gives true only when it equals "true" ignoring
 * case, so null and "yes" give false.
 */
package converters;

import conversion.TypeConverter2;

public class BooleanConverter extends TypeConverter2<Boolean> {

  @Override
  public boolean supports(Class<?> clazz) {
    return clazz == Boolean.class || clazz == boolean.class;
  }

  @Override
  public Boolean convert(Object object) throws Exception {
    return Boolean.valueOf(String.valueOf(object));
  }
}
