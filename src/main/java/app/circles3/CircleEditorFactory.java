/*
 * Hands out a fresh CircleEditor on every get call; the nested holder keeps one shared provider
 * instance.
 */
package app.circles3;


public final class CircleEditorFactory implements dagger.internal.Provider {
    public static final class CircleEditorFactoryHolder {
        public static final CircleEditorFactory instance = new CircleEditorFactory();
    }

    @Override
    public Object get() {
        return new CircleEditor();
    }
}
