// Stand-in for the obfuscated value type LayoutWriter.put stores (no served library names it).
package entries;

public interface EntryValue {
}
