package co.sylavik.app.data.source.remote;

import text.StringUtils;

import co.sylavik.shared.data.source.remote.entities.RemoteFile;

import com.google.gson.JsonParseException;
import com.google.gson.n_2;
import com.google.gson.o_2;

/**
 * An empty uri string gives null instead of a RemoteFile, so callers must handle a missing file.
 */
public class RemoteFileAdapter implements n_2<RemoteFile> {
    @Override
    public final Object a(o_2 json) throws JsonParseException {
        String uri = json.f();
        return !StringUtils.isEmpty(uri) ? new RemoteFile(uri) : null;
    }
}
