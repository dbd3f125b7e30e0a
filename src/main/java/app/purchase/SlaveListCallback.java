package app.purchase;

import callbacks.ResultListener;
import capture.CaptureNames;
import encoding.Encodings;
import errors.ErrorGuard;
import fetch.DownloadFileTask;
import handlers.FileHandler;
import feed.member.MemberListView;
import packed.PackManifest;
import packed.PackStorage;
import packed.PackedArray;
import packed.PackedDictionary;
import alnevel.RitualView;
import mvp.BasePresenter;
import mvp.View2;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * kind selects behaviour in two places. transformList filters by product codes for kind 0 and
 * builds a union otherwise. dispatch shows added members for kind 2 and habits otherwise.
 * loadPackedFile ignores kind.
 */
public final class SlaveListCallback implements ResultListener, BasePresenter.ViewAction, DownloadFileTask.Listener {
    public final List slaves;
    public final int kind;

    public SlaveListCallback(List slaves, int kind) {
        this.kind = kind;
        this.slaves = slaves;
    }

    @Override
    public final Object transformList(Object obj) {
        switch (this.kind) {
            case 0:
                return (List) ((List) obj).stream().filter(new ProductCodeFilter(this.slaves, 0)).collect(Collectors.toList());
            default: {
                // A HashSet union drops duplicates using equals and hashCode. The result order is
                // not preserved.
                Set set = new HashSet();
                set.addAll(this.slaves);
                set.addAll((List) obj);
                return new ArrayList(set);
            }
        }
    }

    @Override
    public final void run(View2 view) {
        switch (this.kind) {
            case 2:
                ((MemberListView) view).showAddedMembers(this.slaves);
                return;
            default:
                ((RitualView) view).showHabits(this.slaves);
                return;
        }
    }

    @Override
    public final void loadPackedFile(File file) {
        List slaves = this.slaves;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(slaves, "$slaves");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "file");
        HashMap aliasMap = PackedDictionary.aliases;
        PackStorage storage = PackStorage.INSTANCE;

        // File layout: 4-byte little-endian header length, JSON header of tensor shapes, then float data
        HashMap hashMap = null;
        // When ErrorGuard suppresses PackStorage, the file is not read and nothing is loaded.
        if (!ErrorGuard.isSuppressed(PackStorage.class)) {
            try {
                InputStream fileInputStream = new FileInputStream(file);
                // The whole file is read into one buffer sized by available().
                int available = fileInputStream.available();
                DataInputStream dataInputStream = new DataInputStream(fileInputStream);
                byte[] data = new byte[available];
                dataInputStream.readFully(data);
                dataInputStream.close();
                // Files shorter than the 4-byte length prefix yield no dictionary.
                if (available >= 4) {
                    ByteBuffer header = ByteBuffer.wrap(data, 0, 4);
                    header.order(ByteOrder.LITTLE_ENDIAN);
                    int definitionsLength = header.getInt();
                    // This is the offset of the first float. For example, a 20-byte JSON header
                    // puts the data at byte 24.
                    int offset = definitionsLength + 4;
                    // The JSON header must fit inside the file. Otherwise no dictionary is
                    // produced.
                    if (available >= offset) {
                        String definitionsString = new String(data, 4, definitionsLength, Encodings.UTF_8);
                        JSONObject jsonObject = new JSONObject(definitionsString);
                        JSONArray names = jsonObject.names();
                        String[] sortedNames = new String[names.length()];
                        for (int i = 0; i < sortedNames.length; i++) {
                            sortedNames[i] = names.getString(i);
                        }
                        // Names are sorted, and offset advances per tensor. The float data must
                        // therefore be laid out in alphabetical name order.
                        if (sortedNames.length > 1) {
                            Arrays.sort(sortedNames);
                        }
                        HashMap parsed = new HashMap();
                        boolean complete = true;
                        for (String _name : sortedNames) {
                            if (_name == null) {
                                continue;
                            }
                            JSONArray shapeJson = jsonObject.getJSONArray(_name);
                            int[] _shape = new int[shapeJson.length()];
                            int _sizeTot = 1;
                            // Element count is the product of the dims. For example, shape [3,4]
                            // is 12 floats, or 48 bytes. An empty shape counts as 1 float.
                            for (int i = 0; i < _shape.length; i++) {
                                _shape[i] = shapeJson.getInt(i);
                                _sizeTot *= _shape[i];
                            }
                            int byteCount = _sizeTot * 4;
                            int end = offset + byteCount;
                            // A tensor running past the end discards the whole map, not just that
                            // tensor. No partial dictionary is ever kept.
                            if (end > available) {
                                complete = false;
                                break;
                            }
                            ByteBuffer weights = ByteBuffer.wrap(data, offset, byteCount);
                            weights.order(ByteOrder.LITTLE_ENDIAN);
                            PackedArray packedArray = new PackedArray(_shape);
                            weights.asFloatBuffer().get(packedArray.data, 0, _sizeTot);
                            hashMapPut(parsed, _name, packedArray);
                            offset = end;
                        }
                        if (complete) {
                            hashMap = parsed;
                        }
                    }
                }
            } catch (Exception e) {
            } catch (Throwable e2) {
                // Ordinary exceptions are swallowed and leave no dictionary. Other throwables are
                // reported to ErrorGuard.
                ErrorGuard.report(PackStorage.class, e2);
            }
        }

        HashMap aliasedMap = null;
        if (hashMap != null) {
            HashMap mapped = new HashMap();
            Map _aliases;
            if (!ErrorGuard.isSuppressed(PackedDictionary.class)) {
                try {
                    _aliases = PackedDictionary.aliases;
                } catch (Throwable e3) {
                    ErrorGuard.report(PackedDictionary.class, e3);
                    _aliases = null;
                }
            } else {
                _aliases = null;
            }
            boolean resolved = true;
            // Keys found in the alias map are renamed. An alias that maps to null abandons the
            // whole mapping.
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                String key = (String) entry.getKey();
                if (_aliases.containsKey(entry.getKey())) {
                    key = (String) _aliases.get(entry.getKey());
                    if (key == null) {
                        resolved = false;
                        break;
                    }
                }
                mapped.put(key, entry.getValue());
            }
            if (resolved) {
                aliasedMap = mapped;
            }
        }

        PackedDictionary packedDictionary;
        if (aliasedMap != null) {
            try {
                // A failing constructor also means no dictionary, so no entry below is loaded.
                packedDictionary = new PackedDictionary(aliasedMap);
            } catch (Exception e4) {
                packedDictionary = null;
            }
        } else {
            packedDictionary = null;
        }

        if (packedDictionary != null) {
            // The file name is built from the entry name, '_', the version and "_rule", inside the
            // PackStorage directory.
            for (PackManifest.Entry entry : (List<PackManifest.Entry>) slaves) {
                String str4 = CaptureNames.build(new StringBuilder().append(entry.name).append('_'), entry.version, "_rule");
                FileHandler handler = new FileHandler(10, entry, packedDictionary);
                File file2 = new File(PackStorage.getDirectory(), str4);
                String url = entry.url;
                // A download happens only when a URL exists and the file is absent. The handler
                // then receives the result. Otherwise the local path is loaded directly.
                if (url != null && !file2.exists()) {
                    new DownloadFileTask(url, file2, handler).execute(new String[0]);
                    continue;
                }
                handler.loadPackedFile(file2);
            }
        }
    }

    private static void hashMapPut(HashMap map, String key, PackedArray value) {
        map.put(key, value);
    }
}
