package app.config.parsing;

import com.optimizely.ab.internal.JsonParserProvider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import parsers.GsonConfigParser;
import parsers.JacksonConfigParser;
import parsers.JsonConfigParser;
import parsers.JsonSimpleConfigParser;

/**
 * This class provides a static method to get a parser.
 */
public class JsonParserFactory {

  public static final Logger logger = LoggerFactory.getLogger(JsonParserFactory.class);

  /**
   * Gets the default parser type from {@link JsonParserProvider#getDefaultParser()} and
   * returns a new instance of the matching parser, or null if no parser matches.
   */
  public static JsonParser getParser() {
    // A null parser type makes the switch throw NullPointerException.
    JsonParserProvider parserType = JsonParserProvider.getDefaultParser();
    // Stays null when the default type matches no case.
    JsonParser jsonParser = null;
    switch (parserType) {
      case JACKSON_CONFIG_PARSER:
        jsonParser = new JacksonConfigParser();
        break;
      case JSON_SIMPLE_CONFIG_PARSER:
        jsonParser = new JsonSimpleConfigParser();
        break;
      case GSON_CONFIG_PARSER:
        jsonParser = new GsonConfigParser();
        break;
      case JSON_CONFIG_PARSER:
        jsonParser = new JsonConfigParser();
        break;
      // Unmatched types leave the result null, so callers must check for null.
      default:
        break;
    }
    // Written even when no parser matched.
    logger.debug("Using " + parserType.toString() + " parser");
    // Every call returns a new parser instance.
    return jsonParser;
  }
}
