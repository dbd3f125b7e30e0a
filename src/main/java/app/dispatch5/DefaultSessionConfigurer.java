/*
 * Fills a session-config builder from a use-case config, reusing any session data that config
 * already carries, then layering template, callback and option overrides on top. The single shared
 * INSTANCE holds no fields, so each call to a depends only on its arguments.
 */
package app.dispatch5;

import android.hardware.camera2.CameraCaptureSession;
import android.util.ArrayMap;

import app.callbacks.TagFactory;
import app.callbacks.TagMap;
import app.chain.Camera2Options;
import app.runtime.CameraOptionsHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DefaultSessionConfigurer implements androidx.camera.core.impl.d_2.b_2 {

  public static final DefaultSessionConfigurer INSTANCE = new DefaultSessionConfigurer();

  @Override
  public void a(androidx.camera.core.impl.i_2 useCaseConfig,
      androidx.camera.core.impl.d_2.a_2 b) {

    // When non-null, its surfaces, template and options seed the builder; otherwise the template
    // stays -1 and the options stay n_2.A.
    androidx.camera.core.impl.d_2 previousSessionData = useCaseConfig.B();
    androidx.camera.core.impl.f_2 options = androidx.camera.core.impl.n_2.A;
    androidx.camera.core.impl.a_2 defaultOption = androidx.camera.core.impl.d_2.h;

    // Builds a default configuration that is not used further
    HashSet set = new HashSet<>();
    androidx.camera.core.impl.m_2 mutableOptions = androidx.camera.core.impl.m_2.E();
    int template = -1;
    ArrayList callbacks = new ArrayList<>();
    TagMap tags = TagFactory.create();
    ArrayList surfaces = new ArrayList<>(set);
    androidx.camera.core.impl.n_2 defaultOptions = androidx.camera.core.impl.n_2.D(mutableOptions);
    TagMap emptyTags = TagMap.EMPTY;
    ArrayMap map = new ArrayMap<>();
    for (String key : tags.keys()) {
      map.put(key, tags.get(key));
    }
    TagMap copiedTags = new TagMap(map);
    new androidx.camera.core.impl.d_2(surfaces, defaultOptions, -1, callbacks, false, copiedTags, null);

    if (previousSessionData != null) {
      b.a((List) previousSessionData.d);
      template = previousSessionData.c;
      options = previousSessionData.b;
    }

    b.b = androidx.camera.core.impl.m_2.F(options);

    Object templateOption = Camera2Options.TEMPLATE_TYPE;
    Integer defaultTemplate = template;
    // The template derived above is the default for the TEMPLATE_TYPE lookup; with no earlier
    // session data and no TEMPLATE_TYPE entry, -1 is passed as that default.
    b.c = (Integer) useCaseConfig.f(Camera2Options.TEMPLATE_TYPE, defaultTemplate);

    Constants defaultCallback = new Constants();
    CameraCaptureSession.CaptureCallback captureCallback =
        (CameraCaptureSession.CaptureCallback) useCaseConfig.f(
            Camera2Options.CALLBACK,
            defaultCallback);
    // Whichever callback is found, or else a new Constants instance, is wrapped in
    // CaptureCallbackWrapper before it reaches the builder.
    b.b(new CaptureCallbackWrapper(captureCallback));

    // Options that CameraOptionsHolder gathers from the whole use-case config are added last.
    b.c(CameraOptionsHolder.Builder.from(useCaseConfig).build());
  }
}
