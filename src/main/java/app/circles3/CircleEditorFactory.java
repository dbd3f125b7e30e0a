package app.circles3;

import inject.Provider2;

public final class CircleEditorFactory implements Provider2 {
    /**
     * Holder class creates the shared factory lazily; get() returns a new editor.
     */
    public static final class CircleEditorFactoryHolder {
        public static final CircleEditorFactory instance = new CircleEditorFactory();
    }

    @Override
    public Object get() {
        return new CircleEditor();
    }
}
