/*
 * Defines the typed key-value storage contract and the shared behavior built on it. Subclasses
 * fire a listener list through notifyListeners, and prefix lookup and conditional removal work
 * through the abstract methods. restore parses a preferences XML backup into a map and writes it
 * through putAll. The listener list has no locking of its own; AsyncMapStorage wraps addListener
 * and removeListener in its lock.
 */
package app.storage2;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.joda.time.DateTime;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public abstract class BaseStorage {

  /**
   * Null until the first listener is added, and set back to null when the last one is removed.
   */
  public ArrayList<ChangeListener> listeners;

  public void addListener(ChangeListener listener) {
    if (listeners == null) {
      listeners = new ArrayList<>();
    }
    listeners.add(listener);
  }

  public final void notifyListeners(BaseStorage storage, String key) {
    ArrayList<ChangeListener> mListeners = listeners;
    if (mListeners != null) {
      // The loop runs over a copy, so a listener may add or remove listeners, itself included,
      // during its callback; such changes apply from the next notification.
      ArrayList<ChangeListener> notifyListeners = (ArrayList<ChangeListener>) mListeners.clone();
      int notifyListenersSize = notifyListeners.size();
      for (int i = 0; i < notifyListenersSize; i++) {
        notifyListeners.get(i).onChanged(storage, key);
      }
    }
  }

  public abstract boolean containsKey(String key);

  public abstract HashMap toMap();

  public abstract boolean getBoolean(String key, boolean defaultValue);

  public abstract DateTime getDateTime(String key);

  public abstract float getSalesSuccessProbability();

  public abstract int getInt(String key, int defaultValue);

  public abstract long getLong(String key, long defaultValue);

  public abstract String getString(String key, String defaultValue);

  public abstract List<String> getStringList(String key, List<String> defaultValue);

  public abstract Set<String> getStringSet(String key, Set<String> defaultValue);

  /**
   * The upper bound is the prefix followed by the highest char, so every key starting with the
   * prefix falls inside. For "a." the range covers "a.x" and "a.zz" but not "b". The result is a
   * view of a fresh copy, so later writes do not show in it.
   */
  public final SortedMap getByPrefix(String prefix) {
    return new TreeMap<>(toMap()).subMap(prefix, prefix + Character.MAX_VALUE);
  }

  public final BooleanProperty getBooleanProperty(String key, boolean defaultValue) {
    return new BooleanProperty(this, key, defaultValue);
  }

  /**
   * In AsyncMapStorage a remove always notifies listeners and queues a backend task, and this
   * check skips both when the key is absent.
   */
  public final void removeIfExists(String key) {
    if (containsKey(key)) {
      remove(key);
    }
  }

  public abstract void putAll(Map<String, ?> values);

  public abstract void putBoolean(String key, boolean value);

  public abstract void putDateTime(String key, DateTime value);

  public abstract void putDouble(String key, double value);

  public abstract void putInt(String key, int value);

  public abstract void putLong(String key, long value);

  public abstract void putString(String key, String value);

  public abstract void putStringList(String key, List<String> value);

  public abstract void putStringSet(String key, Set<String> value);

  public void removeListener(ChangeListener listener) {
    if (listeners == null) {
      return;
    }

    listeners.remove(listener);
    if (listeners.size() == 0) {
      listeners = null;
    }
  }

  public abstract void remove(String key);

  /**
   * Puts back the values of a backed-up preferences file, in the platform's XML form: a map whose
   * typed elements (string, boolean, int, long, float, set) are named by their keys.
   */
  public final void restore(String xml) throws ParserConfigurationException, SAXException, IOException {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    try {
      // Where the parser supports this feature, it rejects any document that has a DOCTYPE
      // declaration.
      factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    } catch (ParserConfigurationException e) {
      // Parser lacks this feature; external entities are still resolved to nothing below.
    }
    factory.setXIncludeAware(false);
    factory.setExpandEntityReferences(false);
    DocumentBuilder builder = factory.newDocumentBuilder();
    builder.setEntityResolver(new EntityResolver() {
      @Override
      public InputSource resolveEntity(String publicId, String systemId) {
        return new InputSource(new StringReader(""));
      }
    });
    // The root element is the map; only its direct element children are read, each keyed by its
    // name attribute.
    Element root = builder
        .parse(new InputSource(new StringReader(xml))).getDocumentElement();
    HashMap<String, Object> values = new HashMap<>();
    NodeList nodes = root.getChildNodes();
    for (int i = 0; i < nodes.getLength(); i++) {
      if (!(nodes.item(i) instanceof Element)) {
        continue;
      }
      Element element = (Element) nodes.item(i);
      String key = element.getAttribute("name");
      // Empty when the element has no value attribute; string and set entries ignore it.
      String value = element.getAttribute("value");
      switch (element.getTagName()) {
        case "string":
          values.put(key, element.getTextContent());
          break;
        case "boolean":
          // Boolean.parseBoolean gives false for anything but "true" in any case. The int, long
          // and float parsers throw NumberFormatException on a missing or malformed value, which
          // aborts the restore before anything is written.
          values.put(key, Boolean.parseBoolean(value));
          break;
        case "int":
          values.put(key, Integer.parseInt(value));
          break;
        case "long":
          values.put(key, Long.parseLong(value));
          break;
        case "float":
          values.put(key, Float.parseFloat(value));
          break;
        case "set": {
          Set<String> set = new HashSet<>();
          // Collects every string element beneath the set, at any depth.
          NodeList entries = element.getElementsByTagName("string");
          for (int j = 0; j < entries.getLength(); j++) {
            set.add(entries.item(j).getTextContent());
          }
          values.put(key, set);
          break;
        }
        default:
          break;
      }
    }
    // Values are written only after the whole document has parsed, each routed by the Java type
    // built above; unknown tags were already dropped.
    putAll(values);
  }

  public interface ChangeListener {

    void onChanged(BaseStorage storage, String key);

  }

}
