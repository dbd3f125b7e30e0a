// Stand-in for the package-private ExtensionLoader.ConstructorSupplier of ExoPlayer's
// DefaultExtractorsFactory (exoplayer-extractor): supplies an extension extractor's constructor.
package extractor;

import com.google.android.exoplayer2.extractor.Extractor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ExtractorRegistry {

    public static final class LibraryLoader {

        public interface ConstructorProvider {
            Constructor<? extends Extractor> loadFlacExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
        }

        private LibraryLoader() {
        }
    }

    private ExtractorRegistry() {
    }
}
