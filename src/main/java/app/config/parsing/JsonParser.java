/*
 * Contract for turning a JSON string into a list of strings.
 */
package app.config.parsing;

import java.util.List;

public interface JsonParser {
  List<String> parse(String jsonString);
}
