// Stand-in for the obfuscated tagged writer that ConverterUtils.configure fills (no served
// library names it): start opens the entry of a tag, put stores one field's value in it.
package layout;

import entries.EntryValue;

public interface LayoutWriter {
    void start(int tag);

    void put(int field, EntryValue value);
}
